/*
 * Inflates item_bank and binds its logo image and name text under a ConstraintLayout root. Only
 * the three-argument inflate exists, so callers always supply the parent argument (null is
 * accepted when not attaching). A missing child ends bind with a NullPointerException naming its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class ItemBankBinding {
  public final ConstraintLayout rootView;

  public final ImageView logoImage;

  public final CustomTextView nameText;

  public ItemBankBinding(ConstraintLayout rootView, ImageView logoImage,
      CustomTextView nameText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.nameText = nameText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemBankBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here, so the item's root is returned to bind; parent only supplies
    // layout params unless attachToParent adds the item explicitly.
    View root = inflater.inflate(R.layout.item_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBankBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // The logo is checked before the name; if both are missing, image_view_logo is the id
    // reported.
    missingId: {
      id = R.id.image_view_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      CustomTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The item root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ItemBankBinding((ConstraintLayout) rootView, logoImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
