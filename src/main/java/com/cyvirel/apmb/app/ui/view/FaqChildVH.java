/*
 * Binds one FAQ answer row: the holder keeps the answer TextView found once at creation and writes
 * either the English or the Fa text into it on each bind.
 */
package com.cyvirel.apmb.app.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.syncdb.model.FaqAnswer;

/**
 * An answer row of the FAQ list, in the app's language.
 */
public class FaqChildVH extends RecyclerView.ViewHolder {

    private final TextView answerText;

    public FaqChildVH(View itemView) {
        super(itemView);
        answerText = itemView.findViewById(R.id.txt_answer);
    }

    public void bind(FaqAnswer answer) {
        // Only the exact code "en" picks English.
        answerText.setText(AppSettings.getLanguage().equals("en") ? answer.getAnswerEn() : answer.getAnswerFa());
    }
}
