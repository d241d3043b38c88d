package com.melsaro.itg.pfm.model;

import java.util.Set;

import com.melsaro.itg.pgm.model.Program;

/**
 * The lifecycle entity (proposal, project, asset) a project belongs to.
 */
public interface LifecycleParentEntity {

    /**
     * An entity can belong to several programs.
     */
    Set<Program> getPrograms();
}
