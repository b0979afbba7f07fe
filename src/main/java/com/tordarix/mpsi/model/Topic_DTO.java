package com.tordarix.mpsi.model;

/**
 * A topic shown by its Hindi name.
 */
public class Topic_DTO {
    private String Topic_Name_Hindi;

    public Topic_DTO(String topic_Name_Hindi) {
        this.Topic_Name_Hindi = topic_Name_Hindi;
    }

    public String getTopic_Name_Hindi() {
        return Topic_Name_Hindi;
    }
}
