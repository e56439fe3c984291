/*
 * Binds the fragment_pol_report layout, rooted at a ScrollView, to typed fields. These are a
 * LinearLayout container, a ConstraintLayout container, a confirm button, a RecyclerView, and
 * account number, date and tracking code inputs with their labeled wrappers. inflate creates the
 * tree and passes its root to bind. bind resolves ten IDs in order and builds the instance only
 * when all are found, reporting the first absent ID in a NullPointerException. The instance keeps
 * no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

/**
 * inflate uses fragment_pol_report, but bind accepts any root that is a ScrollView containing the
 * ten IDs.
 */
public final class WelneLiaBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final CustomButton confirmButton;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final FloatLabeledEditText accountNumberLayout;

  @NonNull
  public final FloatLabeledEditText dateLayout;

  @NonNull
  public final FloatLabeledEditText trackingCodeLayout;

  /**
   * Looked up under pol_recycler_view, not the recycler_view ID that RecyclerViewBinding uses.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomEditText accountNumberEdit;

  @NonNull
  public final CustomEditText dateEdit;

  @NonNull
  public final CustomEditText trackingCodeEdit;

  /**
   * Stores the eleven references as given without checks.
   */
  public WelneLiaBinding(@NonNull ScrollView rootView, @NonNull LinearLayout buttonContainer,
      @NonNull CustomButton confirmButton, @NonNull ConstraintLayout filterContainer,
      @NonNull FloatLabeledEditText accountNumberLayout,
      @NonNull FloatLabeledEditText dateLayout,
      @NonNull FloatLabeledEditText trackingCodeLayout, @NonNull RecyclerView recyclerView,
      @NonNull CustomEditText accountNumberEdit, @NonNull CustomEditText dateEdit,
      @NonNull CustomEditText trackingCodeEdit) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.confirmButton = confirmButton;
    this.filterContainer = filterContainer;
    this.accountNumberLayout = accountNumberLayout;
    this.dateLayout = dateLayout;
    this.trackingCodeLayout = trackingCodeLayout;
    this.recyclerView = recyclerView;
    this.accountNumberEdit = accountNumberEdit;
    this.dateEdit = dateEdit;
    this.trackingCodeEdit = trackingCodeEdit;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WelneLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelneLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the ScrollView itself; attaching to parent happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pol_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelneLiaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.btnContainer;
      LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.btn_welneLiaFragment_confirm;
      CustomButton confirmButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast means the view under R.id.filterCOntainer must be a
      // ConstraintLayout, or bind throws ClassCastException.
      id = R.id.filterCOntainer;
      ConstraintLayout filterContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_welneLiaFragment_accountNumber;
      FloatLabeledEditText accountNumberLayout = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (accountNumberLayout == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_welneLiaFragment_date;
      FloatLabeledEditText dateLayout = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_welneLiaFragment_trackingCode;
      FloatLabeledEditText trackingCodeLayout = (FloatLabeledEditText) ViewBindings.findChildViewById(rootView, id);
      if (trackingCodeLayout == null) {
        break missingId;
      }

      // If the list is absent, the six lookups before it succeed, id is left at
      // R.id.pol_recycler_view, and the three edit fields after it are never looked up.
      id = R.id.pol_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_welneLiaFragment_accountNumber;
      CustomEditText accountNumberEdit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (accountNumberEdit == null) {
        break missingId;
      }

      id = R.id.txt_welneLiaFragment_date;
      CustomEditText dateEdit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (dateEdit == null) {
        break missingId;
      }

      id = R.id.txt_welneLiaFragment_trackingCode;
      CustomEditText trackingCodeEdit = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (trackingCodeEdit == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all ten lookups succeed, so a wrong root type fails
      // with ClassCastException rather than the missing-view exception.
      return new WelneLiaBinding((ScrollView) rootView, buttonContainer, confirmButton,
          filterContainer, accountNumberLayout, dateLayout, trackingCodeLayout, recyclerView,
          accountNumberEdit, dateEdit, trackingCodeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
