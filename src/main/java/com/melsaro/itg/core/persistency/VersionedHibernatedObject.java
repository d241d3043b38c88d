package com.melsaro.itg.core.persistency;

import java.util.Date;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;

/**
 * An entity with an optimistic-lock version (Hibernate {@code <version>}) and the date of its last
 * change.
 */
public abstract class VersionedHibernatedObject extends HibernatedObject {

    private static final long serialVersionUID = 1L;

    private static final Logger logger = LogManager.getLogger(VersionedHibernatedObject.class);

    private Long version;

    /**
     * Set to the creation time, so a new entity has a date before its first change.
     */
    private Date lastUpdateDate = new Date();

    public Long getVersion() {
        return version;
    }

    protected void setVersion(Long version) {
        this.version = version;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    protected void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * Makes the entity dirty, so that the next flush writes it and increments its version even
     * when no other property changed.
     */
    public void forceDirty() {
        // A new date makes the mapped lastUpdateDate differ, and that difference is what Hibernate
        // sees as a change.
        lastUpdateDate = new Date();
    }

    /**
     * Records an audit message of the given type on this entity.
     */
    protected void auditMessage(int messageType, String message) {
        // Only logs at info level; nothing is stored with the entity.
        logger.info("audit " + getClass().getName() + "#" + getId() + " [" + messageType + "] " + message);
    }

    /**
     * Records the change of a field of this entity.
     */
    protected void auditFieldChange(String field, int oldValue, int newValue) {
        // Int values are written in decimal, in the same form the string overload logs.
        auditFieldChange(field, String.valueOf(oldValue), String.valueOf(newValue));
    }

    /**
     * Records the change of a field of this entity.
     */
    protected void auditFieldChange(String field, String oldValue, String newValue) {
        logger.info("audit " + getClass().getName() + "#" + getId() + " " + field + ": " + oldValue + " -> " + newValue);
    }
}
