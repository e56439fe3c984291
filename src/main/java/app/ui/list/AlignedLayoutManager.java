/*
 * Smooth scroller that works out how far to scroll so a target view lines up with a chosen edge of
 * the RecyclerView. setStartEdge drives the vertical snap preference and setEndEdge drives the
 * horizontal one; when an edge is unset, LinearSmoothScroller's defaults apply. The scroller
 * passes these preferences into calculateDx/DyToMakeVisible. Those methods build adjusted view
 * bounds and padded box bounds and hand them to calculateDtToFit. The reverse flag decides whether
 * the leading decoration inset is added or subtracted.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AlignedLayoutManager extends androidx.recyclerview.widget.LinearSmoothScroller {
    public Edge startEdge;
    public Edge endEdge;
    public boolean reverse;

    public AlignedLayoutManager(Context context, boolean reverse) {
        super(context);
        this.reverse = reverse;
    }

    public void setStartEdge(Edge edge) {
        startEdge = edge;
    }

    public void setEndEdge(Edge edge) {
        endEdge = edge;
    }

    @Override
    public int getHorizontalSnapPreference() {
        // Both Edge constants hold -1, which is LinearSmoothScroller's SNAP_TO_START value.
        return endEdge == null ? super.getHorizontalSnapPreference() : endEdge.value;
    }

    @Override
    public int getVerticalSnapPreference() {
        return startEdge == null ? super.getVerticalSnapPreference() : startEdge.value;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int viewSize) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        // Returns 0 when there is no layout manager or its canScrollHorizontally() check fails.
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) return 0;

        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example, not reversed: decorated left 100, left decoration 8, paddingLeft 16 and
        // leftMargin 4 give viewStart 104. With boxStart 16 and SNAP_TO_START, the result is 16 -
        // 104 = -88.
        int viewStart = layoutManager.getDecoratedLeft(view);

        if (reverse) viewStart += layoutManager.getLeftDecorationWidth(view);
        else viewStart -= layoutManager.getLeftDecorationWidth(view);

        viewStart += layoutManager.getPaddingLeft() - layoutParams.leftMargin;

        // The end bound shifts by the left decoration width, in the opposite direction to the
        // start bound.
        int viewEnd = layoutManager.getDecoratedRight(view);
        if (reverse) viewEnd -= layoutManager.getLeftDecorationWidth(view);
        else viewEnd += layoutManager.getLeftDecorationWidth(view);

        viewEnd += -layoutManager.getPaddingRight() + layoutParams.rightMargin;

        int boxStart = layoutManager.getPaddingLeft();
        int boxEnd = layoutManager.getWidth() - layoutManager.getPaddingRight();

        // viewSize holds the snap preference the scroller passed in, and it decides which edge
        // calculateDtToFit aligns the view to.
        return calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, viewSize);
    }

    /**
     * Vertical counterpart of calculateDxToMakeVisible(), using top and bottom margins; reverse flips the sign of the
     * per-view adjustment.
     */
    @Override
    public int calculateDyToMakeVisible(View view, int viewSize) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        if (layoutManager == null || !layoutManager.canScrollVertically()) return 0;

        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int viewStart = layoutManager.getDecoratedTop(view);

        if (reverse) viewStart += layoutManager.getTopDecorationHeight(view);
        else viewStart -= layoutManager.getTopDecorationHeight(view);

        viewStart += layoutManager.getPaddingTop() - layoutParams.topMargin;

        int viewEnd = layoutManager.getDecoratedBottom(view);
        if (reverse) viewEnd -= layoutManager.getTopDecorationHeight(view);
        else viewEnd += layoutManager.getTopDecorationHeight(view);

        viewEnd += -layoutManager.getPaddingBottom() + layoutParams.bottomMargin;

        int boxStart = layoutManager.getPaddingTop();
        // The box spans the RecyclerView's height inside its top and bottom padding.
        int boxEnd = layoutManager.getHeight() - layoutManager.getPaddingBottom();

        return calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, viewSize);
    }
}
