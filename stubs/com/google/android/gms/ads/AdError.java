/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve. It shows no ads and
 * makes no network calls; it only lets the screens that use it run. Called members only.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
