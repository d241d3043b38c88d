package com.melsaro.itg.pgm.model;

import com.melsaro.itg.fm.model.FinancialSummary;
import com.melsaro.itg.pfm.model.LifecycleParentEntity;

/**
 * A program: a group of projects (through their lifecycle entities) with its own financial
 * summary.
 */
public interface Program {

    Long getId();

    FinancialSummary getFinancialSummary();

    /**
     * Takes the lifecycle entity, not the project itself.
     */
    void addContent(LifecycleParentEntity entity);

    void removeContent(LifecycleParentEntity entity);
}
