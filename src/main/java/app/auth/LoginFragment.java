/*
 * Runs the login screen and sends the login request. onCreateView inflates the layout, routes
 * clicks to the one onClick method, and shows or hides controls depending on whether a session
 * start time is stored. Submit checks permissions, then attemptLogin may require the username to
 * match a stored card id and may ask for a one-time password. After that, launchService calls
 * loginOffline when a session start time exists and loginOnline otherwise, each sending an
 * MpcRequest through MpcRequestSender. Offline results pass through onLoginResponse, optional
 * fingerprint enrolment, handleResponse and showAdvertisementOrSave to saveLoginData, while the
 * online sender's onError callback stores session data via applySessionData. The fields username,
 * password, loginMode, otpValue and pendingResponse carry state between these steps, and
 * pendingResponse lets a fingerprint or biometric callback resume a parked login.
 */
package app.auth;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.ActivityCompat;

import app.account.AccountManager;
import app.ui.base.BaseActivity;
import app.dialog.AlertDialogBuilder;

import biometric.BiometricController;
import biometric.BiometricListener;

import com.bki.mobilebanking.android.R;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.alertdialog.InputDialogListener;
import com.cyvirel.alertdialog.PasswordDialog;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.DeviceIdentity;
import com.cyvirel.apmb.app.model.other.InitialData;
import com.cyvirel.apmb.app.model.persistent.AccCard;
import com.cyvirel.apmb.app.retrofit.web.ApiClient;
import com.cyvirel.apmb.app.retrofit.web.MpcApiServices;
import com.cyvirel.apmb.app.syncdb.manager.SyncGatewayManager;
import com.cyvirel.apmb.app.ui.activity.main.AboutUsActivity;
import com.cyvirel.apmb.app.ui.activity.main.BranchesListActivity;
import com.cyvirel.apmb.app.ui.activity.main.FaqListActivity;
import com.cyvirel.apmb.app.ui.activity.main.MapActivity;
import com.cyvirel.apmb.app.ui.activity.nfc.NfcActivity;
import com.cyvirel.apmb.app.ui.activity.register.AgreementsActivity;
import com.cyvirel.apmb.app.ui.view.Makeup;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.crypto2.CryptoHelper;
import app.db.dao.AccCardDao;

import app.security.FingerprintHelper;
import app.security.FingerprintListener;
import app.security.SecureStorage;

import app.sotp.BaseFragment;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Objects;

import app.cache.payment.MpcListener;
import app.cache.payment.MpcRequestSender;

import org.json.JSONException;

import otp.OtpCalculator;
import permission.PermissionUtils;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.sms.SmsMessageListener;

import app.input.AppUtils;
import app.input.DisabledSelectionCallback;
import app.input.FontManager2;
import app.input.InputValidator;

