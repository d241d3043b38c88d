package com.melsaro.itg.tm;

/**
 * A time-management policy was broken; the message code tells which (0 to 18).
 */
public class TMPolicyException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int msgCode;

    /**
     * No message text is set; only the code identifies the broken policy.
     */
    public TMPolicyException(int msgCode) {
        this.msgCode = msgCode;
    }

    public int getMsgCode() {
        return msgCode;
    }
}
