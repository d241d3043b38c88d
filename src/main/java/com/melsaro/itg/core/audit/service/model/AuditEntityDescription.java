package com.melsaro.itg.core.audit.service.model;

/**
 * Describes an audited entity: its name, id and entity type.
 */
public interface AuditEntityDescription {
}
