/*
 * Maps each flat list position to a parent index and a child index, counting a parent's children
 * only while its flag is set. expanded holds one flag per parent at the same index. Subclasses
 * supply the two holder kinds, and tapping a parent row flips its flag and reports exactly which
 * rows appeared or vanished.
 */
package expandable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over groups: each parent row shows its children below it once tapped,
 * and hides them on the next tap. Subclasses create and bind the two kinds of rows.
 */
public abstract class ExpandableGroupAdapter<P extends ExpandableGroupAdapter.Parent<C>, C,
        PVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A group row's item: the children shown under it when expanded. */
    public interface Parent<C> {
        List<C> getChildList();
    }

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private final List<P> parents;
    private final List<Boolean> expanded = new ArrayList<>();

    public ExpandableGroupAdapter(List<P> parents) {
        // The list is kept, not copied: setParents clears and refills this same list.
        this.parents = parents;
        for (int i = 0; i < parents.size(); i++) {
            expanded.add(false);
        }
    }

    /** Shows these groups instead of those shown, all closed. */
    protected void setParents(List<P> shown) {
        parents.clear();
        parents.addAll(shown);
        expanded.clear();
        for (int i = 0; i < parents.size(); i++) {
            expanded.add(false);
        }
        notifyDataSetChanged();
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parent, int parentPosition);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int childPosition);

    public abstract void onBindParentViewHolder(PVH holder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, int parentPosition, C child);

    /** Parent index of a flat row, and the child index (-1 for the parent row itself). */
    private int[] locate(int flatPosition) {
        // Walks the parents in order. With A open holding 2 children, B closed, and C: flat 0 is
        // A, 1 and 2 are A's children, 3 is B, 4 is C. So 2 gives {0, 1} and 3 gives {1, -1}.
        int flat = 0;
        for (int p = 0; p < parents.size(); p++) {
            if (flat == flatPosition) {
                return new int[]{p, -1};
            }
            flat++;
            if (expanded.get(p)) {
                int children = parents.get(p).getChildList().size();
                if (flatPosition < flat + children) {
                    return new int[]{p, flatPosition - flat};
                }
                flat += children;
            }
        }
        // Reached only for a position at or past getItemCount.
        throw new IndexOutOfBoundsException("position " + flatPosition);
    }

    @Override
    public int getItemCount() {
        // Uses the same walk as locate: the example there counts 3 parents plus 2 children, 5
        // rows.
        int count = parents.size();
        for (int p = 0; p < parents.size(); p++) {
            if (expanded.get(p)) {
                count += parents.get(p).getChildList().size();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The argument passed on is the view type, 0 or 1, not a position.
        return viewType == TYPE_PARENT ? onCreateParentViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        P parent = parents.get(at[0]);
        if (at[1] < 0) {
            // The position is read when the row is tapped, since the bound position goes stale
            // once rows above are inserted or removed.
            holder.itemView.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
            onBindParentViewHolder((PVH) holder, at[0], parent);
        } else {
            onBindChildViewHolder((CVH) holder, position, at[0], parent.getChildList().get(at[1]));
        }
    }

    private void toggle(int flatPosition) {
        // A tapped row can have no current adapter position, for instance while it is being
        // removed.
        if (flatPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int p = locate(flatPosition)[0];
        int children = parents.get(p).getChildList().size();
        boolean open = !expanded.get(p);
        expanded.set(p, open);
        if (open) {
            // The children sit right after their parent row, so this range must match the count
            // that getItemCount now adds. A child list that changes size while its group is open
            // makes the later removal range wrong.
            notifyItemRangeInserted(flatPosition + 1, children);
        } else {
            notifyItemRangeRemoved(flatPosition + 1, children);
        }
    }
}
