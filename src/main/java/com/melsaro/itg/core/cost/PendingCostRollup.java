package com.melsaro.itg.core.cost;

import java.util.Date;

import com.melsaro.itg.core.persistency.HibernatedObject;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.WorkPlan;

/**
 * A request for the cost roll-up service (ITG_PENDING_ROLLUPS, ROLLUP_TYPE_CODE 'COST'): the
 * entity whose cost changed (source) and the one to roll up (target), by entity id (6 = project,
 * 78 = program) and primary key, and the conditions code of the change.
 */
public class PendingCostRollup extends HibernatedObject {

    private static final long serialVersionUID = 1L;

    /**
     * Entity id of a project target; the roll-up service rolls up only targets with this id.
     */
    public static final int PROJECT_ENTITY_ID = 6;

    private String rollupTypeCode = "COST";
    private Integer sourceEntityId;
    private Long sourceEntityPrimaryKey;
    private Integer targetEntityId;
    private Long targetEntityPrimaryKey;
    /**
     * Audit fields default to user 1 and to the construction time; creationDate orders the queue.
     */
    private Long createdBy = Long.valueOf(1);
    private Date creationDate = new Date();
    private Long lastUpdatedBy = Long.valueOf(1);
    private Date lastUpdateDate = new Date();
    /**
     * False by default, which is what the service's query selects.
     */
    private boolean inProcess;
    /**
     * Null until setConditions is called; the service treats null as a request for all
     * calculations.
     */
    private Integer conditions;

    /**
     * No-argument constructor for Hibernate.
     */
    protected PendingCostRollup() {
    }

    /**
     * A roll-up of the given entity.
     */
    public PendingCostRollup(Long entityPrimaryKey, Integer entityId) {
        // Source and target start out as the same entity.
        this.sourceEntityId = entityId;
        this.sourceEntityPrimaryKey = entityPrimaryKey;
        this.targetEntityId = entityId;
        this.targetEntityPrimaryKey = entityPrimaryKey;
    }

    /**
     * A roll-up of the project.
     */
    public PendingCostRollup(long projectId) {
        this(Long.valueOf(projectId), Integer.valueOf(PROJECT_ENTITY_ID));
    }

    /**
     * A roll-up of the project.
     */
    public PendingCostRollup(Project project) {
        this(project.getId(), Integer.valueOf(PROJECT_ENTITY_ID));
    }

    /**
     * A roll-up of the project of the given work plan or baseline.
     */
    public PendingCostRollup(WorkPlan workPlan) {
        // A work plan's roll-up targets its project, not the plan.
        this(workPlan.getProject().getId(), Integer.valueOf(PROJECT_ENTITY_ID));
    }

    /**
     * A roll-up of the given target entity caused by a change of the given source (e.g. a time
     * sheet line; null: the target itself).
     */
    public PendingCostRollup(long targetPrimaryKey, String targetEntityName, Integer targetEntityId, Long sourcePrimaryKey) {
        this(Long.valueOf(targetPrimaryKey), targetEntityId);
        // Only the source key changes; the source entity id stays the target's.
        if (sourcePrimaryKey != null) {
            this.sourceEntityPrimaryKey = sourcePrimaryKey;
        }
    }

    public void setConditions(int conditions) {
        this.conditions = Integer.valueOf(conditions);
    }

    public Integer getConditions() {
        return conditions;
    }

    public Integer getTargetEntityId() {
        return targetEntityId;
    }

    public Long getTargetEntityPrimaryKey() {
        return targetEntityPrimaryKey;
    }

    public Date getCreationDate() {
        return creationDate;
    }

}
