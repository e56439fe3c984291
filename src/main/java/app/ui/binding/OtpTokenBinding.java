/*
 * Binds the fragment_otp_token layout, which has a ConstraintLayout root, to a holder for its copy
 * button, circle progress bar and two text views. Both inflate overloads go through bind, which
 * finds each child by id in a fixed order. It throws a NullPointerException naming the first
 * absent view, so an object returned by bind never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CircleProgressbar;
import com.cyvirel.apmb.app.ui.view.customs.CustomButton;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

public final class OtpTokenBinding
{
  public final ConstraintLayout root;

  public final CustomButton copyButton;

  public final CircleProgressbar circleProgressBar;

  public final CustomTextView timerTextView;

  public final CustomTextView tokenTextView;

  /**
   * Stores the root and the four children unchecked; bind is the path that guarantees they are
   * present.
   */
  public OtpTokenBinding(ConstraintLayout root, CustomButton copyButton,
      CircleProgressbar circleProgressBar, CustomTextView timerTextView,
      CustomTextView tokenTextView)
  {
    this.root=root;
    this.copyButton=copyButton;
    this.circleProgressBar=circleProgressBar;
    this.timerTextView=timerTextView;
    this.tokenTextView=tokenTextView;
  }

  public ConstraintLayout getRoot()
  {
    return root;
  }

  public static OtpTokenBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater,null, false);
  }

  public static OtpTokenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent)
  {
    // Inflates detached, then adds the view to the parent only on request; the parent still shapes
    // the layout params.
    View root=inflater.inflate(R.layout.fragment_otp_token, parent, false);
    if(attachToParent)
    {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OtpTokenBinding bind(View rootView)
  {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The lookup order is copy button, progress bar, timer, token; if the timer and the token are
    // both missing, only the timer is reported.
    missingId: {
      id=R.id.button_OTPTokenFragment_copy;
      CustomButton copyButton=ViewBindings.findChildViewById(rootView,id);
      if(copyButton==null)
      {
        break missingId;
      }

      id=R.id.circleProgressbar_OTPTokenFragment;
      CircleProgressbar circleProgressBar=ViewBindings.findChildViewById(rootView,id);
      if(circleProgressBar==null)
      {
        break missingId;
      }

      id=R.id.customTextView_OTPTokenFragment_timer;
      CustomTextView timerTextView=ViewBindings.findChildViewById(rootView,id);
      if(timerTextView==null)
      {
        break missingId;
      }

      id=R.id.customTextView_OTPTokenFragment_token;
      CustomTextView tokenTextView=ViewBindings.findChildViewById(rootView,id);
      if(tokenTextView==null)
      {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new OtpTokenBinding((ConstraintLayout)rootView, copyButton, circleProgressBar,
          timerTextView, tokenTextView);
    }
    String missingId=rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
