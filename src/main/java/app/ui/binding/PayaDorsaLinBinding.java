/*
 * Holds typed references to four child views of a ConstraintLayout: a FloatLabeledEditText
 * container, a CustomEditText, an ImageView and a CustomTextView. Only bind is provided, so the
 * caller inflates or includes the layout elsewhere and passes its root view in; bind looks up the
 * children by id and throws, naming the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

/**
 * Use the [PayaDorsaLinBinding.bind] factory class method
 * to acquire a properly configured instance of PayaDorsaLinBinding for a view
 */
public final class PayaDorsaLinBinding {
  
  public final ConstraintLayout root;
  
  public final FloatLabeledEditText ibanContainer;
  
  public final CustomEditText ibanEdit;
  
  public final ImageView ibanIcon;
  
  public final CustomTextView ibanHint;
  
  /**
   * The parameter names follow the layout ids, while the fields use other names: ibanEditText is
   * stored as ibanEdit, bankLogo as ibanIcon and irText as ibanHint.
   */
  public PayaDorsaLinBinding(final ConstraintLayout root,
      final FloatLabeledEditText ibanContainer, final CustomEditText ibanEditText,
      final ImageView bankLogo, final CustomTextView irText) {
    this.root = root;
    this.ibanContainer = ibanContainer;
    this.ibanEdit = ibanEditText;
    this.ibanIcon = bankLogo;
    this.ibanHint = irText;
  }
  
  /**
   * Binds the layout's root view and each view of [PayaDorsaLinBinding]
   * 	by associating them with their corresponding id.
   */
  public static PayaDorsaLinBinding bind(final View rootView) {
    // If any lookup returns null, control leaves the nested ifs without returning, and id still
    // holds that lookup's id; if img_bank_logo_paya_inquiry is missing, for example, that is the
    // id named in the exception.
    int id;
    missingId: {
      id = R.id.container_iban_number_destination_paya;
      final FloatLabeledEditText ibanContainer = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (ibanContainer != null) {
        id = R.id.edt_iban_number_destination_paya;
        final CustomEditText ibanEditText = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
        if (ibanEditText != null) {
          id = R.id.img_bank_logo_paya_inquiry;
          final ImageView bankLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (bankLogo != null) {
            id = R.id.ir_text;
            final CustomTextView irText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (irText != null) {
              // The root must be a ConstraintLayout; any other root type throws ClassCastException
              // here, after all four children were found.
              return new PayaDorsaLinBinding((ConstraintLayout) rootView, ibanContainer,
                  ibanEditText, bankLogo, irText);
            }
          }
        }
      }
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
