package com.melsaro.itg.pm.model;

import java.io.Serializable;

/**
 * The type of a calendar constraint on a task (start no earlier than, ...): type-safe constants,
 * compared by identity.
 */
public final class ConstraintType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The boolean is validForSummary, and it is true only for SNET and FNLT.
     */
    public static final ConstraintType START_NO_EARLIER_THAN = new ConstraintType("SNET", true);
    public static final ConstraintType START_NO_LATER_THAN = new ConstraintType("SNLT", false);
    public static final ConstraintType FINISH_NO_EARLIER_THAN = new ConstraintType("FNET", false);
    public static final ConstraintType FINISH_NO_LATER_THAN = new ConstraintType("FNLT", true);
    public static final ConstraintType MUST_START_ON = new ConstraintType("MSO", false);
    public static final ConstraintType MUST_FINISH_ON = new ConstraintType("MFO", false);

    /**
     * Both decode and deserialization look codes up here, so a new constant must be added to this
     * array.
     */
    private static final ConstraintType[] VALUES = {START_NO_EARLIER_THAN, START_NO_LATER_THAN,
        FINISH_NO_EARLIER_THAN, FINISH_NO_LATER_THAN, MUST_START_ON, MUST_FINISH_ON};

    private final String code;
    private final boolean validForSummary;

    private ConstraintType(String code, boolean validForSummary) {
        this.code = code;
        this.validForSummary = validForSummary;
    }

    public String getCode() {
        return code;
    }

    public static ConstraintType decode(String code) {
        for (ConstraintType t : VALUES) {
            if (t.code.equals(code)) {
                return t;
            }
        }
        // A null or unknown code throws.
        throw new IllegalArgumentException("code: " + code);
    }

    /**
     * Summary tasks take only the constraints that bound their start from below or their finish
     * from above; leaves and milestones take all.
     */
    public boolean isValidFor(TaskType type) {
        return type != TaskType.SUMMARY || validForSummary;
    }

    /**
     * Swaps the deserialized copy for the shared constant so that comparison by identity still
     * holds.
     */
    private Object readResolve() {
        return decode(code);
    }

    public String toString() {
        return code;
    }
}
