package com.melsaro.itg.rm.persister;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.rm.notification.server.RMNotificationPersister;
import com.melsaro.itg.rm.rsc.dao.ResourceDAO;
import com.melsaro.itg.rm.rsc.impl.ResourceImpl;
import com.melsaro.itg.rm.service.vo.ResourceBean;
import com.melsaro.itg.rm.service.vo.ResourceCriteriaBean;
import com.melsaro.itg.rm.staffing.dao.RoleDAO;
import com.melsaro.itg.rm.util.RMSecurityUtils;
import com.melsaro.itg.util.integration.AccessGrantBean;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.hibernate.Session;

/**
 * Updates many resources at once: the values the bean gives (enabled, primary role) are set on
 * each selected resource the user may modify.
 */
public class ResourceMassUpdatePersister {

    private final Session session;

    public ResourceMassUpdatePersister(Session session) {
        this.session = session;
    }

    /**
     * @return how many of the resources the criteria select the user may modify
     */
    public Long getEditableResourcesNum(User user, ResourceCriteriaBean criteria) {
        // Ids with no resource, or whose resource the user may not modify, are not counted.
        return Long.valueOf(editable(user, criteria.getResourceIds()).size());
    }

    /**
     * @param notifyUser whether the users of the updated resources are notified
     *        ("resourceUpdated")
     */
    public void massUpdateResources(ResourceBean resource, Boolean notifyUser, List resourceIds, User user) {
        RoleDAO roleDAO = new RoleDAO(session);
        RMNotificationPersister notifications = new RMNotificationPersister(session);
        // Resources the user may not modify are skipped without an error.
        for (Iterator it = editable(user, resourceIds).iterator(); it.hasNext();) {
            ResourceImpl r = (ResourceImpl) it.next();
            // A null field in the bean leaves that value unchanged; only enabled and primary role
            // are applied.
            if (resource.getEnabled() != null) {
                r.setEnabled(resource.getEnabled().booleanValue());
            }
            if (resource.getPrimaryRoleId() != null) {
                r.setPrimaryRole(roleDAO.getRoleById(resource.getPrimaryRoleId()));
            }
            // A null notifyUser counts as false.
            if (Boolean.TRUE.equals(notifyUser)) {
                // One notification per updated resource, even when the values were already set.
                notifications.addNotification("resourceUpdated", "RESOURCE", r.getId(), r.getUser(), null, null);
            }
        }
    }

    public void massUpdateResources(ResourceBean resource, ResourceCriteriaBean criteria, Boolean notifyUser, User user) {
        massUpdateResources(resource, notifyUser, criteria.getResourceIds(), user);
    }

    /**
     * @return the resources of the ids that the user may modify
     */
    private List editable(User user, List resourceIds) {
        // The access grants come from the current thread's context, so this must run on the thread
        // that set them.
        AccessGrantBean accessGrants = (AccessGrantBean) ContextFactory.getThreadContext().get("ACCESS_GRANTS");
        ResourceDAO dao = new ResourceDAO(session);
        List resources = new ArrayList();
        for (Iterator it = resourceIds.iterator(); it.hasNext();) {
            // The DAO result is cast to ResourceImpl, so another Resource implementation fails
            // here.
            ResourceImpl r = (ResourceImpl) dao.getResourceById((Long) it.next());
            if (r != null && RMSecurityUtils.canModifyResource(user, accessGrants, r)) {
                resources.add(r);
            }
        }
        return resources;
    }
}
