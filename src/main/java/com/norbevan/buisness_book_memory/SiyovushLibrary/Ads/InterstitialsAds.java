/*
 * Wraps one AdMob interstitial for a host activity. adSettings initializes Mobile Ads, creates the
 * ad and attaches a close listener, and it must run before loadAd, which uses the interstitial
 * without a null check. loadAd then requests an ad. showInterstitialAdmob either shows the loaded
 * ad or moves on at once. Both paths end in checkActivity, which reads the shared
 * Config.firstActivity flag to choose between starting ItemsActivity and finishing the host
 * activity.
 */
package com.norbevan.buisness_book_memory.SiyovushLibrary.Ads;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.norbevan.buisness_book_memory.ItemsActivity;
import com.norbevan.buisness_book_memory.SiyovushLibrary.Config.Config;

public class InterstitialsAds {

    /**
     * Host activity, used both to build the ad and to navigate once the ad flow ends.
     */
    private AppCompatActivity activity;
    private String mobileAdsID;
    private String interstitialID;

    private InterstitialAd interstitial;


    public InterstitialsAds(AppCompatActivity context, String mobAD, String intersAD) {
        activity = context;
        this.mobileAdsID = mobAD;
        this.interstitialID = intersAD;
    }

    public void adSettings() {
        MobileAds.initialize(activity, mobileAdsID);
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(interstitialID);
        // Closing the ad continues with the same navigation as when no ad was ready, so the user
        // goes on only after dismissing it.
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                checkActivity();

            }
        });
    }

    public void loadAd() {
        Log.e("Config.eventCountForAd", String.valueOf(Config.eventCountForAd));
        // Skips the request while one is in flight or an ad is already waiting, so repeated calls
        // do not stack requests.
        if (!interstitial.isLoading() && !interstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    public void showInterstitialAdmob() {

        // The null check also covers a call made before adSettings, which navigates straight away.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();

        } else {
            checkActivity();
        }

    }

    public void goToFirstActivity() {
        Intent intent = new Intent(activity.getApplicationContext(), ItemsActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    public void gotoSecondActivity() {
        activity.finish();
    }

    public void checkActivity() {
        // Config.firstActivity is a static flag set outside this class, and it decides the target
        // on every close or skip.
        if(Config.firstActivity) {
            goToFirstActivity();
        } else gotoSecondActivity();
    }

}
