package com.melsaro.itg.pm.model;

import com.melsaro.itg.core.persistency.VersionedHibernatedObject;

/**
 * A dependency between two tasks (WP_TASK_DEPENDENCIES): the successor depends on the predecessor
 * with the given type and lag. External dependencies link tasks of different work plans.
 */
public class Dependency extends VersionedHibernatedObject {

    private static final long serialVersionUID = 1L;

    private Task predecessor;
    private Task successor;
    private DependencyType type;
    private Double lag;
    private Long lagFormat;
    private boolean external;

    protected Dependency() {
    }

    /**
     * Lag and lagFormat start null and external starts false.
     */
    public Dependency(Task predecessor, Task successor, DependencyType type) {
        this.predecessor = predecessor;
        this.successor = successor;
        this.type = type;
    }

    /**
     * Removes the schedule warnings of the successor that this dependency caused.
     */
    public void removeAssociatedWarnings() {
        // Only the successor's warnings are touched, since the dependency constrains the
        // successor.
        successor.getScheduleWarningsManager().removeDependencyWarnings(this);
    }

    public Task getPredecessor() {
        return predecessor;
    }

    public Task getSuccessor() {
        return successor;
    }

    public DependencyType getType() {
        return type;
    }

    public void setType(DependencyType type) {
        this.type = type;
    }

    public Double getLag() {
        return lag;
    }

    public void setLag(Double lag) {
        this.lag = lag;
    }

    public Long getLagFormat() {
        return lagFormat;
    }

    public void setLagFormat(Long lagFormat) {
        this.lagFormat = lagFormat;
    }

    public boolean isExternal() {
        return external;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }
}
