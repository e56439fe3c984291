/*
 * Turns a layout resource id into the data-binding object for an inflated view. getDataBinder
 * compares the id against four layouts and builds the matching binding over the given component
 * and view. For any other layout id, every multi-view request, every tag lookup and every BR id
 * conversion, it returns null or 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bki.mobilebanking.android.R;

/** Maps the app's data-binding layouts to their binding classes (AGP generates this). */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_inquery_details) {
            return new ChequeSignersBinding(component, view);
        } else if (layoutId == R.layout.fragment_issuer_inquery_details) {
            return new IssuerInqueryDetailsBindingImpl(component, view);
        } else if (layoutId == R.layout.reason_item) {
            return new ReasonItemBindingImpl(component, view);
        } else if (layoutId == R.layout.selected_item) {
            return new SelectedItemBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
