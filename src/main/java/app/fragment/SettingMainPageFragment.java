/*
 * Main settings page: rows open other screens through requestAction codes 1000 to 1004 or
 * FrequentlyUsedActivity, and switches write their state to AppSettings. The SMS-method switch
 * shows a notice when turned on. The auto-read SMS switch is tied to the RECEIVE_SMS and READ_SMS
 * runtime permissions. The fingerprint switch stores its flag and then authenticates, through
 * BiometricController on API 29+ and otherwise through FingerprintHelper with a custom dialog.
 * Results return through the FingerprintListener and BiometricListener callbacks, which set the
 * switch. onResume syncs the switch with the stored flag, and clicks and checked changes on the
 * other controls are dispatched by view id.
 */
package app.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricPrompt;

import app.ui.base.BaseActivity;
import app.sotp.BaseFragment;
import biometric.BiometricController;
import biometric.BiometricListener;
import app.dialog.AlertDialogBuilder;
import app.security.FingerprintHelper;
import app.security.FingerprintListener;
import permission.PermissionUtils;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.ui.activity.main.FrequentlyUsedActivity;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import app.input.AppUtils;
import app.input.FontManager2;

public class SettingMainPageFragment extends BaseFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, FingerprintListener,
        BiometricListener {
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public final int permissionRequestCode = 12976;
    public final String helpResName = "SettingMainPageFragment";
    public LinearLayout languageLayout, themeLayout , changePassLayout, usefulInputLayout,
            otpLayout;
    public CustomTextView languageKeyText, languageValueText,
            changePassText, usefulInputText,otpText,
            themeText, internetMethodText, smsMethodText;
    public SwitchCompat smsMethodSwitch,  fingerprintSwitch ,fullSourceSwitch,autoReadSmsSwitch;
    public Dialog fingerprintDialog;
    public CancellationSignal cancellationSignal;
    /**
     * Created only on API 29+, so it stays null on older versions; the fingerprint case checks it
     * before use.
     */
    public BiometricController fingerprintHelper;
    /**
     * Both SMS permissions are requested together. The result handler requires both to be held.
     */
    public String[] smsPermissions = {
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHelpResName(helpResName);
        View rootView = inflater.inflate(R.layout.fragment_setting_main, container, false);

        //Language
        languageLayout = (LinearLayout) rootView.findViewById(R.id.lyt_language_setting);
        languageLayout.setOnClickListener(this);
        languageKeyText = (CustomTextView) rootView.findViewById(R.id.txt_language_key_setting);
        languageValueText = (CustomTextView) rootView.findViewById(R.id.txt_language_value_setting);
        // "fa" shows the Farsi label; any other stored language shows English.
        if (AppSettings.getLanguage().equals("fa"))
            languageValueText.setText(getString(R.string.farsi));
        else
            languageValueText.setText(getString(R.string.english));

// change user password
        changePassLayout = (LinearLayout) rootView.findViewById(R.id.lyt_change_user_pass_setting);
        changePassLayout.setOnClickListener(this);
        changePassText = (CustomTextView) rootView.findViewById(R.id.txt_change_user_pass_setting);
// useful input
        usefulInputLayout = (LinearLayout) rootView.findViewById(R.id.lyt_useful_input_setting);
        usefulInputText = (CustomTextView) usefulInputLayout.findViewById(R.id.txt_edt_useful_input_setting);
        usefulInputLayout.setOnClickListener(this);
// OTP
        otpLayout = (LinearLayout) rootView.findViewById(R.id.lyt_otp_setting);
        otpText = (CustomTextView) rootView.findViewById(R.id.txt_otp_setting);
        otpLayout.setOnClickListener(this);
// theme
        themeLayout = (LinearLayout) rootView.findViewById(R.id.lyt_theme_setting);
        themeText = (CustomTextView) rootView.findViewById(R.id.txt_theme_setting);
        themeLayout.setOnClickListener(this);
        // This row keeps no field; onClick still identifies it by its id.
        rootView.findViewById(R.id.lyt_change_sms_number_setting).setOnClickListener(this);
// method of internet

        internetMethodText = (CustomTextView) rootView.findViewById(R.id.txt_internet_method);

        // method of sms
        smsMethodText = (CustomTextView) rootView.findViewById(R.id.txt_sms_method);


        // method of sms switch

        smsMethodSwitch = (SwitchCompat) rootView.findViewById(R.id.switch_sms_method);
        FontManager2.applyDefaultTypeface(smsMethodSwitch);
        // The stored value is applied before the listener is attached, so restoring it at creation
        // shows no notice dialog; only true is applied, otherwise the layout default stays.
        if (AppSettings.isSmsMethod())
            smsMethodSwitch.setChecked(true);


        // The SMS-method switch uses its own handler instead of the shared onCheckedChanged, so
        // its id has no case there.
        smsMethodSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onSmsMethodChanged(buttonView, isChecked));
        // full source
        fullSourceSwitch = rootView.findViewById(R.id.switch_show_full_source_in_rep);
        FontManager2.applyDefaultTypeface(fullSourceSwitch);
        // Only a stored false is applied, and it is applied before the listener so nothing is
        // written back at creation.
        if (!AppSettings.isShowFullSourceInRep())
            fullSourceSwitch.setChecked(false);

        fullSourceSwitch.setOnCheckedChangeListener(this);

        autoReadSmsSwitch = rootView.findViewById(R.id.switch_auto_read_dynamic_pass_sms);
        FontManager2.applyDefaultTypeface(autoReadSmsSwitch);
        // Set before the listener is attached, so restoring true here does not trigger a
        // permission request.
        autoReadSmsSwitch.setChecked(AppSettings.isGetDynamicPassSms());
        autoReadSmsSwitch.setOnCheckedChangeListener(this);


        // fingerprint authentication
        LinearLayout fingerprintLayout = (LinearLayout) rootView.findViewById(R.id.lyt_finger_print_login);
        // The row becomes visible only on API 23+ with fingerprint hardware; otherwise it keeps
        // its layout visibility.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.M)
            if (FingerprintHelper.getInstance().isHardwareAvailable(getActivity()))
                fingerprintLayout.setVisibility(View.VISIBLE);
        fingerprintSwitch = (SwitchCompat) rootView.findViewById(R.id.switch_finger_print_login);
        FontManager2.applyDefaultTypeface(fingerprintSwitch);

        // On API 29+ the biometric prompt is prepared once with the activity and three prompt
        // strings, and the switch gets an API-29 hint.
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            fingerprintHelper = new BiometricController(getContext(), this);
            fingerprintHelper.initWithActivity(
                    getActivity(),
                    "تست تنظیمات اولیه بیومتریک",
                    "برنامه نمونه",
                    "انصراف"
            );
            fingerprintSwitch.setHint(R.string.fp_icon_caption_api29);
        }
            // Attached on every API level; the switch's real starting state arrives later from
            // onResume.
            fingerprintSwitch.setOnCheckedChangeListener(this);

        ((BaseActivity) getActivity()).setTitleText(getString(R.string.title_activity_setting));
        ((BaseActivity) getActivity()).setSubtitleText("");
        return rootView;
    }

    /**
     * The notice appears only when the method is turned on; the new value is saved in both
     * directions.
     */
    private void onSmsMethodChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Dialog dialog = new AlertDialogBuilder()
                    .setMessage(getString(R.string.sms_method_notice))
                    .setType(3)
                    .setPositiveText(getString(R.string.dialog_ok))
                    .build(getActivity());
            AppUtils.showDialogOnUiThread(getActivity(),dialog);
        }
        AppSettings.setSmsMethod(isChecked);
    }
    /**
     * The custom dialog's cancel action turns the switch off, which re-enters onCheckedChanged and
     * stores false. It then closes the dialog, cancels the pending FingerprintHelper
     * authentication if one was started, and clears the stored EnrpUp value.
     */
    private void cancelFingerprint(AlertDialogController dialog) throws InvalidKeySpecException, NoSuchAlgorithmException {
        fingerprintSwitch.setChecked(false);
        dialog.dismiss();
        if (cancellationSignal != null)
        {
            cancellationSignal.cancel();
        }
        AppSettings.setEnrpUp("");
    }

    /**
     * Legacy-path success: fingerprintDialog was built in the pre-Q branch before authentication
     * started, so it can be dismissed here.
     */
    @Override
    public void onSucceeded(FingerprintManager.AuthenticationResult result) {
        AppSettings.setEnrpUp("");
        fingerprintSwitch.setChecked(true);
        fingerprintDialog.dismiss();
    }

    @Override
    public void onFailed() {
        AppSettings.setEnrpUp("");
        // Unchecking re-enters onCheckedChanged, which stores the disabled fingerprint flag.
        fingerprintSwitch.setChecked(false);

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onError(CancellationSignal cancellationSignal, int errorCode, CharSequence info) {
    }

    @Override
    public void onHelp(int code, CharSequence info) {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onFailed(CancellationSignal cancellationSignal) {
    }

    /**
     * Biometric-prompt success: there is no custom dialog here to dismiss.
     */
    @Override
    public void onSucceeded(BiometricPrompt.AuthenticationResult result) {
        AppSettings.setEnrpUp("");
        fingerprintSwitch.setChecked(true);
    }

    @Override
    public void onError(int errorCode, CharSequence errString) {

        // Any biometric error shows an alert, and unchecking then stores the flag as false.
        AppUtils.createAlertDialog(MyApplication.getCurrentActivity(), getString(R.string.fp_login),
                getString(R.string.no_finger_print_auth),
                3, 0, 10);

        fingerprintSwitch.setChecked(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    int id = buttonView.getId();

        switch (id){
            case R.id.switch_show_full_source_in_rep:
                AppSettings.setShowFullSourceInRep(isChecked);
                break;


            case  R.id.switch_auto_read_dynamic_pass_sms:
                if (isChecked){
                    // Without both permissions, a request is made and the switch is reset with the
                    // listener detached, so neither the revoke branch nor the settings page runs.
                    // The method returns before storing anything, and onRequestPermissionsResult
                    // turns the switch on once the grant arrives.
                    if (!PermissionUtils.hasPermissions(smsPermissions )) {
                        requestPermissions( smsPermissions,
                                permissionRequestCode);
                        autoReadSmsSwitch.setOnCheckedChangeListener(null);
                        autoReadSmsSwitch.setChecked(false);
                        autoReadSmsSwitch.setOnCheckedChangeListener(this);
                        return;
                    }
                }else{
                    // Android 13+: revoke the SMS permissions on kill and ask the user to restart;
                    // older versions: open the app settings page
                    if (Build.VERSION.SDK_INT >= 33) {
                        requireActivity().revokeSelfPermissionsOnKill(Arrays.asList(smsPermissions));
                        showRevokeDialog();
                    }else {
                        openAppSettings();
                    }
                }
                 // Reached when turning on with both permissions held, or after the turn-off
                 // handling; the stored value then matches the switch.
                 AppSettings.setGetDynamicPassSms(isChecked);
                break;

            case  R.id.switch_finger_print_login:
                // The flag is stored before authenticating, so a later failure relies on
                // setChecked(false) coming back into this case to store false.
                AppSettings.setFpEnbl(isChecked);

                if (isChecked && AppSettings.isFpEnbl())
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (fingerprintHelper != null) {
                            fingerprintHelper.authenticate();
                        }
                    }else {
                        if (!FingerprintHelper.getInstance().isHardwareSupported(getActivity())) {
                            AppUtils.createAlertDialog(MyApplication.getCurrentActivity(), getString(R.string.fp_login),
                                    getString(R.string.no_finger_print_auth),
                                    3, 0, 10);

                            fingerprintSwitch.setChecked(false);
                        } else if (!AppSettings.getFpEnrpUp().equals(""))
                        {
                            return;
                        } else      // Open fingerprint dialog
                        {
                            AlertDialogBuilder fingerPrintDialogBuilder = new AlertDialogBuilder()
                                    .setTitle(MyApplication.context.getString(R.string.fp_login))
                                    .setMessage(MyApplication.context.getString(R.string.touch_finger_print_sensor))
                                    .setType(6)
                                    .setCancelable(false)
                                    .setIcon(R.drawable.ic_fp_40px);
                            fingerPrintDialogBuilder.setNegativeText(MyApplication.context.getString(R.string.dialog_cancel))
                                    .setNegativeListener(dialog -> cancelFingerprint(dialog));
                            fingerprintDialog = fingerPrintDialogBuilder.build(getActivity());

                            AppUtils.showDialogOnUiThread(getActivity(),fingerprintDialog);

                            // The signal is kept so that cancelFingerprint can stop this
                            // authentication.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                cancellationSignal = FingerprintHelper.getInstance().authenticate(getActivity(), this);
                        }
                    }
            break;
        }
    }

    @Override
    public void onClick(View changePassView) {
        // Each row maps to a fixed request code, except useful input, which starts an activity
        // directly.
        int id = changePassView.getId();

        switch (id){
            case R.id.lyt_language_setting:
                requestAction( 1000);
                break;

            case  R.id.lyt_change_user_pass_setting:
                requestAction(1001);
                break;
            case  R.id.lyt_otp_setting:
                requestAction( 1002);
                break;
            case R.id.lyt_theme_setting:
                requestAction(1003);
                break;
            case R.id.lyt_useful_input_setting:
                startActivity(new Intent(getActivity(), FrequentlyUsedActivity.class));
                break;
            case R.id.lyt_change_sms_number_setting:
                requestAction( 1004);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Both SMS permissions and this fragment's request code are checked.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && PermissionUtils.hasPermissions(smsPermissions)
                && requestCode == permissionRequestCode)
        {
            // Turning the switch on re-enters onCheckedChanged; the permissions are now held, so
            // the enabled setting is stored.
            autoReadSmsSwitch.setChecked(true);
        }
    }

    /**
     * Opens this app's system details page, where older Android versions let the user revoke the
     * SMS permissions manually.
     */
    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
   /**
    * The dialog cannot be cancelled, so the only way out is the positive action, which ends the
    * process.
    */
   public final void  showRevokeDialog() {
       Dialog confirmDialog = new AlertDialogBuilder()
               .setTitle(getString(R.string.success))
               .setMessage(getString(R.string.permission_revocation_message))
               .setCancelable(false)
               .setType(2)
               .setPositiveListener(dialog -> {
                   exitApp(dialog);
               }).build(requireActivity());
       AppUtils.showDialogOnUiThread(requireActivity(), confirmDialog);
   }
   /**
    * System.exit ends the process, which is when revokeSelfPermissionsOnKill applies the pending
    * revocation.
    */
   public  static  void exitApp( AlertDialogController dialog) throws InvalidKeySpecException, NoSuchAlgorithmException {
       dialog.dismiss();
        System.exit(0);
   }

    @Override
    public void onResume() {
        super.onResume();
        // If the stored value differs from the switch, this fires onCheckedChanged. Turning the
        // switch on here therefore goes through the authentication branch, once the screen has
        // resumed: the biometric prompt adds a fragment of its own.
        fingerprintSwitch.post(() -> fingerprintSwitch.setChecked(AppSettings.isFpEnbl()));
    }
}
