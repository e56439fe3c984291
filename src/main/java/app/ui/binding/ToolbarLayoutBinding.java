/*
 * Binds a view tree rooted at a Toolbar, exposing a LinearLayout confirm control, a home ImageView
 * and three text views. The class offers only bind, so the caller passes a toolbar view that is
 * already inflated. bind resolves five child IDs in order, reports the first absent one in a
 * NullPointerException, and builds the instance when all exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class ToolbarLayoutBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final LinearLayout confirmButton;

  @NonNull
  public final ImageView homeButton;

  /**
   * Same object as rootView: bind assigns it from the root cast rather than from an ID lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView confirmText;

  @NonNull
  public final CustomTextView subTitleText;

  @NonNull
  public final CustomTextView titleText;

  /**
   * bind passes the same Toolbar as both rootView and toolbar; the constructor itself does not
   * enforce this.
   */
  public ToolbarLayoutBinding(@NonNull Toolbar rootView, @NonNull LinearLayout confirmButton,
      @NonNull ImageView homeButton, @NonNull Toolbar toolbar,
      @NonNull CustomTextView confirmText, @NonNull CustomTextView subTitleText,
      @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.homeButton = homeButton;
    this.toolbar = toolbar;
    this.confirmText = confirmText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      LinearLayout confirmButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView homeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      // There is no lookup here, so this step cannot trigger the missing-view path; a root that is
      // not a Toolbar throws ClassCastException at this point, after the confirm and home lookups
      // succeed but before the text views are checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.txt_confirm;
      CustomTextView confirmText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_sub_title;
      CustomTextView subTitleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      CustomTextView titleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding((Toolbar) rootView, confirmButton, homeButton, toolbar,
          confirmText, subTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
