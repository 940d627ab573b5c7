// Stand-in for Google Mobile Ads, which is not served here: the error handed to a failed load or show.
package com.google.android.gms.ads;

public class AdError {
}
