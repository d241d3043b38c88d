package com.melsaro.itg.pm.loader;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;
import com.melsaro.itg.pm.util.HQLUtils;

/**
 * Maps a view column to the HQL that loads it (the select expression, the join or the source
 * entity, and an extra condition) and to the setter that puts the loaded value on the task bean.
 * A column of the main query adds its expression to the task query (task alias "t"); a column
 * loaded by a separate query selects the task id first and the value after it, from its own
 * source, limited to the loaded tasks by the bucketed "ids" conditions added with
 * {@link #addBucketedWhere}.
 */
public class ColumnToHQLName {

    /**
     * Stays null when built with the no-argument constructor; the query strings then start empty
     * and separateQuery false.
     */
    private String columnName;
    private String hqlName = "";
    private String hqlFrom = "";
    private String hqlWhere = "";
    private TaskEditBeanValueSetter valueSetter;
    private boolean separateQuery;
    /**
     * Pairs of {path, paramName}, kept in the order added; getHQL writes one condition per pair.
     */
    private final List<String[]> bucketedWheres = new ArrayList<String[]>();

    public ColumnToHQLName() {
    }

    /**
     * Leaves separateQuery false, so the column belongs to the main task query.
     */
    public ColumnToHQLName(String columnName, String hqlName, String hqlFrom, String hqlWhere, TaskEditBeanValueSetter valueSetter) {
        this(columnName, hqlName, hqlFrom, hqlWhere, valueSetter, false);
    }

    public ColumnToHQLName(String columnName, String hqlName, String hqlFrom, String hqlWhere, TaskEditBeanValueSetter valueSetter,
            boolean separateQuery) {
        this.columnName = columnName;
        this.hqlName = hqlName;
        this.hqlFrom = hqlFrom;
        this.hqlWhere = hqlWhere;
        this.valueSetter = valueSetter;
        this.separateQuery = separateQuery;
    }

    /**
     * Limits the separate query to the loaded tasks: the path must be in the ids bound, in
     * buckets, to the parameter (paramName0, paramName1, ...).
     *
     * @return this column
     */
    public ColumnToHQLName addBucketedWhere(String path, String paramName) {
        bucketedWheres.add(new String[] { path, paramName });
        return this;
    }

    /**
     * @return the HQL of the separate query of this column for the given task ids
     */
    public StringBuffer getHQL(List ids) {
        // hqlWhere goes in as is after "where 1=1 ", so a non-empty one must begin with its own
        // connective such as "and"; null counts as empty.
        StringBuffer hql = new StringBuffer("select ").append(hqlName).append(" from ").append(hqlFrom)
                .append(" where 1=1 ").append(hqlWhere == null ? "" : hqlWhere);
        // The bucket count sets how many parameters (paramName0, paramName1, ...) the query names,
        // and the same count must be bound when it runs. For example, 2500 ids in buckets of 1000
        // make three: ids0, ids1 and ids2.
        int buckets = HQLUtils.splitLongListIntoBuckets(ids, 1000).size();
        for (String[] bw : bucketedWheres) {
            HQLUtils.buildBucketedWherePart(hql, bw[0], bw[1], buckets);
        }
        return hql;
    }

    /**
     * @return whether the column loads its rows itself, with {@link #runCustomQuery}
     */
    public boolean isCustomQuery() {
        // Always false here; a subclass that returns true must also override runCustomQuery.
        return false;
    }

    /**
     * Loads the rows of a custom column: the task id first in each row. Only columns whose
     * {@link #isCustomQuery()} is true have one.
     */
    public List runCustomQuery(List ids, Session session) {
        // Always throws here, so callers must check isCustomQuery first.
        throw new IllegalStateException("column " + columnName + " has no custom query");
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getHqlName() {
        return hqlName;
    }

    public void setHqlName(String hqlName) {
        this.hqlName = hqlName;
    }

    public String getHqlFrom() {
        return hqlFrom;
    }

    public void setHqlFrom(String hqlFrom) {
        this.hqlFrom = hqlFrom;
    }

    public String getHqlWhere() {
        return hqlWhere;
    }

    public void setHqlWhere(String hqlWhere) {
        this.hqlWhere = hqlWhere;
    }

    public TaskEditBeanValueSetter getValueSetter() {
        return valueSetter;
    }

    public void setValueSetter(TaskEditBeanValueSetter valueSetter) {
        this.valueSetter = valueSetter;
    }

    public boolean isSeparateQuery() {
        return separateQuery;
    }

    public void setSeparateQuery(boolean separateQuery) {
        this.separateQuery = separateQuery;
    }
}
