/*
 * Binds one FAQ question row, keeping the question TextView looked up at creation and filling it
 * on each bind with the English or the Fa question.
 */
package com.cyvirel.apmb.app.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.syncdb.model.FaqQuestion;

/**
 * A question row of the FAQ list, in the app's language.
 */
public class FaqParentVH extends RecyclerView.ViewHolder {

    private final TextView questionText;

    public FaqParentVH(View itemView) {
        super(itemView);
        questionText = itemView.findViewById(R.id.txt_question);
    }

    public void bind(FaqQuestion question) {
        // Any language code other than exactly "en" shows the Fa text.
        questionText.setText(AppSettings.getLanguage().equals("en") ? question.getQuestionEn() : question.getQuestionFa());
    }
}
