// Stand-in for the HeyTap mobile ads SDK (com.heytap.msp.mobad.api): no ad server; it only lets the
// app's ad code run.

package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a native ad is bound to; layouts inflate it. */
public class NativeAdvanceContainer extends FrameLayout {

    public NativeAdvanceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
