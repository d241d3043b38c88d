package com.melsaro.itg.pm.model;

/**
 * A note on a task.
 */
public interface Note {

    String getDescription();

    void setDescription(String description);

    String getNoteType();

    void setNoteType(String noteType);

    /**
     * @return a new, unsaved note with the same content
     */
    Note copy();
}
