package com.cyvirel.apmb.app.syncdb.model;

/**
 * One FAQ entry (the payload of a "faq" document): the question and its answer in Persian and
 * English.
 */
public class Faq {
    private String id;
    private String questionFa;
    private String questionEn;
    private String answerFa;
    private String answerEn;

    public String getId() {
        return id;
    }

    public String getQuestionFa() {
        return questionFa;
    }

    public String getQuestionEn() {
        return questionEn;
    }

    public String getAnswerFa() {
        return answerFa;
    }

    public String getAnswerEn() {
        return answerEn;
    }
}
