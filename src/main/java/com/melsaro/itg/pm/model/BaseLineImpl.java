package com.melsaro.itg.pm.model;

/**
 * A baseline, stored in PM_WORK_PLANS with ENTITY_TYPE 'BASE_LINE'.
 */
public class BaseLineImpl extends WorkPlanImpl implements BaseLine {

    private static final long serialVersionUID = 1L;

    private int baseLineType;

    /**
     * The no-argument constructor is the one Hibernate instantiates with.
     */
    protected BaseLineImpl() {
    }

    private BaseLineImpl(Project project) {
        super(project);
    }

    /**
     * @return a new baseline of the project, with its own root task; the caller names it and
     *         copies the tasks into it.
     */
    public static BaseLineImpl create(Project project) {
        BaseLineImpl bl = new BaseLineImpl(project);
        // The entity type tells a baseline row apart from a work plan row in the shared table.
        bl.setEntityType("BASE_LINE");
        return bl;
    }

    public void setBaseLineType(int baseLineType) {
        this.baseLineType = baseLineType;
    }
}
