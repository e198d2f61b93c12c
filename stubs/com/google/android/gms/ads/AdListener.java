// Stand-in for the Google Mobile Ads listener (see InterstitialAd).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
