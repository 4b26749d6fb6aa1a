/*
 * Controls banner and interstitial ads through one shared instance, whose creation initializes the
 * mobile ads SDK. An interstitial is loaded only on the third request since the last one was
 * shown: showInterstitial counts calls and, from the third call on, starts loading a new ad, while
 * tryShowInterstitial later shows it if it has loaded and resets the count. hideAds and
 * disableInterstitials set flags that stop banners or interstitials from then on.
 */
package com.norbeno.nepalistatus.utility;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.norbeno.nepalistatus.R;

public class AdManager {

    private static AdManager instance;
    private InterstitialAd interstitialAd;
    private boolean adsHidden = false;
    private boolean interstitialsDisabled = false;
    /**
     * Static, so the count is shared by every instance and keeps growing until an ad is shown.
     */
    private static int interstitialCount = 0;

    private AdManager(Context context) {
        MobileAds.initialize(context, context.getResources().getString(R.string.app_ad_id));
    }

    public static AdManager getInstance(Context context) {
        if (instance == null)
            instance = new AdManager(context);
        return instance;
    }

    public void showInterstitial(Activity activity) {
        if (!interstitialsDisabled) {
            interstitialCount++;
            // Example: the first and second calls only count; the third call, and each later call
            // before a show, creates a fresh ad and starts loading it.
            if (interstitialCount >= 3) {
                interstitialAd = new InterstitialAd(activity);
                interstitialAd.setAdUnitId(activity.getResources().getString(R.string.interstitial_ad_unit_id));
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);

            }
        }
    }

    public void loadBanner(AdView adView) {
        if (adsHidden) {
            adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Visibility follows the load result: the banner is shown on success and hidden on
            // failure.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    adView.setVisibility(View.GONE);
                }
            });
        }
    }


    public boolean tryShowInterstitial() {
        if (!interstitialsDisabled && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialCount = 0;
            return true;
        }
        return false;
    }

    public void hideAds() {
        adsHidden = true;
    }


    public void disableInterstitials() {
        interstitialsDisabled = true;
    }

}
