// Stand-in for the HeyTap mobile ads SDK (com.heytap.msp.mobad.api): no ad server; it only lets the
// app's ad code run.

package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener {

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdReady();

    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onVideoPlayComplete();
}
