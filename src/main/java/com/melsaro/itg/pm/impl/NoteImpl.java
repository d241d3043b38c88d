/*
 * Persistent note on a task holding text, type and creation time; copy gives a new note that
 * carries over only these three fields.
 */
package com.melsaro.itg.pm.impl;

import java.util.Date;

import com.melsaro.itg.core.persistency.VersionedHibernatedObject;
import com.melsaro.itg.pm.model.Note;

/**
 * A note on a task (PM_NOTES): its text, its type ("TASK") and when it was written.
 */
public class NoteImpl extends VersionedHibernatedObject implements Note {

    private static final long serialVersionUID = 1L;

    private String description;
    private String noteType;
    /**
     * Stamped with the construction time; there is no setter, so only copy can carry another
     * note's time over.
     */
    private Date creationDate = new Date();

    public NoteImpl() {
    }

    public Note copy() {
        NoteImpl c = new NoteImpl();
        c.description = description;
        c.noteType = noteType;
        // The copy shares the same Date object as the source, so mutating one note's date changes
        // the other's.
        c.creationDate = creationDate;
        return c;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public Date getCreationDate() {
        return creationDate;
    }
}
