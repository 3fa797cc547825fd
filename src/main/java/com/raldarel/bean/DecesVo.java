package com.raldarel.bean;

/**
 * One editable description row (a ticket instruction or a spot notice): a heading and its text.
 */
public class DecesVo {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
