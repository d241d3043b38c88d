package com.melsaro.itg.rm.staffing;

import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.staffing.model.Position;
import com.melsaro.itg.rm.staffing.model.ResourceAssignment;

/**
 * Creates resource assignments.
 */
public class ResourceAssignmentFactory {
    public static ResourceAssignment createDetached(Position position, Resource resource, boolean simpleAsk) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: create a resource assignment");
    }
}
