/*
 * Gives typed access to the two buttons of the fragment_pol_services layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes the root to bind. bind looks up both
 * buttons and builds the instance only if each is found; otherwise it throws a
 * NullPointerException naming the absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;

public final class PolServicesBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomButton polButton;

  @NonNull
  public final CustomButton reportButton;

  public PolServicesBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButton polButton,
      @NonNull CustomButton reportButton) {
    this.rootView = rootView;
    this.polButton = polButton;
    this.reportButton = reportButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides LayoutParams; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pol_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolServicesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    // If only the report button is absent, id ends as
    // R.id.customButton_polServicesFragment_report, and that name appears in the exception
    // message.
    missingId: {
      id = R.id.customButton_polServicesFragment_pol;
      CustomButton polButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (polButton == null) {
        break missingId;
      }

      id = R.id.customButton_polServicesFragment_report;
      CustomButton reportButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      return new PolServicesBinding((ConstraintLayout) rootView, polButton, reportButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
