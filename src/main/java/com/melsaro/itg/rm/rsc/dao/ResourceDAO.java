package com.melsaro.itg.rm.rsc.dao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.rm.rsc.impl.ResourceImpl;
import com.melsaro.itg.rm.rsc.model.Resource;

/**
 * Data access for resources (RSC_RESOURCES).
 */
public class ResourceDAO extends BaseDAO {

    public ResourceDAO(Session session) {
        super(session);
    }

    /**
     * @return the resource, or null
     */
    public Resource getResourceById(Long id) {
        return (Resource) getSession().get(ResourceImpl.class, id);
    }

    /**
     * @return the resource of the user, or null
     */
    public Resource getResourceByUser(Long userId) {
        List list = getSession().createQuery("from ResourceImpl r where r.user.id = :id")
                .setLong("id", userId.longValue()).list();
        // With several matches the first row returned is used; the query has no order, so which
        // one is not fixed.
        return list.isEmpty() ? null : (Resource) list.get(0);
    }

    /**
     * @return the resource of the user with the given user name, or null
     */
    public Resource getResourceByUsername(String username) {
        List list = getSession().createQuery("from ResourceImpl r where r.user.username = :name")
                .setString("name", username).list();
        return list.isEmpty() ? null : (Resource) list.get(0);
    }

    /**
     * @return the resources of the users
     */
    public List<Resource> getResourcesByUserIds(List<Long> userIds) {
        // A null or empty list returns an empty list without running a query with an empty IN.
        if (userIds == null || userIds.isEmpty()) {
            return new ArrayList<Resource>();
        }
        return getSession().createQuery("from ResourceImpl r where r.user.id in (:ids)")
                .setParameterList("ids", userIds).list();
    }

    /**
     * @return the resource with the given Microsoft Project enterprise id, or null
     */
    public Resource getResourceByMspEUID(String mspEUID) {
        List list = getSession().createQuery("from ResourceImpl r where r.mspEUID = :id").setString("id", mspEUID).list();
        return list.isEmpty() ? null : (Resource) list.get(0);
    }

    /**
     * @return the resource with the given Microsoft Project custom id, or null
     */
    public Resource getResourceByMspCUID(String mspCUID) {
        List list = getSession().createQuery("from ResourceImpl r where r.mspCUID = :id").setString("id", mspCUID).list();
        return list.isEmpty() ? null : (Resource) list.get(0);
    }

    /**
     * @return all resources
     */
    public List getAllResources() {
        // Ordered by id, so repeated calls list resources in the same order.
        return getSession().createQuery("from ResourceImpl r order by r.id").list();
    }

    public void persist(Resource resource) {
        // saveOrUpdate inserts a transient resource and updates a detached one.
        getSession().saveOrUpdate(resource);
    }

    /**
     * @return the resources that take part in the pool at some time of the period (a null bound is
     *         open)
     */
    public List getResourcesByResourcePool(Long resourcePoolId, Date from, Date to) {
        List poolIds = new ArrayList();
        poolIds.add(resourcePoolId);
        // distinct lists a resource with several participations in the pool only once.
        return participants("select distinct p.resource", poolIds, from, to);
    }

    /**
     * @return the ids of the resources that take part in one of the pools at some time of the
     *         period (a null bound is open)
     */
    public List getResourcesIdByResourcePoolIds(List poolIds, Date from, Date to) {
        return participants("select distinct p.resource.id", poolIds, from, to);
    }

    private List participants(String select, List poolIds, Date from, Date to) {
        // A participation overlaps when it ends on or after from (or never ends) and starts on or
        // before to; a null bound drops its condition.
        Query query = getSession().createQuery(select + " from ResourceParticipation p where p.resourcePool.id in (:pools)"
                + (from == null ? "" : " and (p.endDate is null or p.endDate >= :from)")
                + (to == null ? "" : " and p.startDate <= :to"));
        query.setParameterList("pools", poolIds);
        if (from != null) {
            query.setDate("from", from);
        }
        if (to != null) {
            query.setDate("to", to);
        }
        return query.list();
    }
}
