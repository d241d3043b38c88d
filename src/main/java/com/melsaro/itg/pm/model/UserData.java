package com.melsaro.itg.pm.model;

import java.util.HashMap;
import java.util.Map;

import com.melsaro.itg.core.model.Datum;
import com.melsaro.itg.core.persistency.VersionedHibernatedObject;

/**
 * The user data of a task (WP_TASK_USER_DATA, keyed by the task id): one {@link Datum} per user
 * data column number.
 */
public class UserData extends VersionedHibernatedObject {

    private static final long serialVersionUID = 1L;

    private Task task;
    /**
     * An absent key means the column has no value; setDatum never stores null.
     */
    private Map<Integer, Datum> data = new HashMap<Integer, Datum>();

    protected UserData() {
    }

    public UserData(Task task) {
        this.task = task;
    }

    public UserData copy(Task newTask) {
        UserData c = new UserData(newTask);
        // This is a shallow copy: the map is new, but the Datum objects are shared with this
        // instance.
        c.data.putAll(data);
        return c;
    }

    public Task getTask() {
        return task;
    }

    /**
     * @return the value of the given column, or null
     */
    public Datum getDatum(int column) {
        return data.get(Integer.valueOf(column));
    }

    /**
     * Sets (or with null, clears) the value of the given column.
     */
    public void setDatum(int column, Datum datum) {
        // Removing the entry instead of storing null means getDatum returns null for both cleared
        // and never-set columns.
        if (datum == null) {
            data.remove(Integer.valueOf(column));
        } else {
            data.put(Integer.valueOf(column), datum);
        }
    }

    public void setDatum(int column, String code, String visibleValue) {
        setDatum(column, new Datum(code, visibleValue));
    }

    public Datum getDatum19() {
        return getDatum(19);
    }

    public Datum getDatum20() {
        return getDatum(20);
    }
}
