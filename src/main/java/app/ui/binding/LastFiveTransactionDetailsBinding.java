/*
 * Binds fragment_last_five_transaction_details, whose root is a ScrollView, to 32 typed child
 * fields: two CardViews, one ConstraintLayout, eighteen CustomTextViews (nine named ...Title and
 * nine others), ten ImageViews and one plain View. inflate builds the tree and passes its root to
 * bind. bind searches for each child by id in the constructor's parameter order, casts it, and
 * stops at the first one not found with a NullPointerException naming that id. Only after all 32
 * are found does it cast the root to ScrollView and call the constructor, which just stores each
 * argument.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;
import androidx.viewbinding.ViewBindings;

public final class LastFiveTransactionDetailsBinding {
  /**
   * Typed ScrollView because bind casts the root to that type. A layout with another root class
   * fails with ClassCastException only when bind constructs the instance, after every child lookup
   * has succeeded.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * First lookup in bind, so whenever this card is missing its id is the one reported, however
   * many other children are missing too.
   */
  @NonNull
  public final CardView cardViewLastFiveTransactionDetailsFragmentAddNote;

  /**
   * Bound from R.id.cardView_lastFiveTransactionDetailsFragment_category. Like every field here it
   * is final and set once in the constructor.
   */
  @NonNull
  public final CardView cardViewLastFiveTransactionDetailsFragmentCategory;

  /**
   * A ConstraintLayout found by id beneath the root. It is a separate field from rootView, which
   * holds the ScrollView.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutLastFiveTransactionDetailsFragment;

  /**
   * Starts the eighteen CustomTextView fields. Each is bound from the id with the same stem, such
   * as R.id.customTextView_lastFiveTransactionDetailsFragment_amount here.
   */
  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentAmount;

  /**
   * Title text next to the amount value. Both are CustomTextView, so only their constructor
   * positions keep them apart.
   */
  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentAmountTitle;

  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentBranch;

  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentBranchTitle;

  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentCategoryTitle;

  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentCommunicationChannel;

  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentCommunicationChannelTitle;

  /**
   * Bound from R.id.customTextView_lastFiveTransactionDetailsFragment_date, looked up after the
   * communication-channel pair.
   */
  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentDate;

  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentDescription;

  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentDescriptionTitle;

  /**
   * Bound from R.id.customTextView_lastFiveTransactionDetailsFragment_identifierTitle, the
   * thirteenth of the eighteen text-view lookups.
   */
  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentIdentifierTitle;

  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentIndicator;

  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentJournalNumTitle;

  /**
   * The journalNumTitle id is looked up just before this journalNumber id, so if both are missing
   * only the title's id is reported.
   */
  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentJournalNumber;

  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentNote;

  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentNoteTitle;

  /**
   * Value and title for the operation type are the last two text views looked up.
   */
  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentOperationType;

  @NonNull
  public final CustomTextView customTextViewLastFiveTransactionDetailsFragmentOperationTypeTitle;

  /**
   * Starts the ten ImageView fields, all looked up after every text view. A missing icon is
   * reported only if all text-view lookups before it succeeded.
   */
  @NonNull
  public final ImageView imageViewLastFiveTransactionDetailsFragmentBranchIcon;

  /**
   * Bound from R.id.imageView_lastFiveTransactionDetailsFragment_categoryIcon, the second icon
   * lookup.
   */
  @NonNull
  public final ImageView imageViewLastFiveTransactionDetailsFragmentCategoryIcon;

  @NonNull
  public final ImageView imageViewLastFiveTransactionDetailsFragmentCommunicationChannelIcon;

  @NonNull
  public final ImageView imageViewLastFiveTransactionDetailsFragmentDateIcon;

  @NonNull
  public final ImageView imageViewLastFiveTransactionDetailsFragmentDescriptionIcon;

  @NonNull
  public final ImageView imageViewLastFiveTransactionDetailsFragmentIndicatorIcon;

  @NonNull
  public final ImageView imageViewLastFiveTransactionDetailsFragmentJournalNumIcon;

  @NonNull
  public final ImageView imageViewLastFiveTransactionDetailsFragmentNoteIcon;

  @NonNull
  public final ImageView imageViewLastFiveTransactionDetailsFragmentOperationTypeIcon;

  /**
   * Last ImageView looked up; bind checks it after the other nine icons.
   */
  @NonNull
  public final ImageView imageViewLastFiveTransactionDetailsFragmentTransactionStatusIcon;

  /**
   * Declared as plain View with no cast in bind, so any view class carrying
   * R.id.view_lastFiveTransactionDetailsFragment satisfies it. It is the final lookup and is
   * checked only when the other 31 children were found.
   */
  @NonNull
  public final View viewLastFiveTransactionDetailsFragment;

  /**
   * Takes the root plus 32 children positionally, in exactly the order bind supplies them.
   * Eighteen consecutive parameters are CustomTextView and ten are ImageView, so a transposed
   * argument compiles and puts one view into another's field with no error. Keep this list and the
   * call in bind aligned when editing either.
   */
  public LastFiveTransactionDetailsBinding(@NonNull ScrollView rootView,
      @NonNull CardView cardViewLastFiveTransactionDetailsFragmentAddNote,
      @NonNull CardView cardViewLastFiveTransactionDetailsFragmentCategory,
      @NonNull ConstraintLayout constraintLayoutLastFiveTransactionDetailsFragment,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentAmount,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentAmountTitle,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentBranch,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentBranchTitle,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentCategoryTitle,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentCommunicationChannel,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentCommunicationChannelTitle,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentDate,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentDescription,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentDescriptionTitle,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentIdentifierTitle,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentIndicator,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentJournalNumTitle,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentJournalNumber,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentNote,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentNoteTitle,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentOperationType,
      @NonNull CustomTextView customTextViewLastFiveTransactionDetailsFragmentOperationTypeTitle,
      @NonNull ImageView imageViewLastFiveTransactionDetailsFragmentBranchIcon,
      @NonNull ImageView imageViewLastFiveTransactionDetailsFragmentCategoryIcon,
      @NonNull ImageView imageViewLastFiveTransactionDetailsFragmentCommunicationChannelIcon,
      @NonNull ImageView imageViewLastFiveTransactionDetailsFragmentDateIcon,
      @NonNull ImageView imageViewLastFiveTransactionDetailsFragmentDescriptionIcon,
      @NonNull ImageView imageViewLastFiveTransactionDetailsFragmentIndicatorIcon,
      @NonNull ImageView imageViewLastFiveTransactionDetailsFragmentJournalNumIcon,
      @NonNull ImageView imageViewLastFiveTransactionDetailsFragmentNoteIcon,
      @NonNull ImageView imageViewLastFiveTransactionDetailsFragmentOperationTypeIcon,
      @NonNull ImageView imageViewLastFiveTransactionDetailsFragmentTransactionStatusIcon,
      @NonNull View viewLastFiveTransactionDetailsFragment) {
    // Assignments only: no null checks happen here, so each @NonNull field is non-null only
    // because bind rejected null lookups before calling.
    this.rootView = rootView;
    this.cardViewLastFiveTransactionDetailsFragmentAddNote = cardViewLastFiveTransactionDetailsFragmentAddNote;
    this.cardViewLastFiveTransactionDetailsFragmentCategory = cardViewLastFiveTransactionDetailsFragmentCategory;
    this.constraintLayoutLastFiveTransactionDetailsFragment = constraintLayoutLastFiveTransactionDetailsFragment;
    this.customTextViewLastFiveTransactionDetailsFragmentAmount = customTextViewLastFiveTransactionDetailsFragmentAmount;
    this.customTextViewLastFiveTransactionDetailsFragmentAmountTitle = customTextViewLastFiveTransactionDetailsFragmentAmountTitle;
    this.customTextViewLastFiveTransactionDetailsFragmentBranch = customTextViewLastFiveTransactionDetailsFragmentBranch;
    this.customTextViewLastFiveTransactionDetailsFragmentBranchTitle = customTextViewLastFiveTransactionDetailsFragmentBranchTitle;
    this.customTextViewLastFiveTransactionDetailsFragmentCategoryTitle = customTextViewLastFiveTransactionDetailsFragmentCategoryTitle;
    this.customTextViewLastFiveTransactionDetailsFragmentCommunicationChannel = customTextViewLastFiveTransactionDetailsFragmentCommunicationChannel;
    this.customTextViewLastFiveTransactionDetailsFragmentCommunicationChannelTitle = customTextViewLastFiveTransactionDetailsFragmentCommunicationChannelTitle;
    this.customTextViewLastFiveTransactionDetailsFragmentDate = customTextViewLastFiveTransactionDetailsFragmentDate;
    this.customTextViewLastFiveTransactionDetailsFragmentDescription = customTextViewLastFiveTransactionDetailsFragmentDescription;
    this.customTextViewLastFiveTransactionDetailsFragmentDescriptionTitle = customTextViewLastFiveTransactionDetailsFragmentDescriptionTitle;
    this.customTextViewLastFiveTransactionDetailsFragmentIdentifierTitle = customTextViewLastFiveTransactionDetailsFragmentIdentifierTitle;
    this.customTextViewLastFiveTransactionDetailsFragmentIndicator = customTextViewLastFiveTransactionDetailsFragmentIndicator;
    this.customTextViewLastFiveTransactionDetailsFragmentJournalNumTitle = customTextViewLastFiveTransactionDetailsFragmentJournalNumTitle;
    this.customTextViewLastFiveTransactionDetailsFragmentJournalNumber = customTextViewLastFiveTransactionDetailsFragmentJournalNumber;
    this.customTextViewLastFiveTransactionDetailsFragmentNote = customTextViewLastFiveTransactionDetailsFragmentNote;
    this.customTextViewLastFiveTransactionDetailsFragmentNoteTitle = customTextViewLastFiveTransactionDetailsFragmentNoteTitle;
    this.customTextViewLastFiveTransactionDetailsFragmentOperationType = customTextViewLastFiveTransactionDetailsFragmentOperationType;
    this.customTextViewLastFiveTransactionDetailsFragmentOperationTypeTitle = customTextViewLastFiveTransactionDetailsFragmentOperationTypeTitle;
    this.imageViewLastFiveTransactionDetailsFragmentBranchIcon = imageViewLastFiveTransactionDetailsFragmentBranchIcon;
    this.imageViewLastFiveTransactionDetailsFragmentCategoryIcon = imageViewLastFiveTransactionDetailsFragmentCategoryIcon;
    this.imageViewLastFiveTransactionDetailsFragmentCommunicationChannelIcon = imageViewLastFiveTransactionDetailsFragmentCommunicationChannelIcon;
    this.imageViewLastFiveTransactionDetailsFragmentDateIcon = imageViewLastFiveTransactionDetailsFragmentDateIcon;
    this.imageViewLastFiveTransactionDetailsFragmentDescriptionIcon = imageViewLastFiveTransactionDetailsFragmentDescriptionIcon;
    this.imageViewLastFiveTransactionDetailsFragmentIndicatorIcon = imageViewLastFiveTransactionDetailsFragmentIndicatorIcon;
    this.imageViewLastFiveTransactionDetailsFragmentJournalNumIcon = imageViewLastFiveTransactionDetailsFragmentJournalNumIcon;
    this.imageViewLastFiveTransactionDetailsFragmentNoteIcon = imageViewLastFiveTransactionDetailsFragmentNoteIcon;
    this.imageViewLastFiveTransactionDetailsFragmentOperationTypeIcon = imageViewLastFiveTransactionDetailsFragmentOperationTypeIcon;
    this.imageViewLastFiveTransactionDetailsFragmentTransactionStatusIcon = imageViewLastFiveTransactionDetailsFragmentTransactionStatusIcon;
    this.viewLastFiveTransactionDetailsFragment = viewLastFiveTransactionDetailsFragment;
  }

  /**
   * Returns the same ScrollView that bind received, the top of the inflated tree, not any bound
   * child.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LastFiveTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is inflated without parent-generated
    // layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastFiveTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so the inflater returns the
    // ScrollView itself. With true it would return parent, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_last_five_transaction_details, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true needs a non-null parent. The view is added
      // before bind, so an attached tree stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastFiveTransactionDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is declared outside the labeled block so its value survives the break. Each step assigns
    // it before searching, so it always equals the id of the child being checked.
    missingId: {
      // The order of these 32 lookups decides which id appears in the error when more than one
      // child is missing: only the first one missing in this sequence is reported.
      id = R.id.cardView_lastFiveTransactionDetailsFragment_addNote;
      CardView cardViewLastFiveTransactionDetailsFragmentAddNote = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewLastFiveTransactionDetailsFragmentAddNote == null) {
        break missingId;
      }

      id = R.id.cardView_lastFiveTransactionDetailsFragment_category;
      CardView cardViewLastFiveTransactionDetailsFragmentCategory = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewLastFiveTransactionDetailsFragmentCategory == null) {
        break missingId;
      }

      // Searched by id from rootView like every other child. No later lookup starts from this
      // container; each search begins again at the root.
      id = R.id.constraintLayout_lastFiveTransactionDetailsFragment;
      ConstraintLayout constraintLayoutLastFiveTransactionDetailsFragment = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutLastFiveTransactionDetailsFragment == null) {
        break missingId;
      }

      // Eighteen CustomTextView lookups start here. Each cast raises ClassCastException if the
      // view under that id is not a CustomTextView, which is a different failure from the
      // missing-view error.
      id = R.id.customTextView_lastFiveTransactionDetailsFragment_amount;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentAmount = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentAmount == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_amountTitle;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentAmountTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentAmountTitle == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_branch;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentBranch = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentBranch == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_branchTitle;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentBranchTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentBranchTitle == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_categoryTitle;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentCategoryTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentCategoryTitle == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_communicationChannel;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentCommunicationChannel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentCommunicationChannel == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_communicationChannelTitle;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentCommunicationChannelTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentCommunicationChannelTitle == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_date;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentDate = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentDate == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_description;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentDescription = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentDescription == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_descriptionTitle;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentDescriptionTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentDescriptionTitle == null) {
        break missingId;
      }

      // Looked up among the Title views. If absent, the message reports identifierTitle even if
      // later Title views are missing too.
      id = R.id.customTextView_lastFiveTransactionDetailsFragment_identifierTitle;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentIdentifierTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentIdentifierTitle == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_indicator;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentIndicator = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentIndicator == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_journalNumTitle;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentJournalNumTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentJournalNumTitle == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_journalNumber;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentJournalNumber = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentJournalNumber == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_note;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentNote = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentNote == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_noteTitle;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentNoteTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentNoteTitle == null) {
        break missingId;
      }

      id = R.id.customTextView_lastFiveTransactionDetailsFragment_operationType;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentOperationType = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentOperationType == null) {
        break missingId;
      }

      // Last text-view lookup. Getting past it means the three container views and all eighteen
      // text views were found.
      id = R.id.customTextView_lastFiveTransactionDetailsFragment_operationTypeTitle;
      CustomTextView customTextViewLastFiveTransactionDetailsFragmentOperationTypeTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (customTextViewLastFiveTransactionDetailsFragmentOperationTypeTitle == null) {
        break missingId;
      }

      // The ten icon lookups begin. Each casts to ImageView, so any ImageView subclass passes
      // while a view of another class fails with ClassCastException.
      id = R.id.imageView_lastFiveTransactionDetailsFragment_branchIcon;
      ImageView imageViewLastFiveTransactionDetailsFragmentBranchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLastFiveTransactionDetailsFragmentBranchIcon == null) {
        break missingId;
      }

      id = R.id.imageView_lastFiveTransactionDetailsFragment_categoryIcon;
      ImageView imageViewLastFiveTransactionDetailsFragmentCategoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLastFiveTransactionDetailsFragmentCategoryIcon == null) {
        break missingId;
      }

      id = R.id.imageView_lastFiveTransactionDetailsFragment_communicationChannelIcon;
      ImageView imageViewLastFiveTransactionDetailsFragmentCommunicationChannelIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLastFiveTransactionDetailsFragmentCommunicationChannelIcon == null) {
        break missingId;
      }

      id = R.id.imageView_lastFiveTransactionDetailsFragment_dateIcon;
      ImageView imageViewLastFiveTransactionDetailsFragmentDateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLastFiveTransactionDetailsFragmentDateIcon == null) {
        break missingId;
      }

      id = R.id.imageView_lastFiveTransactionDetailsFragment_descriptionIcon;
      ImageView imageViewLastFiveTransactionDetailsFragmentDescriptionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLastFiveTransactionDetailsFragmentDescriptionIcon == null) {
        break missingId;
      }

      id = R.id.imageView_lastFiveTransactionDetailsFragment_indicatorIcon;
      ImageView imageViewLastFiveTransactionDetailsFragmentIndicatorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLastFiveTransactionDetailsFragmentIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.imageView_lastFiveTransactionDetailsFragment_journalNumIcon;
      ImageView imageViewLastFiveTransactionDetailsFragmentJournalNumIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLastFiveTransactionDetailsFragmentJournalNumIcon == null) {
        break missingId;
      }

      id = R.id.imageView_lastFiveTransactionDetailsFragment_noteIcon;
      ImageView imageViewLastFiveTransactionDetailsFragmentNoteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLastFiveTransactionDetailsFragmentNoteIcon == null) {
        break missingId;
      }

      id = R.id.imageView_lastFiveTransactionDetailsFragment_operationTypeIcon;
      ImageView imageViewLastFiveTransactionDetailsFragmentOperationTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLastFiveTransactionDetailsFragmentOperationTypeIcon == null) {
        break missingId;
      }

      // Tenth and last icon lookup; only the plain View check remains after it.
      id = R.id.imageView_lastFiveTransactionDetailsFragment_transactionStatusIcon;
      ImageView imageViewLastFiveTransactionDetailsFragmentTransactionStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewLastFiveTransactionDetailsFragmentTransactionStatusIcon == null) {
        break missingId;
      }

      // No cast: any view class with this id is accepted, and only its absence stops bind.
      id = R.id.view_lastFiveTransactionDetailsFragment;
      View viewLastFiveTransactionDetailsFragment = ViewBindings.findChildViewById(rootView, id);
      if (viewLastFiveTransactionDetailsFragment == null) {
        break missingId;
      }

      // Reached only after all 32 lookups returned non-null. The ScrollView cast happens here, so
      // a wrong root type is found last, after every child was found.
      return new LastFiveTransactionDetailsBinding((ScrollView) rootView,
          cardViewLastFiveTransactionDetailsFragmentAddNote,
          cardViewLastFiveTransactionDetailsFragmentCategory,
          constraintLayoutLastFiveTransactionDetailsFragment,
          customTextViewLastFiveTransactionDetailsFragmentAmount,
          customTextViewLastFiveTransactionDetailsFragmentAmountTitle,
          customTextViewLastFiveTransactionDetailsFragmentBranch,
          customTextViewLastFiveTransactionDetailsFragmentBranchTitle,
          customTextViewLastFiveTransactionDetailsFragmentCategoryTitle,
          customTextViewLastFiveTransactionDetailsFragmentCommunicationChannel,
          customTextViewLastFiveTransactionDetailsFragmentCommunicationChannelTitle,
          customTextViewLastFiveTransactionDetailsFragmentDate,
          customTextViewLastFiveTransactionDetailsFragmentDescription,
          customTextViewLastFiveTransactionDetailsFragmentDescriptionTitle,
          customTextViewLastFiveTransactionDetailsFragmentIdentifierTitle,
          customTextViewLastFiveTransactionDetailsFragmentIndicator,
          customTextViewLastFiveTransactionDetailsFragmentJournalNumTitle,
          customTextViewLastFiveTransactionDetailsFragmentJournalNumber,
          customTextViewLastFiveTransactionDetailsFragmentNote,
          customTextViewLastFiveTransactionDetailsFragmentNoteTitle,
          customTextViewLastFiveTransactionDetailsFragmentOperationType,
          customTextViewLastFiveTransactionDetailsFragmentOperationTypeTitle,
          imageViewLastFiveTransactionDetailsFragmentBranchIcon,
          imageViewLastFiveTransactionDetailsFragmentCategoryIcon,
          imageViewLastFiveTransactionDetailsFragmentCommunicationChannelIcon,
          imageViewLastFiveTransactionDetailsFragmentDateIcon,
          imageViewLastFiveTransactionDetailsFragmentDescriptionIcon,
          imageViewLastFiveTransactionDetailsFragmentIndicatorIcon,
          imageViewLastFiveTransactionDetailsFragmentJournalNumIcon,
          imageViewLastFiveTransactionDetailsFragmentNoteIcon,
          imageViewLastFiveTransactionDetailsFragmentOperationTypeIcon,
          imageViewLastFiveTransactionDetailsFragmentTransactionStatusIcon,
          viewLastFiveTransactionDetailsFragment);
    }
    // id holds the id of the failed lookup. For example, if the note icon is absent, every earlier
    // lookup succeeded and id is R.id.imageView_lastFiveTransactionDetailsFragment_noteIcon, which
    // getResourceName turns into its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, not a resource error, so code that wraps bind must catch
    // that type; the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
