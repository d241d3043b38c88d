package com.melsaro.itg.pm.model;

import java.io.Serializable;

/**
 * The status of a task: type-safe constants, compared by identity. Each has the numeric code
 * stored in WP_TASK_INFO.STATUS (the code's HQL compares e.g. {@code status = 5} for ACTIVE) and
 * the meaning text used in the exchange formats (e.g. "in-progress").
 */
public final class TaskStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The codes are stored in WP_TASK_INFO.STATUS and matched in queries, so an existing
     * constant's code or meaning must not change.
     */
    public static final TaskStatus IN_PLANNING = new TaskStatus(1, "in-planning");
    public static final TaskStatus ON_HOLD = new TaskStatus(2, "on-hold");
    public static final TaskStatus COMPLETED_PENDING_PREDECESSOR = new TaskStatus(3, "completed-pending-predecessor");
    public static final TaskStatus COMPLETED_PENDING_REQUEST = new TaskStatus(4, "completed-pending-request");
    public static final TaskStatus ACTIVE = new TaskStatus(5, "active");
    public static final TaskStatus COMPLETED = new TaskStatus(6, "completed");
    public static final TaskStatus CANCELLED = new TaskStatus(7, "cancelled");
    public static final TaskStatus IN_PROGRESS = new TaskStatus(8, "in-progress");
    public static final TaskStatus READY = new TaskStatus(9, "ready");
    public static final TaskStatus PENDING_REQUEST = new TaskStatus(10, "pending-request");
    public static final TaskStatus PENDING_PREDECESSOR = new TaskStatus(11, "pending-predecessor");

    /**
     * decode, decodeMeaning and readResolve search only this array, in this order. A constant left
     * out of it cannot be decoded or deserialized, and a duplicate code or meaning would resolve
     * to the earlier entry.
     */
    private static final TaskStatus[] VALUES = {IN_PLANNING, ON_HOLD, COMPLETED_PENDING_PREDECESSOR,
        COMPLETED_PENDING_REQUEST, ACTIVE, COMPLETED, CANCELLED, IN_PROGRESS, READY, PENDING_REQUEST,
        PENDING_PREDECESSOR};

    private final int code;
    private final String meaning;

    private TaskStatus(int code, String meaning) {
        this.code = code;
        this.meaning = meaning;
    }

    public int getCode() {
        return code;
    }

    /**
     * @return the status with the given code
     * @throws IllegalArgumentException for an unknown code
     */
    public static TaskStatus decode(int code) {
        for (TaskStatus s : VALUES) {
            if (s.code == code) {
                return s;
            }
        }
        throw new IllegalArgumentException("code: " + code);
    }

    /**
     * @return the status with the given meaning text
     * @throws IllegalArgumentException ("meaning: " + the text) for an unknown text
     */
    public static TaskStatus decodeMeaning(String meaning) {
        for (TaskStatus s : VALUES) {
            // A null meaning matches nothing and ends in the exception with the text "meaning:
            // null".
            if (s.meaning.equals(meaning)) {
                return s;
            }
        }
        throw new IllegalArgumentException("meaning: " + meaning);
    }

    public String getMeaning() {
        return meaning;
    }

    public static String getMeaning(TaskStatus status) {
        // A null status throws a NullPointerException.
        return status.meaning;
    }

    /** Keeps the constants singletons when a status is deserialized (e.g. from the HTTP session). */
    private Object readResolve() {
        // An unknown code in the stream makes deserialization fail with the
        // IllegalArgumentException from decode.
        return decode(code);
    }

    public String toString() {
        return meaning;
    }
}
