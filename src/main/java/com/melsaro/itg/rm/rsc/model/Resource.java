package com.melsaro.itg.rm.rsc.model;

import java.util.List;
import java.util.Set;

import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.core.model.UserData;
import com.melsaro.itg.core.user.model.SecurityGroup;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.rm.staffing.model.Role;

/**
 * A resource: a user who can be assigned work, with a calendar, a region, roles, approvers and
 * the ids it has in Microsoft Project files.
 */
public interface Resource {

    Long getId();

    User getUser();

    /**
     * @return the person of this resource (names, department, category)
     */
    User getIdentity();

    boolean isEnabled();

    /**
     * Converts hours to FTE or days in utilization; ResourceImpl gives null when there is no
     * region.
     */
    ITGSchedulingCalendar getResourceCalendar();

    Region getRegion();

    Role getPrimaryRole();

    List getRoles();

    User getTimeSheetApprover();

    SecurityGroup getTimeSheetApproverSecurityGroup();

    User getBillingApprover();

    SecurityGroup getBillingApproverSecurityGroup();

    Set getDelegates();

    UserData getUserData();

    void setUserData(UserData userData);

    Long getMspUID();

    void setMspUID(Long mspUID);

    String getMspEUID();

    void setMspEUID(String mspEUID);

    String getMspCUID();

    void setMspCUID(String mspCUID);
}
