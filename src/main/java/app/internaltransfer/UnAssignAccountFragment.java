/*
 * Removes a number of one product type from the customer's mobile bank list. onCreateView builds
 * the form and may prefill the number from the "source" argument. onClick checks the number
 * against AccountManager and asks for confirmation. requestUnAssign sends the MpcRequest through
 * MpcRequestSender behind a loading indicator, and unAssign drops the entry from AccountManager's
 * lists and from AccCardDao, then shows a success dialog that finishes the activity. productType()
 * is the one switch for the type id sent, the suggestions asked for, the title and the error text.
 */
package app.internaltransfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.persistent.AccCard;
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

import java.io.Serializable;

import app.account.AccountManager;
import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cardtype.ProductType;
import app.db.dao.AccCardDao;
import app.dialog.AlertDialogBuilder;
import app.input.InputValidator;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;

/**
 * Removes one of the customer's own accounts from the mobile bank: after a confirmation the bank
 * is told (op code 5513: the number, its type), then it leaves the account list and the stored
 * rows, and the screen closes.
 */
public class UnAssignAccountFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The number field: it is prefilled in onCreateView and read in onClick.
     */
    private CustomEditText numberInput;

    /**
     * The kind of number this screen removes; an account here.
     */
    protected ProductType productType() {
        // An override returning ProductType.CARD switches the title and the invalid-number message
        // to their card forms; every other value gets the account forms.
        return ProductType.ACCOUNT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_un_assign, container, false);
        numberInput = (CustomEditText) view.findViewById(R.id.edt_account_number);
        requestSuggestion(numberInput, null, productType().getId(), true);
        // With no arguments, or with a "source" that is not a SecureAccountCard, the field stays
        // empty.
        Serializable source = getArguments() != null ? getArguments().getSerializable("source") : null;
        if (source instanceof SecureAccountCard) {
            numberInput.silentSetText(((SecureAccountCard) source).getID());
        }
        CustomButton submitButton = (CustomButton) view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        ((BaseActivity) getActivity()).setTitleText(getString(productType() == ProductType.CARD
                ? R.string.action_un_assign_card : R.string.action_un_assign_account));
        return view;
    }

    @Override
    public void onClick(View v) {
        if (!InputValidator.validateNonZeroValue(numberInput)) {
            return;
        }
        // After Global.normalizeDigits the dashes are removed, so a value normalized to
        // "0201-55-7" is checked and sent as "0201557".
        final String number = Global.normalizeDigits(numberInput.getText().toString()).replace("-", "");
        // Only a number that AccountManager holds under this product's type id passes; any other
        // number marks the field and sends nothing.
        if (!AccountManager.getInstance().containsAccount(productType().getId(), number)) {
            numberInput.setError(getString(productType() == ProductType.CARD
                    ? R.string.invalid_card_number : R.string.invalid_account_number_message));
            return;
        }
        // Nothing goes to the bank until the user taps the positive button; cancel only closes the
        // dialog.
        new AlertDialogBuilder()
                .setType(3)
                .setTitle(getString(R.string.confirm))
                .setMessage(getString(R.string.are_u_sure_delete))
                .setPositiveText(getString(R.string.yes))
                .setNegativeText(getString(R.string.cancel))
                .setNegativeListener(dialog -> dialog.dismiss())
                .setPositiveListener(dialog -> {
                    dialog.dismiss();
                    requestUnAssign(number);
                })
                .build(getActivity()).show();
    }

    private void requestUnAssign(final String number) {
        MpcRequest request = new MpcRequest();
        request.setSourceAccountCardNumber(number);
        request.setOpCode(5513);
        // Besides the request, the sender gets one string: the product type id as text.
        MpcRequestSender sender = new MpcRequestSender(getActivity(), request,
                new String[]{String.valueOf(productType().getId())});
        try {
            sender.setCallback(new MpcListener() {
                @Override
                public void onError(Long requestId, MpcResponse response, String message) {
                    unAssign(number);
                }

                @Override
                public void onResponse(MpcResponse response) {
                    dismissLoading();
                }

                @Override
                public boolean onRetryable(Long requestId, String message, int code, MpcResponse response) {
                    return false;
                }
            });
            // The indicator is shown only after the callback is attached, just before sending.
            showLoading(getString(R.string.fetching_data_please_wait));
            sender.send();
        } catch (Exception e) {
            // If attaching the callback or sending throws, the indicator is hidden and no message
            // is shown.
            dismissLoading();
        }
    }

    private void unAssign(String number) {
        // The same object is then removed from both the account list and the card list, whichever
        // holds it.
        SecureAccountCard accountCard = AccountManager.getInstance().getAccountByNumber(number);
        AccountManager.getInstance().getAccounts().remove(accountCard);
        AccountManager.getInstance().getCards().remove(accountCard);
        // A failure while reading or deleting the stored row is swallowed, so the success dialog
        // still shows.
        try {
            AccCard stored = AccCardDao.getInstance().findByCardNumber(number);
            // With no stored row for the number, the database is left as it is.
            if (stored != null) {
                AccCardDao.getInstance().delete(stored);
            }
        } catch (Exception ignored) {
        }
        // The dialog can't be cancelled, so only the positive button closes it, and that button
        // also finishes the hosting activity.
        new AlertDialogBuilder()
                .setType(2)
                .setTitle(getString(R.string.success))
                .setMessage(getString(R.string.operation_successfully))
                .setCancelable(false)
                .setPositiveListener(dialog -> {
                    dialog.dismiss();
                    getActivity().finish();
                })
                .build(getActivity()).show();
    }
}
