/*
 * Lets the user choose a mobile number and an operator tile, then sends an inquiry request for
 * that number and passes the returned charge products on through requestAction. The number can be
 * typed, filled from the stored own number, or read from a picked contact once the contacts
 * permission is granted. An 11-character entry is matched by prefix to a tile, which is then
 * clicked in code. Tile clicks set the shared operatorCode field and, outside direct mode, call
 * launchService at once; in direct mode the purchase button calls it. launchService sends opcode
 * 5310 through MpcRequestSender, and the listener's error callback hands the response to
 * onInquirySuccess, which either shows an error dialog or calls requestAction.
 */
package app.charge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;
import app.cardtype.ProductType;
import app.db.dao.UsefulInputStore;
import app.input.AppUtils;
import app.input.InputValidator;
import permission.PermissionUtils;
import app.sotp.BaseFragment;
import app.ui.base.BaseActivity;
import app.dialog.AlertDialogBuilder;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.SIMChargeProduct;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.util.ArrayList;

public class PurchaseChargeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The only permission needed before the contact picker opens; the same array is used for both
     * the check and the request.
     */
    private final String contactPermissions[] = {Manifest.permission.READ_CONTACTS};
    /**
     * Used as the request code in requestPermissions and matched in onRequestPermissionsResult;
     * results with any other code are ignored there.
     */
    private final int permissionRequestCode = 12976;
    /**
     * Passed to setHelpResName in onCreateView.
     */
    private final String logTag = "PurchaseChargeInquiryFragment";
    /**
     * Read from the "charge_type" argument and compared with ChargeSubmitFragment.TYPE_DIRECT to
     * choose between the button-driven flow and the tile-driven flow.
     */
    private int chargeType;
    /**
     * Holds "1", "2" or "4" from the selected tile, or "" when no tile is selected; launchService
     * will not send while it is empty.
     */
    private String operatorCode;
    /**
     * Set from the picked contact's display name and reset to "" by any edit of the phone field;
     * forwarded to requestAction.
     */
    private String contactName;
    private ViewGroup mobileNumberLayout;
    private Button purchaseButton;
    private CustomEditText phoneInput;
    private String phoneNumber;
    /**
     * A one-shot value: when it is non-empty, launchService uses it instead of validating the
     * phone field, and clears it as soon as it is used.
     */
    private String pendingPhoneNumber;
    private ViewGroup providersLayout;
    private CustomTextView mciTopupText;
    private CustomTextView taliaTopupText;
    private CustomTextView irancellTopupText;
    private CustomTextView rightelTopupText;
    private ViewGroup mciLayout;
    private ViewGroup rightelLayout;
    private ViewGroup irancellLayout;
    private CustomTextView selectOperatorLabel;
    /**
     * Read once in onCreateView to prefill the phone field with the saved mobile entry.
     */
    private UsefulInputStore chargeCache;
    private ImageView headerImage;

    /**
     * Sets all three tiles to the disabled background and clears the selection; a tile listener
     * then repaints only itself, so one tile at most looks selected.
     */
    private void clearOperatorBackgrounds() {
        mciLayout.setBackgroundResource(R.drawable.background_disable);
        rightelLayout.setBackgroundResource(R.drawable.background_disable);
        irancellLayout.setBackgroundResource(R.drawable.background_disable);
        operatorCode = "";
    }

    /**
     * Changes only the enabled flags; the backgrounds and operatorCode stay as they are.
     */
    private void disableOperatorLayouts() {
        irancellLayout.setEnabled(false);
        mciLayout.setEnabled(false);
        rightelLayout.setEnabled(false);
    }

    private void enableOperatorLayouts() {
        irancellLayout.setEnabled(true);
        mciLayout.setEnabled(true);
        rightelLayout.setEnabled(true);
    }

    /**
     * Returns true for null, for an empty list (the loop never runs), and when no product is a
     * direct, normal or amazing charge; a single matching product makes it false.
     */
    private boolean noPurchasableProducts(ArrayList<SIMChargeProduct> list) {
        if (list == null) {
            return true;
        }

        for (SIMChargeProduct product : list) {
            if (product.isDirectCharge() || product.isNormalCharge() || product.isAmazingCharge()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The listener's onRetryable returns this value; as written it is always false.
     */
    public boolean onCheckResponse(MpcResponse response) {
        return false;
    }

    public void hideProgress() {
        dismissLoading();
    }

    /**
     * extraData[0] is parsed into the product list and extraData[1] is the operator id. A null
     * response does nothing. Any exception, such as one caused by fewer than two extraData
     * entries, is caught, and the response is dropped with no message.
     */
    public void onInquirySuccess(MpcResponse response) {
        if (response != null) {
            try {
                ArrayList<SIMChargeProduct> availableProducts =
                        SIMChargeProduct.getSimChargeProducts(response.getExtraData()[0]);
                String myOperatorId = response.getExtraData()[1];

                if (availableProducts == null ||
                        availableProducts.isEmpty() ||
                        noPurchasableProducts(availableProducts)) {
                    AlertDialogBuilder dialog = new AlertDialogBuilder();
                    dialog
                            .setType(1)
                            .setTitle(MyApplication.context.getString(R.string.dialog_title_global_error))
                            .setMessage(MyApplication.context.getString(R.string.no_any_charge_product_now))
                            .build(getCallback())
                            .show();
                } else {

                    // The number, contact name, charge type and operator code are read from the
                    // fields when the response arrives, not when the request was sent, so edits
                    // made in between are what gets passed on.
                    requestAction(
                            901,
                            availableProducts,
                            myOperatorId,
                            phoneNumber,
                            contactName,
                            chargeType,
                            operatorCode
                    );
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Neither the View nor params is read; every caller here passes null.
     */
    public void launchService(View v, Object... params) {
        boolean canContinue = true;
        // This branch runs after a tile click outside direct mode: the tile has stored its own
        // code here, so the phone field is not validated.
        if (pendingPhoneNumber != null && !pendingPhoneNumber.isEmpty()) {
            phoneNumber = pendingPhoneNumber;
            pendingPhoneNumber = null;
            canContinue = true;
        } else {
            // Both checks must pass, but the field text is copied into phoneNumber even when they
            // fail.
            boolean phoneInputValidate = InputValidator.validateMobileNumber(phoneInput);
            canContinue =
                    phoneInputValidate &&
                            InputValidator.validateMaxLength(phoneInput, 11);
            phoneNumber = phoneInput.getText().toString();
        }

        // This check comes after the number step, so a pending value is already used up even when
        // this alert stops the send.
        if (operatorCode.length() == 0) {
            AppUtils.createAlertDialog(
                    getActivity(),
                    getString(R.string.dialog_title_global_error),
                    getString(R.string.select_operator),
                    1,
                    0,
                    10
            );
            return;
        }

        // When validation fails, nothing is sent and no loading indicator appears.
        if (canContinue) {
            MpcRequest mpcRequest = new MpcRequest();

            // The request's extraData carries only the number; opcode 5310 is set on the request
            // itself.
            String[] extraData/*phone Number*/ = {phoneNumber};
            mpcRequest.setOpCode(5310);

            MpcRequestSender requestSender = new MpcRequestSender(getActivity(), mpcRequest, extraData);
            try {

                requestSender.setCallback(new MpcListener() {
                    @Override
                    public boolean onRetryable(Long holderId, String destination,
                                               int reason, MpcResponse response) {
                        return onCheckResponse(response);
                    }

                    // Only dismisses the loading indicator shown before send; the products are not
                    // read here.
                    @Override
                    public void onResponse(MpcResponse response) {
                        hideProgress();
                    }

                    // A response that arrives here goes to onInquirySuccess, which parses the
                    // products from it.
                    @Override
                    public void onError(Long holderId, MpcResponse mpcResponse,
                                        String errorMessage) {
                        onInquirySuccess(mpcResponse);
                    }
                });
                // The keyboard is hidden and loading shown before send, so the indicator is
                // already up by the time onResponse dismisses it.
                AppUtils.hideCurrentKeyboard(getActivity());
                showLoading(getString(R.string.retrieve_data));
                requestSender.send();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored. Any exception below, such as a null intent,
        // a null cursor or a missing column, is caught, and fields already changed before the
        // throw keep their new values.
        if (resultCode == Activity.RESULT_OK) {
            try {
                Uri contactData = data.getData();
                Cursor c = getActivity().getContentResolver().query(contactData, null, null, null, null);
                if (c.moveToFirst()) {
                    String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // Only a contact flagged as having a phone number has its number read;
                    // otherwise only the name is taken.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        // Takes the contact's first phone row; the number is read from the "data1"
                        // column.
                        phones.moveToFirst();
                        phoneNumber = phones.getString(phones.getColumnIndex("data1"));
                        phones.close();
                        // Example: "+98 912 345 6789" becomes "989123456789", and then the leading
                        // "98" becomes "0", giving "09123456789".
                        phoneNumber = phoneNumber.replace("+", "").replace(" ", "").trim();
                        if (phoneNumber.startsWith("98")) {
                            phoneNumber = phoneNumber.replaceFirst("98", "0");
                        }
                        // setText fires the TextWatcher, which clears contactName, and the
                        // 11-character listener, which may click a tile.
                        phoneInput.setText(phoneNumber);
                    }

                    // Assigned after setText so that the watcher's reset does not erase the name
                    // just picked.
                    contactName = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                }
                c.close();
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_inquiry_purchase:
                launchService(null);
                break;
            case R.id.btn_my_sim:
                String mobileNumber = AppSettings.getMobileNumber();
                // Puts "0" in front of the last 10 characters of the stored number, so
                // "989121234567" becomes "09121234567"; the stored value needs at least 10
                // characters, or substring throws.
                phoneInput.setText("0" + mobileNumber.substring(mobileNumber.length() - 10));
                break;

            case R.id.btn_contact:
                // Without the permission, the picker opens later from onRequestPermissionsResult;
                // with it, the picker opens at once.
                if (!PermissionUtils.hasPermissions(contactPermissions)) {
                    requestPermissions(contactPermissions, permissionRequestCode);
                } else {
                    pickContact();
                }
                break;
        }
    }

    /**
     * Uses request code 0, and onActivityResult does not check the code, so any RESULT_OK result
     * goes through the contact parsing.
     */
    private void pickContact() {
        startActivityForResult(
                new Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI
                ), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHelpResName(logTag);

        // Reset before any tile listener or text listener can read it.
        operatorCode = "";
        View rootView = inflater.inflate(R.layout.fragment_purchase_charge_inquiry, container, false);
        // Needs non-null arguments; a missing "charge_type" key gives 0.
        chargeType = getArguments().getInt("charge_type");
        mobileNumberLayout = (ViewGroup) rootView.findViewById(R.id.lyt_mobile_number);
        providersLayout = (ViewGroup) rootView.findViewById(R.id.lyt_providers);
        // The provider tiles are hidden only when the SMS method is on and the type is direct.
        providersLayout.setVisibility((AppSettings.isSmsMethod() && chargeType == ChargeSubmitFragment.TYPE_DIRECT) ? View.GONE : View.VISIBLE);
        purchaseButton = (Button) rootView.findViewById(R.id.btn_inquiry_purchase);
        purchaseButton.setOnClickListener(this);
        rootView.findViewById(R.id.btn_contact).setOnClickListener(this);
        rootView.findViewById(R.id.btn_my_sim).setOnClickListener(this);

        mciLayout = (ViewGroup) rootView.findViewById(R.id.lyt_mci_topup);
        // Repaints this tile and records "1"; outside direct mode it stores the same code as the
        // pending value, so launchService skips field validation and sends at once.
        mciLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearOperatorBackgrounds();
                v.setBackgroundResource(R.drawable.background_mci);
                operatorCode = "1";
                if (chargeType != ChargeSubmitFragment.TYPE_DIRECT) {
                    pendingPhoneNumber = "1";
                    launchService(null);
                }
            }
        });

        irancellLayout = (ViewGroup) rootView.findViewById(R.id.lyt_irancell_topup);
        // Same flow as the first tile, with code "2".
        irancellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearOperatorBackgrounds();
                v.setBackgroundResource(R.drawable.background_irancell);
                operatorCode = "2";
                if (chargeType != ChargeSubmitFragment.TYPE_DIRECT) {
                    pendingPhoneNumber = "2";
                    launchService(null);
                }
            }
        });

        rightelLayout = (ViewGroup) rootView.findViewById(R.id.lyt_rightel_topup);
        // Same flow as the first tile, with code "4".
        rightelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearOperatorBackgrounds();
                v.setBackgroundResource(R.drawable.background_rightel);
                operatorCode = "4";
                if (chargeType != ChargeSubmitFragment.TYPE_DIRECT) {
                    pendingPhoneNumber = "4";
                    launchService(null);
                }
            }
        });

        mciTopupText = (CustomTextView) rootView.findViewById(R.id.txt_mci_topup);
        taliaTopupText = (CustomTextView) rootView.findViewById(R.id.txt_talia_topup);
        rightelTopupText = (CustomTextView) rootView.findViewById(R.id.txt_rightel_topup);
        irancellTopupText = (CustomTextView) rootView.findViewById(R.id.txt_irancell_topup);

        chargeCache = new UsefulInputStore();

        phoneInput = (CustomEditText) rootView.findViewById(R.id.edt_phone_number_purchase_charge);
        // Ties suggestions for the mobile product type to the phone field.
        requestSuggestion(phoneInput, null, ProductType.MOBILE.getId(), false);

        selectOperatorLabel = (CustomTextView) rootView.findViewById(R.id.lbl_select_operator);

        // Direct mode shows the number field and the purchase button, so the send waits for the
        // button; otherwise both are hidden and a tile click alone starts the request.
        if (chargeType == ChargeSubmitFragment.TYPE_DIRECT) {
            clearOperatorBackgrounds();
            purchaseButton.setVisibility(View.VISIBLE);
            mobileNumberLayout.setVisibility(View.VISIBLE);
            selectOperatorLabel.setText(getText(R.string.select_mobile_provider));
        } else {
            purchaseButton.setVisibility(View.GONE);
            mobileNumberLayout.setVisibility(View.GONE);
            selectOperatorLabel.setText(getText(R.string.select_provider));

        }

        // Reacts only when the text is exactly 11 characters long. The detected code clicks the
        // matching tile, which repaints and, outside direct mode, sends at once; an unmatched
        // prefix clears the selection.
        phoneInput.setOnTextChange(new CustomEditText.MHOnTextChange() {
            @Override
            public void onTextChanged(CharSequence text) {
                if (text != null && !text.toString().isEmpty()) {
                    if (text.length() == 11) {
                        String operator = detectOperator(text.toString());

                        switch (operator) {
                            case "1":
                                mciLayout.performClick();
                                break;

                            case "4":
                                rightelLayout.performClick();
                                break;

                            case "2":
                                irancellLayout.performClick();
                                break;

                            default:
                                clearOperatorBackgrounds();
                                break;
                        }
                    }
                }
            }
        });

        try {
            // Prefills from the cache, and any failure, such as no stored entry, leaves the field
            // as it was. This runs before the TextWatcher below is registered, so the prefill
            // neither clears contactName nor re-enables the tiles.
            phoneInput.silentSetText(chargeCache.findById(ProductType.MOBILE.getId()).getValue());
        } catch (Exception e) {
        }

        phoneInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit drops the picked contact's name, so a name only goes with the number
                // that came from that contact. Editing also makes the tiles usable again.
                contactName = "";
                enableOperatorLayouts();
            }

        });

        headerImage = (ImageView) rootView.findViewById(R.id.img_purchase_charge);
        // Applies the shared tint to the header image.
        Global.tintImageView(headerImage);

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_purchase_charge));

        // In direct mode tiles start disabled when the field is already prefilled, until it is
        // edited.
        if (chargeType == ChargeSubmitFragment.TYPE_DIRECT && phoneInput.getText().length() > 0) {
            disableOperatorLayouts();
        } else {
            enableOperatorLayouts();
        }

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Checks only the first grant result, and opens the picker only for this fragment's
        // request code.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == permissionRequestCode) {
                pickContact();
            }
        }
    }

    /**
     * Maps a number prefix to a tile code. For example, "09351234567" starts with "093" and gives
     * "2". A "099" number gives "1" only with a fourth digit of 0, 1, 2 or 4; others give "". Null
     * clears the tile backgrounds and returns "", while an unmatched string returns "" without
     * clearing them.
     */
    public String detectOperator(String mobile) {
        if (mobile == null) {
            clearOperatorBackgrounds();
            return "";
        }

        if (mobile.startsWith("091") ||
                mobile.startsWith("0990") ||
                mobile.startsWith("0991") ||
                mobile.startsWith("0992") ||
                mobile.startsWith("0994")) {
            return "1";
        } else if (mobile.startsWith("093") || mobile.startsWith("090")) {
            return "2";
        } else if (mobile.startsWith("092")) {
            return "4";
        }
        return "";
    }
}
