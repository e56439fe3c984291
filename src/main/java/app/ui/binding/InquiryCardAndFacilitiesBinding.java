/*
 * Wraps the fragment_inquiry_card_and_facilities layout in a holder with one CardView, three
 * CustomEditText and three FloatLabeledEditText fields, whose ids come in dateFrom, loanAccount
 * and toDate pairs. The inflate overloads build the view tree and hand it to bind. bind looks up
 * the seven ids in order and throws as soon as one is missing. Otherwise it builds the holder with
 * the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

/**
 * View binding for the fragment_inquiry_card_and_facilities layout.
 */
public final class InquiryCardAndFacilitiesBinding {
    /**
     * Filled by casting bind's rootView to ConstraintLayout once all seven lookups succeed. A root
     * of another type throws ClassCastException at that point.
     */
    public final ConstraintLayout root;

    public final CardView cardContinue;

    public final CustomEditText customDateFrom;

    public final CustomEditText customLoanAccount;

    public final CustomEditText customToDate;

    public final FloatLabeledEditText floatDateFrom;

    public final FloatLabeledEditText floatLoanAccount;

    public final FloatLabeledEditText floatToDate;

    /**
     * Assigns the eight references without checks. bind calls it only with every view present.
     */
    public InquiryCardAndFacilitiesBinding(
            ConstraintLayout root,
            CardView cardContinue,
            CustomEditText customDateFrom,
            CustomEditText customLoanAccount,
            CustomEditText customToDate,
            FloatLabeledEditText floatDateFrom,
            FloatLabeledEditText floatLoanAccount,
            FloatLabeledEditText floatToDate) {
        this.root = root;
        this.cardContinue = cardContinue;
        this.customDateFrom = customDateFrom;
        this.customLoanAccount = customLoanAccount;
        this.customToDate = customToDate;
        this.floatDateFrom = floatDateFrom;
        this.floatLoanAccount = floatLoanAccount;
        this.floatToDate = floatToDate;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static InquiryCardAndFacilitiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InquiryCardAndFacilitiesBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root and not the parent.
        // When attachToParent is true, the root is added explicitly, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_inquiry_card_and_facilities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InquiryCardAndFacilitiesBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A break jumps past the return to the error path, so the first missing id in written
        // order is the one reported. A view of the wrong class under a known id throws
        // ClassCastException at its cast instead.
        missingId: {
            id = R.id.cardView_inquiryCardAndFacilitiesFragment_continue;
            CardView cardContinue = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardContinue == null) {
                break missingId;
            }

            id = R.id.customEditText_inquiryCardAndFacilitiesFragment_dateFrom;
            CustomEditText customDateFrom = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (customDateFrom == null) {
                break missingId;
            }

            id = R.id.customEditText_inquiryCardAndFacilitiesFragment_loanAccount;
            CustomEditText customLoanAccount = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (customLoanAccount == null) {
                break missingId;
            }

            id = R.id.customEditText_inquiryCardAndFacilitiesFragment_toDate;
            CustomEditText customToDate = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (customToDate == null) {
                break missingId;
            }

            id = R.id.floatLabeledEditText_inquiryCardAndFacilitiesFragment_dateFrom;
            // The floatLabeledEditText ids are looked up after all three customEditText ids, so a
            // missing custom field is reported first.
            FloatLabeledEditText floatDateFrom = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
            if (floatDateFrom == null) {
                break missingId;
            }

            id = R.id.floatLabeledEditText_inquiryCardAndFacilitiesFragment_loanAccount;
            FloatLabeledEditText floatLoanAccount = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
            if (floatLoanAccount == null) {
                break missingId;
            }

            id = R.id.floatLabeledEditText_inquiryCardAndFacilitiesFragment_toDate;
            FloatLabeledEditText floatToDate = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
            if (floatToDate == null) {
                break missingId;
            }

            // The root cast runs here, after all seven children have been found.
            return new InquiryCardAndFacilitiesBinding((ConstraintLayout) rootView, cardContinue,
                    customDateFrom, customLoanAccount, customToDate, floatDateFrom,
                    floatLoanAccount, floatToDate);
        }
        // id holds the last id assigned, which is the one whose lookup returned null. Its resource
        // name becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
