// Stand-in for the HeyTap mobile ads SDK (com.heytap.msp.mobad.api): no ad server; it only lets the
// app's ad code run.

package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {

    void onAdSuccess();

    void onReward(Object... args);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdClick(long clickTime);

    void onVideoPlayComplete();

    void onVideoPlayClose(long playTime);

    void onVideoPlayError(String msg);

    void onVideoPlayStart();
}
