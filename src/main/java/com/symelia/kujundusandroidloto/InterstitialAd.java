/*
 * Declares an empty class; AdHandler's explicit import uses Google's same-named type instead.
 */
package com.symelia.kujundusandroidloto;

public class InterstitialAd {
}
