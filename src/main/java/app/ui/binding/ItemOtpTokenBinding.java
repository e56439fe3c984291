/*
 * Binds the item_otp_token layout, rooted at a CardView, to final typed fields for its six
 * required children: a CustomButton, two LinearLayoutCompat groups and three CustomTextViews.
 * inflate needs a non-null parent, never lets the inflater attach, optionally adds the root by
 * hand and then calls bind. bind searches the root for each child in a fixed order and builds an
 * instance only when all six are found; otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemOtpTokenBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CustomButton buttonOtpTokenItemGetToken;

    @NonNull
    public final LinearLayoutCompat linearLayoutOtpTokenItemDelete;

    @NonNull
    public final LinearLayoutCompat linearLayoutOtpTokenItemDetails;

    @NonNull
    public final CustomTextView textViewOtpTokenItemChannelName;

    @NonNull
    public final CustomTextView textViewOtpTokenItemUserCode;

    @NonNull
    public final CustomTextView textViewOtpTokenItemUserCodeTitle;

    /**
     * Copies each argument into the same-named field with no checks; bind supplies views it has
     * already found and cast.
     */
    public ItemOtpTokenBinding(@NonNull CardView rootView,
            @NonNull CustomButton buttonOtpTokenItemGetToken,
            @NonNull LinearLayoutCompat linearLayoutOtpTokenItemDelete,
            @NonNull LinearLayoutCompat linearLayoutOtpTokenItemDetails,
            @NonNull CustomTextView textViewOtpTokenItemChannelName,
            @NonNull CustomTextView textViewOtpTokenItemUserCode,
            @NonNull CustomTextView textViewOtpTokenItemUserCodeTitle) {
        this.rootView = rootView;
        this.buttonOtpTokenItemGetToken = buttonOtpTokenItemGetToken;
        this.linearLayoutOtpTokenItemDelete = linearLayoutOtpTokenItemDelete;
        this.linearLayoutOtpTokenItemDetails = linearLayoutOtpTokenItemDetails;
        this.textViewOtpTokenItemChannelName = textViewOtpTokenItemChannelName;
        this.textViewOtpTokenItemUserCode = textViewOtpTokenItemUserCode;
        this.textViewOtpTokenItemUserCodeTitle = textViewOtpTokenItemUserCodeTitle;
    }

    /**
     * Returns the CardView passed to bind, the top of the bound tree.
     */
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null: the inflater uses it for the root's layout parameters and, when
     * attachToParent is true, addView is called on it.
     */
    @NonNull
    public static ItemOtpTokenBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the root is added at most once, by the
        // explicit addView below.
        View root = inflater.inflate(R.layout.item_otp_token, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOtpTokenBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each lookup sets id first, so a break leaves id equal to the failed ID. Example: if the
        // button and both LinearLayoutCompat groups are found but
        // textView_otpTokenItem_channelName is not, the message names that ID.
        missingId: {
            id = R.id.button_otpTokenItem_getToken;
            // The cast assumes a CustomButton under this ID; a view of another type throws
            // ClassCastException instead.
            CustomButton buttonOtpTokenItemGetToken = (CustomButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonOtpTokenItemGetToken == null) {
                break missingId;
            }

            id = R.id.linearLayout_otpTokenItem_delete;
            LinearLayoutCompat linearLayoutOtpTokenItemDelete = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutOtpTokenItemDelete == null) {
                break missingId;
            }

            id = R.id.linearLayout_otpTokenItem_details;
            LinearLayoutCompat linearLayoutOtpTokenItemDetails = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutOtpTokenItemDetails == null) {
                break missingId;
            }

            id = R.id.textView_otpTokenItem_channelName;
            CustomTextView textViewOtpTokenItemChannelName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewOtpTokenItemChannelName == null) {
                break missingId;
            }

            id = R.id.textView_otpTokenItem_userCode;
            CustomTextView textViewOtpTokenItemUserCode = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewOtpTokenItemUserCode == null) {
                break missingId;
            }

            id = R.id.textView_otpTokenItem_userCodeTitle;
            CustomTextView textViewOtpTokenItemUserCodeTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewOtpTokenItemUserCodeTitle == null) {
                break missingId;
            }

            // Runs only when all six lookups succeed; the root must be a CardView or this cast
            // throws ClassCastException.
            return new ItemOtpTokenBinding((CardView) rootView, buttonOtpTokenItemGetToken,
                    linearLayoutOtpTokenItemDelete, linearLayoutOtpTokenItemDetails,
                    textViewOtpTokenItemChannelName, textViewOtpTokenItemUserCode,
                    textViewOtpTokenItemUserCodeTitle);
        }
        // getResourceName yields the full package:id/entry name for the message. The exception is
        // raised after any addView done by inflate, so the root may already be in its parent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
