/*
 * Holds one FAQ question in Persian and English, together with its answer. The answer is exposed
 * as the only child that an expandable group adapter shows under the question row.
 */
package com.cyvirel.apmb.app.syncdb.model;

import java.util.Collections;
import java.util.List;

import expandable.ExpandableGroupAdapter;

/**
 * A FAQ question row, in Persian and English, whose one child is its answer.
 */
public class FaqQuestion implements ExpandableGroupAdapter.Parent<FaqAnswer> {
    private final String id;
    private final String questionFa;
    private final String questionEn;
    private final FaqAnswer answer;

    public FaqQuestion(String id, String questionFa, String questionEn, FaqAnswer answer) {
        this.id = id;
        this.questionFa = questionFa;
        this.questionEn = questionEn;
        this.answer = answer;
    }

    public String getQuestionFa() {
        return questionFa;
    }

    public String getQuestionEn() {
        return questionEn;
    }

    @Override
    public List<FaqAnswer> getChildList() {
        // singletonList returns an immutable one-element list, so the adapter always sees exactly
        // one child. A null answer still gives a list of size one that holds null.
        return Collections.singletonList(answer);
    }
}
