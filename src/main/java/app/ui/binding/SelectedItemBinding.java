/*
 * Abstract data binding for the selected_item layout, exposing a ConstraintLayout and one
 * CustomTextView. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout;
 * the non-deprecated ones only fill in DataBindingUtil.getDefaultComponent() as the component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public abstract class SelectedItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CustomTextView selectText;

    public SelectedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, CustomTextView selectText) {
        // _localFieldCount goes to ViewDataBinding unchanged; the two views are stored without
        // checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.selectText = selectText;
    }

    /**
     * Same as the deprecated overload, with DataBindingUtil.getDefaultComponent() as the component and no parent.
     */
    @NonNull
    public static SelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Non-deprecated overloads supply DataBindingUtil.getDefaultComponent() in place of an explicit binding component.
     */
    @NonNull
    public static SelectedItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectedItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root and attachToRoot go to the inflater inside inflateInternal, so when attachToRoot is
        // true the view is added to root during inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.selected_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static SelectedItemBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // A null parent with false leaves the inflated view unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.selected_item, null, false, bindingComponent);
    }
}
