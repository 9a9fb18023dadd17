/*
 * Only onAdClosed here; the SDK's class also has onAdLoaded and onAdFailedToLoad.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's listener: told when the interstitial closes.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
