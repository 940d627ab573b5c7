package com.symelia.kujundusandroidloto;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads one interstitial when constructed. showAd always ends by starting the next activity: after
 * the ad is closed, or at once when no ad is loaded or it cannot show.
 */
public class AdHandler {
    private InterstitialAd mInterstitialAd;

    public AdHandler(Context context) {
        loadAd(context);
    }

    /**
     * Loading is asynchronous. mInterstitialAd stays null until onAdLoaded runs, so an early
     * showAd goes straight to the next activity.
     */
    private void loadAd(Context context) {
        // Load the ad
        InterstitialAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.d("AdHandler", "Ad Loaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
                Log.d("AdHandler", "Ad Failed to Load");
            }
        });
    }

    public void showAd(Intent nextActivityIntent, AppCompatActivity activity) {
        if (mInterstitialAd != null) {
            // Navigation happens in the callbacks, so the next screen appears once the ad is closed,
            // or at once when it cannot show.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Switch activity when user's ad is closed
                    activity.startActivity(nextActivityIntent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    activity.startActivity(nextActivityIntent);
                }
            });
            mInterstitialAd.show(activity);
            // An ad shows once, so later calls go straight to the next activity.
            mInterstitialAd = null;
        } else {
            Log.d("AdHandler", "The interstitial ad wasn't ready yet.");
            // If for some reason the ad is not available, we proceed to the next activity
            activity.startActivity(nextActivityIntent);
        }
    }

    public void initializeAds() {
    }
}
