/*
 * Inflates fragment_more_details_bottom_sheet_dialog and collects its confirm button, note input,
 * line image and list beneath a NestedScrollView root. inflate builds the tree and passes its root
 * to bind. bind checks the five views one after another and returns a binding only if every one
 * exists. Otherwise it throws a NullPointerException naming the first absent resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;

public final class FragmentMoreDetailsBottomSheetDialogBinding {
  /**
   * The scrolling container returned by getRoot; the five child fields are all found beneath it.
   */
  public final NestedScrollView rootView;

  public final CustomButton confirmButton;

  public final CustomEditText noteEditText;

  /**
   * An ImageView found by id imageView_bottomSheetList_line; binding only checks that it is
   * present.
   */
  public final ImageView line;

  public final RecyclerView recyclerView;

  public final TextInputLayout noteLayout;

  public FragmentMoreDetailsBottomSheetDialogBinding(NestedScrollView rootView,
      CustomButton confirmButton, CustomEditText noteEditText, ImageView line,
      RecyclerView recyclerView, TextInputLayout noteLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.noteEditText = noteEditText;
    this.line = line;
    this.recyclerView = recyclerView;
    this.noteLayout = noteLayout;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentMoreDetailsBottomSheetDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMoreDetailsBottomSheetDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root; parent supplies layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more_details_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMoreDetailsBottomSheetDialogBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // The confirm button is checked first, so if it and later views are missing, only the button's
    // id appears in the message.
    missingId: {
      id = R.id.customButton_bottomSheetList_confirm;
      CustomButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.customEditText_bottomSheetList_note;
      // The found view is cast to CustomEditText on assignment, so a different view type under
      // this id throws ClassCastException.
      CustomEditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.imageView_bottomSheetList_line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView_bottomSheetList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textInputLayout_bottomSheetList_note;
      // Found by its own id from the root, independently of noteEditText, so both must exist even
      // though they describe the same note field.
      TextInputLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView.
      return new FragmentMoreDetailsBottomSheetDialogBinding((NestedScrollView) rootView,
          confirmButton, noteEditText, line, recyclerView, noteLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
