package com.melsaro.itg.rm.service.impl;

import com.melsaro.itg.exceptions.WarningException;
import java.util.List;

/**
 * Deletes staffing profiles (the Spring bean "deleteSPDelegate").
 */
public class DeleteStaffingProfileDelegate {

    public void deleteStaffingProfile(long staffingProfileId) throws WarningException {
        throw new UnsupportedOperationException("NOT WRITTEN YET: delete a staffing profile");
    }

    public List<WarningException> getDeleteStaffingProfileWarnings(long staffingProfileId) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: warnings of deleting a staffing profile");
    }
}
