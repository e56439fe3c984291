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
   * -1 sets every bit. The constructor's markDirty call narrows it to 0x1.
   */
  public long dirtyFlags = -1;
  static {
    // Index 0 holds the root ConstraintLayout and index 1 the reason TextView, matching the
    // bindings[0] and bindings[1] casts below.
    viewIdIndices.put(R.id.reason, 1);
  }
  public ReasonItemBindingImpl(androidx.databinding.f_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.s(bindingComponent, root, 2, null, viewIdIndices));
  }

  @Override
  public void h() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean o() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * The lock is released before v() is called, so it is not held during that call.
   */
  public void markDirty() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    v();
  }

  public ReasonItemBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[0]
      , (TextView) bindings[1]
      );
    this.reasonLayout.setTag(null);
    w(root);
    markDirty();
  }
}
