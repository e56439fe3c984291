/*
 * Lets the user view and change the phone number stored as the SMS server number. The field starts
 * with the stored value. Submit saves the typed text and shows a success dialog whose OK button
 * dismisses it and calls requestAction(1).
 */
package app.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import app.dialog.AlertDialogBuilder;
import app.input.AppUtils;
import app.input.FontManager2;
import app.sotp.BaseFragment;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public class ChangeSmsNumberFragment extends BaseFragment implements View.OnClickListener {


    public CustomEditText smsNumberInput;
    public CustomTextView descText;
    public AppCompatButton submitButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts into options menu callbacks; onOptionsItemSelected returns false, leaving every
        // item to the activity or other fragments.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_change_sms_number, container, false);
        smsNumberInput = (CustomEditText) rootView.findViewById(R.id.edt_sms_number);

        // Prefilled with the stored number, so submitting without edits saves the same value
        // again.
        smsNumberInput.setText(AppSettings.getSmsServerNumber());

        descText = (CustomTextView) rootView.findViewById(R.id.txt_desc_change_sms_server_number);

        submitButton = (AppCompatButton) rootView.findViewById(R.id.btn_submit);
        FontManager2.applyTypeface(submitButton, true);
        submitButton.setOnClickListener(this);


        return rootView;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit) {
            launchService(null);
        }
    }

    /**
     * Saves the text exactly as typed, with no format check here; if saving throws, no success
     * dialog is shown.
     */
    public void launchService(View view, Object... params) {
        try {
            AppSettings.saveSmsNumber(smsNumberInput.getText().toString());
            showSuccessDialog();
        } catch (Exception ex) {
        }
    }

    public void showSuccessDialog() {
        try {
            // Not cancellable, so the OK action is the only way out; it dismisses first and then
            // calls requestAction(1).
            Dialog dialog = new AlertDialogBuilder()
                    .setTitle(getString(R.string.success))
                    .setMessage(getString(R.string.sms_number_changed_successfully))
                    .setPositiveListener(new AlertDialogController.ActionDialogListener() {
                        @Override
                        public void onAction(AlertDialogController dialog) {
                            dialog.dismiss();
                            requestAction(1, new Object[]{});
                        }
                    })
                    .setPositiveText(getString(R.string.dialog_ok))
                    .setCancelable(false)
                    .setType(2)
                    .build(getActivity());
            AppUtils.showDialogOnUiThread(getActivity(), dialog);
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
