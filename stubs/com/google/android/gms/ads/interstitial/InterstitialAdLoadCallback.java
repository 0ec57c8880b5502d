/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve. It shows no ads and
 * makes no network calls; it only lets the screens that use it run. Called members only.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
