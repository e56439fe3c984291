/*
 * Binds the item_my_bounced_cheque layout, rooted at a CardView, to final typed fields for its ten
 * required children. Among them are a CustomButton, a plain Button, two separate bank-name text
 * views, a bank-icon ImageView, three KeyValueViews and two ConstraintLayouts. inflate requires a
 * non-null parent and always ends in bind; bind can also be called alone on a root that already
 * exists. Every child must be present in each bound copy, or bind throws a NullPointerException
 * naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.KeyValueView;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemBouncedChequeBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CustomButton btnBouncedchequeitemGotodetail;

    /**
     * A plain Button, not the CustomButton type used for the detail button, and bound under its
     * own ID.
     */
    @NonNull
    public final Button btnLoadMore;

    /**
     * Two bank-name views are bound, this CustomTextView and the plain TextView below; each has
     * its own ID and both must exist.
     */
    @NonNull
    public final CustomTextView customTextViewBouncedChequeItemBankName;

    /**
     * One of two ConstraintLayouts here; the other is viewBouncedChequeItem, and each is found by
     * its own ID.
     */
    @NonNull
    public final ConstraintLayout dataContainer;

    @NonNull
    public final ImageView imageViewBouncedChequeItemBankIcon;

    /**
     * The three KeyValueView fields share one type and differ only by ID, so a swap in the layout
     * would not be caught by the casts in bind.
     */
    @NonNull
    public final KeyValueView keyValueViewBouncedChequeItemAmount;

    @NonNull
    public final KeyValueView keyValueViewBouncedChequeItemChequeNumber;

    @NonNull
    public final KeyValueView keyValueViewBouncedChequeItemDate;

    @NonNull
    public final TextView txtBouncedchequeitemBankname;

    @NonNull
    public final ConstraintLayout viewBouncedChequeItem;

    /**
     * Stores each argument in the field of the same name without checks; callers that skip bind
     * must pass views from the same tree themselves.
     */
    public ItemBouncedChequeBinding(@NonNull CardView rootView,
            @NonNull CustomButton btnBouncedchequeitemGotodetail, @NonNull Button btnLoadMore,
            @NonNull CustomTextView customTextViewBouncedChequeItemBankName,
            @NonNull ConstraintLayout dataContainer,
            @NonNull ImageView imageViewBouncedChequeItemBankIcon,
            @NonNull KeyValueView keyValueViewBouncedChequeItemAmount,
            @NonNull KeyValueView keyValueViewBouncedChequeItemChequeNumber,
            @NonNull KeyValueView keyValueViewBouncedChequeItemDate,
            @NonNull TextView txtBouncedchequeitemBankname,
            @NonNull ConstraintLayout viewBouncedChequeItem) {
        this.rootView = rootView;
        this.btnBouncedchequeitemGotodetail = btnBouncedchequeitemGotodetail;
        this.btnLoadMore = btnLoadMore;
        this.customTextViewBouncedChequeItemBankName = customTextViewBouncedChequeItemBankName;
        this.dataContainer = dataContainer;
        this.imageViewBouncedChequeItemBankIcon = imageViewBouncedChequeItemBankIcon;
        this.keyValueViewBouncedChequeItemAmount = keyValueViewBouncedChequeItemAmount;
        this.keyValueViewBouncedChequeItemChequeNumber = keyValueViewBouncedChequeItemChequeNumber;
        this.keyValueViewBouncedChequeItemDate = keyValueViewBouncedChequeItemDate;
        this.txtBouncedchequeitemBankname = txtBouncedchequeitemBankname;
        this.viewBouncedChequeItem = viewBouncedChequeItem;
    }

    /**
     * Returns the CardView given to bind, the top of the bound tree.
     */
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * No single-argument overload exists, so a parent is always supplied and the root gets layout
     * parameters from it.
     */
    @NonNull
    public static ItemBouncedChequeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; attachToParent is handled by the explicit addView below, after
        // which bind searches the fresh root.
        View root = inflater.inflate(R.layout.item_my_bounced_cheque, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child is missing the exception comes after addView, so the half-bound root may
        // already be inside parent.
        return bind(root);
    }

    @NonNull
    public static ItemBouncedChequeBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Break leaves the block with id set to the ID that failed, skipping the return. Example:
        // if the first four children are found but imageView_BouncedChequeItem_bankIcon is not, id
        // holds that ID and the message below names it.
        missingId: {
            id = R.id.btn_bouncedchequeitem_gotodetail;
            // A view of another type under this ID raises ClassCastException here rather than the
            // NullPointerException at the end.
            CustomButton btnBouncedchequeitemGotodetail = (CustomButton) ViewBindings.findChildViewById(rootView, id);
            if (btnBouncedchequeitemGotodetail == null) {
                break missingId;
            }

            id = R.id.btn_load_more;
            Button btnLoadMore = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnLoadMore == null) {
                break missingId;
            }

            id = R.id.customTextView_BouncedChequeItem_bankName;
            CustomTextView customTextViewBouncedChequeItemBankName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (customTextViewBouncedChequeItemBankName == null) {
                break missingId;
            }

            id = R.id.dataContainer;
            ConstraintLayout dataContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dataContainer == null) {
                break missingId;
            }

            id = R.id.imageView_BouncedChequeItem_bankIcon;
            ImageView imageViewBouncedChequeItemBankIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageViewBouncedChequeItemBankIcon == null) {
                break missingId;
            }

            id = R.id.keyValueView_BouncedChequeItem_amount;
            KeyValueView keyValueViewBouncedChequeItemAmount = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
            if (keyValueViewBouncedChequeItemAmount == null) {
                break missingId;
            }

            id = R.id.keyValueView_BouncedChequeItem_chequeNumber;
            KeyValueView keyValueViewBouncedChequeItemChequeNumber = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
            if (keyValueViewBouncedChequeItemChequeNumber == null) {
                break missingId;
            }

            id = R.id.keyValueView_BouncedChequeItem_date;
            KeyValueView keyValueViewBouncedChequeItemDate = (KeyValueView) ViewBindings.findChildViewById(rootView, id);
            if (keyValueViewBouncedChequeItemDate == null) {
                break missingId;
            }

            id = R.id.txt_bouncedchequeitem_bankname;
            TextView txtBouncedchequeitemBankname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtBouncedchequeitemBankname == null) {
                break missingId;
            }

            id = R.id.view_BouncedChequeItem;
            ConstraintLayout viewBouncedChequeItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewBouncedChequeItem == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; a root that is not a CardView fails the
            // cast with ClassCastException.
            return new ItemBouncedChequeBinding((CardView) rootView, btnBouncedchequeitemGotodetail,
                    btnLoadMore, customTextViewBouncedChequeItemBankName, dataContainer,
                    imageViewBouncedChequeItemBankIcon, keyValueViewBouncedChequeItemAmount,
                    keyValueViewBouncedChequeItemChequeNumber, keyValueViewBouncedChequeItemDate,
                    txtBouncedchequeitemBankname, viewBouncedChequeItem);
        }
        // getResourceName maps the ID to its full package:id/entry name for the message; the
        // thrown type is NullPointerException even though no null was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
