// Stand-in for the HeyTap mobile ads SDK (com.heytap.msp.mobad.api): no ad server; it only lets the
// app's ad code run.

package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.List;

public interface INativeAdvanceLoadListener {

    void onAdFailed(int code, String msg);

    void onAdSuccess(List<INativeAdvanceData> list);
}
