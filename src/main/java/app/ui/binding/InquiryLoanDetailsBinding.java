/*
 * Wraps the fragment_inquiry_loan_details layout, whose root is a ScrollView, in a holder for nine
 * KeyValueView children. Callers start from either inflate overload, which builds the view tree
 * and passes it to bind. bind resolves each id in order and builds the holder only when all nine
 * are found. A missing id ends binding with a NullPointerException that carries the resource name
 * of that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.KeyValueView;

/**
 * View binding for the fragment_inquiry_loan_details layout.
 */
public final class InquiryLoanDetailsBinding {
    /**
     * Typed ScrollView, unlike the ConstraintLayout roots of the neighboring bindings, so bind
     * casts rootView to ScrollView and throws ClassCastException if the layout root is any other
     * class.
     */
    public final ScrollView root;

    public final KeyValueView abonmanValue;

    public final KeyValueView paidInstallmentValue;

    public final KeyValueView previousPurchaseValue;

    public final KeyValueView facilityNameValue;

    public final KeyValueView remainingFeeValue;

    public final KeyValueView cardFeeValue;

    public final KeyValueView sodePaidInstallmentValue;

    public final KeyValueView sodePreviousPurchaseValue;

    public final KeyValueView commitmentBasisValue;

    /**
     * Stores the ten references unchecked. The rule that every field is non-null comes from bind
     * alone.
     */
    public InquiryLoanDetailsBinding(
            ScrollView root,
            KeyValueView abonmanValue,
            KeyValueView paidInstallmentValue,
            KeyValueView previousPurchaseValue,
            KeyValueView facilityNameValue,
            KeyValueView remainingFeeValue,
            KeyValueView cardFeeValue,
            KeyValueView sodePaidInstallmentValue,
            KeyValueView sodePreviousPurchaseValue,
            KeyValueView commitmentBasisValue) {
        this.root = root;
        this.abonmanValue = abonmanValue;
        this.paidInstallmentValue = paidInstallmentValue;
        this.previousPurchaseValue = previousPurchaseValue;
        this.facilityNameValue = facilityNameValue;
        this.remainingFeeValue = remainingFeeValue;
        this.cardFeeValue = cardFeeValue;
        this.sodePaidInstallmentValue = sodePaidInstallmentValue;
        this.sodePreviousPurchaseValue = sodePreviousPurchaseValue;
        this.commitmentBasisValue = commitmentBasisValue;
    }

    public ScrollView getRoot() {
        return root;
    }

    /**
     * Passes a null parent and false, so the root tag's layout_ attributes are dropped and the
     * caller must supply layout params when adding the view.
     */
    public static InquiryLoanDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InquiryLoanDetailsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the layout root is returned, then adds it to parent
        // only on request. Requesting attachment with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_inquiry_loan_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InquiryLoanDetailsBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Completing the block returns the binding, and any break skips to the error path after
        // it. Lookups stop at the first null, so only one missing id is ever reported per call.
        missingId: {
            id = R.id.keyvalue_inquiryLoanDetailsFragment_abonman;
            // Each KeyValueView cast also fails with ClassCastException if a view of another class
            // carries the id.
            KeyValueView abonmanValue = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
            if (abonmanValue == null) {
                break missingId;
            }

            id = R.id.keyvalue_inquiryLoanDetailsFragment_aslAghsateSarresidShode;
            KeyValueView paidInstallmentValue = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
            if (paidInstallmentValue == null) {
                break missingId;
            }

            id = R.id.keyvalue_inquiryLoanDetailsFragment_aslKharidhayeDoreGhabl;
            KeyValueView previousPurchaseValue = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
            if (previousPurchaseValue == null) {
                break missingId;
            }

            id = R.id.keyvalue_inquiryLoanDetailsFragment_aslTashilateAdi;
            KeyValueView facilityNameValue = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
            if (facilityNameValue == null) {
                break missingId;
            }

            id = R.id.keyvalue_inquiryLoanDetailsFragment_karmozdMandegiri;
            KeyValueView remainingFeeValue = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
            if (remainingFeeValue == null) {
                break missingId;
            }

            id = R.id.keyvalue_inquiryLoanDetailsFragment_karmozdSodorKart;
            KeyValueView cardFeeValue = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
            if (cardFeeValue == null) {
                break missingId;
            }

            id = R.id.keyvalue_inquiryLoanDetailsFragment_sodeAghsateSarresidShode;
            KeyValueView sodePaidInstallmentValue = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
            if (sodePaidInstallmentValue == null) {
                break missingId;
            }

            id = R.id.keyvalue_inquiryLoanDetailsFragment_sodeKharidhayeDoreGhabl;
            KeyValueView sodePreviousPurchaseValue = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
            if (sodePreviousPurchaseValue == null) {
                break missingId;
            }

            id = R.id.keyvalue_inquiryLoanDetailsFragment_vajheEltezamMohasebeShode;
            KeyValueView commitmentBasisValue = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
            if (commitmentBasisValue == null) {
                break missingId;
            }

            // The ScrollView cast on the root happens only after all nine lookups have passed.
            return new InquiryLoanDetailsBinding((ScrollView) rootView, abonmanValue,
                    paidInstallmentValue, previousPurchaseValue, facilityNameValue,
                    remainingFeeValue, cardFeeValue, sodePaidInstallmentValue,
                    sodePreviousPurchaseValue, commitmentBasisValue);
        }
        // id names the failed lookup because each step assigns it just before searching.
        // getResourceName throws Resources.NotFoundException for an id the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
