package com.melsaro.itg.rm.service.impl;

import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.rm.staffing.dao.StaffingProfileDAO;
import com.melsaro.itg.rm.staffing.impl.PositionImpl;
import com.melsaro.itg.rm.staffing.impl.ResourceAssignmentImpl;
import com.melsaro.itg.rm.staffing.impl.StaffingProfileImpl;
import com.melsaro.itg.util.HibernateUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Deletes staffing profiles (the Spring bean "deleteSPDelegate"), on the thread's session, with
 * their positions and assignments. A profile that belongs to a project, request or org unit, or
 * whose assignments have actual effort, is not deleted.
 */
public class DeleteStaffingProfileDelegate {

    /**
     * @throws WarningException the first reason the profile cannot be deleted
     */
    public void deleteStaffingProfile(long staffingProfileId) throws WarningException {
        // Warnings are gathered before the profile is loaded for deletion, so a profile that is
        // attached or has actuals is never passed to delete().
        List<WarningException> warnings = getDeleteStaffingProfileWarnings(staffingProfileId);
        if (!warnings.isEmpty()) {
            // Only the first warning is thrown. A profile that is both attached and has actuals
            // reports the attached warning, because that one is added first.
            throw warnings.get(0);
        }
        // The profile is read again through a new DAO on the thread's server session. An id that
        // does not exist produced no warnings and ends here with nothing deleted and no error.
        StaffingProfileImpl sp = (StaffingProfileImpl) new StaffingProfileDAO(HibernateUtil.getServerSession())
                .getStaffingProfileById(Long.valueOf(staffingProfileId));
        if (sp != null) {
            HibernateUtil.getServerSession().delete(sp);
        }
    }

    /**
     * @return why the profile cannot be deleted: "exception.staffingProfileAttached" (it belongs to
     *         a container entity), "exception.staffingProfileHasActuals"; none when it does not exist
     */
    public List<WarningException> getDeleteStaffingProfileWarnings(long staffingProfileId) {
        List<WarningException> warnings = new ArrayList<WarningException>();
        StaffingProfileImpl sp = (StaffingProfileImpl) new StaffingProfileDAO(HibernateUtil.getServerSession())
                .getStaffingProfileById(Long.valueOf(staffingProfileId));
        // A missing profile is not an error: the empty list lets deleteStaffingProfile go on, and
        // it then finds nothing to delete.
        if (sp == null) {
            return warnings;
        }
        // Any container key blocks deletion, whatever kind of entity the container is.
        if (sp.getContainerEntityPrimaryKey() != null) {
            warnings.add(new WarningException("exception.staffingProfileAttached", new String[] {sp.getName()}));
        }
        // Every assignment of every position is scanned until the first one with any actual effort
        // element.
        for (Iterator it = sp.getPositions().iterator(); it.hasNext();) {
            for (Iterator as = ((PositionImpl) it.next()).getResourceAssignments().iterator(); as.hasNext();) {
                if (!((ResourceAssignmentImpl) as.next()).getActualEffortElements().isEmpty()) {
                    warnings.add(new WarningException("exception.staffingProfileHasActuals", new String[] {sp.getName()}));
                    // Returning at the first hit keeps the list to at most one actuals warning,
                    // and so to at most two warnings in all.
                    return warnings;
                }
            }
        }
        return warnings;
    }
}
