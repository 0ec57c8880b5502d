/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve. It shows no ads and
 * makes no network calls; it only lets the screens that use it run. Called members only.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
