/*
 * Binds the three children of a LinearLayout section: a button, an edit text and a
 * FloatLabeledEditText. It has no inflate method, so only bind creates it; BillFinalSubmitBinding
 * calls bind on the view it finds under lyt_second_pass_section.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

public final class SecondPassBinding {
  public final LinearLayout root;

  public final CustomButton requestButton;

  public final CustomEditText passwordEditText;

  public final FloatLabeledEditText pinLabeledEditText;

  /**
   * The parameter names differ from the fields: dynamicPassButton is stored as requestButton, and
   * pinEditText as passwordEditText.
   */
  public SecondPassBinding(LinearLayout root, CustomButton dynamicPassButton,
      CustomEditText pinEditText, FloatLabeledEditText pinLabeledEditText) {
    this.root = root;
    this.requestButton = dynamicPassButton;
    this.passwordEditText = pinEditText;
    this.pinLabeledEditText = pinLabeledEditText;
  }

  /**
   * rootView must be a LinearLayout holding btn_dynamic_pass, edt_pin2 and lbl_pin2. The first
   * missing id is named in a NullPointerException, and a root of another type fails the cast when
   * the object is constructed.
   */
  public static SecondPassBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_dynamic_pass;
      CustomButton dynamicPassButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (dynamicPassButton != null) {
        id = R.id.edt_pin2;
        CustomEditText pinEditText = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
        if (pinEditText != null) {
          id = R.id.lbl_pin2;
          FloatLabeledEditText pinLabeledEditText = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
          if (pinLabeledEditText != null) {
            return new SecondPassBinding((LinearLayout) rootView, dynamicPassButton, pinEditText,
                pinLabeledEditText);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
