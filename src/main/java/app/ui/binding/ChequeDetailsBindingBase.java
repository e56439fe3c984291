/*
 * Holds references to the views of the cheque details layout, so code reaches each view as a field
 * instead of looking it up by id. Every field is public and final and is set once in the
 * constructor from the argument of the same name. The class is abstract: a concrete subclass calls
 * the constructor with the views it found, and ViewDataBinding receives the binding component, the
 * root view and the local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

/**
 * Data-binding type for the cheque details layout; ChequeDetailsBinding supplies the views.
 */
public abstract class ChequeDetailsBindingBase extends ViewDataBinding {
    /**
     * Each container is typed as its exact view class, so its own methods need no cast.
     */
    public final ConstraintLayout actionLayout;
    public final LinearLayout actions;
    /**
     * The field is typed as LottieAnimationView, so animation calls such as playAnimation() need
     * no cast.
     */
    public final LottieAnimationView animationView;
    /**
     * Both action buttons are typed as CustomButton rather than a plain Button.
     */
    public final CustomButton buttonConfirm;
    public final CustomButton buttonReportContradiction;
    public final CardView cardTitle;
    /**
     * As a CheckBox, this field offers isChecked() and setChecked() directly.
     */
    public final CheckBox checkBoxSeen;
    public final ScrollView chequeInfoContainer;
    /**
     * editTextDescription and floatLabeledEditText are two separate views of different types;
     * neither field refers to the other.
     */
    public final CustomEditText editTextDescription;
    public final FloatLabeledEditText floatLabeledEditText;
    /**
     * The line and sep fields are typed only as View, so only View methods such as setVisibility()
     * work on them without a cast.
     */
    public final View line1;
    public final View line10;
    public final View line11;
    public final View line12;
    public final View line13;
    public final View line14;
    public final View line15;
    public final View line16;
    public final View line2;
    public final View line4;
    public final View line5;
    public final View line6;
    public final View line7;
    public final View line77;
    public final View line8;
    public final View line9;
    public final View sep;
    public final View sep2;
    public final View sep3;
    /**
     * Most textViewInquiryDetailsFragment fields pair a value view with one whose name ends in
     * Title; ChequeDetailsTitle has no value partner.
     */
    public final TextView textViewInquiryDetailsFragmentChequeCurrency;
    public final TextView textViewInquiryDetailsFragmentChequeCurrencyTitle;
    public final TextView textViewInquiryDetailsFragmentChequeDetailsTitle;
    public final TextView textViewInquiryDetailsFragmentChequeMediaDescription;
    public final TextView textViewInquiryDetailsFragmentChequeMediaDescriptionTitle;
    public final TextView textViewInquiryDetailsFragmentChequeType;
    public final TextView textViewInquiryDetailsFragmentChequeTypeTitle;
    public final TextView textViewInquiryDetailsFragmentGuaranteeStatusDescription;
    public final TextView textViewInquiryDetailsFragmentGuaranteeStatusDescriptionTitle;
    public final TextView textViewInquiryDetailsFragmentIssueDate;
    public final TextView textViewInquiryDetailsFragmentIssueDateTitle;
    /**
     * The title fields are TextViews, unlike the line fields with matching numbers, which are
     * plain Views.
     */
    public final TextView title1;
    public final TextView title10;
    public final TextView title2;
    public final TextView title4;
    public final TextView title5;
    public final TextView title6;
    public final TextView title7;
    public final TextView title77;
    public final TextView title8;
    public final TextView title9;
    /**
     * These are the view objects themselves, so setText() on a field changes what the layout
     * shows.
     */
    public final TextView txtChequeAmount;
    public final TextView txtChequeBlockStatus;
    public final TextView txtChequeBranch;
    public final TextView txtChequeDescription;
    public final TextView txtChequeDuDate;
    public final TextView txtChequeId;
    public final TextView txtChequeSeries;
    public final TextView txtChequeSheba;
    public final TextView txtChequeStatus;
    public final TextView txtRes;

