/*
 * Gathers the widgets of the fragment_belnotix_issue layout into one holder of final, typed
 * fields, so callers reach each widget without their own id lookups. Calls run from
 * inflate(LayoutInflater) to inflate(inflater, parent, attach) to bind(View). bind searches the
 * inflated tree for twenty-five required ids in a fixed order, then passes the found views and the
 * root, cast to ConstraintLayout, to the constructor. A lookup that returns null stops the search
 * and throws a NullPointerException naming that id, so bind never returns a partly filled binding.
 * Every field is assigned once, and all holders of the binding share the same view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

/**
 * View binding for the fragment_belnotix_issue layout.
 */
public final class BelnotixIssueBinding {
    /**
     * Top of the inflated tree. bind fills it by casting its rootView argument to
     * ConstraintLayout, so a layout whose root is another type fails with ClassCastException, and
     * only after all twenty-five child lookups have passed.
     */
    public final ConstraintLayout root;

    public final ImageView addReceiverButton;

    public final ImageView datePickerButton;

    public final CustomButton inquiryButton;

    public final CheckBox foreignCheck;

    public final CustomEditText amountField;

    public final CustomEditText branchCodeField;

    public final CustomEditText dateField;

    public final CustomEditText descriptionField;

    public final CustomEditText receiverFullNameField;

    public final CustomEditText receiverIdField;

    public final CustomEditText serialField;

    public final CustomEditText seriesField;

    public final CustomEditText shebaField;

    public final LinearLayout inquiryLayout;

    public final RadioButton legalRadio;

    public final RadioButton realRadio;

    /**
     * Unlike the other text inputs, this field is typed FloatLabeledEditText, and bind casts the
     * view found under reasonPut to that class.
     */
    public final FloatLabeledEditText reasonField;

    public final RecyclerView recyclerView;

    public final TextView resultText;

    public final ScrollView scrollView;

    public final CustomTextView selectAccountText;

    public final CustomTextView bankText;

    public final CustomTextView belnotixIdText;

    public final CustomTextView wageMessageText;

    /**
     * Kept as a plain View, so bind accepts a widget of any class under the view id and casts
     * nothing.
     */
    public final View separatorView;

    /**
     * Stores each reference as given and checks none of them. The guarantee that no field is null
     * comes from bind, which calls this constructor only after every lookup has succeeded.
     */
    public BelnotixIssueBinding(
            ConstraintLayout root,
            ImageView addReceiverButton,
            ImageView datePickerButton,
            CustomButton inquiryButton,
            CheckBox foreignCheck,
            CustomEditText amountField,
            CustomEditText branchCodeField,
            CustomEditText dateField,
            CustomEditText descriptionField,
            CustomEditText receiverFullNameField,
            CustomEditText receiverIdField,
            CustomEditText serialField,
            CustomEditText seriesField,
            CustomEditText shebaField,
            LinearLayout inquiryLayout,
            RadioButton legalRadio,
            RadioButton realRadio,
            FloatLabeledEditText reasonField,
            RecyclerView recyclerView,
            TextView resultText,
            ScrollView scrollView,
            CustomTextView selectAccountText,
            CustomTextView bankText,
            CustomTextView belnotixIdText,
            CustomTextView wageMessageText,
            View separatorView) {
        this.root = root;
        this.addReceiverButton = addReceiverButton;
        this.datePickerButton = datePickerButton;
        this.inquiryButton = inquiryButton;
        this.foreignCheck = foreignCheck;
        this.amountField = amountField;
        this.branchCodeField = branchCodeField;
        this.dateField = dateField;
        this.descriptionField = descriptionField;
        this.receiverFullNameField = receiverFullNameField;
        this.receiverIdField = receiverIdField;
        this.serialField = serialField;
        this.seriesField = seriesField;
        this.shebaField = shebaField;
        this.inquiryLayout = inquiryLayout;
        this.legalRadio = legalRadio;
        this.realRadio = realRadio;
        this.reasonField = reasonField;
        this.recyclerView = recyclerView;
        this.resultText = resultText;
        this.scrollView = scrollView;
        this.selectAccountText = selectAccountText;
        this.bankText = bankText;
        this.belnotixIdText = belnotixIdText;
        this.wageMessageText = wageMessageText;
        this.separatorView = separatorView;
    }

