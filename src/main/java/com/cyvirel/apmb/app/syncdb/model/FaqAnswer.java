package com.cyvirel.apmb.app.syncdb.model;

/**
 * The answer row of a FAQ question, in Persian and English.
 */
public class FaqAnswer {
    private final String answerFa;
    private final String answerEn;

    public FaqAnswer(String answerFa, String answerEn) {
        this.answerFa = answerFa;
        this.answerEn = answerEn;
    }

    public String getAnswerFa() {
        return answerFa;
    }

    public String getAnswerEn() {
        return answerEn;
    }
}
