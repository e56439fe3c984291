/*
 * Holds typed references to the views of the fragment_my_bounced_cheque_detail layout: two cards,
 * ten divider lines, a separator, a heading, ten label text views and ten value text views for the
 * cheque's bank, branches, dates, reasons, amounts, id and shebaNumber. Callers get an instance
 * from one of the inflate methods, which inflate the layout and hand its root to bind, or they
 * call bind directly on a view that is already inflated. bind looks up each of the thirty-four
 * child views by id in a fixed order and calls the constructor only once all of them are found;
 * otherwise it throws, naming the first missing id. Every field is final and set once, so an
 * instance stays tied to the one view tree it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bki.mobilebanking.android.R;

/**
 * Use the [BouncedChequeDetailBinding.inflate] factory class method
 * to acquire a properly configured instance of BouncedChequeDetailBinding for a view
 */
public final class BouncedChequeDetailBinding {
  
  /**
   * The view that bind was given, returned by getRoot; bind casts it to ConstraintLayout only
   * after all child lookups have succeeded.
   */
  public final ConstraintLayout root;
  
  /**
   * Bound from the view with id cardTitle; bind looks for it first, so it is the id reported when
   * the layout lacks every bound view.
   */
  public final CardView cardTitle;
  
  /**
   * Bound from the id cardView_inquiryDetailsFragment_back, not from an id named cardBack, so
   * search the layout by that id when editing this card.
   */
  public final CardView cardBack;
  
  /**
   * One of ten divider views held as plain View with no cast in bind, so a view of any type that
   * carries the id satisfies it.
   */
  public final View line1;
  
  /**
   * Fields, constructor parameters and lookups follow the ids sorted as strings, which puts line10
   * between line1 and line2 and title10 between title1 and title2; keep that order when adding a
   * view so the positional constructor arguments stay aligned.
   */
  public final View line10;
  
  public final View line2;
  
  public final View line3;
  
  public final View line4;
  
  public final View line5;
  
  public final View line6;
  
  public final View line7;
  
  public final View line8;
  
  public final View line9;
  
  /**
   * Bound from the view with id sep; the field name and the id differ.
   */
  public final View separator;
  
  /**
   * Bound from textView_inquiryDetailsFragment_chequeDetailsTitle, the heading text view of the
   * card.
   */
  public final TextView chequeDetailsTitle;
  
  /**
   * title1 to title10 are bound from ids of the same names, and bind refuses to build the binding
   * unless all ten are present.
   */
  public final TextView title1;
  
  public final TextView title10;
  
  public final TextView title2;
  
  public final TextView title3;
  
  public final TextView title4;
  
  public final TextView title5;
  
  public final TextView title6;
  
  public final TextView title7;
  
  public final TextView title8;
  
  public final TextView title9;
  
  /**
   * bankName and the nine value text views after it are bound from ids with a txt prefix, such as
   * txtBankName for this field and txtShebaNumber for the last.
   */
  public final TextView bankName;
  
  public final TextView bouncedBranch;
  
  public final TextView bouncedDate;
  
  public final TextView bouncedReasons;
  
  public final TextView chequeAmount;
  
  public final TextView chequeBouncedAmount;
  
  public final TextView chequeBranch;
  
  public final TextView chequeDueDate;
  
  public final TextView chequeId;
  
  /**
   * Last view looked up in bind, so txtShebaNumber is the id named in the exception when only this
   * view is missing.
   */
  public final TextView shebaNumber;
  
  /**
   * Stores the given views without checking them; bind calls it only after every child lookup
   * returned non-null. All 35 parameters are positional, and many share a type, so swapping two of
   * them (line2 and line3, say) would still compile but wire fields to the wrong views.
   */
  public BouncedChequeDetailBinding(final ConstraintLayout root, final CardView cardTitle,
      final CardView cardBack, final View line1, final View line10, final View line2,
      final View line3, final View line4, final View line5, final View line6, final View line7,
      final View line8, final View line9, final View separator, final TextView chequeDetailsTitle,
      final TextView title1, final TextView title10, final TextView title2, final TextView title3,
      final TextView title4, final TextView title5, final TextView title6, final TextView title7,
      final TextView title8, final TextView title9, final TextView bankName,
      final TextView bouncedBranch, final TextView bouncedDate, final TextView bouncedReasons,
      final TextView chequeAmount, final TextView chequeBouncedAmount, final TextView chequeBranch,
      final TextView chequeDueDate, final TextView chequeId, final TextView shebaNumber) {
    this.root = root;
    this.cardTitle = cardTitle;
    this.cardBack = cardBack;
    this.line1 = line1;
    this.line10 = line10;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.separator = separator;
    this.chequeDetailsTitle = chequeDetailsTitle;
    this.title1 = title1;
    this.title10 = title10;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.title7 = title7;
    this.title8 = title8;
    this.title9 = title9;
    this.bankName = bankName;
    this.bouncedBranch = bouncedBranch;
    this.bouncedDate = bouncedDate;
    this.bouncedReasons = bouncedReasons;
    this.chequeAmount = chequeAmount;
    this.chequeBouncedAmount = chequeBouncedAmount;
    this.chequeBranch = chequeBranch;
    this.chequeDueDate = chequeDueDate;
    this.chequeId = chequeId;
    this.shebaNumber = shebaNumber;
  }
  
