/*
 * A RelativeLayout with no extra behavior; its three constructors pass straight to the superclass,
 * so children are laid out exactly as in RelativeLayout.
 */
package com.cyvirel.apmb.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ProgressbarContainer extends RelativeLayout {
    public ProgressbarContainer(Context context) {
        super(context);
    }

    public ProgressbarContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ProgressbarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
