// Stand-in for Google Mobile Ads' AdListener: the stand-ins never call it, as no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
