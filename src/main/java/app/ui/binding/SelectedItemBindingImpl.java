/*
 * Concrete binding for selected_item that declares no variables and observes no fields. The
 * constructor maps the layout's views into an array, hands them to SelectedItemBinding and marks
 * itself dirty; executeBindings only clears that dirty state, so a rebind changes no view.
 */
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
     * Maps view ids to slots in the array mapBindings fills; the view with R.id.select goes to
     * slot 1, and slot 0 is the one the constructor reads as the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.select, 1);
    }

    /**
     * Starts with every bit set, and the constructor narrows it to 0x1 through invalidateAll.
     */
    public long dirtyFlags = -1L;

    public SelectedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots, root layout at 0 and the select view at 1; mapBindings fills it
        // from root before the other constructor casts its entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public SelectedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent
                , root
                , 0
                , (ConstraintLayout) bindings[0]
                , (CustomTextView) bindings[1]
        );
        // Clears the layout tag that mapBindings read from the root layout; setRootTag then tags
        // root with this binding so the binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 0x1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the instance lock; requestRebind() runs after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers take, so it sees the latest flag value.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so each call reports the variable as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flags is the whole binding step; with no variables there are no view
        // values to write.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
