// Stand-in for Google Mobile Ads, which is not served here. load answers with a loaded ad after it
// returns, posted to the main looper as a real answer comes later; show displays nothing and at
// once reports the ad dismissed, as a user closing it would. An ad shows once: a second show
// reports that it failed to show.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    /**
     * Unlike the library, whose load can end in onAdFailedToLoad, this load always succeeds and
     * ignores the context, the ad unit id and the request.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        boolean used = shown;
        shown = true;
        if (fullScreenContentCallback == null) {
            return;
        }
        if (used) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError());
        } else {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
