package com.melsaro.itg.tm.util;

import java.io.Serializable;

/**
 * How the approvers of a time sheet line are overridden: the time and billing approval codes
 * and, for {@link #RESOURCE_APPROVAL_CODE}, the id of the approving user.
 */
public class OverrideApprovalInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The line is approved by a given user. */
    public static final String RESOURCE_APPROVAL_CODE = "RESOURCE";

    private final String approvalCode;
    /**
     * 0 when no approving user is given, since TimeSheetLineImpl turns a null user id into 0.
     */
    private final long approvalId;
    private final String billingApproverCode;
    private final long billingApproverId;

    /**
     * Either code may be null; TimeSheetLineImpl builds one only when at least one code is set.
     */
    public OverrideApprovalInfo(String approvalCode, long approvalId, String billingApproverCode, long billingApproverId) {
        this.approvalCode = approvalCode;
        this.approvalId = approvalId;
        this.billingApproverCode = billingApproverCode;
        this.billingApproverId = billingApproverId;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public long getApprovalId() {
        return approvalId;
    }

    public String getBillingApproverCode() {
        return billingApproverCode;
    }

    public long getBillingApproverId() {
        return billingApproverId;
    }
}
