package com.melsaro.itg.pm.service.impl;

import com.melsaro.itg.common.project.exporter.ProjectExporter;
import com.melsaro.itg.pm.service.MppFileGeneratorService;

/**
 * Builds the Microsoft Project file of a work plan.
 */
public class FastMppFileGeneratorServiceImpl implements MppFileGeneratorService {

    public ProjectExporter generate(Long workPlanId) throws Exception {
        throw new UnsupportedOperationException("NOT WRITTEN YET: build an MPXJ ProjectFile from the work plan's tasks");
    }
}
