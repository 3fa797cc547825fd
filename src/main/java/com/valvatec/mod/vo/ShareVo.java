/*
 * Mutable pair of a title and a link for content shared from the app; both fields start null.
 */
package com.valvatec.mod.vo;

/**
 * What is shared from the app.
 */
public class ShareVo {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
