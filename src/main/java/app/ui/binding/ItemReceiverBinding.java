/*
 * Holds typed references to the ConstraintLayout root of the item_receiver layout and four child
 * views: a delete image button, a type image and two text views. inflate inflates the layout and
 * hands its root to bind. bind looks the four views up by id, throws a NullPointerException naming
 * the first id it cannot find, and otherwise builds the binding. All fields are final and set once
 * by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class ItemReceiverBinding {
  public final ConstraintLayout rootView;

  public final ImageButton imageButtonDelete;

  public final ImageView imageType;

  public final CustomTextView textViewIdCode;

  public final CustomTextView textViewName;

  public ItemReceiverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonDelete, @NonNull ImageView imageType,
      @NonNull CustomTextView textViewIdCode, @NonNull CustomTextView textViewName) {
    this.rootView = rootView;
    this.imageButtonDelete = imageButtonDelete;
    this.imageType = imageType;
    this.textViewIdCode = textViewIdCode;
    this.textViewName = textViewName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and the returned
    // root is the item's own ConstraintLayout; attaching is left to addView below.
    View root = inflater.inflate(R.layout.item_receiver, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // A break skips the return and reaches the throw; once one lookup fails, later ones are not
    // attempted.
    missingId: {
      id = R.id.image_button_delete;
      ImageButton imageButtonDelete = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDelete == null) {
        break missingId;
      }

      id = R.id.image_type;
      ImageView imageType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageType == null) {
        break missingId;
      }

      id = R.id.text_view_id_code;
      // Both text views are cast to CustomTextView, so views of another type under these ids raise
      // ClassCastException instead of the missing-view error.
      CustomTextView textViewIdCode = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewIdCode == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      CustomTextView textViewName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed.
      return new ItemReceiverBinding((ConstraintLayout) rootView, imageButtonDelete, imageType,
          textViewIdCode, textViewName);
    }
    // getResourceName turns the id into its package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