    /**
     * The parameters follow the fields in order and name. Many parameters share the type View or
     * TextView, so a caller that swaps two of them still compiles and only puts content in the
     * wrong view. Keep the order in step with callers when adding or removing a view.
     */
    public ChequeDetailsBindingBase(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout actionLayout,
            LinearLayout actions,
            LottieAnimationView animationView,
            CustomButton buttonConfirm,
            CustomButton buttonReportContradiction,
            CardView cardTitle,
            CheckBox checkBoxSeen,
            ScrollView chequeInfoContainer,
            CustomEditText editTextDescription,
            FloatLabeledEditText floatLabeledEditText,
            View line1,
            View line10,
            View line11,
            View line12,
            View line13,
            View line14,
            View line15,
            View line16,
            View line2,
            View line4,
            View line5,
            View line6,
            View line7,
            View line77,
            View line8,
            View line9,
            View sep,
            View sep2,
            View sep3,
            TextView textViewInquiryDetailsFragmentChequeCurrency,
            TextView textViewInquiryDetailsFragmentChequeCurrencyTitle,
            TextView textViewInquiryDetailsFragmentChequeDetailsTitle,
            TextView textViewInquiryDetailsFragmentChequeMediaDescription,
            TextView textViewInquiryDetailsFragmentChequeMediaDescriptionTitle,
            TextView textViewInquiryDetailsFragmentChequeType,
            TextView textViewInquiryDetailsFragmentChequeTypeTitle,
            TextView textViewInquiryDetailsFragmentGuaranteeStatusDescription,
            TextView textViewInquiryDetailsFragmentGuaranteeStatusDescriptionTitle,
            TextView textViewInquiryDetailsFragmentIssueDate,
            TextView textViewInquiryDetailsFragmentIssueDateTitle,
            TextView title1,
            TextView title10,
            TextView title2,
            TextView title4,
            TextView title5,
            TextView title6,
            TextView title7,
            TextView title77,
            TextView title8,
            TextView title9,
            TextView txtChequeAmount,
            TextView txtChequeBlockStatus,
            TextView txtChequeBranch,
            TextView txtChequeDescription,
            TextView txtChequeDuDate,
            TextView txtChequeId,
            TextView txtChequeSeries,
            TextView txtChequeSheba,
            TextView txtChequeStatus,
            TextView txtRes) {
        // Java requires this superclass call before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        // Each assignment stores a reference, so the field and the argument name the same view.
        this.actionLayout = actionLayout;
        this.actions = actions;
        this.animationView = animationView;
        this.buttonConfirm = buttonConfirm;
        this.buttonReportContradiction = buttonReportContradiction;
        this.cardTitle = cardTitle;
        this.checkBoxSeen = checkBoxSeen;
        this.chequeInfoContainer = chequeInfoContainer;
        this.editTextDescription = editTextDescription;
        this.floatLabeledEditText = floatLabeledEditText;
        this.line1 = line1;
        this.line10 = line10;
        this.line11 = line11;
        this.line12 = line12;
        this.line13 = line13;
        this.line14 = line14;
        this.line15 = line15;
        this.line16 = line16;
        this.line2 = line2;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.line7 = line7;
        this.line77 = line77;
        this.line8 = line8;
        this.line9 = line9;
        this.sep = sep;
        this.sep2 = sep2;
        this.sep3 = sep3;
        this.textViewInquiryDetailsFragmentChequeCurrency = textViewInquiryDetailsFragmentChequeCurrency;
        this.textViewInquiryDetailsFragmentChequeCurrencyTitle = textViewInquiryDetailsFragmentChequeCurrencyTitle;
        this.textViewInquiryDetailsFragmentChequeDetailsTitle = textViewInquiryDetailsFragmentChequeDetailsTitle;
        this.textViewInquiryDetailsFragmentChequeMediaDescription = textViewInquiryDetailsFragmentChequeMediaDescription;
        this.textViewInquiryDetailsFragmentChequeMediaDescriptionTitle = textViewInquiryDetailsFragmentChequeMediaDescriptionTitle;
        this.textViewInquiryDetailsFragmentChequeType = textViewInquiryDetailsFragmentChequeType;
        this.textViewInquiryDetailsFragmentChequeTypeTitle = textViewInquiryDetailsFragmentChequeTypeTitle;
        this.textViewInquiryDetailsFragmentGuaranteeStatusDescription = textViewInquiryDetailsFragmentGuaranteeStatusDescription;
        this.textViewInquiryDetailsFragmentGuaranteeStatusDescriptionTitle = textViewInquiryDetailsFragmentGuaranteeStatusDescriptionTitle;
        this.textViewInquiryDetailsFragmentIssueDate = textViewInquiryDetailsFragmentIssueDate;
        this.textViewInquiryDetailsFragmentIssueDateTitle = textViewInquiryDetailsFragmentIssueDateTitle;
        // Every field is final, so leaving out one of these assignments fails to compile; a new
        // view needs a field, a parameter and an assignment.
        this.title1 = title1;
        this.title10 = title10;
        this.title2 = title2;
        this.title4 = title4;
        this.title5 = title5;
        this.title6 = title6;
        this.title7 = title7;
        this.title77 = title77;
        this.title8 = title8;
        this.title9 = title9;
        this.txtChequeAmount = txtChequeAmount;
        this.txtChequeBlockStatus = txtChequeBlockStatus;
        this.txtChequeBranch = txtChequeBranch;
        this.txtChequeDescription = txtChequeDescription;
        this.txtChequeDuDate = txtChequeDuDate;
        this.txtChequeId = txtChequeId;
        this.txtChequeSeries = txtChequeSeries;
        this.txtChequeSheba = txtChequeSheba;
        this.txtChequeStatus = txtChequeStatus;
        // With this last assignment the object is complete; the class keeps no state beyond these
        // views and what ViewDataBinding holds.
        this.txtRes = txtRes;
    }
}
