/*
 * Mutable value object for a note: author and content as text plus a creation date, with no
 * checks.
 */
package com.melsaro.itg.core.vo;

import java.util.Date;

/**
 * A note: its author, content and creation date.
 */
public class Note {

    private String author;
    private String content;
    private Date creationDate;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Stores the given Date object itself, so later changes to that object show through here.
     */
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }
}