  /**
   * Returns the view that bind was given, so the caller can attach or return the inflated tree
   * without a second lookup.
   */
  public ConstraintLayout getRoot() {
    return this.root;
  }
  
  /**
   * Inflates [BouncedChequeDetailBinding] without a parent.
   */
  public static BouncedChequeDetailBinding inflate(final LayoutInflater inflater) {
    // Passes a null parent with attachToRoot false, so the three-argument inflate never reaches
    // addView and the result is left detached, with no parent to build its layout parameters from.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates [BouncedChequeDetailBinding] from the provided [root] and optionally
   * adds the layout as a child of [root] when [attachToRoot] is true.
   */
  public static BouncedChequeDetailBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    // The inflater is always told false, even when the caller asks to attach. A non-null root then
    // only supplies layout parameters, and view is the layout's own root rather than root, which
    // is what bind needs to cast and search.
    final View view = inflater.inflate(R.layout.fragment_my_bounced_cheque_detail, root, false);
    // When attachToRoot is true, root must not be null, or the addView call below throws
    // NullPointerException.
    if (attachToRoot) {
      root.addView(view);
    }
    // bind runs after any attach, so a layout with a missing view is already added to root by the
    // time the exception is thrown.
    return bind(view);
  }
  
  /**
   * Binds the layout's root view and each view of [BouncedChequeDetailBinding]
   * 	by associating them with their corresponding id.
   */
  public static BouncedChequeDetailBinding bind(final View rootView) {
    // id is set just before each lookup, so at any break it holds the id of the view that was not
    // found, and the code after the block can name it.
    int id;
    // Labeled block used as a forward jump: each failed check leaves it through break missingId,
    // or by falling off the end of the innermost if, and the return inside is the only exit that
    // avoids the throw below.
    missingId: {
      id = R.id.cardTitle;
      // findChildViewById returns null when no view under rootView has this id, and casting null
      // to CardView passes it through; a view of another type that carries this id throws
      // ClassCastException instead of being reported as missing.
      final CardView cardTitle = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardTitle != null) {
        id = R.id.cardView_inquiryDetailsFragment_back;
        final CardView cardBack = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardBack != null) {
          // This id comes from the Material components library's R class, not the app's, so the
          // divider in the layout must carry that library id for the lookup to find it.
          id = com.google.android.material.R.id.line1;
          final View line1 = ViewBindings.findChildViewById(rootView, id);
          if (line1 != null) {
            id = R.id.line10;
            final View line10 = ViewBindings.findChildViewById(rootView, id);
            if (line10 != null) {
              id = R.id.line2;
              final View line2 = ViewBindings.findChildViewById(rootView, id);
              if (line2 != null) {
                // As with line1, the id comes from the Material library's R class; line10, line2
                // and line4 to line9 use the app's own R.id.
                id = com.google.android.material.R.id.line3;
                final View line3 = ViewBindings.findChildViewById(rootView, id);
                if (line3 != null) {
                  id = R.id.line4;
                  final View line4 = ViewBindings.findChildViewById(rootView, id);
                  if (line4 != null) {
                    id = R.id.line5;
                    final View line5 = ViewBindings.findChildViewById(rootView, id);
                    if (line5 != null) {
                      id = R.id.line6;
                      final View line6 = ViewBindings.findChildViewById(rootView, id);
                      if (line6 != null) {
                        id = R.id.line7;
                        final View line7 = ViewBindings.findChildViewById(rootView, id);
                        if (line7 != null) {
                          id = R.id.line8;
                          final View line8 = ViewBindings.findChildViewById(rootView, id);
                          if (line8 != null) {
                            id = R.id.line9;
                            final View line9 = ViewBindings.findChildViewById(rootView, id);
                            if (line9 != null) {
                              // The id is sep, but the binding stores the view as separator.
                              id = R.id.sep;
                              final View separator = ViewBindings.findChildViewById(rootView, id);
                              if (separator != null) {
                                // The heading's id carries an inquiryDetailsFragment prefix
                                // although the layout is fragment_my_bounced_cheque_detail; the
                                // lookup only depends on the integer id matching.
                                id = R.id.textView_inquiryDetailsFragment_chequeDetailsTitle;
                                final TextView chequeDetailsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (chequeDetailsTitle != null) {
                                  id = R.id.title1;
                                  final TextView title1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                  if (title1 != null) {
                                    id = R.id.title10;
                                    final TextView title10 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (title10 != null) {
                                      id = R.id.title2;
                                      final TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                      if (title2 != null) {
                                        id = R.id.title3;
                                        final TextView title3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (title3 != null) {
                                          id = R.id.title4;
                                          final TextView title4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                          if (title4 != null) {
                                            id = R.id.title5;
                                            final TextView title5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (title5 != null) {
                                              id = R.id.title6;
                                              final TextView title6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                              if (title6 != null) {
                                                id = R.id.title7;
                                                final TextView title7 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (title7 != null) {
                                                  id = R.id.title8;
                                                  final TextView title8 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                  if (title8 != null) {
                                                    id = R.id.title9;
                                                    final TextView title9 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (title9 != null) {
                                                      id = R.id.txtBankName;
                                                      final TextView bankName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                      if (bankName != null) {
                                                        id = R.id.txtBouncedBranch;
                                                        final TextView bouncedBranch = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (bouncedBranch != null) {
                                                          id = R.id.txtBouncedDate;
                                                          final TextView bouncedDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                          if (bouncedDate != null) {
                                                            id = R.id.txtBouncedReasons;
                                                            final TextView bouncedReasons = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (bouncedReasons != null) {
                                                              id = R.id.txtChequeAmount;
                                                              final TextView chequeAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                              if (chequeAmount != null) {
                                                                id = R.id.txtChequeBouncedAmount;
                                                                final TextView chequeBouncedAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (chequeBouncedAmount != null) {
                                                                  id = R.id.txtChequeBranch;
                                                                  final TextView chequeBranch = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                  if (chequeBranch != null) {
                                                                    id = R.id.txtChequeDueDate;
                                                                    final TextView chequeDueDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (chequeDueDate != null) {
                                                                      id = R.id.txtChequeId;
                                                                      final TextView chequeId = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                      if (chequeId != null) {
                                                                        id = R.id.txtShebaNumber;
                                                                        final TextView shebaNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        // This if has no else branch: when shebaNumber is
                                                                        // null, control falls out of every enclosing if to
                                                                        // the end of the block, and the throw reports
                                                                        // txtShebaNumber because id still holds it.
                                                                        if (shebaNumber != null) {
                                                                          // Casts rootView to ConstraintLayout only now, after
                                                                          // all thirty-four lookups, so a root of another type
                                                                          // throws ClassCastException instead of the
                                                                          // missing-view exception.
                                                                          return new BouncedChequeDetailBinding((ConstraintLayout) rootView,
                                                                              cardTitle, cardBack, line1, line10, line2, line3, line4, line5,
                                                                              line6, line7, line8, line9, separator, chequeDetailsTitle,
                                                                              title1, title10, title2, title3, title4, title5, title6, title7,
                                                                              title8, title9, bankName, bouncedBranch, bouncedDate,
                                                                              bouncedReasons, chequeAmount, chequeBouncedAmount, chequeBranch,
                                                                              chequeDueDate, chequeId, shebaNumber);
                                                                        }
                                                                      } else {
                                                                        // Taken when chequeId is null; id still holds
                                                                        // R.id.txtChequeId, so the message names that view
                                                                        // and none of the later lookups run.
                                                                        break missingId;
                                                                      }
                                                                    } else {
                                                                      break missingId;
                                                                    }
                                                                  } else {
                                                                    break missingId;
                                                                  }
                                                                } else {
                                                                  break missingId;
                                                                }
                                                              } else {
                                                                break missingId;
                                                              }
                                                            } else {
                                                              break missingId;
                                                            }
                                                          } else {
                                                            break missingId;
                                                          }
                                                        } else {
                                                          break missingId;
                                                        }
                                                      } else {
                                                        break missingId;
                                                      }
                                                    } else {
                                                      break missingId;
                                                    }
                                                  } else {
                                                    break missingId;
                                                  }
                                                } else {
                                                  break missingId;
                                                }
                                              } else {
                                                break missingId;
                                              }
                                            } else {
                                              break missingId;
                                            }
                                          } else {
                                            break missingId;
                                          }
                                        } else {
                                          break missingId;
                                        }
                                      } else {
                                        break missingId;
                                      }
                                    } else {
                                      break missingId;
                                    }
                                  } else {
                                    break missingId;
                                  }
                                } else {
                                  break missingId;
                                }
                              } else {
                                break missingId;
                              }
                            } else {
                              break missingId;
                            }
                          } else {
                            break missingId;
                          }
                        } else {
                          break missingId;
                        }
                      } else {
                        break missingId;
                      }
                    } else {
                      break missingId;
                    }
                  } else {
                    break missingId;
                  }
                } else {
                  break missingId;
                }
              } else {
                break missingId;
              }
            } else {
              break missingId;
            }
          } else {
            break missingId;
          }
        } else {
          break missingId;
        }
      } else {
        // Outermost failure path: if cardTitle is missing, id is still R.id.cardTitle when this
        // break runs, and the exception reads "Missing required view with ID: " followed by that
        // id's full resource name.
        break missingId;
      }
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message shows
    // a readable name instead of a raw number.
    final String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block, and a layout that
    // lacks any bound view fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
