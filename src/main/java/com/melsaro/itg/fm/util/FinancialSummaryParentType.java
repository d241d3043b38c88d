package com.melsaro.itg.fm.util;

/**
 * The kinds of entities a financial summary belongs to, with their entity ids.
 */
public enum FinancialSummaryParentType {

    /**
     * Projects are the only parent kind a summary can have in this enum.
     */
    PROJECT(6);

    private final int entityId;

    private FinancialSummaryParentType(int entityId) {
        this.entityId = entityId;
    }

    public int getEntityId() {
        return entityId;
    }
}
