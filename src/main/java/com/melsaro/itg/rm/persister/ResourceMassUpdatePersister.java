package com.melsaro.itg.rm.persister;

import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.rm.service.vo.ResourceBean;
import com.melsaro.itg.rm.service.vo.ResourceCriteriaBean;
import java.util.List;
import org.hibernate.Session;

/**
 * Updates many resources at once.
 */
public class ResourceMassUpdatePersister {

    private final Session session;

    public ResourceMassUpdatePersister(Session session) {
        this.session = session;
    }

    public Long getEditableResourcesNum(User user, ResourceCriteriaBean criteria) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: number of editable resources");
    }

    public void massUpdateResources(ResourceBean resource, Boolean addSkills, List resourceIds, User user) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: update resources");
    }

    public void massUpdateResources(ResourceBean resource, ResourceCriteriaBean criteria, Boolean addSkills, User user) {
        throw new UnsupportedOperationException("NOT WRITTEN YET: update resources by criteria");
    }
}
