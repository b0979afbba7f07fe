package com.tordarix.mpsi.model;

/**
 * A row of the question list: a question with its answer, or an ad row, told apart by viewType.
 */
public class SingleQuestion_DTO_New {
    private String question;
    private String answer;
    private boolean answerVisible;
    private int viewType;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isAnswerVisible() {
        return answerVisible;
    }

    public void setAnswerVisible(boolean answerVisible) {
        this.answerVisible = answerVisible;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
