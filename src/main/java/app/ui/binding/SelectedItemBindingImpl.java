package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public class SelectedItemBindingImpl extends SelectedItemBinding {

    /**
     * Maps the select view's id to slot 1 of the bindings array; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.select, 1);
    }

    /**
     * Starts with every bit set, and the constructor narrows it to 0x1 through markAllDirty.
     */
    public long dirtyFlags = -1L;

    public SelectedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 for the root ConstraintLayout and index 1 for the select view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public SelectedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent
                , root
                , 0
                , (ConstraintLayout) bindings[0]
                , (CustomTextView) bindings[1]
        );
        // Clears the root's tag once its views have been mapped.
        this.rootLayout.setTag(null);
        w(root);
        markAllDirty();
    }

    /**
     * Sets the single dirty bit under the instance lock; v() runs after the lock is released.
     */
    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        v();
    }

    /**
     * Returns true while any dirty bit remains set, reading under the same lock.
     */
    @Override
    public boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void h() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
