/*
 * Shows a layout in a popup next to an anchor view, with an arrow pointing at the anchor. Builder
 * collects the settings and build() hands them to the private constructor. The constructor
 * inflates the layout, wraps it in a padded, rounded box, and stacks the box and the arrow in a
 * vertical LinearLayout ordered by gravity. show() then places the PopupWindow below the anchor,
 * or above it for Gravity.TOP. A layout and an anchor must be set on the Builder before build()
 * and show().
 */
package app.tooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

/**
 * A tooltip: a layout shown in a rounded box next to an anchor view, with an arrow pointing at
 * the anchor. Made by TooltipBuilder.Builder; findViewById reaches the layout's views before
 * show().
 */
public class TooltipBuilder {

    private final PopupWindow popupWindow;
    private final View contentView;
    private final View anchor;
    private final int gravity;

    private TooltipBuilder(Builder builder) {
        Context context = builder.context;
        anchor = builder.anchor;
        gravity = builder.gravity;

        // The layout is inflated with no parent, so its own root layout parameters are not
        // applied.
        contentView = LayoutInflater.from(context).inflate(builder.layoutRes, null, false);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, ColorResources.simpletooltip_background));
        background.setCornerRadius(builder.cornerRadius);
        FrameLayout box = new FrameLayout(context);
        box.setBackground(background);
        box.setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
        box.addView(contentView);

        // The arrow sits on the side facing the anchor: above the box when it shows below.
        boolean below = gravity != Gravity.TOP;
        ImageView arrow = new ImageView(context);
        arrow.setImageDrawable(new TooltipArrowDrawable(
                ContextCompat.getColor(context, ColorResources.simpletooltip_arrow), below ? 1 : 3));
        // Arrow size comes from dimension resources, in pixels.
        int arrowWidth = context.getResources().getDimensionPixelSize(DimenResources.simpletooltip_arrow_width);
        int arrowHeight = context.getResources().getDimensionPixelSize(DimenResources.simpletooltip_arrow_height);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);
        // The arrow is centered across the popup's width, not on the anchor itself.
        arrowParams.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (below) {
            root.addView(arrow, arrowParams);
            root.addView(box);
        } else {
            root.addView(box);
            root.addView(arrow, arrowParams);
        }

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(builder.focusable);
        // Either setDismissOnTouchOutside or setCancelable is enough to let an outside touch close
        // the popup.
        popupWindow.setOutsideTouchable(builder.dismissOnTouchOutside || builder.cancelable);
        // An empty GradientDrawable has no fill, so the box's own rounded background is what
        // shows.
        popupWindow.setBackgroundDrawable(new GradientDrawable());
        // Elevation is in pixels: 8 when the shadow is on, which is the Builder's default.
        popupWindow.setElevation(builder.shadowVisible ? 8f : 0f);
        // Passing 0 turns the window animation off; otherwise the platform dialog animation is
        // used.
        popupWindow.setAnimationStyle(builder.animated ? android.R.style.Animation_Dialog : 0);
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void show() {
        if (gravity == Gravity.TOP) {
            View root = popupWindow.getContentView();
            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // showAsDropDown puts the popup's top at the anchor's bottom, so the offset lifts it
            // by both heights. An anchor 48 px tall and a tooltip measuring 120 px give -168,
            // which leaves the tooltip's bottom at the anchor's top. The content is measured first
            // because it has not been laid out yet.
            popupWindow.showAsDropDown(anchor, 0, -(anchor.getHeight() + root.getMeasuredHeight()));
        } else {
            // The popup goes below the anchor, with its left edge lined up with the anchor's.
            popupWindow.showAsDropDown(anchor);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private boolean dismissOnTouchOutside;
        private boolean focusable;
        /**
         * The tooltip shows below the anchor unless gravity is set.
         */
        private int gravity = Gravity.BOTTOM;
        private boolean shadowVisible = true;
        private int padding;
        /**
         * The radius stays 0 unless set, which gives square corners.
         */
        private float cornerRadius;
        private boolean animated;
        /**
         * Left at 0, no layout can be inflated, so this must be set before build().
         */
        private int layoutRes;
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
            // Default padding comes from the simpletooltip_padding dimension; setPadding replaces
            // it.
            this.padding = context.getResources().getDimensionPixelSize(DimenResources.simpletooltip_padding);
        }

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /** Gravity.TOP shows the tooltip above the anchor, any other value below it. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setShadowVisible(boolean shadowVisible) {
            this.shadowVisible = shadowVisible;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder setLayout(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** Whether a touch outside the tooltip closes it. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TooltipBuilder build() {
            return new TooltipBuilder(this);
        }
    }
}
