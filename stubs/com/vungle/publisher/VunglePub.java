// Stand-in for the Vungle SDK: it plays no video. playAd tells the listener that no ad can be shown,
// later on the main looper, as the real SDK answers after playAd returns. It never reports a
// finished video.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VunglePub {

    private static final VunglePub INSTANCE = new VunglePub();
    private EventListener eventListener;

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void playAd(AdConfig adConfig) {
        final EventListener listener = eventListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdUnavailable("no video: ad stand-in");
                }
            });
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
