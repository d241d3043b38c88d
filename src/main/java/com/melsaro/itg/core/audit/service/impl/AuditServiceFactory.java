package com.melsaro.itg.core.audit.service.impl;

import java.io.Serializable;

import com.melsaro.itg.core.audit.service.model.AuditEntityDescription;

/**
 * Factory of the audit service's value objects.
 */
public final class AuditServiceFactory {

    private AuditServiceFactory() {
    }

    /**
     * @return the description of an audited entity: its name, id and entity type (6 a project, 59
     *         a task, ...)
     */
    public static AuditEntityDescription createEntityDescription(final String name, final Long id, final int entityType) {
        return new Description(name, id, entityType);
    }

    private static final class Description implements AuditEntityDescription, Serializable {

        private static final long serialVersionUID = 1L;

        private final String name;
        private final Long id;
        private final int entityType;

        Description(String name, Long id, int entityType) {
            this.name = name;
            this.id = id;
            this.entityType = entityType;
        }

        public String toString() {
            // Format is type:id:name, e.g. type 59, id 1001, name "Build" gives "59:1001:Build". A
            // null id or name prints as "null".
            return entityType + ":" + id + ":" + name;
        }
    }
}
