package com.tordarix.mpsi.model;

/**
 * One row of a chapter list: its text, whether it opens a single question-and-answer file, and
 * that file's path.
 */
public class Chapter_DTO {
    private String Chapter_Number;
    private boolean singleAnswer;
    private String singleFilePath;

    public Chapter_DTO(String chapter_Number, boolean singleAnswer, String singleFilePath) {
        this.Chapter_Number = chapter_Number;
        this.singleAnswer = singleAnswer;
        this.singleFilePath = singleFilePath;
    }

    public String getChapter_Number() {
        return Chapter_Number;
    }

    public boolean isSingleAnswer() {
        return singleAnswer;
    }

    public String getSingleFilePath() {
        return singleFilePath;
    }
}
