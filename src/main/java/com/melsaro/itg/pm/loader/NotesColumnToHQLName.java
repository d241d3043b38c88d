/*
 * Separate-query column for task notes: its HQL joins each task to its notes and selects the task
 * id with the note, limited to the loaded tasks by the bucketed "ids" condition on t.id, and the
 * column serves as its own value setter.
 */
package com.melsaro.itg.pm.loader;

import java.util.ArrayList;
import java.util.List;

import com.melsaro.itg.pm.impl.NoteImpl;
import com.melsaro.itg.pm.service.vo.NoteBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;

/**
 * Loads the notes of each task, in their order, into note beans.
 */
public class NotesColumnToHQLName extends ColumnToHQLName implements TaskEditBeanValueSetter {

    public NotesColumnToHQLName(String columnName) {
        super(columnName, "t.id, n", "Task t join t.notes n", "", null, true);
        setValueSetter(this);
        addBucketedWhere("t.id", "ids");
    }

    public void setValue(Object value, TaskBean taskBean, BaseLoaderBuilder loaderBuilder) {
        List notes = taskBean.getNotes();
        // The list is created on the first note row, so a task with no notes keeps a null list.
        if (notes == null) {
            notes = new ArrayList();
            taskBean.setNotes(notes);
        }
        NoteImpl note = (NoteImpl) ((Object[]) value)[1];
        NoteBean bean = new NoteBean();
        bean.setId(note.getId());
        bean.setText(note.getDescription());
        bean.setCreationDate(note.getCreationDate());
        notes.add(bean);
    }
}
