/*
 * loadAd succeeds at once and show closes at once; the SDK loads over the network and waits for
 * the user to close the ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial: with no ad network here, loadAd makes
 * the ad loaded at once, and show logs it, closes it at once and tells the listener.
 */
public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.i("InterstitialAd", "stand-in interstitial " + adUnitId + " shown and closed");
        if (adListener != null) adListener.onAdClosed();
    }
}
