package com.tordarix.mpsi.model;

/**
 * A multiple-choice question with options A to D and the letter of the right one, read from JSON
 * by Gson.
 */
public class TestPojo {
    private String Question;
    private String A;
    private String B;
    private String C;
    private String D;
    private String CorrectAnswer;

    public String getQuestion() {
        return Question;
    }

    public String getA() {
        return A;
    }

    public String getB() {
        return B;
    }

    public String getC() {
        return C;
    }

    public String getD() {
        return D;
    }

    public String getCorrectAnswer() {
        return CorrectAnswer;
    }
}
