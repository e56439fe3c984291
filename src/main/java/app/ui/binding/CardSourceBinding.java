/*
 * Holds typed references to three required children of a view tree whose root must be a
 * RelativeLayout: a CustomEditText, an ImageView and a FloatLabeledEditText. The static bind
 * searches the given root for each child in a fixed order and builds an instance only when all
 * three are found; otherwise it throws a NullPointerException naming the first ID that failed.
 * There is no inflate or getRoot here, so callers inflate the layout themselves and read rootView
 * directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import androidx.viewbinding.ViewBindings;

public final class CardSourceBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CustomEditText sourceCardEditText;

    @NonNull
    public final ImageView bankLogo;

    @NonNull
    public final FloatLabeledEditText lblCardAccount;

    /**
     * Parameter and field names differ: edtSourceCard is stored in sourceCardEditText and
     * imgBankLogoCardSource in bankLogo.
     */
    public CardSourceBinding(@NonNull RelativeLayout rootView, @NonNull CustomEditText edtSourceCard,
            @NonNull ImageView imgBankLogoCardSource,
            @NonNull FloatLabeledEditText lblCardAccount) {
        this.rootView = rootView;
        this.sourceCardEditText = edtSourceCard;
        this.bankLogo = imgBankLogoCardSource;
        this.lblCardAccount = lblCardAccount;
    }

    @NonNull
    public static CardSourceBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.edt_source_card;
            CustomEditText edtSourceCard = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (edtSourceCard == null) {
                break missingId;
            }

            id = R.id.img_bank_logo_card_source;
            ImageView imgBankLogoCardSource = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBankLogoCardSource == null) {
                break missingId;
            }

            id = R.id.lbl_card_account;
            FloatLabeledEditText lblCardAccount = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
            if (lblCardAccount == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root that is not a
            // RelativeLayout fails with ClassCastException instead of the missing-view error.
            return new CardSourceBinding((RelativeLayout) rootView, edtSourceCard,
                    imgBankLogoCardSource, lblCardAccount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
