// Stand-in for the Tapjoy SDK: the connect request goes nowhere and no offers or ads are shown.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {

    public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
    }
}
