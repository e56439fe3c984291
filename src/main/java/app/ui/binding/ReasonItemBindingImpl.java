package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bki.mobilebanking.android.R;

public class ReasonItemBindingImpl extends ReasonItemBinding {
  // Child view ids mapped to their index in the bindings array
  public static final SparseIntArray viewIdIndices = new SparseIntArray();
  /**
   * -1 sets every bit. The constructor's invalidateAll call narrows it to 0x1.
   */
  public long dirtyFlags = -1;
  static {
    // Index 0 holds the root ConstraintLayout and index 1 the reason TextView, matching the
    // bindings[0] and bindings[1] casts below.
    viewIdIndices.put(R.id.reason, 1);
  }
  public ReasonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndices));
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
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * The lock is released before requestRebind() is called, so it is not held during that call.
   */
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public ReasonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[0]
      , (TextView) bindings[1]
      );
    this.reasonLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
