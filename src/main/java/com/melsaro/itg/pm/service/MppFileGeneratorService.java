package com.melsaro.itg.pm.service;

import com.melsaro.itg.common.project.exporter.ProjectExporter;

/**
 * Builds a Microsoft Project file from a work plan.
 */
public interface MppFileGeneratorService {

    /**
     * Any failure comes out as a checked Exception that callers must handle.
     */
    ProjectExporter generate(Long workPlanId) throws Exception;
}
