package app.ui.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AlignedLayoutManager extends androidx.recyclerview.widget.l_2 {
    /**
     * A null edge leaves the superclass value in effect.
     */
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
    public int z() {
        // With no edge set the superclass value is used; a set edge returns its value, -1 for both
        // constants.
        return endEdge == null ? super.z() : endEdge.value;
    }

    @Override
    public int B() {
        return startEdge == null ? super.B() : startEdge.value;
    }

    @Override
    public int t(View view, int viewSize) {
        RecyclerView.p_2 layoutManager = e();

        // Returns 0 when there is no layout manager or its k() check fails.
        if (layoutManager == null || !layoutManager.k()) return 0;

        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int viewStart = layoutManager.Q(view);

        if (reverse) viewStart += layoutManager.a0(view);
        else viewStart -= layoutManager.a0(view);

        // Subtracting the left margin widens the start so the span includes the margin.
        viewStart += layoutManager.e0() - layoutParams.leftMargin;

        int viewEnd = layoutManager.T(view);
        if (reverse) viewEnd -= layoutManager.a0(view);
        else viewEnd += layoutManager.a0(view);

        // Adding the right margin widens the end to match the start.
        viewEnd += -layoutManager.f0() + layoutParams.rightMargin;

        int boxStart = layoutManager.e0();
        int boxEnd = layoutManager.o0() - layoutManager.f0();

        return s(viewStart, viewEnd, boxStart, boxEnd, viewSize);
    }

    /**
     * Vertical counterpart of t(), using top and bottom margins; reverse flips the sign of the
     * per-view adjustment.
     */
    @Override
    public int u(View view, int viewSize) {
        RecyclerView.p_2 layoutManager = e();

        if (layoutManager == null || !layoutManager.l()) return 0;

        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int viewStart = layoutManager.U(view);

        if (reverse) viewStart += layoutManager.m0(view);
        else viewStart -= 0;

        viewStart += layoutManager.g0() - layoutParams.topMargin;

        int viewEnd = layoutManager.O(view);
        if (reverse) viewEnd -= layoutManager.m0(view);
        else viewEnd += layoutManager.m0(view);

        viewEnd += -layoutManager.d0() + layoutParams.bottomMargin;

        int boxStart = layoutManager.g0();
        int boxEnd = layoutManager.W() - layoutManager.d0();

        return s(viewStart, viewEnd, boxStart, boxEnd, viewSize);
    }
}
