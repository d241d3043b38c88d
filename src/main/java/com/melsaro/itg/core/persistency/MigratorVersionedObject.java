package com.melsaro.itg.core.persistency;

/**
 * A versioned entity that the data migrators also write (work plans).
 */
public abstract class MigratorVersionedObject extends VersionedHibernatedObject {

    /**
     * Adds no state; the type only marks entities that the migrators also write.
     */
    private static final long serialVersionUID = 1L;
}
