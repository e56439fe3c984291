/*
 * Inflates or wraps the fragment_belnotix_history layout and exposes its root plus nine child
 * views as final fields. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up each child by id in a fixed order and constructs the holder only when all nine are
 * found. Otherwise it throws NullPointerException naming the first id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

/**
 * Holds the views of fragment_belnotix_history. When built through bind, every field is non-null,
 * because bind throws before construction if any lookup fails.
 */
public final class GarsaLinBinding {
    /**
     * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns this same instance.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final ImageView buttonDatePicker;

    public final CustomEditText editTextEndDate;

    public final CustomEditText editTextBelnotix;

    public final CustomEditText editTextStartDate;

    public final RecyclerView historyRecyclerView;

    public final CustomButton garsaLinButtonSearch;

    public final LinearLayout belnotixSearchLayout;

    public final ScrollView scrollView4;

    public final CustomTextView selectAccount;

    /**
     * Only stores references and does no lookup or null check, so a caller using this constructor
     * directly can pass nulls that bind would reject.
     */
    public GarsaLinBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
            ImageView buttonDatePicker, CustomEditText editTextEndDate,
            CustomEditText editTextBelnotix, CustomEditText editTextStartDate,
            RecyclerView historyRecyclerView, CustomButton garsaLinButtonSearch,
            LinearLayout belnotixSearchLayout, ScrollView scrollView4,
            CustomTextView selectAccount) {
        this.rootView = rootView;
        this.buttonDatePicker = buttonDatePicker;
        this.editTextEndDate = editTextEndDate;
        this.editTextBelnotix = editTextBelnotix;
        this.editTextStartDate = editTextStartDate;
        this.historyRecyclerView = historyRecyclerView;
        this.garsaLinButtonSearch = garsaLinButtonSearch;
        this.belnotixSearchLayout = belnotixSearchLayout;
        this.scrollView4 = scrollView4;
        this.selectAccount = selectAccount;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static GarsaLinBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated without a parent's layout params
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static GarsaLinBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
        // than parent, which bind needs; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_belnotix_history, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GarsaLinBinding bind(View rootView) {
        // The first required view that cannot be found aborts binding with its id.
        int id;
        missingId: {
            id = R.id.button_date_picker;
            // findChildViewById searches under rootView, and each cast throws ClassCastException
            // if a view with that id has a different type.
            ImageView buttonDatePicker = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDatePicker == null) {
                break missingId;
            }

            id = R.id.edit_text_end_date;
            CustomEditText editTextEndDate = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (editTextEndDate == null) {
                break missingId;
            }

            id = R.id.edit_text_belnotix;
            CustomEditText editTextBelnotix = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (editTextBelnotix == null) {
                break missingId;
            }

            id = R.id.edit_text_start_date;
            CustomEditText editTextStartDate = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (editTextStartDate == null) {
                break missingId;
            }

            id = R.id.history_recycler_view;
            RecyclerView historyRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (historyRecyclerView == null) {
                break missingId;
            }

            id = R.id.belnotix_history_button_Search;
            // The field garsaLinButtonSearch comes from the id belnotix_history_button_Search, so
            // field and id names do not match here.
            CustomButton garsaLinButtonSearch = (CustomButton) ViewBindings.findChildViewById(rootView, id);
            if (garsaLinButtonSearch == null) {
                break missingId;
            }

            id = R.id.belnotix_search_layout;
            LinearLayout belnotixSearchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (belnotixSearchLayout == null) {
                break missingId;
            }

            id = R.id.scrollView4;
            ScrollView scrollView4 = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView4 == null) {
                break missingId;
            }

            id = R.id.selectAccount;
            CustomTextView selectAccount = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (selectAccount == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The root cast throws ClassCastException
            // if the layout's top view is not a ConstraintLayout.
            return new GarsaLinBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                    buttonDatePicker, editTextEndDate, editTextBelnotix, editTextStartDate,
                    historyRecyclerView, garsaLinButtonSearch, belnotixSearchLayout, scrollView4,
                    selectAccount);
        }
        // Reached only through a break, so id holds the first id that was not found. For example,
        // if only edit_text_start_date is missing, the first three lookups pass, the fourth
        // breaks, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full package:type/entry form of the id, which the message
        // appends after its fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
