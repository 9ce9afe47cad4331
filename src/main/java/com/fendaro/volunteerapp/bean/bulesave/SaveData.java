/*
 * Holds one news item as five strings: an image, a title, a short text, the content and a url.
 * Because it is Serializable, it can be passed as an Intent extra or stored through AppConfig's
 * object cache.
 */
package com.fendaro.volunteerapp.bean.bulesave;

import java.io.Serializable;

/**
 * 描述: 安全资讯条目
 */
public class SaveData implements Serializable {

    private String image;
    private String title;
    private String text;
    private String content;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
