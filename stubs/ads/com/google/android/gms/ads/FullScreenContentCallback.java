// Stand-in for Google Mobile Ads, which is not served here: told when a full-screen ad is closed or
// cannot show.
package com.google.android.gms.ads;

/**
 * Unlike the library's callback, this one has no onAdShowedFullScreenContent, onAdImpression or
 * onAdClicked.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