/**
 * One onClick method dispatches by view id for every wired control. The fingerprint and biometric
 * callbacks below share pendingResponse and the stored encrypted password with the login flow.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener, FingerprintListener, BiometricListener {
    /**
     * Bundle keys written by onSaveInstanceState; onCreateView reads back only the two switch
     * keys.
     */
    public static final String USERNAME = "username";
    private static final String SAVE_CHECKED = "save_username";
    private static final String SMS_METHOD = "sms_method";

    /**
     * Set by launchService from the fields, with digits converted to English ones; for the offline
     * path the password is also base64 encoded. These values are passed on to requestAction after
     * a login completes.
     */
    public String username;
    public String password;
    public Dialog fingerprintDialog;
    /**
     * A login result parked by onLoginResponse while the user enrols a fingerprint.
     * cancelAndContinue, both onSucceeded methods and the biometric onError resume it through
     * handleResponse.
     */
    public MpcResponse pendingResponse;
    public SwitchCompat saveUsernameSwitch;
    public SwitchCompat smsMethodSwitch;

    public CustomEditText usernameEdit;
    public CustomEditText passwordEdit;
    public CustomButton submitButton;
    public CustomTextView aboutUsView;
    public CustomTextView forgetLoginText;
    public CustomTextView testVersionText;
    public CustomTextView activateText;
    public LinearLayout nfcButton;
    public LinearLayout fingerPrintButton;
    public LinearLayout mobileOtpButton;
    public LinearLayout smsOtpButton;
    public LinearLayout mapButton;
    public LinearLayout faqButton;
    public Dialog languageDialog;
    /**
     * Only one of these is used per device: the BiometricController on Android 10 and up, and the
     * CancellationSignal returned by FingerprintHelper on Android 6 to 9.
     */
    public BiometricController fingerprintAuthenticator;
    public CancellationSignal cancellationSignal;
    public final String TAG = LoginFragment.class.getSimpleName();

    /**
     * The same code is passed with both permission arrays, and onRequestPermissionsResult compares
     * only this value, so a grant from either request is handled the same way.
     */
    public final int permissionRequestCode = 12976;
    public final String[] requiredPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.INTERNET
    };

    public final String[] smsPermissions = {
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.SEND_SMS
    };

    /**
     * Sent as the third entry of the offline request: "1" when the password was entered with a
     * one-time password from showOtpDialog, "0" otherwise. otpValue stays empty unless that dialog
     * was confirmed.
     */
    public String loginMode = "0";
    public String otpValue = "";
    /**
     * Filled only by the SMS listener built in onCreateView.
     */
    public String pendingOtp = null;

    // ✅ متدهای باز کردن صفحات
    private void openFaqList() {
        Intent intent = new Intent(getActivity(), FaqListActivity.class);
        getActivity().startActivity(intent);
    }

    private void openNfcActivity() {
        startActivity(new Intent(getActivity(), NfcActivity.class));
    }

    public final void openAboutUs() {
        startActivity(new Intent(getActivity(), AboutUsActivity.class));
    }

    /**
     * Hands a fixed web address to any app that handles ACTION_VIEW, so the activation page opens
     * outside this app.
     */
    private void openMobileBankingActivation() {
        Uri uri = Uri.parse("https://ib.bank.example/pid124.lmx");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * When Play services are missing, the map cannot open, and the dialog's positive button opens
     * the branch list instead through openBranches.
     */
    private void openMap() {
        if (Global.isGooglePlayServicesAvailable()) {
            Intent intent = new Intent(getActivity(), MapActivity.class);
            getActivity().startActivity(intent);
        } else {
            Dialog dialog = new AlertDialogBuilder()
                    .setTitle(getCallback().getString(R.string.dialog_title_global_error))
                    .setMessage(getCallback().getString(R.string.google_play_service_error))
                    .setPositiveListener(this::openBranches)
                    .setCancelable(false)
                    .setType(3)
                    .setPositiveText(getActivity().getString(R.string.dialog_ok))
                    .build(getCallback());
            AppUtils.showDialogOnUiThread(getActivity(), dialog);
        }
    }

    /**
     * With OTP activated, action code 109 goes to the host through requestAction; otherwise a
     * dialog explains how to activate it.
     */
    private void openOtpPage() {
        if (AppSettings.isOtpActivated()) {
            requestAction(109);
        } else {
            Dialog dialog = new AlertDialogBuilder()
                    .setTitle(getString(R.string.otp_generator))
                    .setMessage(getString(R.string.how_to_active_otp))
                    .setType(0)
                    .setPositiveText(getString(R.string.dialog_ok))
                    .build(getActivity());
            AppUtils.showDialogOnUiThread(getActivity(), dialog);
        }
    }

    private void openForgetLogin() {
        requestAction(106);
    }

    private void openBranches(AlertDialogController alertDialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
        alertDialogController.dismiss();
        Intent intent = new Intent(getActivity(), BranchesListActivity.class);
        getActivity().startActivity(intent);
    }

    private void openBankApk(AlertDialogController alertDialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.context.getString(R.string.bank_apk_address)));
        startActivity(intent);
    }

    /**
     * Negative button of the fingerprint sensor dialog. It stops any running scan and, if a login
     * was parked for enrolment, continues that login without storing a password.
     */
    private void cancelAndContinue(AlertDialogController alertDialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
        alertDialogController.dismiss();
        if (cancellationSignal != null) cancellationSignal.cancel();
        if (pendingResponse != null) handleResponse(pendingResponse);
    }

    private void dismissDialog(AlertDialogController alertDialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
        alertDialogController.dismiss();
    }

    // ✅ متدهای اصلی
    public void attemptLogin() {
        if (MyApplication.initialized) {
            boolean isOwnerOfAccount = false;
            ArrayList<AccCard> debitCardList = null;
            try {
                debitCardList = (ArrayList<AccCard>) AccCardDao.getInstance().findCardsOfType1();
                if (debitCardList != null && !debitCardList.isEmpty()) {
                    for (AccCard card : debitCardList) {
                        if (Objects.requireNonNull(usernameEdit.getText()).toString().equals(card.getId())) {
                            isOwnerOfAccount = true;
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            if (debitCardList != null && !debitCardList.isEmpty() && !isOwnerOfAccount) {
                Dialog mDialog = AppUtils.createAlertDialog(getActivity(), getString(R.string.err_msg),
                        getString(R.string.invalid_account_number_message),
                        1, 0, 0);
                AppUtils.showDialogOnUiThread(getActivity(), mDialog);
                return;
            }
        }
        // The OTP path needs both fields valid up front, because the OTP dialog calls
        // launchService directly once the code is produced.
        if (AppSettings.isOtpActivated()
                && InputValidator.validatePinField(usernameEdit)
                && InputValidator.validateUserField(passwordEdit)
        ) {
            loginMode = "1";
            showOtpDialog();
        } else {
            loginMode = "0";
            // In SMS mode the user is warned first. Confirm sends as is, and cancel turns SMS mode
            // off in both the switch and AppSettings before sending.
            if (AppSettings.isSmsMethod()) {
                Dialog dialog = new AlertDialogBuilder()
                        .setTitle(getActivity().getString(R.string.dialog_title_warning))
                        .setMessage(getActivity().getString(R.string.warn_sms_before_login))
                        .setPositiveListener(new AlertDialogController.DialogButtonListener() {
                            @Override
                            public void onClick(AlertDialogController alertDialogController) {
                                alertDialogController.dismiss();
                                launchService(null);
                            }
                        })
                        .setPositiveText(getCallback().getString(R.string.confirm))
                        .setNegativeText(getString(R.string.cancel))
                        .setCancelable(false)
                        .setType(3)
                        .setNegativeListener(new AlertDialogController.DialogButtonListener() {
                            @Override
                            public void onClick(AlertDialogController alertDialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
                                alertDialogController.dismiss();
                                // Changing the switch also fires its listener, which writes the
                                // same false value to AppSettings.
                                smsMethodSwitch.setChecked(false);
                                AppSettings.setSmsMethod(false);
                                launchService(null);
                            }
                        }).build(getActivity());
                AppUtils.showDialogOnUiThread(getActivity(), dialog);
            } else {
                launchService(null);
            }
        }
    }

    /**
     * The update prompt appears only in SMS mode with security code 2. Download opens the app
     * address, and continue goes on as any other response does.
     */
    public final void handleResponse(final MpcResponse response) {
        if (AppSettings.isSmsMethod()) {
            if (response.getSecurityCode() == 2) {
                Dialog dialog = new AlertDialogBuilder()
                        .setTitle(getString(R.string.update))
                        .setMessage(getString(R.string.application_warning_update_version))
                        .setPositiveText(getString(R.string.download))
                        .setNegativeText(getString(R.string.continue_text))
                        .setCancelable(false)
                        .setType(3)
                        .setPositiveListener(this::openBankApk)
                        .setNegativeListener(alertDialogController -> {
                            alertDialogController.dismiss();
                            showAdvertisementOrSave(response);
                        })
                        .build(getActivity());
                AppUtils.showDialogOnUiThread(getActivity(), dialog);
            } else {
                showAdvertisementOrSave(response);
            }
        } else {
            showAdvertisementOrSave(response);
        }
    }

    /**
     * Reads the offline login result from extraData: entry 0 goes to setSe, entry 1 is the base64
     * session key, entry 2 equal to "1" means the phone need not be saved, and entry 3 is initial
     * data JSON. Invalid JSON leaves the initial data null. Any other exception, such as a short
     * array, is swallowed, and the remaining steps, including requestAction(101), are skipped.
     */
    public final void saveLoginData(MpcResponse response) {
        try {
            AppSettings.setRememberedUserName(usernameEdit.getText().toString().trim());
            AppSettings.setRememberUserName(true);
            String[] loginToken = response.getExtraData();
            byte[] sk = Base64.decode(loginToken[1], Base64.DEFAULT);
            CryptoHelper.getInstance().setSessionKey(sk);
            AppSettings.setSe(loginToken[0]);
            AppSettings.setPhoneMustSave(!loginToken[2].equals("1"));

            InitialData initialDataObject = null;
            try {
                initialDataObject = InitialData.fromJson(loginToken[3]);
            } catch (JSONException ignored) {
            }

            AccountManager.getInstance().setInitialData(initialDataObject);
            // The password field is cleared only after the login data has been saved, so nothing
            // stays on screen once code 101 hands control to the host.
            passwordEdit.setText("");
            SyncGatewayManager.getInstance().getSyncGatewayRequirementsData();
            requestAction(101, username, password);
        } catch (Exception e) {
        }
    }

    /**
     * Both branches clear the password. The false result is what the online sender's onRetryable
     * returns.
     */
    public boolean onTaskErrorWithReset(MpcResponse response) {
        if (AppSettings.isSmsMethod()) {
            passwordEdit.setText("");
        } else {
            passwordEdit.setText("");
        }
        return false;
    }

    public boolean onTaskError(MpcResponse response) {
        passwordEdit.setText(null);
        return false;
    }

    /**
     * Called from the online sender's onResponse. It re-enables submit, which loginOnline
     * disabled, and drops the password.
     */
    public void onRequestFailed() {
        submitButton.setEnabled(true);
        passwordEdit.setText(null);
        dismissLoading();
    }

    public void onRequestFinished() {
        submitButton.setEnabled(true);
        dismissLoading();
    }

    /**
     * Reads the online login result. Entries are 0 session start time, 1 and 2 application tokens,
     * 3 mobile number, 4 base64 session key, 5 se, 6 web-activation flag ("1" means true) and 8
     * initial data JSON; entry 7 is not read. The remembered username is "U" plus the last ten
     * characters of the number, so "981234567890" gives "U1234567890". A number shorter than ten
     * characters or a non-numeric start time throws. The outer catch then skips the rest but keeps
     * settings already written. A null array still syncs and sends action 111.
     */
    public void applySessionData(final MpcResponse response) {
        try {
            String[] loginToken = response.getExtraData();
            if (loginToken != null) {
                String sessionStartTime = loginToken[0];
                String appToken1 = loginToken[1];
                String appToken2 = loginToken[2];
                String mobileNumber = loginToken[3];
                String sk = loginToken[4];
                String se = loginToken[5];
                boolean appActiveInWeb = loginToken[6].equals("1");
                InitialData initialDataObject = null;
                try {
                    initialDataObject = InitialData.fromJson(loginToken[8]);
                } catch (Exception ignored) {
                }

                AccountManager.getInstance().setInitialData(initialDataObject);
                byte[] sessionKey = Base64.decode(sk, Base64.DEFAULT);
                CryptoHelper.getInstance().setSessionKey(sessionKey);
                AppSettings.startNewSession(Long.parseLong(sessionStartTime));
                AppSettings.setApplicationToken1(appToken1);
                AppSettings.setApplicationToken2(appToken2);
                AppSettings.setMobileNumber(mobileNumber);
                AppSettings.setRememberedUserName("U" + mobileNumber.substring(mobileNumber.length() - 10));
                AppSettings.setSe(se);
                AppSettings.setIsThereApplicationActivated(appActiveInWeb);
                AppSettings.setSmsSrvHasInitData(false);
            }
            SyncGatewayManager.getInstance().getSyncGatewayRequirementsData();
            requestAction(111, username, password);
        } catch (Exception ignored) {
        }
    }

    /**
     * If fingerprint login is enabled but no encrypted password is stored yet, the result is
     * parked and the fingerprint button is clicked. Because pendingResponse is now non-null,
     * handleFingerprintClick starts a scan so the typed password can be enrolled before the login
     * continues.
     */
    public void onLoginResponse(final MpcResponse response) {
        if (AppSettings.isFpEnbl()) {
            if (AppSettings.getEnrpUp().equals("")) {
                pendingResponse = response;
                fingerPrintButton.performClick();
            } else {
                handleResponse(response);
            }
        } else {
            handleResponse(response);
        }
    }

    /**
     * Finishes the host activity and starts it again with its own intent, so a language change
     * made just before takes effect.
     */
    public final void restartActivity() {
        Intent intent = getActivity().getIntent();
        getActivity().finish();
        startActivity(intent);
    }

    /**
     * First login, when no session start time exists. Opcode 5111 is sent with twelve extra
     * entries, where the third is empty. The checksum combines the request's device identifier
     * (empty if absent), the password and the username. The password arrives without base64
     * encoding, because launchService encodes it only for the offline path.
     */
    public void loginOnline(final String username, String password) {
        submitButton.setEnabled(false);
        MpcRequest request = new MpcRequest();
        request.setOpCode(5111);
        MpcRequestSender sender = new MpcRequestSender(getActivity(), request, null);
        MpcRequest mpcRequest = sender.getRequest();

        DeviceIdentity deviceIdentity = new DeviceIdentity(getActivity());
        String endpoint = "";
        if (mpcRequest != null) {
            if (mpcRequest.getDevIdentifier() != null) {
                endpoint = mpcRequest.getDevIdentifier();
            }
        }
        String checksum = String.valueOf(CryptoHelper.getInstance().checksum(endpoint, AppUtils.toEnglishDigits(password), AppUtils.toEnglishDigits(username)));

        sender.setExtraData(new String[]{
                username, password, "",
                deviceIdentity.getUUID(),
                deviceIdentity.getIMEI(),
                deviceIdentity.getOs(),
                deviceIdentity.getOsVersion(),
                deviceIdentity.getDeviceType(),
                deviceIdentity.getModel(),
                AppSettings.getApplicationPushId(),
                AppSettings.getDistributionType(),
                checksum
        });
        try {
            // In this sender, onResponse re-enables the form, onError carries the session data
            // into applySessionData, and onRetryable shows the message and clears the password.
            sender.setCallback(new MpcListener() {
                @Override
                public void onResponse(MpcResponse response) {
                    onRequestFailed();
                }

                @Override
                public void onError(Long taskId, MpcResponse mpcResponse, String userMessage) {
                    applySessionData(mpcResponse);
                }

                @Override
                public boolean onRetryable(Long taskId, String message, int enabledButtons, MpcResponse mpcResponse) {
                    showError(message, enabledButtons);
                    return onTaskErrorWithReset(mpcResponse);
                }
            });
            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.dialog_login));
            sender.send();
        } catch (Exception ignored) {
        }
    }

    /**
     * Biometric success on Android 10 and up. With no stored password, the typed one is encrypted
     * and stored, and any parked login resumes. With a stored password and nothing parked, it is
     * decrypted into the field and submit is clicked, which runs the whole submit path again.
     */
    @Override
    public void onSucceeded(BiometricPrompt.AuthenticationResult result) {
        SecureStorage secureStorage = new SecureStorage(getActivity());
        if (AppSettings.getEnrpUp().equals("")) {
            AppSettings.setEnrpUp(secureStorage.encrypt(passwordEdit.getText().toString()));
            if (pendingResponse != null) {
                handleResponse(pendingResponse);
            }
        } else {
            if (pendingResponse != null) {
                handleResponse(pendingResponse);
            } else {
                passwordEdit.setText(secureStorage.decrypt(AppSettings.getEnrpUp()));
                submitButton.performClick();
            }
        }
    }

    /**
     * Login with an existing session, using opcode 5121. Outside SMS mode, extraData has five
     * entries ending with the stored player id; in SMS mode it has four. The password is already
     * base64 encoded by launchService.
     */
    public void loginOffline(final String username, String password) {
        submitButton.setEnabled(false);
        MpcRequest mpcRequest = new MpcRequest();
        String[] extraData = null;

        if (!AppSettings.isSmsMethod()) {
            if (!PermissionUtils.hasPermissions(requiredPermissions)) {
                double lat = 35.6961;
                double lon = 51.4231;
                if (AppSettings.getLastLat() != lat) {
                    lat = AppSettings.getLastLat();
                }
                if (AppSettings.getLastLon() != lon) {
                    lon = AppSettings.getLastLon();
                }
            }
            String playerId = AppSettings.getOsPlyrId();
            extraData = new String[]{
                    username, password, loginMode, otpValue, playerId
            };
        } else {
            extraData = new String[]{
                    username, password, loginMode, otpValue
            };
        }

        mpcRequest.setOpCode(5121);
        MpcRequestSender requestSender = new MpcRequestSender(getActivity(), mpcRequest, extraData);
        try {
            // onResponse only re-enables the form. onError passes the result on to
            // onLoginResponse, and onRetryable shows the message and clears the password.
            requestSender.setCallback(new MpcListener() {
                @Override
                public void onResponse(MpcResponse response) {
                    onRequestFinished();
                }

                @Override
                public void onError(Long taskId, MpcResponse mpcResponse, String userMessage) {
                    onLoginResponse(mpcResponse);
                }

                @Override
                public boolean onRetryable(Long taskId, String message, int enabledButtons, MpcResponse mpcResponse) {
                    showError(message, enabledButtons);
                    return onTaskError(mpcResponse);
                }
            });
            AppUtils.hideCurrentKeyboard(getActivity());
            showLoading(getString(R.string.dialog_login));
            requestSender.send();
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a notice and turns SMS mode on in AppSettings, whatever the switch currently shows.
     */
    public final void showSmsNotice() {
        Dialog dialog = new AlertDialogBuilder()
                .setTitle(getString(R.string.notice))
                .setMessage(getString(R.string.sms_method_notice))
                .setType(3)
                .setPositiveText(getString(R.string.dialog_ok))
                .build(getActivity());
        AppUtils.showDialogOnUiThread(getActivity(), dialog);
        AppSettings.setSmsMethod(true);
    }

    /**
     * Same logic as the biometric onSucceeded, for Android 6 to 9. It also closes the sensor
     * dialog, which handleFingerprintClick created before starting the scan, so fingerprintDialog
     * is set here.
     */
    @Override
    public void onSucceeded(FingerprintManager.AuthenticationResult result) {
        SecureStorage secureStorage = new SecureStorage(getActivity());
        if (AppSettings.getEnrpUp().equals("")) {
            AppSettings.setEnrpUp(secureStorage.encrypt(passwordEdit.getText().toString()));
            fingerprintDialog.dismiss();
            if (pendingResponse != null) {
                handleResponse(pendingResponse);
            }
        } else {
            fingerprintDialog.dismiss();
            if (pendingResponse != null) {
                handleResponse(pendingResponse);
            } else {
                passwordEdit.setText(secureStorage.decrypt(AppSettings.getEnrpUp()));
                submitButton.performClick();
            }
        }
    }

    /**
     * An advertisement with text left after trimming is shown first, and its OK button saves the
     * login. If the fragment is not attached, the dialog is not shown and saveLoginData does not
     * run for this response.
     */
    public final void showAdvertisementOrSave(final MpcResponse mpcResponse) {
        if (mpcResponse.getAdvertisement() != null &&
                !mpcResponse.getAdvertisement().equals(null) &&
                !mpcResponse.getAdvertisement().trim().equals("")) {
            Dialog dialog = new AlertDialogBuilder()
                    .setTitle(getString(R.string.notifications))
                    .setMessage(mpcResponse.getAdvertisement())
                    .setPositiveText(getString(R.string.dialog_ok))
                    .setCancelable(false)
                    .setType(0)
                    .setPositiveListener(new AlertDialogController.DialogButtonListener() {
                        @Override
                        public void onClick(AlertDialogController alertDialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
                            alertDialogController.dismiss();
                            saveLoginData(mpcResponse);
                        }
                    })
                    .build(getActivity());
            if (isAdded()) {
                AppUtils.showDialogOnUiThread(getActivity(), dialog);
            }
        } else {
            saveLoginData(mpcResponse);
        }
    }

    public final void openAgreementsIfNeeded() {
        if (!AppSettings.isAgreedUsingApp()) {
            startActivity(new Intent(getActivity(), AgreementsActivity.class));
        }
    }

    /**
     * A null or empty message shows nothing. The close button only dismisses the dialog.
     */
    public final void showError(String message, int enabledButtons) {
        if (message != null && !message.isEmpty()) {
            Dialog dialog = new AlertDialogBuilder()
                    .setTitle(getString(R.string.err_msg))
                    .setMessage(message)
                    .setPositiveText(getString(R.string.close))
                    .setCancelable(false)
                    .setType(1)
                    .setPositiveListener(this::dismissDialog)
                    .build(getActivity());
            AppUtils.showDialogOnUiThread(getActivity(), dialog);
        }
    }

    /**
     * Asks for the PIN that unlocks the OTP generator. The input must be non-zero and at least
     * four characters long. The PIN goes to initUserKey first, and the otp id and key are read
     * only after that. An empty otp id or any exception shows the same wrong-password error and
     * keeps the dialog open. On success, otpValue is id, ";", then the generated code, for example
     * "7;123456", and the login is sent.
     */
    public final void showOtpDialog() {
        InputDialogListener inputDialogListener = new InputDialogListener() {
            @Override
            public void onConfirm(Dialog dialog, String s, EditText editText) {
                if (InputValidator.validateNonZeroValue(editText) && InputValidator.validateMinLength(editText, 4)) {
                    try {
                        CryptoHelper.getInstance().initUserKey(editText.getText().toString());
                        String otpId = AppSettings.getOtpId();
                        if (otpId.equals("")) {
                            editText.setError(getString(R.string.otp_password_incorrect));
                        } else {
                            otpValue = otpId + ";" + OtpCalculator.generateOtp(AppSettings.getOtpKey());
                            ((PasswordDialog) dialog).confirm();
                            launchService(null);
                        }
                    } catch (NoSuchAlgorithmException e) {
                        editText.setError(getString(R.string.otp_password_incorrect));
                    } catch (InvalidKeySpecException e) {
                        editText.setError(getString(R.string.otp_password_incorrect));
                    } catch (Exception e) {
                        editText.setError(getString(R.string.otp_password_incorrect));
                    }
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                ((PasswordDialog) dialog).confirm();
            }
        };

        PasswordDialog otpDialog = new PasswordDialog(getActivity(), getString(R.string.disposable_password),
                inputDialogListener, FontManager2.loadTypefaces(getActivity()));
        otpDialog.setContentText(getString(R.string.please_enter_disposable_password_generator));
        otpDialog.show();
    }

    /**
     * Reads both fields, trimming only the username, and sets the username and password fields
     * before validation. Invalid input stops here. A stored session start time above zero selects
     * the offline request with a base64-encoded password; otherwise the online request is used.
     */
    public void launchService(View view, Object... data) {
        username = usernameEdit.getText().toString().trim();
        password = passwordEdit.getText().toString();
        boolean validationFailed = (!InputValidator.validatePinField(usernameEdit) || !InputValidator.validateUserField(passwordEdit));

        if (!validationFailed) {
            username = AppUtils.toEnglishDigits(username);
            password = AppUtils.toEnglishDigits(password);
            if (AppSettings.getSessionStartTime() > 0) {
                password = AppUtils.base64EncodeLatin(password);
                loginOffline(username, password);
            } else {
                loginOnline(username, password);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_faq:
                openFaqList();
                break;

            case R.id.btn_nfc:
                openNfcActivity();
                break;

            case R.id.txt_about_us:
                openAboutUs();
                break;

            case R.id.link_activate_mobilebank:
                openMobileBankingActivation();
                break;

            case R.id.btn_map_fragment_login:
                openMap();
                break;

            case R.id.btn_mobile_otp_fragment_login:
                openOtpPage();
                break;

            case R.id.txt_forget_login_fragment:
                openForgetLogin();
                break;

            case R.id.btn_finger_print:
                handleFingerprintClick();
                break;

            // Submit runs three checks in order: required permissions (requested, with no login on
            // this click), then the global enabled flag when not in SMS mode, then attemptLogin.
            case R.id.btn_submit:
                if (!PermissionUtils.hasPermissions(requiredPermissions)) {
                    ActivityCompat.requestPermissions(getActivity(), requiredPermissions, permissionRequestCode);
                } else if (!AppSettings.isSmsMethod() && !Global.isEnabled()) {
                    AppUtils.showGlobalErrorDialog(getActivity());
                } else {
                    attemptLogin();
                }
                break;
        }
    }

    /**
     * Three cases. If fingerprint login is disabled, an explanatory dialog is built. If it is
     * enabled but nothing is stored and nothing is parked, the user is told to log in with a
     * password first. Otherwise a scan starts: a BiometricController on Android 10 and up,
     * cancelling any earlier one so only one prompt runs; the sensor dialog plus FingerprintHelper
     * on Android 6 to 9; and the sensor dialog alone below 6.
     */
    private void handleFingerprintClick() {
        if (!AppSettings.isFpEnbl()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                fingerprintDialog = AppUtils.createAlertDialog(getActivity(), getString(R.string.fp_icon_caption_api29),
                        getString(R.string.no_biometric_login_enable),
                        3, 0, 10);
            } else {
                fingerprintDialog = AppUtils.createAlertDialog(getActivity(), getString(R.string.fp_login),
                        getString(R.string.no_finger_print_login_enable),
                        3, 0, 10);
            }
        } else {
            if (AppSettings.getEnrpUp().equals("") && pendingResponse == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    fingerprintDialog = AppUtils.createDialog(getActivity(), 3,
                            getString(R.string.fp_icon_caption_api29),
                            getString(R.string.plz_login_to_continue_biometric),
                            0, null, true, null, getString(R.string.confirm));
                } else {
                    fingerprintDialog = AppUtils.createDialog(getActivity(), 3,
                            getString(R.string.fp_login),
                            getString(R.string.plz_login_to_continue),
                            0, null, true, null, getString(R.string.confirm));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (fingerprintAuthenticator != null) {
                        fingerprintAuthenticator.cancel();
                    }
                    fingerprintAuthenticator = null;
                    fingerprintAuthenticator = new BiometricController(getActivity(), this);
                    // The three fixed strings are the prompt title, subtitle and negative button
                    // text passed to the controller.
                    fingerprintAuthenticator.initWithFragment(this, "ورود بیومتریک", "اپلیکیشن نمونه", "انصراف");
                    fingerprintAuthenticator.authenticate();
                } else if (Build.VERSION.SDK_INT >= 23) {
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder()
                            .setTitle(MyApplication.context.getString(R.string.fp_login))
                            .setMessage(MyApplication.context.getString(R.string.touch_finger_print_sensor))
                            .setType(6)
                            .setCancelable(false)
                            .setIcon(R.drawable.ic_fp_40px);
                    dialogBuilder.setNegativeText(MyApplication.context.getString(R.string.dialog_cancel))
                            .setNegativeListener(this::cancelAndContinue);
                    fingerprintDialog = dialogBuilder.build(getActivity());
                    AppUtils.showDialogOnUiThread(getActivity(), fingerprintDialog);
                    cancellationSignal = FingerprintHelper.getInstance().authenticate(getActivity(), this);
                } else {
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder()
                            .setTitle(MyApplication.context.getString(R.string.fp_login))
                            .setMessage(MyApplication.context.getString(R.string.touch_finger_print_sensor))
                            .setType(6)
                            .setCancelable(false)
                            .setIcon(R.drawable.ic_fp_40px);
                    dialogBuilder.setNegativeText(MyApplication.context.getString(R.string.dialog_cancel))
                            .setNegativeListener(this::cancelAndContinue);
                    fingerprintDialog = dialogBuilder.build(getActivity());
                    AppUtils.showDialogOnUiThread(getActivity(), fingerprintDialog);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the menu callback so onCreateOptionsMenu can hide sign-out on this screen.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem menuItem = menu.findItem(R.id.action_sign_out);
        menuItem.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHelpResName(TAG);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        saveUsernameSwitch = (SwitchCompat) view.findViewById(R.id.switch_save_username);
        FontManager2.applyDefaultTypeface(saveUsernameSwitch);
        smsMethodSwitch = (SwitchCompat) view.findViewById(R.id.switch_sms_method);
        FontManager2.applyDefaultTypeface(smsMethodSwitch);

        usernameEdit = (CustomEditText) view.findViewById(R.id.edt_username);
        passwordEdit = (CustomEditText) view.findViewById(R.id.edt_password);
        passwordEdit.setCustomSelectionActionModeCallback(new DisabledSelectionCallback());
        fingerPrintButton = (LinearLayout) view.findViewById(R.id.btn_finger_print);
        fingerPrintButton.setOnClickListener(this);
        nfcButton = (LinearLayout) view.findViewById(R.id.btn_nfc);
        nfcButton.setOnClickListener(this);
        CustomTextView descriptionLabel = (CustomTextView) view.findViewById(R.id.txt_desc_login_fragment);
        // The application is initialized before the AppSettings reads that decide the layout
        // below.
        MyApplication.initialize(getActivity());
        // Without a remembered username or a session, the password becomes a masked numeric field.
        // The typeface is saved and restored around the input-type change so the field keeps its
        // font. With both present, the username row is hidden and filled from settings further
        // down.
        if (AppSettings.getRememberedUserName(false, false).trim().equals("")
                || AppSettings.getSessionStartTime() <= 0) {
            Typeface tc = passwordEdit.getTypeface();
            passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEdit.setTypeface(tc);
        } else {
            View usernameInputLayout = view.findViewById(R.id.lyt_username_container);
            usernameInputLayout.setVisibility(View.GONE);
        }

        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)
                || !AppSettings.isSmsMethod()) {
        }

        // The fingerprint button appears only on Android 6 and up, with sensor hardware, and with
        // an existing session.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (FingerprintHelper.getInstance().isHardwareAvailable(getActivity())) {
                if (AppSettings.getSessionStartTime() > 0) {
                    fingerPrintButton.setVisibility(View.VISIBLE);
                }
            }
        }

        if (AppSettings.getSessionStartTime() > 0) {
            descriptionLabel.setVisibility(View.GONE);
            TextInputLayout il = (TextInputLayout) view.findViewById(R.id.lbl_password);
            il.setHint(getString(R.string.password));
        } else {
            descriptionLabel.setVisibility(View.VISIBLE);
            // Makes the horizontal padding symmetric from the start side: for "fa" the right
            // padding is copied to the left, otherwise the left padding is copied to the right.
            if (AppSettings.getLanguage().equals("fa")) {
                usernameEdit.setPadding(usernameEdit.getPaddingRight(), usernameEdit.getPaddingTop(),
                        usernameEdit.getPaddingRight(), usernameEdit.getPaddingBottom());
            } else {
                usernameEdit.setPadding(usernameEdit.getPaddingLeft(), usernameEdit.getPaddingTop(),
                        usernameEdit.getPaddingLeft(), usernameEdit.getPaddingBottom());
            }
            saveUsernameSwitch.setVisibility(View.GONE);
        }
        submitButton = (CustomButton) view.findViewById(R.id.btn_submit);
        FontManager2.applyDefaultTypeface(submitButton);
        submitButton.setOnClickListener(this);
        mobileOtpButton = (LinearLayout) view.findViewById(R.id.btn_mobile_otp_fragment_login);
        mobileOtpButton.setOnClickListener(this);
        smsOtpButton = (LinearLayout) view.findViewById(R.id.btn_sms_otp_fragment_login);
        mapButton = (LinearLayout) view.findViewById(R.id.btn_map_fragment_login);
        mapButton.setOnClickListener(this);
        faqButton = (LinearLayout) view.findViewById(R.id.btn_faq);
        faqButton.setOnClickListener(this);
        // Both branches hide the FAQ button.
        if (AppSettings.getLanguage().equals("en")) {
            faqButton.setVisibility(View.GONE);
        } else {
            faqButton.setVisibility(View.GONE);
        }

        testVersionText = (CustomTextView) view.findViewById(R.id.txt_test_ver);
        // A server address other than the fixed production one marks a test build, and the region
        // name returned by the time-sync client is added to the label. Failures leave the label
        // unchanged.
        if (AppSettings.getServerAddress(MyApplication.appContext).equals("https://mpc-sauth.bank.example")) {
            testVersionText.setVisibility(View.GONE);
        } else {
            // non-production server: append the region name to the version label
            Retrofit retrofitServer = ApiClient.getRetrofitTimeSyncServiceClient();
            MpcApiServices mpcApiServices = retrofitServer.create(MpcApiServices.class);
            retrofit2.Call<String> regionName = mpcApiServices.getRegionName();
            regionName.enqueue(new Callback<String>() {
                @Override
                public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                    try {
                        testVersionText.setText(testVersionText.getText() + " (" + response.body() + ")");
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<String> call, Throwable t) {
                }
            });
        }

        forgetLoginText = (CustomTextView) view.findViewById(R.id.txt_forget_login_fragment);
        String str = getString(R.string.i_forget_credential);
        // The whole string is underlined and coloured with the theme colour.
        forgetLoginText.setText(new Makeup(str).underline(0, str.length()).colorize(0, str.length(), Global.getThemeColor(getActivity())).apply());
        forgetLoginText.setOnClickListener(this);
        // A session start time decides which link shows: the forgotten-credentials link with a
        // session, the activation link without one.
        forgetLoginText.setVisibility(AppSettings.getSessionStartTime() > 0 ? View.VISIBLE : View.GONE);
        aboutUsView = (CustomTextView) view.findViewById(R.id.txt_about_us);
        aboutUsView.setOnClickListener(this);
        activateText = (CustomTextView) view.findViewById(R.id.link_activate_mobilebank);
        activateText.setOnClickListener(this);
        activateText.setVisibility(AppSettings.getSessionStartTime() > 0 ? View.GONE : View.VISIBLE);

        // Restores both switches after recreation. The SMS switch is set again from AppSettings
        // further down, so the stored setting wins.
        if (savedInstanceState != null) {
            boolean isSaveChecked = savedInstanceState.getBoolean(SAVE_CHECKED);
            boolean isSmsMethodChecked = savedInstanceState.getBoolean(SMS_METHOD);
            boolean isThirdTimeAlert = savedInstanceState.getBoolean("show_full_source_in_rep");
            saveUsernameSwitch.setChecked(isSaveChecked);
            smsMethodSwitch.setChecked(isSmsMethodChecked);
        }

        usernameEdit.requestFocus();

        if (AppSettings.getSessionStartTime() > 0) {
            usernameEdit.setText(AppSettings.getRememberedUserName(false, false));
        }
        // When the username is prefilled, focus moves straight to the password.
        if (!usernameEdit.getText().toString().isEmpty()) {
            passwordEdit.requestFocus();
        }

        // The switch is set before the listener is attached, so this initial value does not write
        // back to AppSettings.
        smsMethodSwitch.setChecked(AppSettings.isSmsMethod());
        smsMethodSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on without SMS permissions requests them and returns without
                // saving. A denial then reaches onRequestPermissionsResult, which toggles the
                // switch off, and this listener saves false.
                if (isChecked) {
                    if (!PermissionUtils.hasPermissions(smsPermissions)) {
                        requestPermissions(smsPermissions, permissionRequestCode);
                        return;
                    }
                    showSmsNotice();
                }
                AppSettings.setSmsMethod(isChecked);
            }
        });

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.app_name));
        ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.login));

        // On Android 10 and up the caption uses the biometric wording.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CustomTextView tvFingerPrint = view.findViewById(R.id.txt_title_finger_print);
            tvFingerPrint.setText(R.string.fp_icon_caption_api29);
        }

        FontManager2.applyDefaultTypeface((TextView) view.findViewById(R.id.txt_title_finger_print));
        FontManager2.applyDefaultTypeface((TextView) view.findViewById(R.id.txt_title_map));
        FontManager2.applyDefaultTypeface((TextView) view.findViewById(R.id.txt_title_otp));
        FontManager2.applyDefaultTypeface((TextView) view.findViewById(R.id.txt_title_sms_otp));

        SyncGatewayManager.getInstance().startUsefulSync();

        if (AppSettings.isSmsMethod()) {
            // The listener stores an incoming message in pendingOtp and clicks submit when a
            // mobile verify id is stored.
            SmsMessageListener smsMessageListener = new SmsMessageListener() {
                @Override
                public void messageReceived(String message) {
                    pendingOtp = message;
                    String vid = AppSettings.getMobileVerifyId();
                    if (!vid.equals("")) {
                        submitButton.performClick();
                    }
                }
            };
        }

        return view;
    }

    @Override
    public void onDestroy() {
        AppSettings.isSmsMethod();
        super.onDestroy();
    }

    /**
     * Only the first result is examined. A grant with the matching code enables dynamic-pass SMS
     * and shows the SMS notice, which turns SMS mode on. Any denial toggles the SMS switch, so a
     * switch just turned on goes back off.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == permissionRequestCode) {
                AppSettings.setGetDynamicPassSms(true);
                showSmsNotice();
            }
        } else {
            smsMethodSwitch.toggle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every time the screen returns, code 100 goes to the host and the password field is
        // emptied.
        requestAction(100);
        passwordEdit.setText(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(USERNAME, usernameEdit.getText().toString());
        outState.putBoolean(SAVE_CHECKED, saveUsernameSwitch.isChecked());
        outState.putBoolean(SMS_METHOD, smsMethodSwitch.isChecked());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Until a first language is chosen, the language dialog replaces the agreements check on
        // each start. Farsi only stores the choice, while English also restarts the activity. Both
        // send action 110.
        if (!AppSettings.isSelectedFirstLanguage()) {
            languageDialog = new AlertDialogBuilder()
                    .setTitle(getString(R.string.language))
                    .setMessage(getString(R.string.please_select_your_language))
                    .setPositiveText(getString(R.string.farsi))
                    .setNegativeText(getString(R.string.english))
                    .setCancelable(true)
                    .setPositiveListener(new AlertDialogController.DialogButtonListener() {
                        @Override
                        public void onClick(AlertDialogController alertDialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
                            AppSettings.setSelectedFirstLanguage(true);
                            AppSettings.setLg("fa");
                            alertDialogController.dismiss();
                            requestAction(110);
                        }
                    })
                    .setNegativeListener(new AlertDialogController.DialogButtonListener() {
                        @Override
                        public void onClick(AlertDialogController alertDialogController) throws InvalidKeySpecException, NoSuchAlgorithmException {
                            AppSettings.setSelectedFirstLanguage(true);
                            AppSettings.setLg("en");
                            requestAction(110);
                            alertDialogController.dismiss();
                            restartActivity();
                        }
                    })
                    .setType(0).build(getActivity());
            AppUtils.showDialogOnUiThread(getActivity(), languageDialog);
        } else {
            openAgreementsIfNeeded();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The dialog is closed when the screen stops; the next onStart shows it again if no
        // language has been chosen.
        if (languageDialog != null) {
            languageDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Auto-starts fingerprint login once the view exists, but only when the button is
            // visible, the hardware is supported, and fingerprint login is enabled. The current
            // and previous activities must differ by local class name, and no authenticator may
            // exist yet. Any exception, such as no previous activity, skips the auto-start.
            if (fingerPrintButton.getVisibility() == View.VISIBLE &&
                    FingerprintHelper.getInstance().isHardwareSupported(getActivity()) &&
                    AppSettings.isFpEnbl()) {
                String currentActivity = MyApplication.getCurrentActivity().getLocalClassName();
                String lastActivity = MyApplication.getPreviousActivity().getLocalClassName();
                if (!currentActivity.equals(lastActivity)) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                if (fingerprintAuthenticator == null) {
                                    fingerPrintButton.performClick();
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    });
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Errors and failed matches do nothing here, so the sensor dialog stays until the user cancels
     * it. A biometric prompt cancelled by the user continues a parked login.
     */
    @Override
    public void onError(int errorCode, CharSequence errorMessage) {
        if ((errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED)
                && pendingResponse != null) {
            handleResponse(pendingResponse);
        }
    }

    @Override
    public void onHelp(int code, CharSequence message) {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onError(CancellationSignal signal, int errMsgId, CharSequence errString) {
    }

    @Override
    public void onFailed() {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onFailed(CancellationSignal signal) {
    }
}
