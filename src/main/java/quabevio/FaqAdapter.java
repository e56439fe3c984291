/*
 * Shows FAQ questions as expandable groups whose child is the answer, and filters them by text.
 * Both view holder kinds are inflated from the inflater made in the constructor. Binding is passed
 * to each holder's bind. The filter always searches a private copy of the full question list and
 * hands the result to setParents, so repeated searches never narrow an already narrowed set.
 */
package quabevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.syncdb.model.FaqAnswer;
import com.cyvirel.apmb.app.syncdb.model.FaqQuestion;
import com.cyvirel.apmb.app.ui.view.FaqChildVH;
import com.cyvirel.apmb.app.ui.view.FaqParentVH;

import expandable.ExpandableGroupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * پاسخنامه
 */
public class FaqAdapter extends ExpandableGroupAdapter<FaqQuestion, FaqAnswer, FaqParentVH, FaqChildVH> implements Filterable {
    public LayoutInflater inflater;
    /** Every question, of which the filter shows those that hold its text. */
    private final List<FaqQuestion> questions;

    public FaqAdapter(Context context, List<FaqQuestion> questions) {
        super(questions);
        // Copied so that setParents replacing the shown groups leaves the full set here for later
        // filtering.
        this.questions = new ArrayList<>(questions);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FaqParentVH onCreateParentViewHolder(final ViewGroup parent, final int parentPosition) {
        final View view;
        view = inflater.inflate(R.layout.expandable_list_item_parent, parent, false);
        return new FaqParentVH(view);
    }

    @Override
    public FaqChildVH onCreateChildViewHolder(final ViewGroup parent, final int childPosition) {
        final View view;
        view = inflater.inflate(R.layout.expandable_list_item_child, parent, false);
        return new FaqChildVH(view);
    }

    /**
     * Keeps the questions whose question or answer, in either language, holds the text.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes empty text. Since every string contains "", empty text
                // keeps each question with at least one non-null field.
                String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                List<FaqQuestion> kept = new ArrayList<>();
                for (FaqQuestion question : questions) {
                    // Only the first answer is checked. A question with an empty child list makes
                    // get(0) throw.
                    FaqAnswer answer = question.getChildList().get(0);
                    // For example the query "Card" is lowercased to "card" and keeps a question
                    // whose English text is "Card limits".
                    if (holds(question.getQuestionFa(), text) || holds(question.getQuestionEn(), text)
                            || holds(answer.getAnswerFa(), text) || holds(answer.getAnswerEn(), text)) {
                        kept.add(question);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = kept;
                results.count = kept.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                setParents((List<FaqQuestion>) results.values);
            }
        };
    }

    /**
     * A null field never matches, so missing translations are skipped instead of throwing.
     */
    private static boolean holds(String value, String text) {
        return value != null && value.toLowerCase().contains(text);
    }

    @Override
    public void onBindChildViewHolder(FaqChildVH holder, int flatPosition, int parentPosition, FaqAnswer answer) {
        holder.bind(answer);
    }

    @Override
    public void onBindParentViewHolder(FaqParentVH holder, int parentPosition, FaqQuestion parent) {
        holder.bind(parent);
    }
}
