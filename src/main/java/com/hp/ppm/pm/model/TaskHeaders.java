/*
 * JAXB root element of one page of task headers, filled by WorkplanDAOImpl. It holds the offset
 * and limit the page was asked for, the total number of the plan's tasks, and the list of headers.
 * Each header is a nested TaskHeader with ID, name, sequence number and outline level.
 */
package com.hp.ppm.pm.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One page of a work plan's task headers (ID, name, sequence, indentation), in sequence order.
 */
@XmlRootElement(name = "taskHeaders", namespace = "http://www.hp.com/ppm/pm/")
@XmlType(name = "TaskHeaders", namespace = "http://www.hp.com/ppm/pm/")
@XmlAccessorType(XmlAccessType.FIELD)
public class TaskHeaders {

    private int offset;
    private int limit;
    /**
     * Total counts all the plan's tasks, not just the page, so a client can work out further
     * pages. For example, offset 100, limit 50 and total 120 mean 20 headers and no next page.
     */
    private long total;
    private List<TaskHeader> taskHeader;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * There is no setter: the list is created on first read and filled through this getter.
     */
    public List<TaskHeader> getTaskHeader() {
        if (taskHeader == null) {
            taskHeader = new ArrayList<TaskHeader>();
        }
        return taskHeader;
    }

    /**
     * The header of one task.
     */
    @XmlType(name = "TaskHeader", namespace = "http://www.hp.com/ppm/pm/")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class TaskHeader {

        private Long id;
        private String name;
        private Long sequence;
        /**
         * Taken from the task's outline level; null when the task has none.
         */
        private Integer indentation;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getSequence() {
            return sequence;
        }

        public void setSequence(Long sequence) {
            this.sequence = sequence;
        }

        public Integer getIndentation() {
            return indentation;
        }

        public void setIndentation(Integer indentation) {
            this.indentation = indentation;
        }
    }
}
