/*
 * Concrete data binding for the person layout with no variables or expressions. The static table
 * maps three ids to slots 1 to 3. mapBindings fills a four-entry array whose slot 0 is the root,
 * and the slots are passed to the base constructor in its parameter order. The dirty flag is set
 * by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.bki.mobilebanking.android.R;

public class PersonInfoBindingImpl extends PersonInfoBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.id_card, 2);
        sViewsWithIds.put(R.id.type, 3);
    }

    public PersonInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public PersonInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map to parameters by the table above: slot 2 (id_card) becomes idCard, slot 0
        // becomes rootLayout, slot 1 (name) becomes nameText and slot 3 (type) becomes typeText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // rootLayout is set by the base constructor, so it can be used here to clear the root's
        // tag after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
