// Stand-in for the Vungle SDK's EventListener: the callbacks the app implements.
package com.vungle.publisher;

public interface EventListener {

    void onAdEnd(boolean wasCallToActionClicked);

    void onAdStart();

    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

    void onAdUnavailable(String reason);

    void onCachedAdAvailable();
}
