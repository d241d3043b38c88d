package com.melsaro.itg.pm.loader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The rows (task beans) of a loaded view, with the paging and filter information: the task count
 * of the work plan, whether more rows follow, the collapsed summary tasks and the tasks the
 * filter matched.
 */
public class Result implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Rows start as an empty list; the other lists and the set stay null until set.
     */
    private List rows = new ArrayList();
    private Integer totalTasks;
    /**
     * True when more rows follow this page.
     */
    private boolean hasNext;
    private List collapsedTasks;
    private Set filteredTasks;

    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

    public Integer getTotalTasks() {
        return totalTasks;
    }

    public void setTotalTasks(Integer totalTasks) {
        this.totalTasks = totalTasks;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public List getCollapsedTasks() {
        return collapsedTasks;
    }

    public void setCollapsedTasks(List collapsedTasks) {
        this.collapsedTasks = collapsedTasks;
    }

    public Set getFilteredTasks() {
        return filteredTasks;
    }

    public void setFilteredTasks(Set filteredTasks) {
        this.filteredTasks = filteredTasks;
    }
}
