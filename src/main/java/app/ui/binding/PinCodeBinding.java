/*
 * Binds a LinearLayout that holds a CustomButton, a CustomEditText, a FloatLabeledEditText and a
 * SwitchCompat. bind is the only factory: it finds the four children by id in order and either
 * builds the binding from them or throws, naming the missing id. The class has no inflate or
 * getRoot, so the caller owns inflation and reads the root through the root field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

/**
 * Use the [PinCodeBinding.bind] factory class method
 * to acquire a properly configured instance of PinCodeBinding for a view
 */
public final class PinCodeBinding {
  
  public final LinearLayout root;
  
  public final CustomButton requestButton;
  
  public final CustomEditText passwordEditText;
  
  public final FloatLabeledEditText lblPin;
  
  public final SwitchCompat switchSavePassword;
  
  /**
   * buttonCodeRequest is stored as requestButton and edtCode as passwordEditText, so these field
   * names do not match their ids, button_code_request and edt_code.
   */
  public PinCodeBinding(final LinearLayout root, final CustomButton buttonCodeRequest,
      final CustomEditText edtCode, final FloatLabeledEditText lblPin,
      final SwitchCompat switchSavePassword) {
    this.root = root;
    this.requestButton = buttonCodeRequest;
    this.passwordEditText = edtCode;
    this.lblPin = lblPin;
    this.switchSavePassword = switchSavePassword;
  }
  
  /**
   * Binds the layout's root view and each view of [PinCodeBinding]
   * 	by associating them with their corresponding id.
   */
  public static PinCodeBinding bind(final View rootView) {
    // id records the lookup being tried: if edt_code is absent, its else branch breaks with id at
    // R.id.edt_code, and the exception names it. A missing switch_save_password has no else
    // branch, but it falls through to the same throw.
    int id;
    missingId: {
      id = R.id.button_code_request;
      final CustomButton buttonCodeRequest = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonCodeRequest != null) {
        id = R.id.edt_code;
        final CustomEditText edtCode = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
        if (edtCode != null) {
          id = R.id.lbl_pin;
          final FloatLabeledEditText lblPin = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
          if (lblPin != null) {
            id = R.id.switch_save_password;
            final SwitchCompat switchSavePassword = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (switchSavePassword != null) {
              // The root is cast to LinearLayout; a root of another type throws ClassCastException
              // after all four children were found.
              return new PinCodeBinding((LinearLayout) rootView, buttonCodeRequest, edtCode, lblPin,
                  switchSavePassword);
            }
          } else {
            break missingId;
          }
        } else {
          break missingId;
        }
      } else {
        break missingId;
      }
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
