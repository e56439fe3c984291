/*
 * Gives typed references to the views of the fragment_gas_bill_details layout. Either inflate
 * overload inflates the layout, may add it to a parent, then passes the root to bind. bind looks
 * up each required child by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. Only when every lookup succeeds does it call the constructor, which stores
 * the views and the root cast to ScrollView. The fields are final, so a binding stays tied to the
 * one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class GasBillDetailsBinding {

    /**
     * The view bind received, cast to ScrollView, and the same object getRoot returns; a root of
     * another class fails that cast with a ClassCastException rather than a missing-id error.
     */
    @NonNull
    public final ScrollView root;

    /**
     * Filled from the constructor's container parameter, which bind supplies from the child with
     * id cardView_gasBillDetailsFragment.
     */
    @NonNull
    public final CardView cardView;

    /**
     * Holds the button bind finds under customButton_gasBillDetailsFragment_confirm, passed in as
     * the header argument.
     */
    @NonNull
    public final CustomButton header;

    @NonNull
    public final CustomTextView title;

    /**
     * This and each KeyValueView field after it comes from the child whose id is
     * keyValueView_gasBillDetailsFragment_ plus a suffix that mostly matches the field name;
     * abonman uses abonnmanValue, gasPrice uses gasPriceValue and currentDate uses CurrentDate.
     */
    @NonNull
    public final KeyValueView abonman;

    @NonNull
    public final KeyValueView bankBillId;

    @NonNull
    public final KeyValueView bankPayId;

    @NonNull public final KeyValueView cityName;

    @NonNull public final KeyValueView currentDate;

    @NonNull public final KeyValueView gasPrice;

    @NonNull public final KeyValueView kind;

    @NonNull public final KeyValueView name;

    @NonNull public final KeyValueView notMovingAmount;

    @NonNull public final KeyValueView notPayedBills;

    @NonNull public final KeyValueView payAmount;

    @NonNull public final KeyValueView payTimeoutDate;

    @NonNull public final KeyValueView previousDate;

    @NonNull public final KeyValueView serialNumber;

    @NonNull public final KeyValueView standardConsumption;

    @NonNull public final KeyValueView tax;

    public GasBillDetailsBinding(
            @NonNull ScrollView root,
            @NonNull CardView container,
            @NonNull CustomButton header,
            @NonNull CustomTextView title,
            @NonNull KeyValueView abonman,
            @NonNull KeyValueView bankBillId,
            @NonNull KeyValueView bankPayId,
            @NonNull KeyValueView cityName,
            @NonNull KeyValueView currentDate,
            @NonNull KeyValueView gasPrice,
            @NonNull KeyValueView kind,
            @NonNull KeyValueView name,
            @NonNull KeyValueView notMovingAmount,
            @NonNull KeyValueView notPayedBills,
            @NonNull KeyValueView payAmount,
            @NonNull KeyValueView payTimeoutDate,
            @NonNull KeyValueView previousDate,
            @NonNull KeyValueView serialNumber,
            @NonNull KeyValueView standardConsumption,
            @NonNull KeyValueView tax) {
        this.root = root;
        this.cardView = container;
        this.header = header;
        this.title = title;
        this.abonman = abonman;
        this.bankBillId = bankBillId;
        this.bankPayId = bankPayId;
        this.cityName = cityName;
        this.currentDate = currentDate;
        this.gasPrice = gasPrice;
        this.kind = kind;
        this.name = name;
        this.notMovingAmount = notMovingAmount;
        this.notPayedBills = notPayedBills;
        this.payAmount = payAmount;
        this.payTimeoutDate = payTimeoutDate;
        this.previousDate = previousDate;
        this.serialNumber = serialNumber;
        this.standardConsumption = standardConsumption;
        this.tax = tax;
    }

    /**
     * Returns the same root view that bind was given.
     */
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    /**
     * Same as passing no parent and attachToParent false, so the root comes back unattached and
     * gets no layout parameters from a container.
     */
    @NonNull
    public static GasBillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GasBillDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true, so the inflater returns the layout's
        // own root rather than the parent; the parent still lets the inflater create layout
        // parameters for that root.
        View root = inflater.inflate(R.layout.fragment_gas_bill_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView; the lookups search only below root, never in the parent.
        return bind(root);
    }

    @NonNull
    public static GasBillDetailsBinding bind(@NonNull View view) {
        // One variable serves every lookup, so whichever check fails hands missingId the id it
        // just searched; lookups follow field order and stop at the first absent view.
        int id;
        id = R.id.cardView_gasBillDetailsFragment;
        // findChildViewById returns null when no descendant has the id; a view with this id but of
        // another class fails the cast with ClassCastException instead.
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardView == null) {
            throw missingId(view, id);
        }

        // The confirm button found here becomes the binding's header field.
        id = R.id.customButton_gasBillDetailsFragment_confirm;
        CustomButton confirm = (CustomButton) ViewBindings.findChildViewById(view, id);
        if (confirm == null) {
            throw missingId(view, id);
        }

        id = R.id.customTextView_gasBillDetailsFragment_title;
        CustomTextView title = (CustomTextView) ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_abonnmanValue;
        KeyValueView abonnmanValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (abonnmanValue == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_bankBillId;
        KeyValueView bankBillIdValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (bankBillIdValue == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_bankPayId;
        KeyValueView bankPayIdValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (bankPayIdValue == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_cityName;
        KeyValueView cityNameValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (cityNameValue == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_CurrentDate;
        KeyValueView currentDateValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (currentDateValue == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_gasPriceValue;
        KeyValueView gasPriceValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (gasPriceValue == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_kind;
        KeyValueView kindValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (kindValue == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_name;
        KeyValueView nameValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (nameValue == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_notMovingAmount;
        KeyValueView notMovingAmountValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (notMovingAmountValue == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_notPayedBills;
        KeyValueView notPayedBillsValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (notPayedBillsValue == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_payAmount;
        KeyValueView payAmountValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (payAmountValue == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_payTimeoutDate;
        KeyValueView payTimeoutDateValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (payTimeoutDateValue == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_previousDate;
        KeyValueView previousDateValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (previousDateValue == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_serialNumber;
        KeyValueView serialNumberValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (serialNumberValue == null) {
            throw missingId(view, id);
        }

        id = R.id.keyValueView_gasBillDetailsFragment_standardConsumption;
        KeyValueView standardConsumptionValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (standardConsumptionValue == null) {
            throw missingId(view, id);
        }

        // Last lookup; once it passes, all twenty constructor arguments are non-null.
        id = R.id.keyValueView_gasBillDetailsFragment_tax;
        KeyValueView taxValue = (KeyValueView) ViewBindings.findChildViewById(view, id);
        if (taxValue == null) {
            throw missingId(view, id);
        }

        // The root is cast only here, after all children were found, so a missing child is
        // reported before a wrong root type.
        return new GasBillDetailsBinding(
                (ScrollView) view,
                cardView,
                confirm,
                title,
                abonnmanValue,
                bankBillIdValue,
                bankPayIdValue,
                cityNameValue,
                currentDateValue,
                gasPriceValue,
                kindValue,
                nameValue,
                notMovingAmountValue,
                notPayedBillsValue,
                payAmountValue,
                payTimeoutDateValue,
                previousDateValue,
                serialNumberValue,
                standardConsumptionValue,
                taxValue
        );
    }

    /**
     * Returning the exception lets call sites write throw missingId(...), so the compiler treats
     * the branch as ending. getResourceName yields the full package:type/entry name, so a missing
     * title reports an entry of id/customTextView_gasBillDetailsFragment_title.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
