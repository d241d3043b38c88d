package com.melsaro.itg.rm.staffing;

import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.staffing.impl.ResourceAssignmentImpl;
import com.melsaro.itg.rm.staffing.model.Position;
import com.melsaro.itg.rm.staffing.model.ResourceAssignment;

/**
 * Creates resource assignments.
 */
public class ResourceAssignmentFactory {

    /**
     * @return a new, unsaved assignment of the resource to the position (saved with the position)
     */
    public static ResourceAssignment createDetached(Position position, Resource resource, boolean simpleAsk) {
        ResourceAssignmentImpl assignment = new ResourceAssignmentImpl(position, resource);
        // The flag is set after construction, so this argument always overrides whatever the
        // constructor set.
        assignment.setSimpleAskReady(simpleAsk);
        return assignment;
    }
}
