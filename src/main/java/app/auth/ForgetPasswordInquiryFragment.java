/*
 * Shows the first step of the forgotten password flow: a form for an account number and password,
 * plus a checkbox that appears only when AppSettings reports OTP as activated. Clicks on the
 * continue button are validated in onClick. If both fields pass, they are handed to the host
 * through requestAction with code 107, the two field texts and the checkbox state. The password
 * field is cleared in onPause, so the typed value does not stay on screen after the fragment
 * pauses.
 */
package app.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.ui.base.BaseActivity;

import app.input.FontManager2;

import app.input.InputValidator;

import app.sotp.BaseFragment;

/**
 * Asks for the account number and password to start the forgotten password flow.
 */
public class ForgetPasswordInquiryFragment extends BaseFragment implements View.OnClickListener {

    public Button continueButton;
    public CustomTextView descriptionView;
    public CustomEditText accountNumberInput;
    public CustomEditText passwordInput;
    public AppCompatCheckBox disableOtpCheckBox;

    public ForgetPasswordInquiryFragment() {
    }

    public String screenName = "ForgetPasswordInquiryFragment";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called, where the sign-out item is hidden for this
        // screen.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // passwordInput is only assigned in onCreateView, so this relies on the view having been
        // created before the first pause.
        passwordInput.setText(null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // findItem assumes the menu built by the host already holds action_sign_out; it is only
        // hidden here, not removed.
        menu.findItem(R.id.action_sign_out).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHelpResName(screenName);


        View rootView = inflater.inflate(R.layout.fragment_forget_password_inqury, container, false);
        descriptionView = rootView.findViewById(R.id.txt_desc_forget_inquiry);
        accountNumberInput = rootView.findViewById(R.id.edt_acnt_number_forget_inquiry);
        passwordInput = rootView.findViewById(R.id.edt_acnt_password_forget_inquiry);
        disableOtpCheckBox = rootView.findViewById(R.id.chk_disable_otp_forget_password_inquiry);
        FontManager2.applyTypeface(disableOtpCheckBox, true);
        if (AppSettings.isOtpActivated())
            disableOtpCheckBox.setVisibility(View.VISIBLE);
        else
            disableOtpCheckBox.setVisibility(View.GONE);
        continueButton = rootView.findViewById(R.id.btn_continue_forget_inquiry);
        FontManager2.applyDefaultTypeface(continueButton);
        continueButton.setOnClickListener(this);



        ((BaseActivity) getActivity()).setTitleText(getString(R.string.app_name));
        ((BaseActivity) getActivity()).setSubtitleText(getString(R.string.forget_password));

        return rootView;
    }


    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if (viewID == R.id.btn_continue_forget_inquiry) {
            boolean isInvalid = false;
            // The account number is checked with the non-zero amount rule. Because of the else-if,
            // the password is validated only when the account number passes, so at most one field
            // is flagged per click.
            if (!InputValidator.validateNonZeroAmount(accountNumberInput))
                isInvalid = true;

            else if (!InputValidator.validateNonZeroValue(passwordInput)) {
                isInvalid = true;
            }

            if (!isInvalid)
                requestAction(107, accountNumberInput.getText().toString(), passwordInput.getText().toString(), disableOtpCheckBox.isChecked());

        }
    }
}
