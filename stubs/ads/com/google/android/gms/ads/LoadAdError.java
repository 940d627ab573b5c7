// Stand-in for Google Mobile Ads, which is not served here: the error handed to a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
