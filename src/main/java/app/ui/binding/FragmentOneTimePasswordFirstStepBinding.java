/*
 * Holds typed references to the views of the fragment_one_time_password_first_step layout: a
 * submit button, two password inputs each with a floating-label wrapper, a note, and a title.
 * inflate builds the tree from the layout and passes its root to bind. bind finds the seven
 * required children by id in a fixed order, then either builds the holder or throws, naming the
 * first missing id. The root must be a ScrollView, and every field then points into that one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.FloatLabeledEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomEditText;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

/**
 * Several fields carry shorter names than the constructor parameters that fill them: submitButton,
 * password, repeatPassword and note. The two floating-label fields and the title keep the long
 * names.
 */
public final class FragmentOneTimePasswordFirstStepBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CustomButton submitButton;

  /**
   * password and repeatPassword share a type, so only their position in the constructor call
   * decides which field receives which view.
   */
  @NonNull
  public final CustomEditText password;

  @NonNull
  public final CustomEditText repeatPassword;

  /**
   * Each floating-label wrapper is looked up by its own id, separate from the edit texts, so the
   * layout must give a distinct id to the wrapper and to the edit text alike, or bind fails.
   */
  @NonNull
  public final FloatLabeledEditText floatLabeledEditTextOneTimePasswordFirstStepFragmentPassword;

  @NonNull
  public final FloatLabeledEditText floatLabeledEditTextOneTimePasswordFirstStepFragmentRepeatPassword;

  @NonNull
  public final CustomTextView note;

  @NonNull
  public final CustomTextView textViewOneTimePasswordFirstStepFragmentTitle;

  /**
   * Maps the long parameter names onto the field names with no checks. The order of the two
   * CustomEditText parameters, and of the two FloatLabeledEditText parameters, decides which view
   * becomes the first entry and which the repeat.
   */
  public FragmentOneTimePasswordFirstStepBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton customButtonOneTimePasswordFirstStepFragmentSubmit,
      @NonNull CustomEditText customEditTextOneTimePasswordFirstStepFragmentPassword,
      @NonNull CustomEditText customEditTextOneTimePasswordFirstStepFragmentRepeatPassword,
      @NonNull FloatLabeledEditText floatLabeledEditTextOneTimePasswordFirstStepFragmentPassword,
      @NonNull FloatLabeledEditText floatLabeledEditTextOneTimePasswordFirstStepFragmentRepeatPassword,
      @NonNull CustomTextView textViewOneTimePasswordFirstStepFragmentNote,
      @NonNull CustomTextView textViewOneTimePasswordFirstStepFragmentTitle) {
    this.rootView = rootView;
    this.submitButton = customButtonOneTimePasswordFirstStepFragmentSubmit;
    this.password = customEditTextOneTimePasswordFirstStepFragmentPassword;
    this.repeatPassword = customEditTextOneTimePasswordFirstStepFragmentRepeatPassword;
    this.floatLabeledEditTextOneTimePasswordFirstStepFragmentPassword = floatLabeledEditTextOneTimePasswordFirstStepFragmentPassword;
    this.floatLabeledEditTextOneTimePasswordFirstStepFragmentRepeatPassword = floatLabeledEditTextOneTimePasswordFirstStepFragmentRepeatPassword;
    this.note = textViewOneTimePasswordFirstStepFragmentNote;
    this.textViewOneTimePasswordFirstStepFragmentTitle = textViewOneTimePasswordFirstStepFragmentTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the ScrollView root gets no layout params until
   * someone adds it to a container.
   */
  @NonNull
  public static FragmentOneTimePasswordFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneTimePasswordFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params for the root here; attaching is done in the
    // branch below.
    View root = inflater.inflate(R.layout.fragment_one_time_password_first_step, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneTimePasswordFirstStepBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, breaks out with its id.
    int id;
    // Same single-exit pattern: if, say, the note view is absent, the block breaks right after id
    // was set to the note's resource, the throw below reports that id, and the title lookup is
    // never tried.
    missingId: {
      id = R.id.customButton_oneTimePasswordFirstStepFragment_submit;
      CustomButton customButtonOneTimePasswordFirstStepFragmentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (customButtonOneTimePasswordFirstStepFragmentSubmit == null) {
        break missingId;
      }

      id = R.id.customEditText_oneTimePasswordFirstStepFragment_password;
      CustomEditText customEditTextOneTimePasswordFirstStepFragmentPassword = ViewBindings.findChildViewById(rootView, id);
      if (customEditTextOneTimePasswordFirstStepFragmentPassword == null) {
        break missingId;
      }

      id = R.id.customEditText_oneTimePasswordFirstStepFragment_repeatPassword;
      CustomEditText customEditTextOneTimePasswordFirstStepFragmentRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (customEditTextOneTimePasswordFirstStepFragmentRepeatPassword == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_oneTimePasswordFirstStepFragment_password;
      FloatLabeledEditText floatLabeledEditTextOneTimePasswordFirstStepFragmentPassword = ViewBindings.findChildViewById(rootView, id);
      if (floatLabeledEditTextOneTimePasswordFirstStepFragmentPassword == null) {
        break missingId;
      }

      id = R.id.floatLabeledEditText_oneTimePasswordFirstStepFragment_repeatPassword;
      FloatLabeledEditText floatLabeledEditTextOneTimePasswordFirstStepFragmentRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (floatLabeledEditTextOneTimePasswordFirstStepFragmentRepeatPassword == null) {
        break missingId;
      }

      id = R.id.textView_oneTimePasswordFirstStepFragment_note;
      CustomTextView textViewOneTimePasswordFirstStepFragmentNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneTimePasswordFirstStepFragmentNote == null) {
        break missingId;
      }

      id = R.id.textView_oneTimePasswordFirstStepFragment_title;
      CustomTextView textViewOneTimePasswordFirstStepFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneTimePasswordFirstStepFragmentTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The ScrollView cast fails with
      // ClassCastException if the layout's root is a different type.
      return new FragmentOneTimePasswordFirstStepBinding((ScrollView) rootView,
          customButtonOneTimePasswordFirstStepFragmentSubmit,
          customEditTextOneTimePasswordFirstStepFragmentPassword,
          customEditTextOneTimePasswordFirstStepFragmentRepeatPassword,
          floatLabeledEditTextOneTimePasswordFirstStepFragmentPassword,
          floatLabeledEditTextOneTimePasswordFirstStepFragmentRepeatPassword,
          textViewOneTimePasswordFirstStepFragmentNote, textViewOneTimePasswordFirstStepFragmentTitle);
    }
    // Turns the failing id into its readable resource name and throws, so no holder with unset
    // fields is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
