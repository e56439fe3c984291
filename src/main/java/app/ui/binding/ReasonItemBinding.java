/*
 * Declares the typed fields of the reason_item data-binding layout, a ConstraintLayout and a
 * TextView, while ReasonItemBindingImpl supplies the concrete behaviour. Every inflate overload
 * goes through ViewDataBinding.inflateInternal with the reason_item layout. The overloads that
 * take no component use DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bki.mobilebanking.android.R;

public abstract class ReasonItemBinding extends ViewDataBinding {
  public final ConstraintLayout reasonLayout;

  public final TextView reasonText;

  public ReasonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout reasonLayout, TextView reasonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reasonLayout = reasonLayout;
    this.reasonText = reasonText;
  }

  /**
   * Delegates to the deprecated overload, so this path never attaches to a parent.
   */
  public static ReasonItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ReasonItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ReasonItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.reason_item, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates with a null root and no attach, using whatever component the caller passes in.
   */
  @Deprecated
  public static ReasonItemBinding inflate(LayoutInflater inflater, Object component) {
    return (ReasonItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.reason_item, null, false, component);
  }
}
