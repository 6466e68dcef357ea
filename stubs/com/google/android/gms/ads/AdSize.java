// Stand-in for Google Mobile Ads' AdSize: only the size the app asks for; no ads are shown.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
