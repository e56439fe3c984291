/*
 * Shows help text in a popup next to an anchor view. The content is inflated once from dialog_help
 * and one PopupWindow is reused for every show. showToolTip measures the text at screen width and
 * caps the window height at two thirds of the screen, leaving the inner ScrollView to handle the
 * overflow. The window is closed through dismissTooltip or by a MSG_DISMISS_TOOLTIP message sent
 * to the handler, and both check that it is showing first.
 */
package com.cyvirel.apmb.app.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

/**
 * Base Tooltip
 *
 */
public class RightTooltip {

    private PopupWindow tipWindow;
    private  View contentView;
    private Context ctx;
    private LayoutInflater inflater;
    private final CustomTextView tvTooltip;
    private ScrollView scrollView;



    public RightTooltip(Context ctx) {
        super();
        this.ctx = ctx;
        tipWindow = new PopupWindow(ctx);
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_help, null);
        tvTooltip = (CustomTextView) contentView.findViewById(R.id.tooltip_text);
        scrollView = (ScrollView)contentView.findViewById(R.id.scroll_view);
    }




    public void dismissTooltip() {
        if (tipWindow != null && tipWindow.isShowing()){
            tipWindow.dismiss();
        }
    }

    public boolean isTooltipShown() {
        return tipWindow != null && tipWindow.isShowing();
    }

    private static final int MSG_DISMISS_TOOLTIP = 100;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds this object.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DISMISS_TOOLTIP) {
                if (tipWindow!=null && tipWindow.isShowing()){
                    tipWindow.dismiss();
                }
            }
        }
    };

    public void showToolTip(View anchor, String text) {
        tvTooltip.setText(text);
        int screenHeight = MyApplication.appContext.getResources()
                .getDisplayMetrics().heightPixels;
        // For example, a screen 1920px tall caps the tooltip at 1280px.
        int maxHeight = screenHeight * 2 / 3;
        View scrollView = contentView.findViewById(R.id.scroll_view);
        int screenWidth = MyApplication.appContext.getResources()
                .getDisplayMetrics().widthPixels;
        // Width is AT_MOST screen width and height is UNSPECIFIED, so the measured height is the
        // full natural height of the wrapped text.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int scrollContainerHeight = contentView.getMeasuredHeight();
        boolean needScroll = scrollContainerHeight > maxHeight;
        // The window is reused, so the height is set on every show.
        tipWindow.setHeight(needScroll ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT);

        tipWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tipWindow.setOutsideTouchable(true);
        tipWindow.setTouchable(true);
        tipWindow.setFocusable(true);
        // A non-null background is set together with outside-touchable, so a touch outside the
        // window can close it.
        tipWindow.setBackgroundDrawable(new BitmapDrawable());
        tipWindow.setContentView(contentView);
        int[] location = new int[2];
        // Screen coordinates are used because showAtLocation places the window by absolute
        // position.
        anchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0],
                location[1],
                location[0] + anchor.getWidth(),
                location[1] + anchor.getHeight());

        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int contentViewHeight = contentView.getMeasuredHeight();
        int contentViewWidth = contentView.getMeasuredWidth();

        // Centers the tooltip on the anchor horizontally: an anchor at x 100 and 200 wide has its
        // center at 200, so a 300-wide tooltip starts at x 50.
        int xPos = anchorRect.centerX() - (contentViewWidth / 2);
        // bottom minus half the height is the anchor's vertical middle, so an anchor at y 500 and
        // 80 tall places the tooltip's top at 540.
        int yPos = anchorRect.bottom - (anchorRect.height()/2);
        tipWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }
}