    /**
     * Returns the same root field on every call, the view to add to a parent or hand back as the
     * screen's content.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching. LayoutInflater then ignores the layout_ attributes
     * on the root tag, because no parent exists to build layout params from.
     */
    public static BelnotixIssueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BelnotixIssueBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is requested, so inflate returns
        // the layout's own root rather than the parent. Passing parent still lets the root's
        // layout params be built from it.
        View root = inflater.inflate(R.layout.fragment_belnotix_issue, parent, false);
        // Attaching needs a non-null parent. With a null parent and true, addView throws
        // NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the root is added, so a missing id throws while the new view already
        // sits in the parent.
        return bind(root);
    }

    public static BelnotixIssueBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The labeled block returns from inside when every lookup succeeds, so the code after it
        // runs only after a break. Lookups run in written order, and only the first missing id is
        // reported: if button_date_picker and edit_text_sheba are both absent, the message names
        // button_date_picker alone.
        missingId: {
            id = R.id.button_add_receiver;
            // findChildViewById returns null when no view under rootView carries the id. A view
            // that carries the id but has a different class passes this null check and throws
            // ClassCastException at the cast instead of the missing-view error.
            ImageView addReceiverButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (addReceiverButton == null) {
                break missingId;
            }

            id = R.id.button_date_picker;
            ImageView datePickerButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (datePickerButton == null) {
                break missingId;
            }

            id = R.id.button_inquiry;
            CustomButton inquiryButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
            if (inquiryButton == null) {
                break missingId;
            }

            id = R.id.check_foreign;
            CheckBox foreignCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (foreignCheck == null) {
                break missingId;
            }

            id = R.id.edit_text_amount;
            CustomEditText amountField = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (amountField == null) {
                break missingId;
            }

            id = R.id.edit_text_branch_code;
            CustomEditText branchCodeField = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (branchCodeField == null) {
                break missingId;
            }

            id = R.id.edit_text_date;
            CustomEditText dateField = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (dateField == null) {
                break missingId;
            }

            id = R.id.edit_text_description;
            CustomEditText descriptionField = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (descriptionField == null) {
                break missingId;
            }

            id = R.id.edit_text_receiver_full_name;
            CustomEditText receiverFullNameField = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (receiverFullNameField == null) {
                break missingId;
            }

            id = R.id.edit_text_receiver_id;
            CustomEditText receiverIdField = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (receiverIdField == null) {
                break missingId;
            }

            id = R.id.edit_text_serial;
            CustomEditText serialField = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (serialField == null) {
                break missingId;
            }

            id = R.id.edit_text_series;
            CustomEditText seriesField = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (seriesField == null) {
                break missingId;
            }

            id = R.id.edit_text_sheba;
            CustomEditText shebaField = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (shebaField == null) {
                break missingId;
            }

            id = R.id.lyt_inquiry;
            LinearLayout inquiryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (inquiryLayout == null) {
                break missingId;
            }

            id = R.id.radio_legal;
            RadioButton legalRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (legalRadio == null) {
                break missingId;
            }

            id = R.id.radio_real;
            RadioButton realRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (realRadio == null) {
                break missingId;
            }

            id = R.id.reasonPut;
            FloatLabeledEditText reasonField = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
            if (reasonField == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.resText;
            TextView resultText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.scrollView4;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.selectAccount;
            CustomTextView selectAccountText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (selectAccountText == null) {
                break missingId;
            }

            id = R.id.text_view_bank;
            CustomTextView bankText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (bankText == null) {
                break missingId;
            }

            id = R.id.text_view_belnotix_id;
            CustomTextView belnotixIdText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (belnotixIdText == null) {
                break missingId;
            }

            id = R.id.text_view_wage_message;
            CustomTextView wageMessageText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (wageMessageText == null) {
                break missingId;
            }

            id = R.id.view;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // This is the only exit that returns a value. The root cast happens here, after all
            // twenty-five children have been found.
            return new BelnotixIssueBinding((ConstraintLayout) rootView, addReceiverButton,
                    datePickerButton, inquiryButton, foreignCheck, amountField, branchCodeField,
                    dateField, descriptionField, receiverFullNameField, receiverIdField, serialField,
                    seriesField, shebaField, inquiryLayout, legalRadio, realRadio, reasonField,
                    recyclerView, resultText, scrollView, selectAccountText, bankText, belnotixIdText,
                    wageMessageText, separatorView);
        }
        // id still holds the value that failed, because each step sets it before its lookup.
        // getResourceName turns it into package:type/entry form and throws
        // Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The error uses the same exception class as an ordinary null dereference, so only the
        // message, which carries the resource name, tells the two apart.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
