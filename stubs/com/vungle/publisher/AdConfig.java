// Stand-in for the Vungle SDK's AdConfig: takes the setting the app gives; no video is ever played.
package com.vungle.publisher;

public class AdConfig {

    public void setIncentivized(boolean incentivized) {
    }
}
