/*
 * Binds fragment_offline_otp_configure, a ConstraintLayout with a confirm CustomButton, two
 * CustomEditText inputs each paired with a FloatLabeledEditText, and a LinearLayout help
 * container. The one-argument inflate delegates with no parent. The three-argument inflate
 * inflates the layout detached, attaches it to root when asked, and passes the view to bind. bind
 * looks up the six children in a fixed order and returns a binding only when all of them exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

/**
 * Use the [RenreFenConfigureBinding.inflate] factory class method
 * to acquire a properly configured instance of RenreFenConfigureBinding for a view
 */
public final class RenreFenConfigureBinding {
  
  public final ConstraintLayout root;
  
  public final CustomButton confirmButton;
  
  public final CustomEditText nationalCodeEdit;
  
  public final CustomEditText phoneEdit;
  
  public final FloatLabeledEditText nationalCodeLabel;
  
  public final FloatLabeledEditText phoneLabel;
  
  public final LinearLayout helpContainer;
  
  /**
   * Arguments are positional; nationalCodeEdit and phoneEdit share a type, as do nationalCodeLabel
   * and phoneLabel, so swapping either pair would still compile but bind the fields to the wrong
   * views.
   */
  public RenreFenConfigureBinding(final ConstraintLayout root, final CustomButton confirmButton,
      final CustomEditText nationalCodeEdit, final CustomEditText phoneEdit,
      final FloatLabeledEditText nationalCodeLabel, final FloatLabeledEditText phoneLabel,
      final LinearLayout helpContainer) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.nationalCodeEdit = nationalCodeEdit;
    this.phoneEdit = phoneEdit;
    this.nationalCodeLabel = nationalCodeLabel;
    this.phoneLabel = phoneLabel;
    this.helpContainer = helpContainer;
  }
  
  public ConstraintLayout getRoot() {
    return this.root;
  }
  
  /**
   * Inflates [RenreFenConfigureBinding] without a parent.
   */
  public static RenreFenConfigureBinding inflate(final LayoutInflater inflater) {
    // Null parent with attachToRoot false: the view is added nowhere, and the inflater has no
    // parent to build its layout parameters from.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates [RenreFenConfigureBinding] from the provided [root] and optionally
   * adds the layout as a child of [root] when [attachToRoot] is true.
   */
  public static RenreFenConfigureBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    // attachToRoot is never passed to the inflater, so view is always the layout's own root;
    // attaching is left to the addView below, which needs root to be non-null when attachToRoot is
    // true.
    final View view = inflater.inflate(R.layout.fragment_offline_otp_configure, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }
  
  /**
   * Binds the layout's root view and each view of [RenreFenConfigureBinding]
   * 	by associating them with their corresponding id.
   */
  public static RenreFenConfigureBinding bind(final View rootView) {
    // id follows each lookup, so when the block exits without returning, id names the missing
    // view; a missing floatLabeledEditText_phone, for example, leaves id at that entry.
    int id;
    missingId: {
      id = R.id.customButton_confirm;
      final CustomButton confirmButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton != null) {
        id = R.id.customEditText_national_Code;
        final CustomEditText nationalCodeEdit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
        if (nationalCodeEdit != null) {
          id = R.id.customEditText_phone;
          final CustomEditText phoneEdit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
          if (phoneEdit != null) {
            id = R.id.floatLabeledEditText_national_Code;
            final FloatLabeledEditText nationalCodeLabel = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
            if (nationalCodeLabel != null) {
              id = R.id.floatLabeledEditText_phone;
              final FloatLabeledEditText phoneLabel = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
              if (phoneLabel != null) {
                id = R.id.help_container;
                final LinearLayout helpContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                // None of the six nested ifs has an else branch, so any null falls through to the
                // throw below with id unchanged.
                if (helpContainer != null) {
                  return new RenreFenConfigureBinding((ConstraintLayout) rootView, confirmButton,
                      nationalCodeEdit, phoneEdit, nationalCodeLabel, phoneLabel, helpContainer);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName renders id in package:type/entry form, so the exception message is readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
