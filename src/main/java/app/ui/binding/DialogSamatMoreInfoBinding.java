/*
 * Holds typed references to the views of the dialog_samat_more_info layout, so callers can fill in
 * and read loan details without looking views up by id. A caller gets an instance from inflate,
 * which builds the layout and hands its root to bind, or by calling bind directly on a view tree
 * it already has. bind resolves each required child by id in a fixed order. It then either builds
 * the holder with all of them or throws, naming the first id it could not find. Every field then
 * points into the one tree returned by getRoot, so the holder is only meaningful while that tree
 * is in use.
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
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

/**
 * Each public field is set once in the constructor and never reassigned, so a reference read from
 * it stays the same for the life of the holder.
 */
public final class DialogSamatMoreInfoBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout; every other field refers to a
   * view somewhere beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The line and sep fields are typed as plain View, so callers get only View methods on them
   * without a cast of their own. bind still requires each one, and a layout lacking any of them
   * makes bind throw.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line11;

  @NonNull
  public final View line12;

  @NonNull
  public final View line2;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line77;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final CustomTextView loanAfterDueDate;

  @NonNull
  public final CustomTextView loanAmount;

  @NonNull
  public final CustomTextView loanBenefit;

  @NonNull
  public final CustomTextView loanBranchName;

  @NonNull
  public final CustomTextView loanCurrency;

  @NonNull
  public final CustomTextView loanDate;

  @NonNull
  public final CustomTextView loanDoutedToPay;

  @NonNull
  public final CustomTextView loanDueDate;

  @NonNull
  public final CustomTextView loanLatePayed;

  @NonNull
  public final CustomTextView loanNotPayed;

  @NonNull
  public final CustomTextView loanPenalty;

  @NonNull
  public final CustomTextView loanRemaining;

  @NonNull
  public final View sep;

  @NonNull
  public final View sep2;

  @NonNull
  public final View sep3;

  @NonNull
  public final CustomTextView textViewInquiryDetailsFragmentChequeDetailsTitle;

  @NonNull
  public final CustomTextView title1;

  @NonNull
  public final CustomTextView title10;

  @NonNull
  public final CustomTextView title2;

  @NonNull
  public final CustomTextView title4;

  @NonNull
  public final CustomTextView title5;

  @NonNull
  public final CustomTextView title6;

  @NonNull
  public final CustomTextView title7;

  @NonNull
  public final CustomTextView title77;

  @NonNull
  public final CustomTextView title8;

  @NonNull
  public final CustomTextView title9;

  public DialogSamatMoreInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line11, @NonNull View line12, @NonNull View line2, @NonNull View line4,
      @NonNull View line5, @NonNull View line6, @NonNull View line7, @NonNull View line77,
      @NonNull View line8, @NonNull View line9, @NonNull CustomTextView loanAfterDueDate,
      @NonNull CustomTextView loanAmount, @NonNull CustomTextView loanBenefit,
      @NonNull CustomTextView loanBranchName, @NonNull CustomTextView loanCurrency,
      @NonNull CustomTextView loanDate, @NonNull CustomTextView loanDoutedToPay,
      @NonNull CustomTextView loanDueDate, @NonNull CustomTextView loanLatePayed,
      @NonNull CustomTextView loanNotPayed, @NonNull CustomTextView loanPenalty,
      @NonNull CustomTextView loanRemaining, @NonNull View sep, @NonNull View sep2,
      @NonNull View sep3, @NonNull CustomTextView textViewInquiryDetailsFragmentChequeDetailsTitle,
      @NonNull CustomTextView title1, @NonNull CustomTextView title10,
      @NonNull CustomTextView title2, @NonNull CustomTextView title4,
      @NonNull CustomTextView title5, @NonNull CustomTextView title6,
      @NonNull CustomTextView title7, @NonNull CustomTextView title77,
      @NonNull CustomTextView title8, @NonNull CustomTextView title9) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line11 = line11;
    this.line12 = line12;
    this.line2 = line2;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line77 = line77;
    this.line8 = line8;
    this.line9 = line9;
    this.loanAfterDueDate = loanAfterDueDate;
    this.loanAmount = loanAmount;
    this.loanBenefit = loanBenefit;
    this.loanBranchName = loanBranchName;
    this.loanCurrency = loanCurrency;
    this.loanDate = loanDate;
    this.loanDoutedToPay = loanDoutedToPay;
    this.loanDueDate = loanDueDate;
    this.loanLatePayed = loanLatePayed;
    this.loanNotPayed = loanNotPayed;
    this.loanPenalty = loanPenalty;
    this.loanRemaining = loanRemaining;
    this.sep = sep;
    this.sep2 = sep2;
    this.sep3 = sep3;
    this.textViewInquiryDetailsFragmentChequeDetailsTitle = textViewInquiryDetailsFragmentChequeDetailsTitle;
    this.title1 = title1;
    this.title10 = title10;
    this.title2 = title2;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.title7 = title7;
    this.title77 = title77;
    this.title8 = title8;
    this.title9 = title9;
  }

  /**
   * Returns the root that bind was given, the view to attach or display; all child fields sit
   * beneath it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root then gets no layout params
   * from a parent, so whoever adds it to a container later decides them.
   */
  @NonNull
  public static DialogSamatMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSamatMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // root from parent's type, and leaves the actual attaching to the branch below.
    View root = inflater.inflate(R.layout.dialog_samat_more_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves 37 child views in a fixed order and needs the view passed in to be a
   * ConstraintLayout. That cast happens only after all lookups succeed, so a wrong root type shows
   * up as ClassCastException, not as the missing-view error.
   */
  @NonNull
  public static DialogSamatMoreInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, breaks out with its id.
    int id;
    // The labeled block gives one exit for every failed lookup: a break skips the return below and
    // falls through to the throw, with id still holding the value set just before the failing
    // lookup. For example, if line2 is absent, id was last set to R.id.line2, so the message names
    // that resource and no later lookup is tried.
    missingId: {
      // Each step assigns id before its lookup, which is what keeps the error message pointing at
      // the view that was not found.
      id = com.google.android.material.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line11;
      View line11 = ViewBindings.findChildViewById(rootView, id);
      if (line11 == null) {
        break missingId;
      }

      id = R.id.line12;
      View line12 = ViewBindings.findChildViewById(rootView, id);
      if (line12 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line77;
      View line77 = ViewBindings.findChildViewById(rootView, id);
      if (line77 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.loan_after_due_date;
      // The lookup's return type is inferred from the target variable, so the cast to
      // CustomTextView happens at this assignment; a view of another class under this id fails
      // here with ClassCastException, not with the missing-view message.
      CustomTextView loanAfterDueDate = ViewBindings.findChildViewById(rootView, id);
      if (loanAfterDueDate == null) {
        break missingId;
      }

      id = R.id.loanAmount;
      CustomTextView loanAmount = ViewBindings.findChildViewById(rootView, id);
      if (loanAmount == null) {
        break missingId;
      }

      id = R.id.loan_benefit;
      CustomTextView loanBenefit = ViewBindings.findChildViewById(rootView, id);
      if (loanBenefit == null) {
        break missingId;
      }

      id = R.id.loanBranchName;
      CustomTextView loanBranchName = ViewBindings.findChildViewById(rootView, id);
      if (loanBranchName == null) {
        break missingId;
      }

      id = R.id.loan_currency;
      CustomTextView loanCurrency = ViewBindings.findChildViewById(rootView, id);
      if (loanCurrency == null) {
        break missingId;
      }

      id = R.id.loanDate;
      CustomTextView loanDate = ViewBindings.findChildViewById(rootView, id);
      if (loanDate == null) {
        break missingId;
      }

      id = R.id.loan_douted_to_pay;
      CustomTextView loanDoutedToPay = ViewBindings.findChildViewById(rootView, id);
      if (loanDoutedToPay == null) {
        break missingId;
      }

      id = R.id.loan_due_date;
      CustomTextView loanDueDate = ViewBindings.findChildViewById(rootView, id);
      if (loanDueDate == null) {
        break missingId;
      }

      id = R.id.loan_late_payed;
      CustomTextView loanLatePayed = ViewBindings.findChildViewById(rootView, id);
      if (loanLatePayed == null) {
        break missingId;
      }

      id = R.id.loan_not_payed;
      CustomTextView loanNotPayed = ViewBindings.findChildViewById(rootView, id);
      if (loanNotPayed == null) {
        break missingId;
      }

      id = R.id.loan_penalty;
      CustomTextView loanPenalty = ViewBindings.findChildViewById(rootView, id);
      if (loanPenalty == null) {
        break missingId;
      }

      id = R.id.loan_remaining;
      CustomTextView loanRemaining = ViewBindings.findChildViewById(rootView, id);
      if (loanRemaining == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = R.id.sep3;
      View sep3 = ViewBindings.findChildViewById(rootView, id);
      if (sep3 == null) {
        break missingId;
      }

      id = R.id.textView_inquiryDetailsFragment_chequeDetailsTitle;
      CustomTextView textViewInquiryDetailsFragmentChequeDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewInquiryDetailsFragmentChequeDetailsTitle == null) {
        break missingId;
      }

      id = R.id.title1;
      CustomTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title10;
      CustomTextView title10 = ViewBindings.findChildViewById(rootView, id);
      if (title10 == null) {
        break missingId;
      }

      id = R.id.title2;
      CustomTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title4;
      CustomTextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      CustomTextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      CustomTextView title6 = ViewBindings.findChildViewById(rootView, id);
      if (title6 == null) {
        break missingId;
      }

      id = R.id.title7;
      CustomTextView title7 = ViewBindings.findChildViewById(rootView, id);
      if (title7 == null) {
        break missingId;
      }

      id = R.id.title77;
      CustomTextView title77 = ViewBindings.findChildViewById(rootView, id);
      if (title77 == null) {
        break missingId;
      }

      id = R.id.title8;
      CustomTextView title8 = ViewBindings.findChildViewById(rootView, id);
      if (title8 == null) {
        break missingId;
      }

      id = R.id.title9;
      CustomTextView title9 = ViewBindings.findChildViewById(rootView, id);
      if (title9 == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned non-null. The argument order must match the
      // constructor's parameter order, since many neighbours share the type View or
      // CustomTextView, and a swap would compile yet store the wrong widget in a field.
      return new DialogSamatMoreInfoBinding((ConstraintLayout) rootView, line1, line11, line12,
          line2, line4, line5, line6, line7, line77, line8, line9, loanAfterDueDate, loanAmount,
          loanBenefit, loanBranchName, loanCurrency, loanDate, loanDoutedToPay, loanDueDate,
          loanLatePayed, loanNotPayed, loanPenalty, loanRemaining, sep, sep2, sep3,
          textViewInquiryDetailsFragmentChequeDetailsTitle, title1, title10, title2, title4, title5,
          title6, title7, title77, title8, title9);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a holder with some fields
    // left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
