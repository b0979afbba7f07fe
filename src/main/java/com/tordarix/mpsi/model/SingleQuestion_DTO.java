package com.tordarix.mpsi.model;

/**
 * A question with its answer, read from JSON by Gson; the answer starts hidden.
 */
public class SingleQuestion_DTO {
    private String Question;
    private String Answer;
    private boolean answerVisible;

    public String getQuestion() {
        return Question;
    }

    public String getAnswer() {
        return Answer;
    }

    public boolean isAnswerVisible() {
        return answerVisible;
    }

    public void setAnswerVisible(boolean answerVisible) {
        this.answerVisible = answerVisible;
    }
}
