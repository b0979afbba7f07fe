package com.tordarix.mpsi.model;

/**
 * An entry of the important topics index, read from JSON by Gson.
 */
public class PaperQuestionDTO {
    private String FileDisplayName;
    private String ActualFileName;

    public String getFileDisplayName() {
        return FileDisplayName;
    }

    public String getActualFileName() {
        return ActualFileName;
    }
}
