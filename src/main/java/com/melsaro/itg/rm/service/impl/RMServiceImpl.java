/*
 * Implements the resource-management service by pairing permission checks with data access for
 * resource pools, resources, skills, roles, staffing profiles, positions, forecasts and
 * allocations. Most methods read the current user and the ACCESS_GRANTS bean from the thread
 * Context, ask RMSecurityUtils whether the action is allowed, and throw AuthorizationException if
 * not. Data work runs in an anonymous HibernateTemplate or SpringHibernateTemplate whose run()
 * builds a DAO, loader, persister or helper on the template's session. Results come back through
 * setResult, a final collection or a one-element array, and are read after doRun returns. Several
 * update* methods only compare the caller's ACE privileges with what the session reports as dirty.
 */
package com.melsaro.itg.rm.service.impl;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.AppException;
import com.solbevex.core.server.Server;
import com.solbevex.core.util.ResourceUtil;
import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.calendar.impl.PeriodsCalendarFactory;
import com.melsaro.itg.core.calendar.model.BaseComponentInterface;
import com.melsaro.itg.core.calendar.model.EffortComponent;
import com.melsaro.itg.core.calendar.model.ITGPeriodsCalendar;
import com.melsaro.itg.core.calendar.model.ITGSchedulingCalendar;
import com.melsaro.itg.core.calendar.util.CalUtils;
import com.melsaro.itg.core.cost.BudgetSyncCostRuleProvider;
import com.melsaro.itg.core.impl.SpringContainerFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.core.model.UserData;
import com.melsaro.itg.core.persistency.HibernatedObject;
import com.melsaro.itg.core.search.SearchException;
import com.melsaro.itg.core.search.SearchResults;
import com.melsaro.itg.core.search.SearchUtils;
import com.melsaro.itg.core.security.model.ACE;
import com.melsaro.itg.core.service.model.EntityIdentifier;
import com.melsaro.itg.core.service.vo.ResourceReference;
import com.melsaro.itg.core.service.vo.SkillReference;
import com.melsaro.itg.core.user.dao.UserDAO;
import com.melsaro.itg.core.user.impl.UserImpl;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.ObjectNotFoundException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.dao.ProjectTypeDAO;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.rm.loader.ResourceLoader;
import com.melsaro.itg.rm.loader.ResourceParticipationLoader;
import com.melsaro.itg.rm.loader.ResourcePoolLoader;
import com.melsaro.itg.rm.notification.ResAssignNotificationParameters;
import com.melsaro.itg.rm.notification.ResReqNotificationParameters;
import com.melsaro.itg.rm.notification.rule.RMNotificationRule;
import com.melsaro.itg.rm.notification.rule.ResAssignNotificationRule;
import com.melsaro.itg.rm.notification.rule.ResReqNotificationRule;
import com.melsaro.itg.rm.notification.server.RMNotificationPersister;
import com.melsaro.itg.rm.persister.ResourceMassUpdatePersister;
import com.melsaro.itg.rm.persister.ResourceParticipationPersister;
import com.melsaro.itg.rm.persister.ResourcePoolBeanPersister;
import com.melsaro.itg.rm.persister.RoleBeanPersister;
import com.melsaro.itg.rm.persister.SkillBeanPersister;
import com.melsaro.itg.rm.rsc.ResourceUtilizationHelper;
import com.melsaro.itg.rm.rsc.StaffingProfileForecastHelper;
import com.melsaro.itg.rm.rsc.dao.ResourceDAO;
import com.melsaro.itg.rm.rsc.dao.ResourcePoolDAO;
import com.melsaro.itg.rm.rsc.exceptions.CyclicException;
import com.melsaro.itg.rm.rsc.exceptions.InvalidEndDateException;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.rsc.model.ResourcePool;
import com.melsaro.itg.rm.service.model.RMService;
import com.melsaro.itg.rm.service.model.SPService;
import com.melsaro.itg.rm.service.vo.AllocationManagementCollisionBean;
import com.melsaro.itg.rm.service.vo.ForecastPlanningBean;
import com.melsaro.itg.rm.service.vo.PositionBean;
import com.melsaro.itg.rm.service.vo.RMNotificationSetupBean;
import com.melsaro.itg.rm.service.vo.RPNotificationSetupBean;
import com.melsaro.itg.rm.service.vo.ResourceAllocationManagementBean;
import com.melsaro.itg.rm.service.vo.ResourceAssignmentBean;
import com.melsaro.itg.rm.service.vo.ResourceBean;
import com.melsaro.itg.rm.service.vo.ResourceCriteriaBean;
import com.melsaro.itg.rm.service.vo.ResourcePoolSearchFilter;
import com.melsaro.itg.rm.service.vo.ResourcePoolUtilizationBean;
import com.melsaro.itg.rm.service.vo.ResourceSkillProficiencyWSBean;
import com.melsaro.itg.rm.service.vo.SPNotificationSetupBean;
import com.melsaro.itg.rm.service.vo.StaffingProfileBean;
import com.melsaro.itg.rm.staffing.ExceedLimitForCalculateResourcePoolException;
import com.melsaro.itg.rm.staffing.RMDataValidationException;
import com.melsaro.itg.rm.staffing.ResourceAssignmentFactory;
import com.melsaro.itg.rm.staffing.dao.PositionDAO;
import com.melsaro.itg.rm.staffing.dao.ResourceSkillProficiencyDAO;
import com.melsaro.itg.rm.staffing.dao.RoleDAO;
import com.melsaro.itg.rm.staffing.dao.SkillDAO;
import com.melsaro.itg.rm.staffing.dao.StaffingProfileDAO;
import com.melsaro.itg.rm.staffing.impl.AggregatedAllocation;
import com.melsaro.itg.rm.staffing.impl.AggregatedPositionForecast;
import com.melsaro.itg.rm.staffing.impl.PositionForecast;
import com.melsaro.itg.rm.staffing.impl.PositionImpl;
import com.melsaro.itg.rm.staffing.impl.ResourceAssignmentImpl;
import com.melsaro.itg.rm.staffing.impl.RoleImpl;
import com.melsaro.itg.rm.staffing.impl.SkillImpl;
import com.melsaro.itg.rm.staffing.impl.SkillProficiencyImpl;
import com.melsaro.itg.rm.staffing.impl.StaffingProfileImpl;
import com.melsaro.itg.rm.staffing.model.EffortUtilizationBean;
import com.melsaro.itg.rm.staffing.model.Position;
import com.melsaro.itg.rm.staffing.model.ResourceAssignment;
import com.melsaro.itg.rm.staffing.model.Role;
import com.melsaro.itg.rm.staffing.model.Skill;
import com.melsaro.itg.rm.staffing.model.StaffingProfile;
import com.melsaro.itg.rm.staffing.util.StaffingUtil;
import com.melsaro.itg.rm.util.EffortUtils;
import com.melsaro.itg.rm.util.ForecastPlanningFilters;
import com.melsaro.itg.rm.util.ForecastPlanningHelper;
import com.melsaro.itg.rm.util.RMApplicationSettingsUtil;
import com.melsaro.itg.rm.util.RMSecurityUtils;
import com.melsaro.itg.rm.util.ResourceAllocationManagementFilters;
import com.melsaro.itg.rm.util.ResourceAllocationManagementHelper;
import com.melsaro.itg.rm.util.ResourcePoolUtil;
import com.melsaro.itg.util.HibernateTemplate;
import com.melsaro.itg.util.HibernateUtil;
import com.melsaro.itg.util.SpringHibernateTemplate;
import com.melsaro.itg.util.integration.AccessGrantBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.StatelessSession;
import org.hibernate.criterion.Restrictions;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.exception.ConstraintViolationException;

/**
 * Service that provides access to RM
 */
public class RMServiceImpl implements RMService
{
    /**
     * Shared by all instances; most methods log their entry and exit at debug level through it.
     */
    protected static Logger logger = LogManager.getLogger(RMServiceImpl.class.getName());
    private static final int MILLISEC_IN_ONE_DAY = 24 * 60 * 60 * 1000;

    public RMServiceImpl()
    {
    }

    /**
     * Checks to see if the current user can create a resource pool. If not, an AuthorizationException will be thrown.
     *
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to create a resource pool
     */
    public void createResourcePool() throws AuthorizationException
    {
        // The grant bean is read from the thread Context on each call, so the check applies to
        // whoever is bound to the current thread; if the entry is missing it is passed on as null.
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canCreateResourcePools(accessGrants))
            throw new AuthorizationException();
    }

    /**
     * Checks to see if the current user can create a staffing profile. If not, an AuthorizationException will be thrown.
     *
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to create a staffing profile
     */
    public void createStaffingProfile() throws AuthorizationException
    {
        // Unlike the resource pool check, this rule also needs the USER entry, because staffing
        // profile creation is decided per user as well as per grant.
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean) ctx.get("ACCESS_GRANTS");
        User user = (User) ctx.get("USER");
        if (!RMSecurityUtils.canCreateStaffingProfiles(user, accessGrants))
            throw new AuthorizationException();
    }

    /**
     * Creates a {@link StaffingProfile} with the specified parameters.
     *
     * @param name
     *        the name for the staffing profile
     * @param startDate
     *        the start date of the staffing profile.  Use null to omit
     * @param endDate
     *        the end date of the staffing profile.  Use null to omit
     * @param region
     *        the region used to load the default regional calendar
     * @return the created staffing profile
     * @throws AuthorizationException
     *         if the user doesn't have permission to create a staffing profile
     */
    public StaffingProfile createStaffingProfile(final String name, final Date startDate, final Date endDate, final Region region)
            throws AuthorizationException
    {
        // The permission check runs before any template is built, so an unauthorized caller never
        // opens or touches a session.
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean) ctx.get("ACCESS_GRANTS");
        User user = (User) ctx.get("USER");
        if (!RMSecurityUtils.canCreateStaffingProfiles(user, accessGrants))
            throw new AuthorizationException();


        // The DAO works on the template's own session; the new profile leaves run() only through
        // setResult and is read back after doRun returns.
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws Exception
            {
                Session session = getSession();
                StaffingProfileDAO spDAO = new StaffingProfileDAO(session);
                StaffingProfileImpl newSp = (StaffingProfileImpl)spDAO.createStaffingProfile(name, startDate, endDate, region);
                setResult(newSp);
            }
        };
        // TX_REQUIRES_NEW makes the profile get created and committed in a transaction of its own
        // instead of joining a transaction the caller may already have open.
        templ.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
        templ.doRun();
        return (StaffingProfile)templ.getResult();
    }

    /**
     * Creates a {@link StaffingProfile} for the given project.
     *
     * @param proj
     *        the project to create the staffing profile for
     * @return the created staffing profile - or null if creation failed
     * @throws AuthorizationException
     *         if the user doesn't have permission to create a staffing profile
     */
    public StaffingProfile createStaffingProfile(final Project proj) throws AuthorizationException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean) ctx.get("ACCESS_GRANTS");
        User user = (User) ctx.get("USER");
        if (!RMSecurityUtils.canCreateStaffingProfiles(user, accessGrants))
            throw new AuthorizationException();

        HibernateTemplate templ = new HibernateTemplate() {
            public void run() throws Exception {
                Session session = getSession();
                StaffingProfileDAO spDAO = new StaffingProfileDAO(session);
                // An InfrastructureException from the DAO is caught inside run(), so setResult is
                // never called and the method returns null rather than throwing; any other
                // exception still leaves run().
                try
                {
                    StaffingProfileImpl newSp = (StaffingProfileImpl)spDAO.createStaffingProfile(proj);
                    setResult(newSp);
                }
                catch (InfrastructureException infra)
                {
                    infra.fillInStackTrace();
                }
            }
        };
        templ.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
        templ.doRun();
        return (StaffingProfile)templ.getResult();
    }

    /**
     * Performs no check.
     */
    public void createResource() throws AuthorizationException
    {

    }

    /**
     * Checks if the current User is able to create a skill, if not, an AuthorizationException will be thrown.
     *
     * @throws AuthorizationException
     *         thrown if the user does not have EDIT_SKILLS access grant
     */
    public void createSkill() throws AuthorizationException
    {
        // Creating and editing skills are governed by the same grant, canEditSkills, so this check
        // matches updateSkill and deleteSkill.
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean) ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canEditSkills(accessGrants))
            throw new AuthorizationException();
    }

    /**
     * Checks if the current User is able to create a role, if not, an AuthorizationException will be thrown.
     *
     * @throws AuthorizationException
     *         thrown if the user does not have EDIT_ROLES access grant
     */
    public void createRole() throws AuthorizationException
    {
        // Creating and editing roles share the canEditRoles grant, the same one used by
        // createRole(Role), updateRole and deleteRole.
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean) ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canEditRoles(accessGrants))
            throw new AuthorizationException();
    }

    /**
     * Creates a {@link Role} with the name, description and enabled flag of the given role.
     *
     * @param role
     *        the role is needed to be created
     * @return the created role, or null if creation failed
     * @throws AuthorizationException
     *         thrown if the user does not have access grant to create role
     */
    public Role createRole(final Role role) throws AuthorizationException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean) ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canEditRoles(accessGrants))
            throw new AuthorizationException();
        // Only name, description and the enabled flag are copied from the argument into a new
        // role; the passed object itself is not stored. If the DAO throws InfrastructureException
        // the result stays unset and null is returned.
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws Exception
            {
                RoleDAO roleDAO = new RoleDAO(getSession());
                try
                {
                    Role newRole = roleDAO.create(role.getName(), role.getDescription(), role.getEnabled());
                    setResult(newRole);
                }
                catch (InfrastructureException infra)
                {
                    infra.fillInStackTrace();
                }
            }
        };
        // No transaction attribute is set here, unlike the staffing profile creators, so the
        // template's default attribute applies.
        templ.doRun();
        logger.debug("Exiting RMServiceImpl.createRole(final Role role)");
        return (Role)templ.getResult();
    }

    /**
     * Retrieves a resource pool based on its ID.
     *
     * @param id
     *        ID of the resource pool to retrieve.
     */
    public ResourcePool getResourcePool(Long id) throws AuthorizationException
    {
        // There is no permission check and no template: the lookup runs on the session returned by
        // HibernateUtil.getExistingSession, so the pool is attached to that session.
        Session s = HibernateUtil.getExistingSession();
        ResourcePool rp = null;

        ResourcePoolDAO rpDAO = new ResourcePoolDAO(s);
        rp = rpDAO.getResourcePoolById(id);

        return rp;
    }

    /**
     * Retrieves the resource pools with the given NAME
     *
     * @param name
     *        The resource pool's name
     */
    public List getResourcePoolByName(String name) throws AuthorizationException
    {
        // Every pool carrying the name is returned as the DAO lists it; there is no reduction to a
        // first match as in getStaffingProfile(String).
        Session s = HibernateUtil.getExistingSession();
        ResourcePool rp = null;
        ResourcePoolDAO rpDAO = new ResourcePoolDAO(s);
        return rpDAO.getResourcePoolsByName(name);
    }

    /**
     * Does nothing.
     *
     * @param id
     *        ID of a resource
     */
    public void getResource(Long id) throws AuthorizationException
    {

    }

    /**
     * Loads a resource by id in a template of its own with no permission check; whatever the DAO
     * returns, including null for an unknown id, is returned unchanged.
     */
    public Resource getResourceById(final Long id) throws AuthorizationException
    {
        logger.debug("Entering RMServiceImpl.getResourceById(final Long id)...");
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                ResourceDAO resourceDAO = new ResourceDAO(getSession());
                Resource resource = resourceDAO.getResourceById(id);
                setResult(resource);
            }
        };

        templ.doRun();
        return (Resource)templ.getResult();
    }

    /**
     * Same pattern as getResourceById but keyed by the account's username; no permission check is
     * made.
     */
    public Resource getResourceByUserName(final String username) throws AuthorizationException
    {
        logger.debug("Entering RMServiceImpl.getResourceByUserName(final String username)...");
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                ResourceDAO resourceDAO = new ResourceDAO(getSession());
                Resource resource = resourceDAO.getResourceByUsername(username);
                setResult(resource);
            }
        };

        templ.doRun();
        return (Resource)templ.getResult();
    }

    /**
     * Returns the resources the DAO links to the pool for the from and to dates; the dates are
     * passed through without any null or ordering check.
     */
    public List<Resource> getResourcesByResourcePool(final Long resourcePoolId, final Date from, final Date to) throws AuthorizationException
    {
        logger.debug("Entering RMServiceImpl.getResourceByUserName(final String username)...");
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                ResourceDAO resourceDAO = new ResourceDAO(getSession());
                List resources = resourceDAO.getResourcesByResourcePool(resourcePoolId, from, to);
                setResult(resources);
            }
        };
        templ.doRun();
        return (List)templ.getResult();
    }

    /**
     * Returns a User object with specified username if it exists, or null otherwise.
     *
     * @param username
     *        The exact username (not full name) to include in the search.
     */
    public User getUserByName(final String username) throws InfrastructureException, AuthorizationException
    {
        // No permission check is made despite the declared AuthorizationException; the lookup runs
        // in its own template.
        logger.debug("Entering RMServiceImpl.getUserByName(final String name)...");
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                UserDAO userDAO = new UserDAO(getSession());
                User user = userDAO.getUserByUsername(username);
                setResult(user);
            }
        };

        templ.doRun();
        // The result is cast to UserImpl before being returned as User, so the DAO has to hand
        // back that implementation or null, otherwise a ClassCastException is raised.
        return (UserImpl)templ.getResult();
    }

    /**
     * Returns a User object with specified full name if it exists, or null otherwise.
     *
     * @param userFullName
     *        The exact full name (not the username) to include in the search.
     */
    public User getUserByFullName(final String userFullName) throws InfrastructureException, AuthorizationException
    {
        // Same pattern as getUserByName, matching the full name exactly instead of the username,
        // and with the same UserImpl cast on return.
        logger.debug("Entering RMServiceImpl.getUserByFullName(final String name)...");
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                UserDAO userDAO = new UserDAO(getSession());
                User user = userDAO.getUserByFullName(userFullName);
                setResult(user);
            }
        };

        templ.doRun();
        return (UserImpl)templ.getResult();
    }

    /**
     * Returns the Staffing Profile given a Long value which is its id.
     *
     * @param id
     *        id of the StaffingProfile
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to read staffing profiles.
     */
    public StaffingProfile getStaffingProfile(Long id) throws AuthorizationException
    {
        // Needs only the view grant; the profile is read through the caller's existing session
        // rather than a template, so it stays attached to that session.
        logger.debug("Entering RMServiceImpl.getStaffingProfile()...");

        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canViewStaffingProfiles(accessGrants))
            throw new AuthorizationException();

        Session s = HibernateUtil.getExistingSession();
        StaffingProfileDAO spDAO = new StaffingProfileDAO(s);
        StaffingProfile sp = spDAO.getStaffingProfileById(id);

        logger.debug("Exiting RMServiceImpl.getStaffingProfile()...");
        return sp;
    }

    /**
     * Returns the first <code>Staffing Profile</code> we found with the given name, or null if we found no staffing profiles.
     *
     * @param name
     *        name of the StaffingProfile
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to read staffing profiles.
     */
    public StaffingProfile getStaffingProfile(String name) throws AuthorizationException
    {
        logger.debug("Entering RMServiceImpl.getStaffingProfile()...");
        StaffingProfile sp = null;

        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canViewStaffingProfiles(accessGrants))
            throw new AuthorizationException();

        Session s = HibernateUtil.getExistingSession();
        StaffingProfileDAO spDAO = new StaffingProfileDAO(s);
        // Several profiles may share a name; only the first in the DAO's order is returned, and an
        // empty list gives null.
        List spList = spDAO.getStaffingProfilesByName(name);
        if (spList.size() > 0)
            sp = (StaffingProfile)spList.get(0);

        logger.debug("Exiting RMServiceImpl.getStaffingProfile()...");
        return sp;
    }

    /**
     * Returns the list of all <code>StaffingProfile</code>s. The list is the result of
     * the {@link StaffingProfileDAO#findAll()} method
     *
     * @return list of staffing profiles
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission.
     */
    public List<StaffingProfile> getStaffingProfileList() throws AuthorizationException
    {
        logger.debug("Entering RMServiceImpl.getStaffingProfileList()...");
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        // The full list needs the stronger view-all grant, not the plain view grant used by the
        // single-profile lookups.
        if (!RMSecurityUtils.canViewAllStaffingProfiles(accessGrants))
            throw new AuthorizationException();
        Session s = HibernateUtil.getExistingSession();
        StaffingProfileDAO spDAO = new StaffingProfileDAO(s);
        List spList = spDAO.findAll();
        logger.debug("Exiting RMServiceImpl.getStaffingProfileList()...");
        return spList;
    }

    /**
     * All filters are handed straight to the DAO; only the plain view grant is required here.
     */
    public List<StaffingProfile> getStaffingProfileListByCriteria(String staffingProfileName, List statusIds, List managerIds,
            int parentEntityTypeCode, List parentEntityIds) throws AuthorizationException
    {
        logger.debug("Entering RMServiceImpl.getStaffingProfileListByStatus()...");
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canViewStaffingProfiles(accessGrants))
            throw new AuthorizationException();
        Session s = HibernateUtil.getExistingSession();
        StaffingProfileDAO spDAO = new StaffingProfileDAO(s);
        List spList = spDAO.getStaffingProfileByCriteria(staffingProfileName, statusIds, managerIds, parentEntityTypeCode, parentEntityIds);
        logger.debug("Exiting RMServiceImpl.getStaffingProfileListByStatus()...");
        return spList;
    }

    /**
     * Returns the list of <code>StaffingProfile</code>s with the given status. The list is the result of
     * the {@link StaffingProfileDAO#getStaffingProfileByStatus} method
     *
     * @return list of staffing profiles
     */
    public List<StaffingProfile> getStaffingProfileListByStatus(int statusId) throws AuthorizationException
    {
        logger.debug("Entering RMServiceImpl.getStaffingProfileListByStatus()...");
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canViewStaffingProfiles(accessGrants))
            throw new AuthorizationException();
        Session s = HibernateUtil.getExistingSession();
        StaffingProfileDAO spDAO = new StaffingProfileDAO(s);
        // The status id is passed through unchecked, so an unknown status yields whatever the DAO
        // returns for it.
        List spList = spDAO.getStaffingProfileByStatus(statusId);
        logger.debug("Exiting RMServiceImpl.getStaffingProfileListByStatus()...");
        return spList;
    }

    /**
     * Gets a skill based on its ID. Returns {@link SkillImpl} in case the user has access grant to view skill or throw AuthorizationException if the
     * user does not have access grant to view skill.
     *
     * @param id
     *        id of the searched skill
     * @return skill based on its ID or null if skill does not exist.
     * @throws AuthorizationException
     *         thrown if the user does not have VIEW_SKILLS access grant
     */
    public Skill getSkill(final Long id) throws InfrastructureException, AuthorizationException
    {

        logger.debug("Entering RMServiceImpl.getSkill()...");
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canViewSkills(accessGrants))
            throw new AuthorizationException();
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                SkillDAO skillDAO = new SkillDAO(getSession());
                // The DAO result is cast to SkillImpl both here and on return, so it must be that
                // implementation or null.
                SkillImpl skill = (SkillImpl)skillDAO.getSkillById(id);
                setResult(skill);
            }
        };
        templ.doRun();
        logger.debug("Exiting RMServiceImpl.getSkill()...");
        return (SkillImpl)templ.getResult();
    }

    /**
     * Gets a skill based on its external ID. Returns {@link SkillImpl} in case the user has access grant to view skill or throw AuthorizationException
     * if the user does not have access grant to view skill.
     *
     * @param externalId
     *        external id of the searched skill
     * @return skill based on its external ID or null if skill does not exist.
     * @throws AuthorizationException
     *         thrown if the user does not have VIEW_SKILLS access grant
     */
    public Skill getSkillByExternalId(final String externalId) throws InfrastructureException, AuthorizationException
    {
        logger.debug("Entering RMServiceImpl.getSkill()...");
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canViewSkills(accessGrants))
            throw new AuthorizationException();
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                SkillDAO skillDAO = new SkillDAO(getSession());
                // Same flow as getSkill, keyed by the external identifier instead of the database
                // id.
                SkillImpl skill = (SkillImpl)skillDAO.getSkillByExternalId(externalId);
                setResult(skill);
            }
        };
        templ.doRun();
        logger.debug("Exiting RMServiceImpl.getSkill()...");
        return (SkillImpl)templ.getResult();
    }

    /**
     * Gets a skill based on its name. Returns {@link SkillImpl} in case the user has access grant to view skill or throw AuthorizationException
     * if the user does not have access grant to view skill.
     *
     * @param name
     *        name of the searched skill
     * @return skill based on its name or null if skill does not exist.
     * @throws AuthorizationException
     *         thrown if the user does not have VIEW_SKILLS access grant
     */
    public Skill getSkillByName(final String name) throws InfrastructureException, AuthorizationException
    {
        logger.debug("Entering RMServiceImpl.getSkill()...");
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canViewSkills(accessGrants))
            throw new AuthorizationException();
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                SkillDAO skillDAO = new SkillDAO(getSession());
                // Same flow as getSkill, keyed by the skill name.
                SkillImpl skill = (SkillImpl)skillDAO.getSkillByName(name);
                setResult(skill);
            }
        };
        templ.doRun();
        logger.debug("Exiting RMServiceImpl.getSkill()...");
        return (SkillImpl)templ.getResult();
    }

    /**
     * Checks if the skill is in use.
     *
     * @param skill
     *        the current skill that we're checking if it's in use
     * @return true if the skill is in use
     * @throws InfrastructureException
     *         throws Infrastructure Exception when any error comes up
     * @throws AuthorizationException
     *         thrown if the user does not have VIEW_SKILLS access grant
     */
    public boolean isInUser(final Skill skill) throws InfrastructureException, AuthorizationException
    {
        logger.debug("Entering RMServiceImpl.isInUse()...");
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canViewSkills(accessGrants))
            throw new AuthorizationException();
        // A one-element array lets the anonymous template write a primitive back, since a captured
        // local must be final; it stays false if run() never reaches the assignment.
        final boolean[] isInUse =
                { false };
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                SkillDAO skillDAO = new SkillDAO(getSession());
                isInUse[0] = skillDAO.isInUse(skill);
            }
        };
        templ.doRun();
        logger.debug("Exiting RMServiceImpl.isInUse()...");
        return isInUse[0];
    }

    /**
     * Queries the IDs of all children of the skill with the given ID
     *
     * @param parentId
     *        id of the parent skill
     * @return a list of all children's ID of a skill, returns an empty list in case none
     * @throws InfrastructureException
     *         throws Infrastructure Exception when any error comes up
     * @throws AuthorizationException
     *         thrown if the user does not have VIEW_SKILLS access grant
     */
    public List<Long> getAllChildrenIdsById(final Long parentId) throws InfrastructureException, AuthorizationException
    {
        logger.debug("Entering RMServiceImpl.getAllChildrenIdsById()...");
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canViewSkills(accessGrants))
            throw new AuthorizationException();
        // Ids are copied into this final list inside run() so they survive after the template
        // returns; a skill with no children yields an empty list.
        final List<Long> ids = new ArrayList<Long>();
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws Exception
            {
                getSession();
                SkillDAO skillDAO = new SkillDAO(getSession());
                for (Long id : skillDAO.getAllChildrenIdsById(parentId))
                    ids.add(id);
            }
        };
        templ.doRun();
        logger.debug("Exiting RMServiceImpl.getAllChildrenIdsById()...");
        return ids;
    }

    /**
     * Gets the role given an ID. Returns {@link RoleImpl} if the user has access grant and throws {@link AuthorizationException} if the user does not
     * have access grant.
     *
     * @param id
     *        of the requested role
     * @return the role with the given ID
     * @throws AuthorizationException
     *         thrown if the user does not have VIEW_ROLES access grant
     */
    public Role getRole(final Long id) throws AuthorizationException
    {
        logger.debug("Entering RMServiceImpl.getRole()...");
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canViewRoles(accessGrants))
            throw new AuthorizationException();
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                // Needs the view-roles grant; the cast to RoleImpl means the DAO must return that
                // implementation or null.
                RoleDAO roleDAO = new RoleDAO(getSession());
                RoleImpl role = (RoleImpl)roleDAO.getRoleById(id);
                setResult(role);
            }
        };
        templ.doRun();
        logger.debug("Exiting RMServiceImpl.getSkill()...");
        return (RoleImpl)templ.getResult();
    }

    /**
     * Checks that the current user may update the resource pool.
     *
     * @param rscPool
     *        the resource pool to update
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to modify the resource pool.
     */
    public void updateResourcePool(ResourcePool rscPool) throws AuthorizationException
    {
        // The security check runs first and throws on any failure, including a missing ACE for
        // users without the edit-all grant, so the ACE fetched below is non-null whenever it is
        // used.
        Context ctx = ContextFactory.getThreadContext();
        User user = (User) ctx.get("USER");
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");

        updateResourcePoolSecurity(rscPool);

        if (!RMSecurityUtils.canEditAllResourcePools(accessGrants))
        {
            ACE ace = RMSecurityUtils.getACEForUser(rscPool, user);
            // Without privilege 1 the user passes only while the pool object itself is not dirty
            // in the server session; any pending change to its own fields is refused.
            if (!ace.isPrivileged(1))
            {
                SessionImplementor s = (SessionImplementor) HibernateUtil.getServerSession();
                if (HibernateUtil.isDirty((HibernatedObject) rscPool, s))
                {
                    throw new AuthorizationException();
                }
            }
        }
    }

    /**
     * Checks that the current user may update the resource pool's security.
     *
     * @param rscPool
     *        the resource pool to update
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to modify the resource pool security.
     */
    public void updateResourcePoolSecurity(ResourcePool rscPool) throws AuthorizationException
    {
        Context ctx = ContextFactory.getThreadContext();
        User user = (User) ctx.get("USER");
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");

        // Both the general edit grant and view access to this particular pool are required before
        // any ACE rule is considered.
        if ((!RMSecurityUtils.canEditResourcePools(accessGrants)) || !RMSecurityUtils.canViewResourcePool(rscPool, accessGrants, user))
        {
            throw new AuthorizationException();
        }

        if (!RMSecurityUtils.canEditAllResourcePools(accessGrants))
        {
            ACE ace = RMSecurityUtils.getACEForUser(rscPool, user);
            if (ace == null)
                throw new AuthorizationException();
            // Without privilege 3 the user passes only while the pool's ACE list is unchanged;
            // other edits to the pool are judged by updateResourcePool.
            if (!ace.isPrivileged(3))
            {
                if (rscPool.ACEsAreDirty())
                {
                    throw new AuthorizationException();
                }
            }
        }
    }

    /**
     * Checks that the current user may update the resource.
     *
     * @param rsc
     *        the resource to update
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to modify the resource or account.
     */
    public void updateResource(Resource rsc) throws AuthorizationException
    {
        Context ctx = ContextFactory.getThreadContext();
        User user = (User) ctx.get("USER");
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");

        // The user needs at least one of three permissions: full resource edit, calendar edit, or
        // time-management settings edit. Each later block then refuses the kinds of pending change
        // that a missing permission would have covered.
        if (!RMSecurityUtils.canModifyResource(user, accessGrants, rsc) &&
            !RMSecurityUtils.canModifyResourceCalendar(user, accessGrants, rsc) &&
            !RMSecurityUtils.canModifyTimeMgmtResourceSettings(user, accessGrants, rsc))
            throw new AuthorizationException();

        // Without full edit, any change to the linked user record or to the skills or roles
        // collections is refused, whatever other permission is held.
        if (!RMSecurityUtils.canModifyResource(user, accessGrants, rsc))
        {
            User resourceUser = rsc.getUser();
            SessionImplementor s = (SessionImplementor) HibernateUtil.getServerSession();
            if (HibernateUtil.isDirty((HibernatedObject) resourceUser, s))
                throw new AuthorizationException();
            if (HibernateUtil.isCollectionDirty((HibernatedObject) rsc, "skills", s) || HibernateUtil.isCollectionDirty((HibernatedObject) rsc, "roles", s))
                throw new AuthorizationException();
        }

        // Changes to the resource calendar need either full edit or calendar edit.
        if (!RMSecurityUtils.canModifyResource(user, accessGrants, rsc) && !RMSecurityUtils.canModifyResourceCalendar(user, accessGrants, rsc))
        {
            ITGSchedulingCalendar cal = rsc.getResourceCalendar();
            SessionImplementor s = (SessionImplementor) HibernateUtil.getServerSession();
            if (HibernateUtil.isDirty((HibernatedObject) cal, s))
                throw new AuthorizationException();
        }

        // Changes to the resource's own fields need full edit or time-management edit; a user
        // holding only calendar edit passes here only if the resource row is not dirty.
        if (!RMSecurityUtils.canModifyResource(user, accessGrants, rsc) && !RMSecurityUtils.canModifyTimeMgmtResourceSettings(user, accessGrants, rsc))
        {
            SessionImplementor s = (SessionImplementor) HibernateUtil.getServerSession();
            if (HibernateUtil.isDirty((HibernatedObject) rsc, s))
                throw new AuthorizationException();
        }
    }

    /**
     * Checks that the current user may update the staffing profile's security.
     *
     * @param sp
     *        the staffing profile to update
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to modify sp security
     */
    public void updateStaffingProfileSecurity(StaffingProfile sp) throws AuthorizationException
    {
        Context ctx = ContextFactory.getThreadContext();
        User user = (User) ctx.get("USER");
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");

        // Users with the edit-all grant skip everything. Otherwise a change to the ACE list is
        // refused only when all three hold: no ACE or no privilege 4, no inherited edit access,
        // and ACEs marked dirty.
        if (!RMSecurityUtils.canEditAllStaffingProfiles(accessGrants))
        {
            ACE ace = RMSecurityUtils.getACEForUser(sp, user);
            if ((ace == null || !ace.isPrivileged(4)) && !RMSecurityUtils.hasInheritedEditAccess(sp, user) && sp.ACEsAreDirty())
            {
                throw new AuthorizationException();
            }
        }
    }

    /**
     * Checks that the current user may update the staffing profile.
     *
     * @param sp
     *        the staffing profile to update
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission staffing profiles
     */
    public void updateStaffingProfile(StaffingProfile sp) throws AuthorizationException
    {
        // Delegates with ignoreDirty false, so all dirty checks apply.
        updateStaffingProfile(sp, false);
    }

    /**
     * Checks that the current user may update the staffing profile.
     *
     * @param sp
     *        the staffing profile to update
     * @param ignoreDirty
     *        flag indicating if the dirty checks should be skipped
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission staffing profiles
     */
    public void updateStaffingProfile(StaffingProfile sp, boolean ignoreDirty) throws AuthorizationException
    {
        // Delegates with ignoreView set to true.
        updateStaffingProfile(sp, ignoreDirty, true);
    }

    /**
     * Checks that the current user may update the staffing profile and persists it.
     *
     * @param sp
     *        the staffing profile object
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission profile
     */
    public void updateStaffingProfileData(StaffingProfile sp) throws AuthorizationException
    {
        // Permission is checked against the in-memory state first, then the profile is persisted
        // in a new transaction of its own.
        updateStaffingProfile(sp);
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws AuthorizationException
            {
                StaffingProfileDAO spDAO = new StaffingProfileDAO(getSession());
                spDAO.persist(sp);
            }
        };
        templ.setTxAttribute(HibernateTemplate.TX_REQUIRES_NEW);
        templ.doRun();
    }

    /**
     * Checks that the current user may update the staffing profile. If the user has permission to edit the staffing profile
     * then it is automatically considered as VIEW. The ignoreView is valid only for read-only permission.
     *
     * @param sp
     *        the staffing profile object
     * @param ignoreDirty
     *        flag indicating if the dirty checks should be skipped
     * @param ignoreView
     *        flag indicating if the read-only permission should be ignored
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission profile
     */
    public void updateStaffingProfile(StaffingProfile sp, boolean ignoreDirty, boolean ignoreView) throws AuthorizationException
    {
        // The server session is fetched once up front because each dirty check below compares
        // against it.
        SessionImplementor s = (SessionImplementor) HibernateUtil.getServerSession();

        Context ctx = ContextFactory.getThreadContext();
        User user = (User) ctx.get("USER");
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");

        boolean canEdit = RMSecurityUtils.canEditStaffingProfiles(sp, user, accessGrants);
        // A user who may view but not edit returns without error when ignoreView is set; with
        // ignoreView false that same user falls to the final else and is refused.
        if (!canEdit && RMSecurityUtils.canViewStaffingProfile(sp, accessGrants, user) && ignoreView)
            return;

        // Edit and view are both needed to reach the dirty checks; any other combination ends in
        // the AuthorizationException at the bottom.
        if (canEdit && RMSecurityUtils.canViewStaffingProfile(sp, accessGrants, user))
        {
            if (!RMSecurityUtils.canEditAllStaffingProfiles(accessGrants))
            {
                ACE ace = RMSecurityUtils.getACEForUser(sp, user);

                // With no ACE the method returns at once, because canEdit is already true in this
                // branch, so none of the dirty checks apply.
                if (ace == null)
                {
                    if (canEdit)
                        return;
                    else
                        throw new AuthorizationException();
                }

                // Every check below is skipped when ignoreDirty is set. Without privilege 1, any
                // pending change to the profile's own fields is refused.
                if (!ace.isPrivileged(1) && !ignoreDirty)
                {
                    if (HibernateUtil.isDirty((HibernatedObject) sp, s))
                    {
                        throw new AuthorizationException();
                    }
                }

                // Without privilege 3, a pending change to the actual effort elements of any
                // assignment under any position is refused; this walks every position and every
                // assignment, so its cost grows with their number.
                if (!ace.isPrivileged(3) && !ignoreDirty)
                {
                    Iterator posIt = sp.getPositions().iterator();
                    while (posIt.hasNext())
                    {
                        Position pos = (Position) posIt.next();
                        Iterator asstIt = pos.getResourceAssignments().iterator();
                        while (asstIt.hasNext())
                        {
                            ResourceAssignmentImpl asst = (ResourceAssignmentImpl) asstIt.next();
                            if (HibernateUtil.isDirty(asst.getActualEffortElements(), s))
                            {
                                throw new AuthorizationException();
                            }
                        }
                    }
                }

                // Without privilege 2, adding or removing positions is refused; when privilege 3
                // is also missing, edits to existing positions are refused as well.
                if (!ace.isPrivileged(2) && !ignoreDirty)
                {
                    // deleting or adding a position marks the collection as dirty
                    if (HibernateUtil.isCollectionDirty((HibernatedObject) sp, "positions", s))
                    {
                        throw new AuthorizationException();
                    }
                    if (!ace.isPrivileged(3) && !ignoreDirty)
                    {
                        if (HibernateUtil.isDirty(sp.getPositions(), s))
                        {
                            throw new AuthorizationException();
                        }
                    }
                }
            }
        }
        else
        {
            throw new AuthorizationException();
        }
    }

    /**
     * Updates a skill. Throws an {@link AuthorizationException} if the user has not access grant to edit skill.
     *
     * @param skill
     *        the skill to update
     * @throws AuthorizationException
     *         thrown if the user has not access grant to edit skill.
     */
    public void updateSkill(final Skill skill) throws AuthorizationException
    {
        // Persists the given skill after the edit-skills check; the exit debug line is logged
        // inside run(), so it is not written if persist throws.
        logger.debug("Entering RMServiceImpl.updateSkill()...");
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canEditSkills(accessGrants))
            throw new AuthorizationException();
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                SkillDAO skillDAO = new SkillDAO(getSession());
                skillDAO.persist(skill);
                logger.debug("Exiting RMServiceImpl.updateSkill()...");
            }
        };
        templ.doRun();
    }

    /**
     * Updates a role. Throws an {@link AuthorizationException} if the user has not access grant to edit roles.
     *
     * @param role
     *        the role to update
     * @throws AuthorizationException
     *         thrown if the user has not access grant to edit role.
     */
    public void updateRole(final Role role) throws AuthorizationException
    {
        // Same pattern as updateSkill, for roles and the edit-roles grant.
        logger.debug("Entering RMServiceImpl.updateRole()...");
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canEditRoles(accessGrants))
            throw new AuthorizationException();
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                RoleDAO roleDAO = new RoleDAO(getSession());
                roleDAO.persist(role);
                logger.debug("Exiting RMServiceImpl.updateRole()...");
            }
        };
        templ.doRun();
    }

    /**
     * Gets the list of roles found by the given name. Throws an {@link AuthorizationException} if the user has not access grant to view
     * roles.
     *
     * @param roleName
     *        name of required role
     * @return list of roles
     * @throws AuthorizationException
     *         thrown if the user has not access grant to view roles.
     */
    public List<Role> getRoles(final String roleName) throws AuthorizationException
    {
        // Needs the view-roles grant; the DAO's list for the name is returned as is.
        logger.debug("Entering RMServiceImpl.getRoles()...");
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canViewRoles(accessGrants))
            throw new AuthorizationException();
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                RoleDAO roleDAO = new RoleDAO(getSession());
                List<Role> roles = roleDAO.getRolesByName(roleName);
                setResult(roles);
            }
        };
        templ.doRun();
        logger.debug("Exiting RMServiceImpl.getRoles()...");
        return (List)templ.getResult();
    }

    /**
     * Checks that the user may delete the role; the role itself is not deleted. Throws an {@link AuthorizationException} if the user has not
     * access grant to edit roles.
     *
     * @param role
     *        the role to delete
     * @throws AuthorizationException
     *         thrown if the user has not access grant to edit roles.
     */
    public void deleteRole(final Role role) throws AuthorizationException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canEditRoles(accessGrants))
            throw new AuthorizationException();
    }

    /**
     * Deletes a given skill. Throws an {@link AuthorizationException} in case the user has not edit skill access grant.
     *
     * @param skill
     *        the skill to delete
     * @throws AuthorizationException
     *         thrown if the user has not edit skill access grant.
     */
    public void deleteSkill(final Skill skill) throws AuthorizationException
    {
        // Deleting needs the same edit-skills grant as creating; whether the skill is still in use
        // is not checked here but through the separate isInUser call.
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canEditSkills(accessGrants))
            throw new AuthorizationException();
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                SkillDAO skillDAO = new SkillDAO(getSession());
                skillDAO.delete(skill);
            }
        };
        templ.doRun();
        logger.debug("Exiting RMServiceImpl.deleteSkill()...");
    }

    // **** APPROVAL PROCESS HELPERS
    /**
     * Approves the staffing profile requested
     *
     * @param staffingProfileId
     *        the staffing profile requested
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to edit the staffing profile
     */
    public void approveStaffingProfile(EntityIdentifier staffingProfileId) throws AuthorizationException
    {
        // Loads through the server session so the later setStatus lands on the managed instance;
        // an unknown id is ignored without error.
        StaffingProfileDAO spDAO = new StaffingProfileDAO(HibernateUtil.getServerSession());
        // new Long on the identifier's string form needs that form to be a decimal number,
        // otherwise NumberFormatException is thrown.
        StaffingProfile sp = spDAO.getStaffingProfileById(new Long(staffingProfileId.toString()));
        if (sp != null)
        {
            // The permission check runs before setStatus, so the status change itself is not seen
            // as a dirty field by the check.
            updateStaffingProfile(sp);
            sp.setStatus(6);
        }
    }

    /**
     * Cancels the staffing profile request
     *
     * @param staffingProfileId
     *        the staffing profile requested
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to edit the staffing profile
     */
    public void cancelStaffingProfile(EntityIdentifier staffingProfileId) throws AuthorizationException
    {
        // Same flow as approveStaffingProfile, setting status 4.
        StaffingProfileDAO spDAO = new StaffingProfileDAO(HibernateUtil.getServerSession());
        StaffingProfile sp = spDAO.getStaffingProfileById(new Long(staffingProfileId.toString()));
        if (sp != null)
        {
            updateStaffingProfile(sp);
            sp.setStatus(4);
        }
    }

    /**
     * Completes the staffing profile request
     *
     * @param staffingProfileId
     *        the staffing profile requested
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to edit the staffing profile
     */
    public void completeStaffingProfile(EntityIdentifier staffingProfileId) throws AuthorizationException
    {
        // Same flow as approveStaffingProfile, setting status 3.
        StaffingProfileDAO spDAO = new StaffingProfileDAO(HibernateUtil.getServerSession());
        StaffingProfile sp = spDAO.getStaffingProfileById(new Long(staffingProfileId.toString()));
        if (sp != null)
        {
            updateStaffingProfile(sp);
            sp.setStatus(3);
        }
    }

    /**
     * Launches the staffing profile request
     *
     * @param staffingProfileId
     *        the staffing profile requested
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to edit the staffing profile
     */
    public void launchStaffingProfile(EntityIdentifier staffingProfileId) throws AuthorizationException
    {
        // Same flow as approveStaffingProfile, setting status 1.
        StaffingProfileDAO spDAO = new StaffingProfileDAO(HibernateUtil.getServerSession());
        StaffingProfile sp = spDAO.getStaffingProfileById(new Long(staffingProfileId.toString()));
        if (sp != null)
        {
            updateStaffingProfile(sp);
            sp.setStatus(1);
        }
    }

    /**
     * Moves the staffing profile request to be in plan
     *
     * @param staffingProfileId
     *        the staffing profile requested
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to edit the staffing profile
     */
    public void planStaffingProfile(EntityIdentifier staffingProfileId) throws AuthorizationException
    {
        // Same flow as approveStaffingProfile, setting STATUS_PLANNED.
        StaffingProfileDAO spDAO = new StaffingProfileDAO(HibernateUtil.getServerSession());
        StaffingProfile sp = spDAO.getStaffingProfileById(new Long(staffingProfileId.toString()));
        if (sp != null)
        {
            updateStaffingProfile(sp);
            sp.setStatus(StaffingProfileImpl.STATUS_PLANNED);
        }
    }

    /**
     * Checks that the user may update the requested resource pool
     *
     * @param resourcePoolId
     *        the resource pool requested
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to edit the resource pool
     */
    public void cancelResourcePool(EntityIdentifier resourcePoolId) throws AuthorizationException
    {
        // Loads the pool and runs only the update permission check; nothing on the pool is
        // changed, and an unknown id is ignored.
        ResourcePoolDAO rpDAO = new ResourcePoolDAO(HibernateUtil.getServerSession());
        ResourcePool rp = rpDAO.getResourcePoolById(new Long(resourcePoolId.toString()));
        if (rp != null)
        {
            updateResourcePool(rp);
        }
    }

    /**
     * Checks that the user may update the requested resource pool
     *
     * @param resourcePoolId
     *        the resource pool requested
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to edit the resource pool
     */
    public void completeResourcePool(EntityIdentifier resourcePoolId) throws AuthorizationException
    {
        // Same flow as cancelResourcePool: a permission check only.
        ResourcePoolDAO rpDAO = new ResourcePoolDAO(HibernateUtil.getServerSession());
        ResourcePool rp = rpDAO.getResourcePoolById(new Long(resourcePoolId.toString()));
        if (rp != null)
        {
            updateResourcePool(rp);
        }
    }

    /**
     * Checks that the user may update the requested resource pool
     *
     * @param resourcePoolId
     *        the resource pool requested
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to edit the resource pool
     */
    public void launchResourcePool(EntityIdentifier resourcePoolId) throws AuthorizationException
    {
        // Same flow as cancelResourcePool: a permission check only.
        ResourcePoolDAO rpDAO = new ResourcePoolDAO(HibernateUtil.getServerSession());
        ResourcePool rp = rpDAO.getResourcePoolById(new Long(resourcePoolId.toString()));
        if (rp != null)
        {
            updateResourcePool(rp);
        }
    }

    /**
     * Searches for a list of ResourcePools given a filter
     *
     * @param filter
     *        search filter bean
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to access the resource pool
     */
    public List searchResourcePools(final ResourcePoolSearchFilter filter) throws AuthorizationException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        // The general view-pools grant is the only gate; filtering is left to the loader.
        if (!RMSecurityUtils.canViewResourcePools(accessGrants))
            throw new AuthorizationException();
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws AuthorizationException
            {
                ResourcePoolLoader loader = new ResourcePoolLoader(getSession());
                setResult(loader.searchResourcePools(filter));
            }
        };
        templ.doRun();
        return (List)templ.getResult();
    }

    /**
     * Reads the requested resource pools
     *
     * @param ids -
     *        list of ids of resource pools requested
     * @param type -
     *        exactly what type of "read" user wants (read only header? read everything?)
     * @return List of resource pools
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to access the resource pool
     */
    public List readResourcePools(final List ids, final int type) throws AuthorizationException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        // Same grant as searchResourcePools; type selects how much of each pool the loader reads.
        if (!RMSecurityUtils.canViewResourcePools(accessGrants))
        {
            throw new AuthorizationException();
        }
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                ResourcePoolLoader loader = new ResourcePoolLoader(getSession());
                setResult(loader.readResourcePools(ids, type));
            }
        };
        templ.doRun();
        return (List)templ.getResult();
    }

    /**
     * Updates resource pool objects
     *
     * @param rpBeans -
     *        list of resource pool beans to modify
     * @param type -
     *        exactly what type of "write" user wants
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to write to the resource pool
     */
    public void writeResourcePools(final List rpBeans, final int type) throws AuthorizationException, CyclicException, ObjectNotFoundException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        // Only the general edit grant is checked here; per-pool rules are not applied by this
        // method.
        if (!RMSecurityUtils.canEditResourcePools(accessGrants))
            throw new AuthorizationException();
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws CyclicException, AppException, ObjectNotFoundException
            {
                ResourcePoolBeanPersister persister = new ResourcePoolBeanPersister(getSession());
                persister.writeResourcePools(rpBeans, type);
            }
        };
        // unwrapWriteResourcePoolExceptions both runs the template and translates its failures, so
        // doRun is not called here as well; calling it twice would run the write twice.
        unwrapWriteResourcePoolExceptions(templ);
    }

    /**
     * Creates the requested resource pools
     *
     * @param rpBeans
     *        the list of beans of the resource pools requested
     * @return the created resource pools as resource pool beans
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to create resource pool
     */
    public List createResourcePools(final List rpBeans) throws AuthorizationException, CyclicException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");

        // Needs the create-pools grant rather than the edit grant used by writeResourcePools.
        if (!RMSecurityUtils.canCreateResourcePools(accessGrants))
        {
            throw new AuthorizationException();
        }
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws CyclicException, AppException
            {
                ResourcePoolBeanPersister persister = new ResourcePoolBeanPersister(getSession());
                setResult(persister.createResourcePools(rpBeans));
            }
        };
        // The unwrap helper runs the template; the result is read only if it returns normally, so
        // on failure the exception leaves before the cast.
        unwrapCreateResourcePoolExceptions(templ);

        return (List)templ.getResult();
    }

    /*
     * **** RESOURCE POOL HELPER **** return number of resource pool capacity for a resource pool Id
     */
    public Integer getNumResourcePoolCapacity(final Long resourcePoolId) throws AuthorizationException
    {

        Context ctx = ContextFactory.getThreadContext();
        User user = (User) ctx.get("USER");

        // No permission check is made; the count comes straight from the DAO for the given pool
        // id.
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                ResourcePoolDAO rpDao = new ResourcePoolDAO(getSession());
                Integer num = rpDao.getNumOfResourcePoolCapacity(resourcePoolId);
                setResult(num);
            }
        };
        templ.doRun();

        return (Integer)templ.getResult();
    }

    /**
     * **** PROJECT TYPE HELPER **** return all Project types for a resource pool Id
     */
    public List getProjectTypeByPoolId(final Long resourcePoolId) throws AuthorizationException
    {

        Context ctx = ContextFactory.getThreadContext();
        User user = (User) ctx.get("USER");

        // No permission check; returns the project types the DAO links to the pool.
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                ProjectTypeDAO pDao = new ProjectTypeDAO(getSession());
                List ProjectTypes = pDao.getProjectTypesByPoolId(resourcePoolId);
                setResult(ProjectTypes);
            }
        };
        templ.doRun();
        return (List)templ.getResult();
    }

    /**
     * **** STAFFING PROFILE HELPER **** return all Staffing Profiles for a resource pool Id
     */
    public List getStaffingProfilesByResourcePool(final Long resourcePoolId) throws AuthorizationException
    {

        Context ctx = ContextFactory.getThreadContext();
        User user = (User) ctx.get("USER");

        // No permission check; returns the staffing profiles the DAO links to the pool.
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                StaffingProfileDAO sDao = new StaffingProfileDAO(getSession());
                List StaffingProfiles = sDao.getStaffingProfilesByResourcePool(resourcePoolId);
                setResult(StaffingProfiles);
            }
        };
        templ.doRun();
        return (List)templ.getResult();
    }

    /*
     * **** RESOURCE POOL HELPER **** enabling/Disabling a resource pool Id
     */
    public void enableResourcePools(final List<Long> resourcePoolList, final List<Long> fwdResourcePoolList, final boolean enable)
            throws AuthorizationException, ObjectNotFoundException
    {
        // Both lists are walked in step, so fwdResourcePoolList must hold at least as many entries
        // as resourcePoolList; its Nth entry decides what happens to requests of the Nth pool.
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canEditResourcePools(accessGrants))
            throw new AuthorizationException();

        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws CyclicException, AppException, ObjectNotFoundException
            {
                PositionDAO positionDao = new PositionDAO(getSession());
                ResourcePoolDAO rpDao = new ResourcePoolDAO(getSession());

                // Only disabling touches positions; enabling goes straight to the persister below.
                if (!enable)
                { // disabling a resource pool, need to either forward or reject resource requests
                    Iterator i = resourcePoolList.iterator();
                    Iterator j = fwdResourcePoolList.iterator();
                    while (i.hasNext())
                    {
                        boolean forward = true;
                        String notificationReq = "rejectResourceRequest";
                        Long resourcePoolId = (Long)i.next();
                        Long fwdResourcePoolId = (Long)j.next();
                        // A forward id of 0 means reject: requested positions stay on the pool and
                        // are set to STATUS_REJECTED. Any other id moves them to the pool with
                        // that id.
                        if (fwdResourcePoolId == 0)
                            forward = false;

                        ArrayList<Long> rpIds = new ArrayList<Long>();
                        rpIds.add(resourcePoolId);
                        ResourcePool fwdResourcePool = rpDao.getResourcePoolById(fwdResourcePoolId);

                        // Only positions still in STATUS_REQUESTED are picked up; positions in
                        // other statuses stay on the pool untouched.
                        ArrayList<Integer> statusIds = new ArrayList<Integer>();
                        statusIds.add(new Integer(PositionImpl.STATUS_REQUESTED));
                        List positions = positionDao.getPositionsByResourcePools(rpIds, statusIds);
                        Iterator it = positions.iterator();
                        while (it.hasNext())
                        {
                            Position position = (Position)it.next();
                            if (forward)
                            {
                                position.setResourcePool(fwdResourcePool);
                                position.setComment("forwarding resource pool");
                                // The notification name switches to the forward request once a
                                // position is forwarded; for rejects it stays as initialised.
                                notificationReq = "forwardResourceRequest";
                            }
                            else
                            {
                                position.setComment("rejected resource pool");
                                if (position.getStatus() == PositionImpl.STATUS_REQUESTED)
                                {
                                    ((PositionImpl)position).setStatus(PositionImpl.STATUS_REJECTED);
                                }
                            }
                            positionDao.persist(position);
                        }

                        // send notifications
                        RMNotificationRule rmRule = new ResReqNotificationRule(getSession());
                        // One notification call per disabled pool, covering all its picked-up
                        // positions after each has been persisted.
                        rmRule.applyRule(positions, null, notificationReq, "");
                    }
                }
                // The enable flag is written for every listed pool after any request handling, in
                // the same template run and so the same transaction.
                ResourcePoolBeanPersister persister = new ResourcePoolBeanPersister(getSession());
                persister.enableResourcePools(resourcePoolList, enable);
            }
        };

        templ.doRun();
    }

    /*
     * **** RESOURCE POOL HELPER **** replace resource pool in staffing profiles and project types
     */
    public void replaceDefaultResourcePools(final List<Long> resourcePoolList, final List<Long> replaceResourcePoolList)
            throws AuthorizationException, ObjectNotFoundException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        if (!RMSecurityUtils.canEditResourcePools(accessGrants))
            throw new AuthorizationException();

        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws CyclicException, AppException, ObjectNotFoundException
            {
                // As in enableResourcePools the two lists are walked in step; the Nth replacement
                // id belongs to the Nth pool.
                Iterator i = resourcePoolList.iterator();
                Iterator j = replaceResourcePoolList.iterator();
                while (i.hasNext())
                {
                    Long resourcePoolId = (Long)i.next();
                    Long replaceResourcePoolId = (Long)j.next();
                    StaffingProfile staffingProfile = null;
                    ProjectType projectType = null;
                    ResourcePoolDAO rpDao = new ResourcePoolDAO(getSession());
                    ResourcePool replacePool = null;
                    // An id of 0 or less leaves replacePool null, so the old pool is cleared from
                    // profiles and project types rather than replaced.
                    if (replaceResourcePoolId > 0)
                    {
                        replacePool = rpDao.getResourcePoolById(replaceResourcePoolId);
                    }

                    // First replace the pool in the staffing profiles
                    StaffingProfileDAO spDAO = new StaffingProfileDAO(getSession());
                    List staffingProfiles = spDAO.getStaffingProfilesByResourcePool(resourcePoolId);
                    Iterator staffingProfileIt = staffingProfiles.iterator();
                    while (staffingProfileIt.hasNext())
                    {
                        staffingProfile = (StaffingProfile)staffingProfileIt.next();
                        if (staffingProfile != null)
                        {
                            staffingProfile.setResourcePool(replacePool);
                            spDAO.persist(staffingProfile);
                        }
                    }

                    // Then replace the pool in the project types
                    ProjectTypeDAO pDao = new ProjectTypeDAO(getSession());
                    List projectTypes = pDao.getProjectTypesByPoolId(resourcePoolId);
                    Iterator projectTypeIt = projectTypes.iterator();
                    while (projectTypeIt.hasNext())
                    {
                        projectType = (ProjectType)projectTypeIt.next();
                        if (projectType != null)
                        {
                            projectType.setResourcePool(replacePool);
                            pDao.persist(projectType);
                        }
                    }
                }
            }
        };
        templ.doRun();
    }

    /**
     * Creates the requested roles
     *
     * @param roleBeans
     *        the list of role beans of the roles requested
     * @return the created roles
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to create resource pools
     */
    public List createRoles(final List roleBeans) throws AuthorizationException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");

        if (!RMSecurityUtils.canCreateResourcePools(accessGrants))
        {
            throw new AuthorizationException();
        }

        // RoleBeanPersister builds the roles from the beans; failures are not unwrapped the way
        // resource pool failures are, so they leave as the template reports them.
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws AppException
            {
                RoleBeanPersister persister = new RoleBeanPersister(getSession());
                setResult(persister.createRoles(roleBeans));
            }
        };
        templ.doRun();

        return (List)templ.getResult();
    }

    /**
     * Creates the requested skills
     *
     * @param skillBeans
     *        the list of beans of the skills requested
     * @return the created skills
     * @throws AuthorizationException
     *         thrown if the user doesn't have permission to create skills
     */
    public List createSkills(final List skillBeans) throws AuthorizationException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");

        if (!RMSecurityUtils.canEditSkills(accessGrants))
        {
            throw new AuthorizationException();
        }

        // SkillBeanPersister builds the skills from the beans and its list is returned.
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws AppException
            {
                SkillBeanPersister persister = new SkillBeanPersister(getSession());
                setResult(persister.createSkills(skillBeans));
            }
        };
        templ.doRun();

        return (List)templ.getResult();
    }

    /**
     * Reads the requested resources
     *
     * @param ids -
     *        list of ids of resources requested
     * @param type -
     *        exactly what type of "read" user wants (read only header? read everything?)
     * @return List of resources
     */
    public List readResources(final List ids, final int type) throws AuthorizationException
    {
        // No permission check is made; what each resource contains depends on type, passed to the
        // loader.
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                ResourceLoader loader = new ResourceLoader(getSession());
                setResult(loader.readResources(ids, type));
            }
        };
        templ.doRun();
        return (List)templ.getResult();
    }

    /**
     * Does not write anything; runs an empty template.
     *
     * @param resourceBeans -
     *        list of resource beans
     * @param type -
     *        type of write
     */
    public void writeResources(final List resourceBeans, final int type) throws AuthorizationException
    {
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws CyclicException
            {
            }
        };
        templ.doRun();
    }

    /**
     * Does not create anything; runs an empty template and returns its result.
     *
     * @param resourceBeans
     *        the list of beans of the resources requested
     */
    public List createResources(final List resourceBeans) throws AuthorizationException
    {
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws CyclicException
            {
            }
        };
        templ.doRun();
        return (List)templ.getResult();
    }

    /**
     * Returns resource participations for a given list of resources taking into permissions.
     *
     * @param resourceIds
     * @return
     * @throws AuthorizationException
     * @throws ObjectNotFoundException
     */
    public List readResourceParticipations(final List resourceIds) throws AuthorizationException, ObjectNotFoundException
    {
        Context ctx = ContextFactory.getThreadContext();
        // Grants are read before the template; ctx itself is captured so the USER entry is read
        // inside run(), on the same thread.
        final AccessGrantBean accessGrants = (AccessGrantBean) ctx.get("ACCESS_GRANTS");
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws AuthorizationException, ObjectNotFoundException
            {
                ResourceDAO resourceDAO = new ResourceDAO(getSession());

                // Ensuring that user has access to each resource he's trying to access
                Iterator it = resourceIds.iterator();
                while(it.hasNext())
                {
                    Long id = (Long) it.next();
                    Resource resource = resourceDAO.getResourceById(id);
                    // Any unknown id aborts the whole read with ObjectNotFoundException and any
                    // unviewable resource with AuthorizationException; no partial list is
                    // returned.
                    if(resource == null)
                        throw new ObjectNotFoundException(id);
                    if (!RMSecurityUtils.canViewResource((User) ctx.get("USER"), accessGrants, resource))
                        throw new AuthorizationException();
                }


                ResourceParticipationLoader loader = new ResourceParticipationLoader(getSession());
                // The loader receives a fresh iterator because the check loop above has used up
                // the first one.
                setResult(loader.loadResourceParticipation(resourceIds.iterator()));
            }
        };
        // The helper runs the template and restores AuthorizationException and
        // ObjectNotFoundException from the InfrastructureException wrapper.
        unwrapReadResourceParticipationsExceptions(templ);
        return (List) templ.getResult();

    }

    /**
     * Write Resource Participations given a list of resource participation helpers.
     *
     * @param resourceParticipations
     * @throws AuthorizationException
     * @throws ObjectNotFoundException
     * @throws ResourceParticipationPersister.PercentageOutOfBoundsException
     * @throws ResourceParticipationPersister.DuplicateResourcePoolException
     * @throws ResourceParticipationPersister.ResourceUnavailableException
     * @throws InvalidEndDateException
     * @throws ResourceParticipationPersister.DuplicateStartDateException
     */
    public void writeResourceParticipations(final List resourceParticipations) throws AuthorizationException, ObjectNotFoundException,
            ResourceParticipationPersister.PercentageOutOfBoundsException, ResourceParticipationPersister.DuplicateResourcePoolException,
            ResourceParticipationPersister.ResourceUnavailableException, InvalidEndDateException,
            ResourceParticipationPersister.DuplicateStartDateException
    {
        Context ctx = ContextFactory.getThreadContext();
        final AccessGrantBean accessGrants = (AccessGrantBean) ctx.get("ACCESS_GRANTS");
        // No grant check is made here; the persister validates the participations and its checked
        // exceptions are restored to their own types by the unwrap helper, which also runs the
        // template.
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws AuthorizationException, ObjectNotFoundException,
                    ResourceParticipationPersister.PercentageOutOfBoundsException, ResourceParticipationPersister.DuplicateResourcePoolException,
                    ResourceParticipationPersister.ResourceUnavailableException, InvalidEndDateException,
                    ResourceParticipationPersister.DuplicateStartDateException
            {
                ResourceParticipationPersister persister = new ResourceParticipationPersister(getSession());
                persister.writeResourceParticipation(resourceParticipations.iterator());
            }
        };
        unwrapWriteResourceParticipationsExceptions(templ);
    }

    public Long getEditableResourcesNumber(final ResourceCriteriaBean criteria) throws AuthorizationException
    {
        // The user is read from the thread context before the template and passed to the
        // persister, which counts the resources matching the criteria that this user may edit.
        final Context ctx = ContextFactory.getThreadContext();
        final User user = (User) ctx.get("USER");
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                ResourceMassUpdatePersister persister = new ResourceMassUpdatePersister(getSession());
                setResult(persister.getEditableResourcesNum(user, criteria));
            }
        };
        templ.doRun();
        return (Long)templ.getResult();
    }

    public void massUpdateResources(final ResourceBean rBean, final Boolean isAddSkill, final List resourceIds) throws AuthorizationException
    {

        final Context ctx = ContextFactory.getThreadContext();
        final User user = (User) ctx.get("USER");
        // The bean, the add-skill flag and the ids go straight to the persister together with the
        // current user; the template's result is read and discarded.
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                ResourceMassUpdatePersister persister = new ResourceMassUpdatePersister(getSession());
                persister.massUpdateResources(rBean, isAddSkill, resourceIds, user);
            }
        };
        templ.doRun();
        templ.getResult();
    }

    public void massUpdateResources(final ResourceBean rBean, final ResourceCriteriaBean criteria, final Boolean isAddSkill) throws AuthorizationException
    {

        final Context ctx = ContextFactory.getThreadContext();
        final User user = (User) ctx.get("USER");
        // Same as the id-based overload, but the persister selects the resources from the criteria
        // instead of an id list.
        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                ResourceMassUpdatePersister persister = new ResourceMassUpdatePersister(getSession());
                persister.massUpdateResources(rBean, criteria, isAddSkill, user);
            }
        };
        templ.doRun();
        templ.getResult();
    }

    public void saveRMNotificationSetup(final RMNotificationSetupBean rmBean) throws AuthorizationException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        User user = (User)ctx.get("USER");

        // Saving the global notification setup needs the canModifyRMNotificationSetup grant.
        if (!RMSecurityUtils.canModifyRMNotificationSetup(accessGrants))
        {
            throw new AuthorizationException();
        }

        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                RMNotificationPersister persister = new RMNotificationPersister(getSession());
                persister.updateRMSetup(rmBean);
            }
        };

        templ.doRun();
        templ.getResult();
    }

    /* RESOURCE MANAGEMENT TAB */
    public RMNotificationSetupBean readRMNotificationSetup() throws AuthorizationException
    {

        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");

        // Reading the setup requires the same modify grant as saving it, not a separate view
        // grant.
        if (!RMSecurityUtils.canModifyRMNotificationSetup(accessGrants))
        {
            throw new AuthorizationException();
        }

        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                RMNotificationPersister persister = new RMNotificationPersister(getSession());
                setResult(persister.readRMSetup());
            }
        };
        templ.doRun();
        RMNotificationSetupBean rmSetupBean = (RMNotificationSetupBean)templ.getResult();

        return rmSetupBean;
    }

    /* STAFFING PROFILE TAB */
    public void saveSPNotificationSetup(final SPNotificationSetupBean spBean) throws AuthorizationException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        User user = (User)ctx.get("USER");

        // getStaffingProfile also demands the view grant, so a caller without it fails there
        // first; a missing profile is refused the same way as a lack of header-edit rights.
        StaffingProfile sp = getStaffingProfile(new Long(spBean.getStaffingProfileId()));
        if (sp == null || !StaffingUtil.canEditStaffingHeader(sp, user, accessGrants, HibernateUtil.getSession()))
        {
            throw new AuthorizationException();
        }

        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws Exception
            {
                RMNotificationPersister persister = new RMNotificationPersister(HibernateUtil.getExistingSession());
                persister.updateSPSetup(spBean);
            }
        };

        templ.doRun();
    }

    /* STAFFING PROFILE TAB */
    public SPNotificationSetupBean readSPNotificationSetup(final long spId) throws AuthorizationException, ObjectNotFoundException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        User user = (User)ctx.get("USER");

        // Unlike the save path, a missing profile is reported as ObjectNotFoundException, with the
        // entity name from CoreResources and the id as message arguments.
        StaffingProfile sp = getStaffingProfile(new Long(spId));
        if (sp == null)
        {
            throw new ObjectNotFoundException("exception.cannotLoadEntity", new String[] { ResourceUtil.getValue("CoreResources", "entity.staffingProfile"),
                    String.valueOf(spId) });
        }

        if (!StaffingUtil.canEditStaffingHeader(sp, user, accessGrants, HibernateUtil.getSession()))
        {
            throw new AuthorizationException();
        }

        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run() throws Exception
            {
                RMNotificationPersister persister = new RMNotificationPersister(getSession());
                setResult(persister.readSPSetup(spId));
            }
        };
        templ.doRun();
        SPNotificationSetupBean spSetupBean = (SPNotificationSetupBean)templ.getResult();

        return spSetupBean;
    }

    /* RESOURCE POOL TAB */
    public void saveRPNotificationSetup(final RPNotificationSetupBean rpBean) throws AuthorizationException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        User user = (User)ctx.get("USER");

        // getResourcePool does no permission check itself, so canEditResourcePoolHeader is the
        // only gate for this save.
        ResourcePool rp = this.getResourcePool(new Long(rpBean.getResourcePoolId()));

        if (!ResourcePoolUtil.canEditResourcePoolHeader(rp, user, accessGrants))
        {
            throw new AuthorizationException();
        }

        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                RMNotificationPersister persister = new RMNotificationPersister(getSession());
                persister.updateRPSetup(rpBean);
            }
        };

        templ.doRun();
    }

    /* RESOURCE POOL TAB */
    public RPNotificationSetupBean readRPNotificationSetup(long rpId) throws AuthorizationException
    {
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        User user = (User)ctx.get("USER");

        ResourcePool rp = this.getResourcePool(new Long(rpId));

        // Reading the pool's setup needs the same header-edit right as saving it.
        if (!ResourcePoolUtil.canEditResourcePoolHeader(rp, user, accessGrants))
        {
            throw new AuthorizationException();
        }

        HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                RMNotificationPersister persister = new RMNotificationPersister(getSession());
                setResult(persister.readRPSetup(rpId));
            }
        };
        templ.doRun();
        RPNotificationSetupBean rpSetupBean = (RPNotificationSetupBean)templ.getResult();

        return rpSetupBean;
    }

    public HashMap getForecastForPositions(final List positionIds, final Date startDate, final Date endDate, final int periodType,
            final int viewEffortType, final Long resourcePoolId) throws AuthorizationException
    {
        // Delegates with a null positionRange.
        return getForecastForPositions(positionIds, startDate, endDate, periodType, viewEffortType, resourcePoolId, null);
    }

    public HashMap getForecastForPositions(final List positionIds, final Date startDate, final Date endDate, final int periodType,
            final int viewEffortType, final Long resourcePoolId, final HashMap positionRange) throws AuthorizationException
    {
        // Bad input returns an empty map before any permission check: a null or empty id list, a
        // missing date, or a start after the end never raises AuthorizationException.
        if ((positionIds == null) || positionIds.isEmpty() || (startDate == null) || (endDate == null) || (startDate.after(endDate)))
        {
            return new HashMap();
        }

        // With no thread context, accessGrants stays null and is passed to RMSecurityUtils as
        // null.
        AccessGrantBean accessGrants = null;
        Context context = ContextFactory.getThreadContext();
        if (context != null)
        {
            accessGrants = (AccessGrantBean)context.get("ACCESS_GRANTS");
        }

        // Either grant is enough: viewing resource pools or viewing staffing profiles.
        if (!RMSecurityUtils.canViewResourcePools(accessGrants) && !RMSecurityUtils.canViewStaffingProfiles(accessGrants))
        {
            throw new AuthorizationException();
        }

        HibernateTemplate temp = new HibernateTemplate()
        {
            public void run()
            {
                // periodType selects the periods calendar that the helper uses to split startDate
                // to endDate into buckets.
                ITGPeriodsCalendar pc = PeriodsCalendarFactory.getCalendarByType(periodType);
                setResult(StaffingProfileForecastHelper.getForecastForPositions(getSession(), positionIds, startDate, endDate, pc, viewEffortType, resourcePoolId, positionRange));
            }
        };

        temp.doRun();
        return (HashMap)temp.getResult();
    }

    private List getPositionBeanListForResourcePool(final Date startDate, final Date endDate, final int periodType, final int viewEffortType, final Long resourcePoolId, final List positionIds)
    {
        // Bad dates return an empty list before any query, and positionIds is then left untouched.
        if ((startDate == null) || (endDate == null) || (startDate.after(endDate)))
        {
            return new ArrayList();
        }

        HibernateTemplate temp = new HibernateTemplate()
        {
            public void run()
            {
                PositionDAO positionDao = new PositionDAO(getSession());

                ArrayList<Long> rpIds = new ArrayList<Long>();
                rpIds.add(resourcePoolId);
                ArrayList<Integer> statusIds = new ArrayList<Integer>();
                // Positions with status 0 through 4 in the given pool are included.
                statusIds.add(new Integer(0));
                statusIds.add(new Integer(1));
                statusIds.add(new Integer(2));
                statusIds.add(new Integer(3));
                statusIds.add(new Integer(4));
                List positionBeans = new ArrayList();
                List positionList =  positionDao.getPositionsByResourcePools(rpIds, statusIds);
                Iterator iter = positionList.iterator();
                while(iter.hasNext()) {
                	PositionImpl position = (PositionImpl)iter.next();

                    // touching these objects before detaching
                    Hibernate.initialize(position.getRequestedBy());
                    Hibernate.initialize(position.getRole());
                    Hibernate.initialize(position.getStaffingProfile());

                    // The bean doesn't hold any reference to Hibernate
                    positionBeans.add(ResourceAllocationManagementHelper.convertToBean(position));
                    // positionIds is the caller's list, filled here as an output parameter in step
                    // with positionBeans, so entry N of each refers to the same position.
                    positionIds.add(position.getId());
                }

                setResult(positionBeans);
            }
        };

        temp.doRun();

        return (List) temp.getResult();
    }

    private HashMap getForecastForPositions(List positionIds, final String positionIdClause, final Date startDate, final Date endDate, final int periodType,
            final int viewEffortType, final Long resourcePoolId) throws AuthorizationException
    {
        // Delegates with a null positionRange.
        return getForecastForPositions(positionIds, positionIdClause, startDate, endDate, periodType, viewEffortType, resourcePoolId, null);
    }

    private HashMap getForecastForPositions(List positionIds, final String positionIdClause, final Date startDate, final Date endDate, final int periodType,
            final int viewEffortType, final Long resourcePoolId, final HashMap positionRange) throws AuthorizationException
    {
        // Same guard as the public overload plus a non-empty positionIdClause; a null clause from
        // getPositionIdsClauseForResourcePool makes this return an empty map.
        if ((positionIds == null) || positionIds.isEmpty() || (startDate == null) || (endDate == null) || (startDate.after(endDate)) || (positionIdClause == null) || positionIdClause.isEmpty())
        {
            return new HashMap();
        }

        AccessGrantBean accessGrants = null;
        Context context = ContextFactory.getThreadContext();
        if (context != null)
        {
            accessGrants = (AccessGrantBean)context.get("ACCESS_GRANTS");
        }

        if (!RMSecurityUtils.canViewResourcePools(accessGrants) && !RMSecurityUtils.canViewStaffingProfiles(accessGrants))
        {
            throw new AuthorizationException();
        }

        HibernateTemplate temp = new HibernateTemplate()
        {
            public void run()
            {
                ITGPeriodsCalendar pc = PeriodsCalendarFactory.getCalendarByType(periodType);
                // The helper receives both the id list and the HQL clause, along with the pool id.
                setResult(StaffingProfileForecastHelper.getForecastForPositions(getSession(), positionIds, positionIdClause, startDate, endDate, pc, viewEffortType, resourcePoolId, positionRange));
            }
        };

        temp.doRun();
        return (HashMap)temp.getResult();
    }

    /**
     * Returns a fixed HQL subquery selecting ids of positions in :resourcePoolId whose status is
     * in :statusIds and whose staffing profile status is not 4; whoever runs it must bind both
     * parameters. Bad dates give null instead.
     */
    private String getPositionIdsClauseForResourcePool(final Date startDate, final Date endDate, final int periodType, final int viewEffortType, final Long resourcePoolId)
    {
        if ((startDate == null) || (endDate == null) || (startDate.after(endDate)))
        {
            return null;
        }

        String s = "select inpos.id from PositionImpl as inpos, com.melsaro.itg.rm.staffing.impl.StaffingProfileImpl as insp where inpos.staffingProfile.id = insp.id and inpos.resourcePool.id = :resourcePoolId and inpos.HStatus in (:statusIds) and insp.HStatus <> 4";
        
        return s;
    }

    private List getPositionIdsForResourcePool(final Date startDate, final Date endDate, final int periodType, final int viewEffortType, final Long resourcePoolId)
    {
        // Same query and statuses as getPositionBeanListForResourcePool, but only the ids are
        // collected.
        if ((startDate == null) || (endDate == null) || (startDate.after(endDate)))
        {
            return new ArrayList();
        }

        HibernateTemplate temp = new HibernateTemplate()
        {
            public void run()
            {
                PositionDAO positionDao = new PositionDAO(getSession());

                ArrayList<Long> rpIds = new ArrayList<Long>();
                rpIds.add(resourcePoolId);
                ArrayList<Integer> statusIds = new ArrayList<Integer>();
                statusIds.add(new Integer(0));
                statusIds.add(new Integer(1));
                statusIds.add(new Integer(2));
                statusIds.add(new Integer(3));
                statusIds.add(new Integer(4));
                List positionList =  positionDao.getPositionsByResourcePools(rpIds, statusIds);
                List positionIds = new ArrayList();
                Iterator iter = positionList.iterator();
                while(iter.hasNext())
                {
                	Position position = (Position)iter.next();
                    positionIds.add(position.getId());
                }

                setResult(positionIds);
            }
        };

        temp.doRun();
        return (List)temp.getResult();
    }

    private List getPositionBeanList(final List positionIds)
    {
        // A null list gives an empty list; otherwise every position found by id becomes a detached
        // bean, with its lazy links initialised first.
        if (positionIds == null)
        {
            return new ArrayList();
        }

        HibernateTemplate temp = new HibernateTemplate()
        {
            public void run()
            {
                PositionDAO positionDao = new PositionDAO(getSession());

                List positionBeans = new ArrayList();
                List positionList = positionDao.getPositionsByIds(positionIds);
                Iterator iter = positionList.iterator();
                while (iter.hasNext())
                {
                    PositionImpl position = (PositionImpl)iter.next();

                    // touching these objects before detaching
                    Hibernate.initialize(position.getRequestedBy());
                    Hibernate.initialize(position.getRole());
                    Hibernate.initialize(position.getStaffingProfile());

                    // The bean doesn't hold any reference to Hibernate
                    positionBeans.add(ResourceAllocationManagementHelper.convertToBean(position));
                }

                setResult(positionBeans);
            }
        };

        temp.doRun();
        return (List)temp.getResult();
    }

    public double[] getTotalForecastForResourcePool(Date startDate, Date endDate, int periodType, List periodBuckets, int effortTypeInt, Long resourcePoolId) throws AuthorizationException
    {
        // The bean list and the id list come from one query; the forecast map is then keyed by
        // position id, each value a double array indexed like periodBuckets.
        List positionIds = new ArrayList();
        List positionList = getPositionBeanListForResourcePool(startDate, endDate, periodType, effortTypeInt, resourcePoolId, positionIds);

        String positionIdsClause = getPositionIdsClauseForResourcePool(startDate, endDate, periodType, effortTypeInt, resourcePoolId);
        HashMap forecasts = getForecastForPositions(positionIds, positionIdsClause, startDate, endDate, periodType, effortTypeInt, resourcePoolId);

        // The array is sized from periodBuckets, so periods to which no position contributes stay
        // 0.0.
        double[] totalForecasts = new double[periodBuckets.size()];
        if (positionList == null) {
            return totalForecasts;
        }

        // The factor is 10 to the number of displayed digits; with 2 digits it is 100, and a cell
        // of 3.14159 becomes round(314.159)/100 = 3.14 before summing, so the total matches the
        // cells shown.
        double effortRoundingFactor = Math.pow(10.0, EffortUtils.getEffortDisplayedDigits(effortTypeInt));

        // go through each period
        for (int i = 0; i < periodBuckets.size(); i++) {
             double totalForecast = 0.0;
            
            // go through each position
            for (int j = 0; j < positionList.size(); j++) {
                PositionBean position = (PositionBean) positionList.get(j);
                StaffingProfileBean sp = position.getStaffingProfile();

                boolean isCellOutOfRange = false;

                // this cell value cannot be determined - this is based on
                // the range of staffing profile associated with this position
                EffortComponent effort = (EffortComponent) periodBuckets.get(i);
                // A bucket lies out of range when the profile starts after the bucket ends or ends
                // before the bucket starts; such a cell adds 0 even if the helper returned a value
                // for it.
                if (sp.getStartDate().after(effort.getFinish()) || sp.getFinishDate().before(effort.getStart())) {
                    isCellOutOfRange = true;
                }

                double fcstData = 0.0;
                
                // A position missing from the forecast map adds 0 to every period.
                if (forecasts.get(position.getId()) != null) {                                    	
                	
                	// a period out of range of the SP counts as zero
                	fcstData = isCellOutOfRange ? 0.0 : 
                		Math.round(((double[]) forecasts.get(position.getId()))[i]
                         * effortRoundingFactor) / effortRoundingFactor;
                } 

                totalForecast += fcstData;
            }

            totalForecasts[i] = totalForecast;
        }

        return totalForecasts;
    }

    public HashMap getResourceAllocationForPositions(final List positionIds, final Date startDate, final Date endDate, final int periodType, final int viewEffortType) throws AuthorizationException
    {
        if ((positionIds == null) || positionIds.isEmpty() || (startDate == null) || (endDate == null) || (startDate.after(endDate)))
        {
            return new HashMap();
        }

        AccessGrantBean accessGrants = null;
        Context context = ContextFactory.getThreadContext();
        if (context != null)
        {
            accessGrants = (AccessGrantBean)context.get("ACCESS_GRANTS");
        }

        // Unlike the forecast lookups, only the view-resource-pools grant is accepted here.
        if (!RMSecurityUtils.canViewResourcePools(accessGrants))
            throw new AuthorizationException();

        HibernateTemplate temp = new HibernateTemplate()
        {
            public void run() throws AuthorizationException
            {
                ITGPeriodsCalendar pc = PeriodsCalendarFactory.getCalendarByType(periodType);
                setResult(ResourceUtilizationHelper.getResourceAllocationForPositions(getSession(), positionIds, startDate, endDate, pc, viewEffortType));
            }
        };

        temp.doRun();
        return (HashMap)temp.getResult();
    }

    /**
     * Needs a user on the thread who manages the pool; view grants alone do not suffice. Returns a
     * map from resource id to the helper's remaining capacity for that resource in this pool, with
     * one entry per id not skipped below.
     */
    @SuppressWarnings("unchecked")
    public HashMap getResourceRemainCapacityForResourcePool(final List resourceIds, final Long resourcePoolId, final Date startDate, final Date endDate, final int periodType,
            final int viewEffortType) throws AuthorizationException
    {
        if ((resourceIds == null) || resourceIds.isEmpty() || (startDate == null) || (endDate == null) || (startDate.after(endDate)))
        {
            return new HashMap();
        }

        User user = null;
        Context context = ContextFactory.getThreadContext();
        if (context != null)
        {
            user = (User) context.get("USER");
        }

        if (user == null || !RMSecurityUtils.isResourcePoolManager(resourcePoolId, user))
            throw new AuthorizationException();

        HibernateTemplate temp = new HibernateTemplate()
        {
            public void run() throws AuthorizationException
            {
                ITGPeriodsCalendar pc = PeriodsCalendarFactory.getCalendarByType(periodType);
                HashMap remainCapacities = new HashMap();
                for (Iterator iter = resourceIds.iterator(); iter.hasNext();)
                {
                    Long resourceId = (Long)iter.next();
                    // resource id 80 is skipped
                    if (resourceId.longValue() != 80L)
                    {
                        remainCapacities.put(resourceId, ResourceUtilizationHelper.getResourceRemainCapacityForResourcePool(getSession(), resourceId, resourcePoolId, startDate, endDate, pc, viewEffortType));
                    }
                }
                setResult(remainCapacities);
            }
        };

        temp.doRun();
        return (HashMap)temp.getResult();
    }

    public double[] getResourcePoolTotalCapacity(Long resourcePoolId, Date startDate, Date endDate, int periodType, int viewEffortType) throws AuthorizationException, ExceedLimitForCalculateResourcePoolException
    {
    	// Delegates with fromForecast false, so the pool-manager check applies.
    	return getResourcePoolTotalCapacity(resourcePoolId, startDate, endDate, periodType, viewEffortType, false);
    }

    public double[] getResourcePoolTotalCapacity(final Long resourcePoolId, final Date startDate, final Date endDate,
                                                 final int periodType, final int viewEffortType, boolean fromForecast)
            throws AuthorizationException, ExceedLimitForCalculateResourcePoolException
    {
        if ((resourcePoolId == null) || (startDate == null) || (endDate == null) || (startDate.after(endDate)))
        {
            return null;
        }

        // fromForecast true skips the manager check entirely, leaving access control to the
        // caller.
        if (!fromForecast)
        {
        	User user = null;
        	Context context = ContextFactory.getThreadContext();
        	if (context != null)
        		user = (User) context.get("USER");
        	if (user == null || !RMSecurityUtils.isResourcePoolManager(resourcePoolId, user))
        		throw new AuthorizationException();
        }
        
        HibernateTemplate temp = new HibernateTemplate() {
            public void run() throws AuthorizationException, ExceedLimitForCalculateResourcePoolException {
                Session s = getSession();

                // check if number of resources exceeds maximum allowed
                ArrayList poolIdList = new ArrayList(1);
                poolIdList.add(resourcePoolId);
                List resourceIdList = new ResourceDAO(s).getResourcesIdByResourcePoolIds(poolIdList, startDate, endDate);
                // RM_MAX_RESOURCE_IN_POOL caps the work: with a limit of 500, a pool with 501
                // resources in the date range fails with
                // ExceedLimitForCalculateResourcePoolException before any capacity is computed,
                // while exactly 500 passes.
                int maxSize = Server.getIntServerProperty("RM_MAX_RESOURCE_IN_POOL");
                if (resourceIdList != null && resourceIdList.size() > maxSize) {
                    throw new ExceedLimitForCalculateResourcePoolException();
                }
                
                ArrayList resourcePools = new ArrayList();
                com.melsaro.itg.rm.rsc.dao.ResourcePoolDAO rpDAO = new com.melsaro.itg.rm.rsc.dao.ResourcePoolDAO(s);
                resourcePools.add(rpDAO.getResourcePoolById(resourcePoolId));

                // do capacity calculation        
                ITGPeriodsCalendar pc = PeriodsCalendarFactory.getCalendarByType(periodType);
                Map poolCapacities = 
                    ResourceUtilizationHelper.getCapacity(getSession(), resourcePools, startDate, endDate, pc,
                                                          viewEffortType, null);
                // Only the "totals" entry of the capacity map is returned, and the caller casts it
                // to double[].
                setResult(poolCapacities.get("totals"));
            }
        };

        temp.doRun();
        return (double[])temp.getResult();
    }

    public ResourcePoolUtilizationBean getResourcePoolTotalAllocations(Long resourcePoolId, Date startDate, Date endDate, int periodType, int viewEffortType) throws AuthorizationException, ExceedLimitForCalculateResourcePoolException
    {
    	// Delegates with fromForecast false, so the pool-manager check applies.
    	return getResourcePoolTotalAllocations(resourcePoolId, startDate, endDate, periodType, viewEffortType, false);
    }

    public ResourcePoolUtilizationBean getResourcePoolTotalAllocations(final Long resourcePoolId, final Date startDate, final Date endDate,
                    final int periodType, final int viewEffortType, boolean fromForecast) throws AuthorizationException, ExceedLimitForCalculateResourcePoolException
    {
        if ((resourcePoolId == null) || (startDate == null) || (endDate == null) || (startDate.after(endDate)))
        {
            return null;
        }

        if (!fromForecast)
        {
        	User user = null;
        	Context context = ContextFactory.getThreadContext();
        	if (context != null)
        		user = (User) context.get("USER");
        	if (user == null || !RMSecurityUtils.isResourcePoolManager(resourcePoolId, user))
        		throw new AuthorizationException();
        }
        
        StatelessSession statelessSession = null;
        Session session = null;
        try 
        {
	        // Opens a stateless session and a regular session straight from the factory instead of
	        // using a template; both are closed in finally whether the helper returns or throws.
	        SessionFactory sessionFactory = HibernateUtil.getSessionFactory();
	        statelessSession = sessionFactory.openStatelessSession();
	        session = sessionFactory.openSession();
	        
	        ResourcePoolUtilizationBean result = ResourceUtilizationHelper.getResourcePoolTotalAllocations(statelessSession, session, 
	                        resourcePoolId, startDate, endDate, periodType, viewEffortType);
	        return result;
        }
        catch (HibernateException e) 
        {
	        // Hibernate failures are logged and rethrown wrapped in InfrastructureException.
	        logger.error("Error when query for resource pool total allocation.", e);
	        throw new InfrastructureException(e);
        }
        finally 
        {
        	if (statelessSession != null)
        		statelessSession.close();
        	if (session != null)
        		session.close();
        }
    }

    public double[] getSimpleAskAssignmentForResource(final Long resourceId, final Long resourcePoolId, final Long positionId, final Date startDate, final Date endDate, final int periodType, final int viewEffortType, final Date assignStartDate, final Date assignFinishDate, final Double allocationFTE) throws AuthorizationException
    {
        // Any missing id, date or FTE, or an inverted range, returns null before the manager
        // check.
        if ((resourceId == null) || (positionId == null) || (startDate == null) || (endDate == null) || (startDate.after(endDate)) || (assignStartDate == null) || (assignFinishDate == null) || assignStartDate.after(assignFinishDate) || allocationFTE == null)
        {
            return null;
        }

        User user = null;
        Context context = ContextFactory.getThreadContext();
        if (context != null)
        {
            user = (User) context.get("USER");
        }

        if (user == null || !RMSecurityUtils.isResourcePoolManager(resourcePoolId, user))
            throw new AuthorizationException();

        HibernateTemplate temp = new HibernateTemplate()
        {
            public void run() throws AuthorizationException
            {
                // The effort array is computed over startDate to endDate in the chosen periods,
                // for an assignment spanning assignStartDate to assignFinishDate at allocationFTE.
                ITGPeriodsCalendar pc = PeriodsCalendarFactory.getCalendarByType(periodType);
                double[] simpleAskEfforts = null;
                
                // resource id 80 is computed from the position instead of the resource
                if (resourceId.longValue() != 80L)
                {
                	simpleAskEfforts = ResourceUtilizationHelper.getResourceSimpleAskAssignmentEffort(getSession(), resourceId, startDate, endDate,
                            pc, viewEffortType, assignStartDate, assignFinishDate, allocationFTE);
                }
                else
                {
                	simpleAskEfforts = ResourceUtilizationHelper.getPromiseSimpleAskAssignmentEffort(getSession(), positionId, startDate, endDate,
                            pc, viewEffortType, assignStartDate, assignFinishDate, allocationFTE);
                    
                }
                setResult(simpleAskEfforts);
            }
        };
        temp.doRun();
        return (double[])temp.getResult();
    }

    public List searchPositions(final ResourceAllocationManagementFilters filters) throws com.melsaro.itg.core.search.SearchException
    {
        // A null filter returns an empty list without opening a session.
        if (filters == null)
        {
            return new ArrayList();
        }

        HibernateTemplate temp = new HibernateTemplate()
        {
            public void run() throws AuthorizationException, SearchException
            {
                setResult(ResourceAllocationManagementHelper.getPositions(filters, getSession()));
            }
        };

        temp.doRun();

        return (List)temp.getResult();
    }

    public Map searchPositions(final ForecastPlanningFilters filters, final int start, final int end, final boolean calcTotal) throws com.melsaro.itg.core.search.SearchException
    {
        // start, end and calcTotal are passed to the helper unchanged; a null filter returns an
        // empty map.
        if (filters == null)
        {
            return new HashMap();
        }

        HibernateTemplate temp = new HibernateTemplate()
        {
            public void run() throws AuthorizationException, SearchException
            {
                setResult(ForecastPlanningHelper.getPositions(filters, getSession(), start, end, calcTotal));
            }
        };

        temp.doRun();

        return (Map)temp.getResult();
    }

    /**
     * Runs the template itself; an InfrastructureException whose cause is a CyclicException is
     * replaced by that cause, so callers can catch it as a checked exception, and any other
     * infrastructure error propagates unchanged.
     */
    private void unwrapCreateResourcePoolExceptions(HibernateTemplate templ) throws CyclicException
    {
        try
        {
            templ.doRun();
        }
        catch (InfrastructureException e)
        {
            if (e.getCause() instanceof CyclicException)
                throw (CyclicException) e.getCause();
            else
                throw e;

        }
    }

    /**
     * Adds ObjectNotFoundException and Hibernate's ConstraintViolationException to the unwrapped
     * causes; the latter is unchecked and needs no throws entry.
     */
    private void unwrapWriteResourcePoolExceptions(HibernateTemplate templ) throws CyclicException, ObjectNotFoundException
    {
        try
        {
            templ.doRun();
        }
        catch (InfrastructureException e)
        {
            if (e.getCause() instanceof CyclicException)
                throw (CyclicException) e.getCause();
            else if (e.getCause() instanceof ObjectNotFoundException)
                throw (ObjectNotFoundException) e.getCause();
            else if (e.getCause() instanceof ConstraintViolationException)
                throw (ConstraintViolationException) e.getCause();
            else
                throw e;

        }
    }

    /**
     * Restores AuthorizationException and ObjectNotFoundException raised inside run() from their
     * wrapper.
     */
    private void unwrapReadResourceParticipationsExceptions(HibernateTemplate t) throws AuthorizationException, ObjectNotFoundException
    {
        try
        {
            t.doRun();
        }
        catch (InfrastructureException e)
        {
            if (e.getCause() instanceof AuthorizationException)
                throw (AuthorizationException) e.getCause();
            else if (e.getCause() instanceof ObjectNotFoundException)
            {
                throw (ObjectNotFoundException) e.getCause();
            }
            else
                throw e;
        }
    }

    /**
     * Restores each checked exception declared by the participation persister, in the order
     * listed, and rethrows anything else unchanged.
     */
    private void unwrapWriteResourceParticipationsExceptions(HibernateTemplate t) throws AuthorizationException, ObjectNotFoundException,
            ResourceParticipationPersister.PercentageOutOfBoundsException, ResourceParticipationPersister.DuplicateResourcePoolException,
            ResourceParticipationPersister.ResourceUnavailableException, InvalidEndDateException, ResourceParticipationPersister.DuplicateStartDateException

    {
        try
        {
            t.doRun();
        }
        catch (InfrastructureException e)
        {
            if (e.getCause() instanceof AuthorizationException)
                throw (AuthorizationException) e.getCause();
            else if (e.getCause() instanceof ObjectNotFoundException)
            {
                throw (ObjectNotFoundException) e.getCause();
            }
            else if (e.getCause() instanceof ResourceParticipationPersister.PercentageOutOfBoundsException)
                throw (ResourceParticipationPersister.PercentageOutOfBoundsException) e.getCause();
            else if (e.getCause() instanceof ResourceParticipationPersister.DuplicateResourcePoolException)
                throw (ResourceParticipationPersister.DuplicateResourcePoolException) e.getCause();
            else if (e.getCause() instanceof ResourceParticipationPersister.ResourceUnavailableException)
                throw (ResourceParticipationPersister.ResourceUnavailableException) e.getCause();
            else if (e.getCause() instanceof InvalidEndDateException)
                throw (InvalidEndDateException) e.getCause();
            else if (e.getCause() instanceof ResourceParticipationPersister.DuplicateStartDateException)
                throw (ResourceParticipationPersister.DuplicateStartDateException) e.getCause();
            else
                throw e;
        }
    }

    /**
     * Restores only AuthorizationException; every other failure keeps its InfrastructureException
     * form.
     */
    private void unwrapReadSkillsFromResourceExceptions(HibernateTemplate t) throws AuthorizationException
    {
        try
        {
            t.doRun();
        }
        catch (InfrastructureException e)
        {
            if (e.getCause() instanceof AuthorizationException)
                throw (AuthorizationException) e.getCause();
            else
                throw e;
        }
    }

    /**
     * Applies allocation edits for many positions in one template run and returns collision beans
     * for what could not be applied; other positions in the same call are still saved.
     * Notifications are gathered in two lists and sent once at the end of run().
     */
    public List saveAllocations(final ResourceAllocationManagementBean bean)
    {
        final List collisionCollector = new ArrayList();

        // Collect these parameters and send them to save Assignment notification rule later
        final List<ResAssignNotificationParameters> resourceAssignmentNofParamList = new ArrayList<ResAssignNotificationParameters>();
        final List<ResReqNotificationParameters> resReqNofParamList = new ArrayList<ResReqNotificationParameters>();

        HibernateTemplate template = new HibernateTemplate()
        {
            public void run() throws Exception
            {
                Session session = getSession();

                Map positionMap = bean.getPositionMap();
                Map positionToResourceAssignmentMap = bean.getPositionToResourceAssignmentMap();

                // Collect these rejected positions and send them to save reject request notification rule later
                List<Position> positionRejectList = new ArrayList<Position>();

                // Collect these forwarded positions and send them to save forwarding request notification rule later
                List<Position> positionForwardList = new ArrayList<Position>();

                ITGPeriodsCalendar periodsCal = PeriodsCalendarFactory.getCalendarByType(bean.getPeriodType());
                // buckets are the periods of the client's window; bean effort values are indexed
                // like these buckets, not like the assignment's own periods.
                List buckets = periodsCal.getIntersectingComponents(bean.getWindowStartDate(), bean.getWindowEndDate());

                PositionDAO positionDao = new PositionDAO(session);
                ResourceDAO resourceDAO = new ResourceDAO(session);
                ResourcePoolDAO resourcePoolDAO = new ResourcePoolDAO(session);

                for (Iterator it = positionMap.entrySet().iterator(); it.hasNext();)
                {
                    Map.Entry pair = (Map.Entry)it.next();
                    Long positionId = (Long)pair.getKey();
                    PositionBean positionBean = (PositionBean)pair.getValue();

                    Position position = positionDao.getPositionById(positionId);
                    // A missing position, a version mismatch, or a profile in status 3, 4 or 7
                    // each becomes a collision and the position is skipped.
                    if (position == null)
                    {
                        AllocationManagementCollisionBean collisionBean = new AllocationManagementCollisionBean();
                        collisionBean.setCollisionType("collisionTypePosition");
                        collisionBean.setErrorType("errorTypePositionNotFound");
                        collisionBean.setPositionId(positionId);
                        collisionCollector.add(collisionBean);
                    }
                    else
                    {
                        // The version check is an optimistic lock: the bean carries the version
                        // the client saw, so a position changed by someone else since then is not
                        // overwritten.
                        if (positionBean.getVersion() != ((PositionImpl)position).getVersion())
                        {
                            AllocationManagementCollisionBean collisionBean = new AllocationManagementCollisionBean();
                            collisionBean.setCollisionType("collisionTypePosition");
                            collisionBean.setErrorType("errorTypePositionStale");
                            collisionBean.setPositionId(positionId);
                            collisionBean.setPositionName(position.getName());

                            collisionBean.setStaffProfileName(position.getStaffingProfile().getName());

                            collisionCollector.add(collisionBean);
                        }
                        else
                        {
                            StaffingProfile sp = position.getStaffingProfile();
                            if ((sp.getStatus() == 3) || (sp.getStatus() == 4) || (sp.getStatus() == 7))
                            {
                                // TODO: add a subCollision for each position
                                AllocationManagementCollisionBean collisionBean = new AllocationManagementCollisionBean();
                                collisionBean.setCollisionType("collisionTypePosition");
                                collisionBean.setErrorType("errorTypeStaffingProfileStale");
                                collisionBean.setPositionId(positionId);
                                collisionBean.setPositionName(position.getName());

                                collisionBean.setStaffProfileName(sp.getName());

                                collisionCollector.add(collisionBean);
                            }
                            else
                            {
                                // Existing assignments are handled in this first pass and new ones
                                // in the second, so assignments created by this call are never
                                // matched against bean ids in the first pass.
                                List modifiedAssignments = (List)positionToResourceAssignmentMap.get(positionId);
                                if ((modifiedAssignments != null) && (modifiedAssignments.size() > 0))
                                {
                                    for (int i = 0; i < modifiedAssignments.size(); i++)
                                    {
                                        ResourceAssignmentBean assignmentBean = (ResourceAssignmentBean)modifiedAssignments.get(i);
                                        if (!assignmentBean.isNewAssignment())
                                        {
                                            boolean assignmentExists = false;
                                            Set assignments = position.getResourceAssignments();
                                            Iterator assignmentIt = assignments.iterator();
                                            while (assignmentIt.hasNext())
                                            {
                                                ResourceAssignment assignment = (ResourceAssignment)assignmentIt.next();
                                                // prevStatus is captured before any change so the
                                                // notification kind can be chosen afterwards.
                                                int prevStatus = assignment.getStatus();

                                                if (assignmentBean.getId().longValue() == assignment.getId().longValue())
                                                {
                                                    assignmentExists = true;

                                                    if (assignmentBean.isRemoveAssignment())
                                                    {
                                                        // Removing through the iterator avoids a
                                                        // ConcurrentModificationException on the assignments
                                                        // set; status -100 is then set on the removed
                                                        // object, and the loop breaks because the id has
                                                        // been found.
                                                        assignmentIt.remove();
                                                        assignment.setStatus(-100);

                                                        resourceAssignmentNofParamList.add(new ResAssignNotificationParameters(assignment, prevStatus,
                                                                "resAssignStatusChange", "default"));

                                                        break;
                                                    }

                                                    if (assignmentBean.getStatus() != assignment.getStatus())
                                                        assignment.setStatus(assignmentBean.getStatus());

                                                    EffortUtilizationBean effortUtilizationBean = assignment.getAllocationEffort();

                                                    // With simple-ask disabled, each bean value goes to
                                                    // the assignment period starting on the bucket's
                                                    // start date, and a bucket with no matching period
                                                    // (index -1) is dropped. Example: buckets starting
                                                    // on day 1 and day 8 with values 2.0 and 3.0 update
                                                    // only the periods starting on those days.
                                                    if (!RMApplicationSettingsUtil.isSimpleAskEnabled())
                                                    {
                                                        effortUtilizationBean.changePeriod(periodsCal);
                                                        effortUtilizationBean.setViewEffortType(bean.getEffortType());

                                                        for (int j = 0; j < assignmentBean.getEffortValues().size(); j++)
                                                        {
                                                            Double value = (Double)assignmentBean.getEffortValues().get(j);
                                                            Date start = ((BaseComponentInterface)buckets.get(j)).getStart();
                                                            int index = effortUtilizationBean.getIndexByDate(start);
                                                            if (index > -1)
                                                            {
                                                                effortUtilizationBean.setEffortByIndex(index, value);
                                                            }
                                                        }

                                                        // re-calculate only in case the allocation has been changed
                                                        if (((ResourceAssignmentImpl)assignment).getAllocatedEffortCalendar().isChanged())
                                                        {
                                                            // simpleAskReady is cleared only if the allocation
                                                            // calendar reports a change, so untouched
                                                            // assignments keep their flag.
                                                            assignment.setSimpleAskReady(false);
                                                        }
                                                    }
                                                    else
                                                    {
                                                        assignment.setStartDate(assignmentBean.getStartDate());
                                                        assignment.setFinishDate(assignmentBean.getFinishDate());
                                                        assignment.setSimpleAskAllocation(assignmentBean.getSimpleAskAllocation());

                                                        StaffingProfile sp1 = position.getStaffingProfile();
                                                        // The three ranges zero the profile up to the day
                                                        // before the assignment starts, set the allocation
                                                        // across the assignment window, and zero from the
                                                        // day after it ends; 86400000 ms is one day.
                                                        // Example: profile day 1 to 30, assignment day 10 to
                                                        // 20 gives 0 for days 1–9, the allocation for 10–20,
                                                        // 0 for 21–30.
                                                        if ((assignmentBean.getSimpleAskAllocation() != null) && (assignmentBean.getStartDate() != null) && (assignmentBean.getFinishDate() != null))
                                                        {
                                                            effortUtilizationBean.setEffortByDateRange(0.0, sp1.getStartDate(), new Date(assignmentBean.getStartDate().getTime() - 86400000));
                                                            effortUtilizationBean.setEffortByDateRange(assignmentBean.getSimpleAskAllocation(), assignmentBean.getStartDate(), assignmentBean.getFinishDate());
                                                            effortUtilizationBean.setEffortByDateRange(0.0, new Date(assignmentBean.getFinishDate().getTime() + 86400000), sp1.getFinishDate());
                                                        }
                                                        else
                                                            effortUtilizationBean.setEffortByDateRange(0.0, sp1.getStartDate(), sp1.getFinishDate());

                                                        assignment.setSimpleAskReady(true);
                                                    }

                                                    // The same status means only the allocation changed;
                                                    // otherwise a status-change notification carries the
                                                    // previous status.
                                                    if (prevStatus == assignment.getStatus())
                                                        resourceAssignmentNofParamList.add(new ResAssignNotificationParameters(assignment, null, "resAssignAllocChange", "default"));
                                                    else
                                                    {
                                                        resourceAssignmentNofParamList.add(new ResAssignNotificationParameters(assignment, prevStatus, "resAssignStatusChange", "default"));
                                                    }
                                                }
                                            }

                                            // An existing-assignment bean whose id is not on the
                                            // position becomes an assignment collision; the
                                            // position itself is still saved.
                                            if (!assignmentExists)
                                            {
                                                AllocationManagementCollisionBean collisionBean = new AllocationManagementCollisionBean();
                                                collisionBean.setCollisionType("collisionTypeAssignment");
                                                collisionBean.setErrorType("errorTypeAssignmentNotFound");
                                                collisionBean.setPositionId(positionId);
                                                collisionBean.setPositionName(position.getName());
                                                collisionBean.setAssignmentId(assignmentBean.getId());

                                                collisionBean.setStaffProfileName(position.getStaffingProfile().getName());

                                                collisionCollector.add(collisionBean);
                                            }
                                        }
                                    }
                                }

                                if ((modifiedAssignments != null) && (modifiedAssignments.size() > 0))
                                {
                                    for (int i = 0; i < modifiedAssignments.size(); i++)
                                    {
                                        ResourceAssignmentBean assignmentBean = (ResourceAssignmentBean)modifiedAssignments.get(i);
                                        if (assignmentBean.isNewAssignment())
                                        {
                                            // New assignments are created detached and added to
                                            // the position, then filled like existing ones; in
                                            // simple-ask mode only the assignment window is set,
                                            // with no zeroing outside it.
                                            Resource resource = resourceDAO.getResourceById(assignmentBean.getResourceId());
                                            ResourceAssignment newAssignment = ResourceAssignmentFactory.createDetached(position, resource, true);
                                            newAssignment.setStatus(assignmentBean.getStatus());
                                            position.addResourceAssignment(newAssignment);

                                            EffortUtilizationBean effortUtilizationBean = newAssignment.getAllocationEffort();

                                            if (!RMApplicationSettingsUtil.isSimpleAskEnabled())
                                            {
                                                effortUtilizationBean.changePeriod(periodsCal);
                                                effortUtilizationBean.setViewEffortType(bean.getEffortType());

                                                for (int j = 0; j < assignmentBean.getEffortValues().size(); j++)
                                                {
                                                    Double value = (Double)assignmentBean.getEffortValues().get(j);
                                                    Date start = ((BaseComponentInterface)buckets.get(j)).getStart();
                                                    int index = effortUtilizationBean.getIndexByDate(start);
                                                    if (index > -1)
                                                    {
                                                        effortUtilizationBean.setEffortByIndex(index, value);
                                                    }
                                                }

                                                newAssignment.setSimpleAskReady(false);
                                            }
                                            else
                                            {
                                                newAssignment.setStartDate(assignmentBean.getStartDate());
                                                newAssignment.setFinishDate(assignmentBean.getFinishDate());
                                                newAssignment.setSimpleAskAllocation(assignmentBean.getSimpleAskAllocation());

                                                if ((assignmentBean.getSimpleAskAllocation() != null) && (assignmentBean.getStartDate() != null) && (assignmentBean.getFinishDate() != null))
                                                    effortUtilizationBean.setEffortByDateRange(assignmentBean.getSimpleAskAllocation(), assignmentBean.getStartDate(), assignmentBean.getFinishDate());

                                                newAssignment.setSimpleAskReady(true);
                                            }

                                            // A new assignment always raises a status-change
                                            // notification with no previous status.
                                            resourceAssignmentNofParamList.add(new ResAssignNotificationParameters(newAssignment, null, "resAssignStatusChange", "default"));
                                        }
                                    }
                                }

                                // Reject keeps a non-blank comment, rejects remaining demand
                                // unless the position is already STATUS_FULFILLED, and queues the
                                // position for a reject notification.
                                if (positionBean.getStatus() == PositionBean.REJECT_POSITION_STATUS)
                                {
                                    if ((positionBean.getComment() != null) && (positionBean.getComment().trim().length() > 0))
                                    {
                                        position.setComment(positionBean.getComment());
                                    }

                                    // reject the unmet demand unless the position status is 4
                                    if (position.getStatus() != PositionImpl.STATUS_FULFILLED)
                                    {
                                        position.rejectUnmetDemand();
                                    }

                                    positionRejectList.add(position);
                                }
                                else if (positionBean.getStatus() == PositionBean.FORWARD_POSITION_STATUS)
                                {
                                    if ((positionBean.getComment() != null) && (positionBean.getComment().trim().length() > 0))
                                    {
                                        position.setComment(positionBean.getComment());
                                    }

                                    // Forward moves the position to the pool named in the bean and
                                    // queues it for a forward notification.
                                    ResourcePool resourcePool = resourcePoolDAO.getResourcePoolById(positionBean.getResourcePoolId());
                                    position.setResourcePool(resourcePool);

                                    positionForwardList.add(position);
                                }

                                // Rejected positions skip updatePositionValues; every other
                                // position recomputes its values before persist.
                                if(positionBean.getStatus() != PositionBean.REJECT_POSITION_STATUS) {
                                	position.updatePositionValues();
                                }

                                positionDao.persist(position);
                            }
                        }
                    }
                }

                // All rejected positions go into one notification entry and all forwarded ones
                // into another.
                if (positionRejectList.size() > 0)
                {
                	resReqNofParamList.add(new ResReqNotificationParameters(positionRejectList, null, "rejectResourceRequest", ""));
                }

                if (positionForwardList.size() > 0)
                {
                	resReqNofParamList.add(new ResReqNotificationParameters(positionForwardList, null, "forwardResourceRequest", ""));
                }
                
				// Notifications are written with the template's session inside run(), so they
				// share the transaction of the allocation changes.
				saveNoticationInfo(resourceAssignmentNofParamList, resReqNofParamList, session);
            }
        };
        template.doRun();

        return collisionCollector;
    } 

	/**
	 * Request notifications are applied before assignment notifications; an empty list is skipped.
	 */
	private void saveNoticationInfo(
			final List<ResAssignNotificationParameters> resourceAssignmentNofParamList, final List<ResReqNotificationParameters> resReqNofParamList,
			Session session) {

		// Save resource request notification rule
		if (resReqNofParamList.size() > 0) {
			ResReqNotificationRule rmReqRule = new ResReqNotificationRule(session);
			rmReqRule.applyRule(resReqNofParamList);
		}

		// Save resource assignment notification rule
		if (resourceAssignmentNofParamList.size() > 0) {
			ResAssignNotificationRule rmAssignRule = new ResAssignNotificationRule(session);
			rmAssignRule.applyRule(resourceAssignmentNofParamList);
		}
	}

    /**
     * Saves forecast edits per position, like saveAllocations, returning collisions for missing or
     * stale positions. Deleted and modified positions are recorded in two maps; audits and
     * pool-manager notifications for modifications are sent after the template has finished, from
     * those maps.
     */
    public List saveForecasts(final ForecastPlanningBean bean)
    {
        final List collisionCollector = new ArrayList();

        final Map<Long, PositionForecastValuePair> positionForecastModifyMap = new HashMap<Long, PositionForecastValuePair>(); 
        final Map<Long, PositionForecastValuePair> positionForecastDeleteMap = new HashMap<Long, PositionForecastValuePair>();        

        HibernateTemplate template = new HibernateTemplate()
        {
            public void run() throws Exception
            {
                Session session = getSession();

                Map positionMap = bean.getPositionMap();

                // The service is used inside run() for delete notifications and to read each
                // position's stored daily forecast.
                SPService spService = SPServiceFactory.getService();
                
                ITGPeriodsCalendar periodsCal = PeriodsCalendarFactory.getCalendarByType(bean.getPeriodType());
                List buckets = periodsCal.getIntersectingComponents(bean.getWindowStartDate(), bean.getWindowEndDate());

                PositionDAO positionDao = new PositionDAO(session);
                ResourceDAO resourceDAO = new ResourceDAO(session);
                ResourcePoolDAO resourcePoolDAO = new ResourcePoolDAO(session);
                for (Iterator it = positionMap.entrySet().iterator(); it.hasNext();)
                {
                    Map.Entry pair = (Map.Entry)it.next();
                    Long positionId = (Long)pair.getKey();
                    PositionBean positionBean = (PositionBean)pair.getValue();

                    Position position = positionDao.getPositionById(positionId);
                    if (position == null)
                    {
                        AllocationManagementCollisionBean collisionBean = new AllocationManagementCollisionBean();
                        collisionBean.setCollisionType("collisionTypePosition");
                        collisionBean.setErrorType("errorTypePositionNotFound");
                        collisionBean.setPositionId(positionId);
                        collisionCollector.add(collisionBean);
                    }
                    else
                    {
                        if (positionBean.getVersion() != ((PositionImpl)position).getVersion())
                        {
                            AllocationManagementCollisionBean collisionBean = new AllocationManagementCollisionBean();
                            collisionBean.setCollisionType("collisionTypePosition");
                            collisionBean.setErrorType("errorTypePositionStale");
                            collisionBean.setPositionId(positionId);
                            collisionBean.setPositionName(position.getName());
                            collisionBean.setStaffProfileName(position.getStaffingProfile().getName());
                            collisionCollector.add(collisionBean);
                        }
                        else
                        {
                        	// A deleted position is removed from its profile, its pool manager is
                        	// notified with "delete", and no forecast work is done for it.
                        	if(positionBean.isDeleted()) {
                        		PositionForecastValuePair deletePosition = new PositionForecastValuePair();
                        		deletePosition.setPositionId(positionId);
                        		deletePosition.setPositionName(position.getName());
                        		deletePosition.setSpId(position.getStaffingProfile().getId());
                        		deletePosition.setSpName(position.getStaffingProfile().getName());

                        		positionForecastDeleteMap.put(positionId, deletePosition);
                        		position.getStaffingProfile().removePosition(position);
                        		
                        		List<Long> positionIds = new ArrayList();
                        		positionIds.add(positionId);
                        		spService.sendNotificationToRPMgr(positionIds, null, "delete");
                        		continue;
                        	}
                        	
                            if (positionBean.getStatus() == PositionBean.REJECT_POSITION_STATUS)
                            {
                                if ((positionBean.getComment() != null) && (positionBean.getComment().trim().length() > 0))
                                {
                                    position.setComment(positionBean.getComment());
                                }

                                // reject the unmet demand unless the position status is 4
                                if (position.getStatus() != PositionImpl.STATUS_FULFILLED)
                                {
                                    position.rejectUnmetDemand();
                                }
                            }
                            else if (positionBean.getStatus() == PositionBean.FORWARD_POSITION_STATUS)
                            {
                                if ((positionBean.getComment() != null) && (positionBean.getComment().trim().length() > 0))
                                {
                                    position.setComment(positionBean.getComment());
                                }

                                ResourcePool resourcePool = resourcePoolDAO.getResourcePoolById(positionBean.getResourcePoolId());
                                position.setResourcePool(resourcePool);
                            }

                            // The demand forecast is re-bucketed to the window's period calendar
                            // and effort type before bean values are written into it.
                            EffortUtilizationBean euBean = position.getDemandForecast();

                            euBean.changePeriod(periodsCal);
                            euBean.setViewEffortType(bean.getEffortType());

                            // clear the dates first; they are recomputed from the non-zero forecast
                            position.setStartDate(null);
                            position.setFinishDate(null);

                            // Each bean value is written to the period starting on the bucket's
                            // start date; buckets with no matching period are skipped.
                            for (int j = 0; j < positionBean.getEffortValues().size(); j++)
                            {
                                Double value = (Double)positionBean.getEffortValues().get(j);
                                Date start = ((BaseComponentInterface)buckets.get(j)).getStart();
                                int index = euBean.getIndexByDate(start);
                                if (index > -1)
                                {
                                    euBean.setEffortByIndex(index, value);

                                    // if forecast is 0 then it is not scheduled, if value is not 0 then we have a new forecast 
                                    if (value != 0)
                                    {
                                        // Start becomes the earliest start and finish the latest
                                        // finish of any non-zero bucket. Example: values 0, 5, 0,
                                        // 3 over four buckets give the second bucket's start and
                                        // the fourth bucket's finish; all zeros leave both dates
                                        // null.
                                        if ((position.getStartDate() == null) || start.before(position.getStartDate()))
                                        {
                                            position.setStartDate(start);
                                        }

                                        Date finish = ((BaseComponentInterface)buckets.get(j)).getFinish();
                                        if ((position.getFinishDate() == null) || finish.after(position.getFinishDate()))
                                        {
                                            position.setFinishDate(finish);
                                        }
                                    }
                                }
                            }

                            StaffingProfile sp = position.getStaffingProfile();
                            // Dates are then clamped to the profile's range, so a bucket reaching
                            // past the profile finish ends at the profile finish.
                            if ((position.getStartDate() != null) && position.getStartDate().before(sp.getStartDate()))
                                position.setStartDate(sp.getStartDate());
                            if ((position.getFinishDate() != null) && position.getFinishDate().after(sp.getFinishDate()))
                                position.setFinishDate(sp.getFinishDate());

							position.updatePositionValues();
                            positionDao.persist(position);

                            PositionForecastValuePair forecastPair = new PositionForecastValuePair();
                            forecastPair.setPositionId(positionId);
                            forecastPair.setPositionName(position.getName());                            
                            // The old daily map comes from the service and the new one from the
                            // position's demand forecast elements with time fields cleared, so
                            // both are keyed by plain dates; the new total sums those same
                            // elements.
                            forecastPair.oldDailyEfforts = spService.getDailyForecastMapForPosition(positionId);
                            forecastPair.newDailyEfforts = new HashMap<Date, Double>();
                            Double currentForecastTotal = new Double(0.0);
                            Set<PositionForecast> positionForecast = position.getDemandForecastElements();
                            for (PositionForecast pf : positionForecast)
                            {
                                forecastPair.newDailyEfforts.put(CalUtils.clearNonDateFields(pf.getForecastDate()), pf.getForecastValue());
                                currentForecastTotal = StaffingUtil.sumDoubleValue(currentForecastTotal, pf.getForecastValue());
                            }
                            forecastPair.setNewTotalForecast(currentForecastTotal);
                            
                            positionForecastModifyMap.put(positionId, forecastPair);
                        }
                    }
                }
                
                // Stored totals for each map are filled in by one service query each, still inside
                // the template.
                if(positionForecastModifyMap.size() > 0) {
                	setOriginalTotalForecast(positionForecastModifyMap, spService);
                }
                
                if(positionForecastDeleteMap.size() > 0) {
                	setOriginalTotalForecast(positionForecastDeleteMap, spService);
                }
            }
        };
        template.doRun();

		// Audits and notifications run after doRun, outside the template's transaction.
		SPService spService = SPServiceFactory.getService();

        for(Map.Entry<Long, PositionForecastValuePair> entry: positionForecastModifyMap.entrySet()) {
        	Long positionId = entry.getKey();
        	PositionForecastValuePair pair = entry.getValue();
            // The audit compares totals rounded to two decimals while the notification compares
            // daily values, so either can fire without the other.
            if (pair.isChanged())
            	spService.auditUpdatePosition(positionId, "position.forecast", pair.getOldTotalForecast().toString(), pair.getNewTotalForecast().toString(), null);            
            
            if(pair.isForecastChanged()) {
            	List<Long> positionIds = new ArrayList();
            	positionIds.add(positionId);
            	spService.sendNotificationToRPMgr(positionIds, null, "modify");
            }
        }
        
        for(Map.Entry<Long, PositionForecastValuePair> entry: positionForecastDeleteMap.entrySet()) {
        	Long positionId = entry.getKey();
            PositionForecastValuePair deletePair = entry.getValue();
            // Each deletion is audited with the name, profile and stored total captured before the
            // position was removed.
            spService.auditDeletePosition(positionId, deletePair.getPositionName(), deletePair.getSpId(), deletePair.getSpName(), deletePair.getOldTotalForecast());
        }
        
        return collisionCollector;
    }

	/**
	 * Fetches stored totals for all keys in one call and writes each into its pair; rows come back
	 * as maps with "position_id" and "forecastTotal" keys. A position with no row keeps the
	 * default 0.0, and a null spService is replaced from the factory.
	 */
	private void setOriginalTotalForecast(Map<Long, PositionForecastValuePair> forecastMap, SPService spService) {
		if(spService ==  null) {
			spService = SPServiceFactory.getService();
		}
		
		List<Long> positionIds = new ArrayList<Long>(forecastMap.keySet());
		Collection<Map<String, Object>> positionTotalForecasts = spService.getTotalForecastforPositions(positionIds);
		
		for (Map<String, Object> map : positionTotalForecasts)
		{
			Long positionId = (Long) map.get("position_id");
			Double totalForecast = (Double) map.get("forecastTotal");
			PositionForecastValuePair pair = forecastMap.get(positionId);
			pair.setOldTotalForecast(totalForecast);
		}
	}
	
    /**
     * Carries per-position data collected inside saveForecasts' template and read after it:
     * identity, profile, old and new totals, and old and new daily effort maps.
     */
    private class PositionForecastValuePair
    {
        private Long positionId;
        private String positionName;
        private Long spId;
        private String spName;

        /**
         * Both totals default to 0.0, so a position with no stored total compares as zero.
         */
        private Double oldTotalForecast = 0.0d;
        private Double newTotalForecast = 0.0d;
        
        Map<Date, Double> oldDailyEfforts = null;
        Map<Date, Double> newDailyEfforts = null;

        /**
         * Totals are compared after rounding half-up to two decimals. Example: 10.004 and 10.001
         * both become 10.00 and count as unchanged; 10.005 and 10.004 become 10.01 and 10.00 and
         * count as changed. Going through Double.toString keeps the short decimal form instead of
         * the full binary expansion.
         */
        public boolean isChanged()
        {
            BigDecimal bd1 = new BigDecimal(Double.toString(oldTotalForecast)).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal bd2 = new BigDecimal(Double.toString(newTotalForecast)).setScale(2, BigDecimal.ROUND_HALF_UP); 
            return (!bd1.equals(bd2));
        }
        
        public boolean isForecastChanged() {
        	// Daily comparison is delegated to StaffingUtil with the old and new date-keyed maps.
        	return StaffingUtil.isForecastChangedByDaily(oldDailyEfforts, newDailyEfforts);
        }

		public Long getSpId() {
			return spId;
		}

		public void setSpId(Long spId) {
			this.spId = spId;
		}

		public String getSpName() {
			return spName;
		}

		public void setSpName(String spName) {
			this.spName = spName;
		}

		public Long getPositionId() {
			return positionId;
		}

		public void setPositionId(Long positionId) {
			this.positionId = positionId;
		}

		public String getPositionName() {
			return positionName;
		}

		public void setPositionName(String positionName) {
			this.positionName = positionName;
		}

		public Double getOldTotalForecast() {
			return oldTotalForecast;
		}

		public void setOldTotalForecast(Double oldTotalForecast) {
			this.oldTotalForecast = oldTotalForecast;
		}

		public Double getNewTotalForecast() {
			return newTotalForecast;
		}

		public void setNewTotalForecast(Double newTotalForecast) {
			this.newTotalForecast = newTotalForecast;
		}
    }
    
    
    /**
     * Returns beans for the given positions; ids that are not found are returned as beans marked as deleted.
     * No view permissions are checked.
     */
    public List getPositionDetails(List positionIds) {
    	
    	// Every requested id starts out as deleted and each id the query finds is removed, so the
    	// leftovers are exactly the ids with no row. Example: ids 5, 6, 7 with rows for 5 and 7
    	// give beans for 5 and 7 plus a deleted bean for 6.
    	final List deletedPositions = new ArrayList();
        // A null or empty list returns null, not an empty list.
        if (positionIds == null || positionIds.size()==0)
        {
            return null;
        }
    	deletedPositions.addAll(positionIds);
        
        final List positionBeans = new ArrayList();
        HibernateTemplate template = new HibernateTemplate()
        {
            public void run() throws Exception
            {
                Session session = getSession();
                
                Criteria criteria = session.createCriteria(PositionImpl.class, "position");
                criteria = criteria.add(Restrictions.in("position.id", positionIds));
                SearchResults results = SearchUtils.runQuery(criteria, 1, positionIds.size(), new String[]{"positionObject"});
                
                for (Iterator rows = results.getResultRows().iterator(); rows.hasNext();)
                {
                    Position position = (Position)((List)rows.next()).get(0);
                    // touching these objects before detaching
                    Hibernate.initialize(position.getRequestedBy());
                    Hibernate.initialize(position.getRole());

                    // The bean doesn't hold any reference to Hibernate
                    positionBeans.add(ResourceAllocationManagementHelper.convertToBean(position));
                    // remove is called with a Long object, so it removes by value rather than by
                    // index.
                    deletedPositions.remove(position.getId());
                    
                }
                
                //creating the bean of deleted positions
                for (int i=0; i<deletedPositions.size(); i++) {
                	Long positionId = (Long)deletedPositions.get(i);
    				PositionBean bean = new PositionBean();
    				bean.setId(positionId);
    				bean.setDeleted(true);
    				positionBeans.add(bean);
    			}
                
            }
        };
        template.doRun();
		return positionBeans;
    }


	public Position getPositionDetailsById(Long positionId) throws AuthorizationException
	{
		logger.debug("Entering RMServiceImpl.getPositionDetailByIds()...");
		
		// A null id returns null before the permission check; otherwise the view grant is needed
		// and the position comes from the caller's existing session.
		if (positionId == null) {
			return null;
		}
		
		Context ctx = ContextFactory.getThreadContext();
		AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
		if (!RMSecurityUtils.canViewStaffingProfiles(accessGrants))
			throw new AuthorizationException();
	
		List positionIds = new ArrayList();
		
		Session s = HibernateUtil.getExistingSession();
		PositionDAO posDAO = new PositionDAO(s);
		Position pos = posDAO.getPositionById(positionId);
		
		
		logger.debug("Exiting RMServiceImpl.getStaffingProfile()...");
		return pos;
	}

    public void deleteStaffingProfile(final long spId) throws WarningException
    {
        final List<WarningException> warningCollector = new ArrayList<WarningException>();

        SpringHibernateTemplate template = new SpringHibernateTemplate()
        {
            public void run() throws Exception
            {
                // Deletion is delegated to the Spring bean "deleteSPDelegate". A WarningException
                // marks the transaction for rollback, so nothing is deleted, and the collected
                // warning is thrown after the template finishes; other exceptions also roll back
                // and are rethrown.
                DeleteStaffingProfileDelegate delegate = (DeleteStaffingProfileDelegate) SpringContainerFactory.getBean("deleteSPDelegate");
                try
                {
                    delegate.deleteStaffingProfile(spId);
                }
                catch (WarningException w)
                {
                    this.setRollback(true);
                    warningCollector.add(w);
                }
                catch (Exception e)
                {
                    this.setRollback(true);
                    throw e;
                }
            }
        };
        template.doRun();

        if (warningCollector.size() > 0)
        {
            throw warningCollector.get(0);
        }
    }

    public List<WarningException> getDeleteStaffingProfileWarnings(final long spId)
    {
        final List<WarningException> warningCollector = new ArrayList<WarningException>();

        SpringHibernateTemplate template = new SpringHibernateTemplate()
        {
            public void run() throws Exception
            {
                // Asks the same delegate for warnings only; they are copied out of the template
                // and the list may be empty.
                DeleteStaffingProfileDelegate delegate = (DeleteStaffingProfileDelegate) SpringContainerFactory.getBean("deleteSPDelegate");
                List<WarningException> warnings = delegate.getDeleteStaffingProfileWarnings(spId);
                for (WarningException warning : warnings)
                {
                    warningCollector.add(warning);
                }
            }
        };
        template.doRun();
        return warningCollector;
    }

    /**
     * Detach staffing profile from Org Unit
     * @param orgUnitId
     */
    public void detachStaffingProfileFromOrgUnit(final Long orgUnitId) {
    	final Long orgUnitIdParam = orgUnitId;
    	SpringHibernateTemplate springHibernateTemplate = new SpringHibernateTemplate() {

    		public void run() throws Exception {
    			StaffingProfile staffingProfile = null;
    			
    			/* Get staffingProfile associated with orgUnitIdParam */ 
    			StaffingProfileDAO staffingProfileDAO = new StaffingProfileDAO(getSession());
    			// Finds the profile linked to the org unit and clears its budget and container
    			// links, marking it unsynchronized; nothing happens if no profile is linked.
    			Long spId = staffingProfileDAO.getStaffingProfileIdByOrgUnitId(orgUnitIdParam);
    			
    			if(spId != null) {
    				staffingProfile = staffingProfileDAO.getStaffingProfileById(spId);
    			}
    			
    			/* If the entry exist in SP, then clear the budget and container and update */
    			if(staffingProfile != null) {
    				staffingProfile.setBudgetId(null);
    				staffingProfile.setContainerEntity(0, null);
    				staffingProfile.setSynchronized(false);
    				staffingProfileDAO.persist(staffingProfile);
    			}
    		}
    	};
    	springHibernateTemplate.doRun(); 
    }    
    
    /**
	 * Gets the List of Positions IDs for this Staffing Profile ID.
	 * 
	 * @param staffingProfileId
	 * @return postionList IDs for the staffingProfileId
	 * @throws Exception
	 */
	public List getPositionsForSP(final Long staffingProfileId) throws Exception {

		// A missing profile returns an empty list; view permission is checked inside run() only
		// after the profile is found.
		final List<Long> posList = new ArrayList<Long>();
		
		Context ctx = ContextFactory.getThreadContext();
		final AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
		final User currentUser = (User)ctx.get("USER");
		
		HibernateTemplate template = new HibernateTemplate() {
			public void run() throws Exception {
				Session session = getSession();
				StaffingProfileDAO spDAO = new StaffingProfileDAO(session);
				StaffingProfile sp = spDAO.getStaffingProfileById(staffingProfileId);
				if (sp != null) {
					// Check permissions before getting the positions
					if (!RMSecurityUtils.canViewStaffingProfile(sp, accessGrants, currentUser)) {
						throw new AuthorizationException();
					}
					
					//get all the positions IDs
					for(Iterator posIt = sp.getPositions().iterator(); posIt.hasNext();) {
						Position pos = (Position)posIt.next();
						posList.add(pos.getId());
					}
				}
			}
		};

		template.doRun();
		return posList;

	}

	/***
	 * Clears the forecast and allocations for the specified staffing profile according to 
	 * restrictions, in order:
	 * 1. Unless the user can edit all staffing profiles, the user has to be able to edit the staffing profile
	 *    and to have the allocate privilege on it
	 * 2. Staffing profile has to be Completed
	 * 3. The date is required and must not be before the staffing profile start date
	 * 
	 * @param staffingProfileId
	 * @param clearFromDate
	 * @throws AuthorizationException
	 * @throws RMDataValidationException
	 */
    public void clearForecastAndAssignmentStaffingProfile(final EntityIdentifier staffingProfileId, final Date clearFromDate) throws AuthorizationException, RMDataValidationException
    {
        SpringHibernateTemplate springHibernateTemplate = new SpringHibernateTemplate()
        {
            public void run() throws Exception
            {
            	
        		Session s = getSession();
        		
        		StaffingProfileDAO spDAO = new StaffingProfileDAO(s);
        		// A missing profile is ignored without error. All checks happen inside run()
        		// before the DAO call, so any failure leaves before anything is cleared.
        		StaffingProfile sp = spDAO.getStaffingProfileById(new Long(staffingProfileId.toString()));
                if (sp != null) {
            		Context ctx = ContextFactory.getThreadContext();
                    User user = (User) ctx.get("USER");
                    AccessGrantBean accessGrants = (AccessGrantBean) ctx.get("ACCESS_GRANTS");
                    if(!RMSecurityUtils.canEditAllStaffingProfiles(accessGrants)) {
	                	boolean canEdit = RMSecurityUtils.canEditStaffingProfiles(sp, user, accessGrants);
	                	if(!canEdit) {
	                		throw new AuthorizationException();
	                	}
	                	
	                	ACE ace = RMSecurityUtils.getACEForUser(sp, user);
	                	if(ace == null) {
	                		throw new AuthorizationException();
	                	} else if(!ace.isPrivileged(2)) {
	                		// without the allocate privilege the user can't edit the forecast/allocations
	                		throw new AuthorizationException();
	                	}
                    }

                	if(sp.getStatus() != 3) {
                		throw new RMDataValidationException("Staffing profile's status must be 'completed'");
                	}
                	if(clearFromDate == null) {
                		throw new RMDataValidationException("The clear from date is required");
                	}
                	// A clear date equal to the profile start passes, since only strictly earlier
                	// dates are refused.
                	if(clearFromDate.before(sp.getStartDate())) {
                		throw new RMDataValidationException("The 'clear from date' must be after the staffing profile's start date");
                	}

                	
                	spDAO.clearForecastAndAssignment(sp, clearFromDate);
            	}
            }
        };
        springHibernateTemplate.doRun(); 
    }
    
	//-------------------------
	// Capacity Service code
	//-------------------------
    
    
    /**
     * Gets the forecast for positions in staffing profile. It is
     * "aggregated" by position and period.
     * 
	 * @param spId
	 * @return map of position id to a list for the position.
	 *         <BR>The list holds:
	 * 			<UL>
	 *          <LI>element 0: the Position
	 *          <LI>element 1: List of forecast values (Double) by period
	 *          <LI>element 2: List of unmet demand values (Double) by period
	 *          </UL>
	 *          <BR>All values are converted for the view effort type 
     * @see Position
     */
    public Map<Long, List<Object>> getAggregatedForecastByPeriodAndPosition(final Long spId) {
		// Each position gets zero-filled forecast and unmet-demand lists, one entry per period
		// bucket, so periods without data read 0.0; aggregated rows then overwrite the cell at
		// their period offset.
		final Map<Long, List<Object>> positionEffortMap = new HashMap<Long, List<Object>>();
        SpringHibernateTemplate springHibernateTemplate = new SpringHibernateTemplate() {
            public void run() throws Exception {
        		Session s = getSession();
        		
        		StaffingProfileDAO spDAO = new StaffingProfileDAO(s);
        		StaffingProfile sp = spDAO.getStaffingProfileById(spId);
    			for (Iterator pIter = sp.getPositions().iterator(); pIter.hasNext(); ) {
    				Position p = (Position)pIter.next();
    				List<Double> effortList = new ArrayList<Double>();
    				List<Double> unmetDemandList = new ArrayList<Double>();
    				List valueList = new ArrayList();
    				valueList.add(p);
    				valueList.add(effortList);
    				valueList.add(unmetDemandList);
    				positionEffortMap.put(p.getId(), valueList);

    				for (Iterator iter = sp.getPeriodBuckets().iterator(); iter.hasNext(); ) {
    					iter.next();
    					effortList.add(0.0);
    					unmetDemandList.add(0.0);
    				}  			
    			}
    			// The DAO aggregates by position and period over the profile's full range using
    			// its default view calendar; each row's offset indexes sp.getPeriodBuckets().
    			List<AggregatedPositionForecast> aggregatedForecastByPosition = spDAO.loadAggregatedPositionForecast(spId, sp.getStartDate(), sp.getFinishDate(), sp.getDefaultViewPeriodsCalendar().getPeriodType());
	    		for (Iterator iter = aggregatedForecastByPosition.iterator(); iter.hasNext(); ) {
	    			AggregatedPositionForecast apf = (AggregatedPositionForecast)iter.next();
	    			List<Object> valueList =  positionEffortMap.get(apf.getPositionId());
	    			double forecast = apf.getForecastValue();
	    			double unmet = apf.getUnmetDemand();
	    			Position p = (Position)valueList.get(0);
	    			List effortList = (List)valueList.get(1);
	    			List unmetList = (List)valueList.get(2);

	    			EffortComponent comp = (EffortComponent)sp.getPeriodBuckets().get(apf.getPeriodOffset());
	    			// Stored values are hourly and are converted with the position's regional
	    			// calendar to the profile's view effort type, over that bucket's own dates.
	    			forecast = RMServiceImpl.convertHourlyEffortToEffortType(forecast, p.getRegionalCalendar(), sp.getViewEffortType(), comp.getStart(), comp.getFinish());
	    			unmet = RMServiceImpl.convertHourlyEffortToEffortType(unmet, p.getRegionalCalendar(), sp.getViewEffortType(), comp.getStart(), comp.getFinish());
	    			effortList.set(apf.getPeriodOffset(),forecast);
	    			unmetList.set(apf.getPeriodOffset(),unmet);
	    		}
            }
    	};
    	springHibernateTemplate.doRun();
		return positionEffortMap;
    }
        
	//-------------------------
	// Allocation Service code
	//-------------------------

    
    /**
     * Gets the allocation for staffing profile by period and assignment. It is
     * "aggregated" by assignment and period.
     * 
	 * @param spId
	 * @return a map of assignment id associated with a list, which contains assignment and value for all periods
	 * <BR>The list holds:
	 * <UL>
	 *  <LI>element 0: the ResourceAssignment
	 *  <LI>element 1: List of allocation values (Double) by period
	 *  </UL>
     */
    public Map<Long, List<Object>> getAggregatedAllocationByPeriodAndAssignment(final Long spId) {
		// Same shape as the forecast version but keyed by assignment id, with one allocation list
		// per assignment.
		final Map<Long, List<Object>> allocationEffortMap = new HashMap<Long, List<Object>>();
        SpringHibernateTemplate springHibernateTemplate = new SpringHibernateTemplate() {
            public void run() throws Exception {
        		Session s = getSession();
        		
        		StaffingProfileDAO spDAO = new StaffingProfileDAO(s);
        		StaffingProfile sp = spDAO.getStaffingProfileById(spId);
    			List<AggregatedAllocation> aggregatedAllocationByAssignment = spDAO.loadAggregatedAllocation(spId, sp.getStartDate(), sp.getFinishDate(), sp.getDefaultViewPeriodsCalendar().getPeriodType());

	    		// create a map from assignment id to list of allocations
	    		// so we can do a two-level map lookup instead of a linear loop, 
	    		// when looping through assignments 
	    		Map<Long, List<AggregatedAllocation>> allocsByAssignment = new HashMap<Long, List<AggregatedAllocation>>();  	    		
	    		for (Iterator iter = aggregatedAllocationByAssignment.iterator(); iter.hasNext(); ) {
	    			AggregatedAllocation aggAlloc = (AggregatedAllocation)iter.next();
	    			Long raId = aggAlloc.getAssignmentId();
	    			List<AggregatedAllocation> allocs = allocsByAssignment.get(raId);
	    			// Rows for the same assignment collect in one list in arrival order; the list
	    			// is stored in the map only when first created.
	    			if (allocs == null) {
	    				allocs = new ArrayList<AggregatedAllocation>();
	    			}
		    		allocs.add(aggAlloc);
	    			if (!allocsByAssignment.containsKey(raId)) {
			    		allocsByAssignment.put(raId, allocs);
	    			}
	    		}
	    		
	    		// retrieve list of assignments for this staffing profile
	    		List<ResourceAssignment> ras = s.createQuery("from com.melsaro.itg.rm.staffing.impl.ResourceAssignmentImpl as ra where ra.position.staffingProfile in (:staffingProfiles)").setLong("staffingProfiles", spId).list();
	    		
	    		// populate effort to zero for each assignment-period combination
    			for (Iterator aIter = ras.iterator(); aIter.hasNext(); ) {
    				// Assignments come from an HQL query over the profile's positions; each gets a
    				// zero row even if no aggregated allocation exists for it.
    				ResourceAssignment asmt = (ResourceAssignment)aIter.next();
    				List<Double> allocEffortList = new ArrayList<Double>();
    				List allocValueList = new ArrayList();
    				allocValueList.add(asmt);
    				allocValueList.add(allocEffortList);
    				allocationEffortMap.put(asmt.getId(), allocValueList);
    				
    				for (Iterator iter = sp.getPeriodBuckets().iterator(); iter.hasNext(); ) {
    					iter.next();
    					allocEffortList.add(0.0);
    				}  			
    				
    				// get list of allocation for this assignment
    				List<AggregatedAllocation> allocs = allocsByAssignment.get(asmt.getId());
    				if (allocs != null) {
	    				// put actual allocation value in the correct row-column of the map (allocationEffortMap)
		    			for (Iterator iter = allocs.iterator(); iter.hasNext(); ) {
		    				AggregatedAllocation aggAlloc = (AggregatedAllocation)iter.next();    			
			    			double allocation = aggAlloc.getAllocationValue();
			    			EffortComponent comp = (EffortComponent)sp.getPeriodBuckets().get(aggAlloc.getPeriodOffset());
			    			// Conversion uses the assignment's regional calendar and the bucket's
			    			// dates, as for forecasts.
			    			allocation = RMServiceImpl.convertHourlyEffortToEffortType(allocation, asmt.getRegionalCalendar(), sp.getViewEffortType(), comp.getStart(), comp.getFinish());
			    			allocEffortList.set(aggAlloc.getPeriodOffset(),allocation);
		    			}
    				}

    				// Evicting detaches each assignment once its row is built, so the session's
    				// cache does not keep every assignment loaded.
    				s.evict(asmt);
    				asmt = null;
    			}
            }
    	};
    	springHibernateTemplate.doRun();
		return allocationEffortMap;
   }

    /**
     * Converts an hourly effort for the given period: effort type 0 divides by the working hours of the period,
     * effort type 2 divides by the hours of one working day, other types return the hourly effort.
     */
    public static double convertHourlyEffortToEffortType(double hourlyEffort, ITGSchedulingCalendar calendar,
            int effortType, Date periodStart, Date periodFinish)
    {
        // Example with 8-hour days: 80 hours over a period of 10 working days give 80/(10*8) = 1.0
        // for type 0 and 80/8 = 10.0 for type 2. With a null calendar, type 0 returns 0.0 because
        // the day count stays 0.
        long numOfWorkingDays = 0L;
        if (calendar != null)
        {
            numOfWorkingDays = calendar.getNumOfWorkDays(periodStart, periodFinish);
        }
        if (effortType == 0)
        {
            return numOfWorkingDays == 0L ? 0.0 : hourlyEffort / (numOfWorkingDays * calendar.getWorkDayNumHours());
        }
        if (effortType == 2)
        {
            return hourlyEffort / calendar.getWorkDayNumHours();
        }
        return hourlyEffort;
    }
    

    /**
     * Feeds a chosen staffing profile to BudgetSyncCostRuleProvider by overriding
     * staffingProfile(); setLocalSP has to be called first, or the hook returns null.
     */
    private class SimpleBudgetSyncCostRuleProvider extends BudgetSyncCostRuleProvider
    {
        private StaffingProfile localSP;
        public SimpleBudgetSyncCostRuleProvider(Session session)
        {
            super(session);
        }

        public void setLocalSP(StaffingProfile staffingProfile)
        {
            this.localSP = staffingProfile;
        }
        
        protected StaffingProfile staffingProfile()
        {
            return localSP;
        }
    }

    public void addSkillsToResource(final ResourceReference resourceRef, final List resourceSkillProficiency) throws AuthorizationException
    {
    	// The resource is loaded in one template and checked for modify rights outside it; the
    	// skills are then written in a second template.
    	final Long resourceId = resourceRef.getId();
    	final List skillIds = new ArrayList();
    	final List proficiencyLevels = new ArrayList();

        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        final User user = (User) ctx.get("USER");
        
        HibernateTemplate templ = new HibernateTemplate()    {
            public void run() throws AuthorizationException {
                ResourceDAO resourceDAO = new ResourceDAO(getSession());
                setResult(resourceDAO.getResourceById(resourceId));
            }
        };
        templ.doRun();
        Resource resource = (Resource)templ.getResult();
		if (!RMSecurityUtils .canModifyResource(user, accessGrants, resource))
			throw new AuthorizationException();
		
		
		// skillIds and proficiencyLevels are filled in step, so entry i of each belongs to bean i.
		for (int i = 0; i < resourceSkillProficiency.size(); i++) {
			ResourceSkillProficiencyWSBean bean = (ResourceSkillProficiencyWSBean)resourceSkillProficiency.get(i);
			Long skillId = bean.getSkill().getId();
			skillIds.add(skillId);
			Integer proficiencyLevel = bean.getProficiencyLevel();
			proficiencyLevels.add(proficiencyLevel);
		}

    	HibernateTemplate temp = new HibernateTemplate()    {
            public void run() throws AuthorizationException {
                ResourceSkillProficiencyDAO resourceSkillProficiencyDAO = new ResourceSkillProficiencyDAO(getSession());
                resourceSkillProficiencyDAO.addSkillsToResource(resourceId, skillIds, proficiencyLevels);
            }
        };
        temp.doRun();      
    }
    
    public void removeSkillsFromResource(final ResourceReference resourceRef,final List skillRef) throws AuthorizationException
    {
    	// Each skill is removed in its own template run, so removals that ran before a failing one
    	// stay in place; skills the resource lacks are skipped by the exists check.
    	final Long resourceId = resourceRef.getId();
    	
    	Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        final User user = (User) ctx.get("USER");
        
        HibernateTemplate templ = new HibernateTemplate()    {
            public void run() throws AuthorizationException {
                ResourceDAO resourceDAO = new ResourceDAO(getSession());
                setResult(resourceDAO.getResourceById(resourceId));
            }
        };
        templ.doRun();
        Resource resource = (Resource)templ.getResult();
		if (!RMSecurityUtils .canModifyResource(user, accessGrants, resource))
			throw new AuthorizationException();
		
    	
    	for (int i = 0; i < skillRef.size(); i++) {
    		SkillReference skill = (SkillReference)skillRef.get(i);
    		final Long skillId = skill.getId();
    		HibernateTemplate temp = new HibernateTemplate()    {
                public void run() throws AuthorizationException {
                    ResourceSkillProficiencyDAO resourceSkillProficiencyDAO = new ResourceSkillProficiencyDAO(getSession());
                    if (resourceSkillProficiencyDAO.exists(resourceId, skillId))
                    resourceSkillProficiencyDAO.removeSkillFromResource(resourceId, skillId);
                }
            };
            temp.doRun();      
    	}
    }
    
    public void updateSkillsForResource(final ResourceReference resourceRef,final List resourceSkillProficiency) throws AuthorizationException
    {
    	// Replaces the resource's skills: all are removed, then each listed skill is added with
    	// its level, in one template run. An empty list leaves the resource with no skills.
    	final Long resourceId = resourceRef.getId();
    	final List skillIds = new ArrayList();
    	final List proficiencyLevels = new ArrayList();
    	
    	Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        final User user = (User) ctx.get("USER");
        
        HibernateTemplate templ = new HibernateTemplate()    {
            public void run() throws AuthorizationException {
                ResourceDAO resourceDAO = new ResourceDAO(getSession());
                setResult(resourceDAO.getResourceById(resourceId));
            }
        };
        templ.doRun();
        Resource resource = (Resource)templ.getResult();
		if (!RMSecurityUtils .canModifyResource(user, accessGrants, resource))
			throw new AuthorizationException();
		
		
		for (int i = 0; i < resourceSkillProficiency.size(); i++) {
			ResourceSkillProficiencyWSBean bean = (ResourceSkillProficiencyWSBean)resourceSkillProficiency.get(i);
			Long skillId = bean.getSkill().getId();
			skillIds.add(skillId);
			Integer proficiencyLevel = bean.getProficiencyLevel();
			proficiencyLevels.add(proficiencyLevel);
		}

    	HibernateTemplate temp = new HibernateTemplate()    {
            public void run() throws AuthorizationException {
                ResourceSkillProficiencyDAO resourceSkillProficiencyDAO = new ResourceSkillProficiencyDAO(getSession());
                resourceSkillProficiencyDAO.removeAllSkillsFromResourceByResourceId(resourceId);
                for (int i = 0; i < skillIds.size(); i++) {
                	Long skillId = (Long) skillIds.get(i);
                	Integer proficiencyLevel = (Integer) proficiencyLevels.get(i);
                    resourceSkillProficiencyDAO.addSkillToResource(resourceId, skillId, proficiencyLevel);
                }
            }
        };
        temp.doRun();      
    }
    
	public List readSkillsFromResource(final ResourceReference resourceRef) throws AuthorizationException
	{    
        // The view check runs inside the first template and its AuthorizationException is restored
        // by unwrapReadSkillsFromResourceExceptions before any skill is read.
        final Long resourceId = resourceRef.getId();
        Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants =  (AccessGrantBean)ctx.get("ACCESS_GRANTS"); 
        final User user = (User)ctx.get("USER"); 
        
        // make sure that the user has access to resource
        HibernateTemplate templ = new HibernateTemplate()    {
            public void run() throws AuthorizationException {
                ResourceDAO resourceDAO = new ResourceDAO(getSession());
                Resource resource = resourceDAO.getResourceById(resourceId);
                if (!RMSecurityUtils.canViewResource(user, accessGrants, resource)) 
                    throw new AuthorizationException();
                setResult(resource); 
            }
        };
        unwrapReadSkillsFromResourceExceptions(templ);
        Resource resource = (Resource)templ.getResult();
        
        // returning list of SkillProficiency
        HibernateTemplate temp = new HibernateTemplate()    {
            public void run() throws AuthorizationException {
                ResourceSkillProficiencyDAO resourceSkillProficiencyDAO = new ResourceSkillProficiencyDAO(getSession());
                // Each proficiency becomes a web-service bean holding the level and a skill
                // reference carrying only id and name.
                List result = resourceSkillProficiencyDAO.getSkillProficiencyByParentId(resourceId);
                List resourceSkillProficiencyWSBeanList = new ArrayList();
                for (int i = 0; i < result.size(); i++) {
                	SkillProficiencyImpl impl= (SkillProficiencyImpl) result.get(i);
                    ResourceSkillProficiencyWSBean bean = new ResourceSkillProficiencyWSBean();
                    bean.setProficiencyLevel(impl.getProficiencyLevel());
                    SkillReference skillRef = new SkillReference();
                    skillRef.setId(impl.getSkill().getId());
                    skillRef.setName(impl.getSkill().getName());
                    bean.setSkill(skillRef);
                    resourceSkillProficiencyWSBeanList.add(bean);
                }
                setResult(resourceSkillProficiencyWSBeanList);
            }
        };
        temp.doRun(); 
        return (List) temp.getResult();
	}
	
	
	public boolean isSkillEnabled(final Long skillId)
    {
    	// No permission check; the enabled flag is boxed to pass it out through setResult.
    	HibernateTemplate temp = new HibernateTemplate()
        {
			public void run()
			{
				SkillDAO skillDAO = new SkillDAO(getSession());
                Skill skill = skillDAO.getSkillById(skillId);
                boolean result = skill.isEnabled();
                setResult(new Boolean(result));
            }
        };
        temp.doRun(); 
        return ((Boolean) temp.getResult()).booleanValue(); 
    }
	   
	
	   
	public boolean isResourceEnabled(final Long resourceId)
    {
    	// Same pattern as isSkillEnabled, for a resource.
    	HibernateTemplate temp = new HibernateTemplate()
        {
			public void run()
			{
				ResourceDAO resourceDAO = new ResourceDAO(getSession());
                Resource resource = resourceDAO.getResourceById(resourceId);
                boolean result = resource.isEnabled();
                setResult(new Boolean(result));
            }
        };
        temp.doRun(); 
        return ((Boolean) temp.getResult()).booleanValue(); 
    }
	   
	   public boolean isSkillProficiencyLevelCodeExist(final Integer levelCode)
	    {
	       // No permission check; reports whether any proficiency level uses the given code.
	       HibernateTemplate temp = new HibernateTemplate()    {
	            public void run() throws AuthorizationException {
	                ResourceSkillProficiencyDAO skillProficiencyDAO = new ResourceSkillProficiencyDAO(getSession());
	                boolean result = skillProficiencyDAO.isSkillProficiencyLevelCodeExist(levelCode);
	                setResult(new Boolean(result));
	            }
	        };
	        temp.doRun(); 
	        return ((Boolean) temp.getResult()).booleanValue();
	    }
   
   public boolean exists(final Long resourceId, final Long skillId)
   {
   	// No permission check; reports whether the resource has a proficiency entry for the skill.
   	HibernateTemplate temp = new HibernateTemplate()
       {
			public void run()
			{
				ResourceSkillProficiencyDAO resourceSkillProficiencyDAO = new ResourceSkillProficiencyDAO(getSession());
	             boolean result = resourceSkillProficiencyDAO.exists(resourceId, skillId);
	             setResult(new Boolean(result));
           }
       };        
	   temp.doRun();
	   return ((Boolean) temp.getResult()).booleanValue();
   }

	public void updateResourceUserData(final ResourceReference resourceRef, final UserData userData) throws AuthorizationException
	{
    	// The resource is loaded in one template, its user data set after the modify check, and
    	// then persisted in a second template's session.
    	final Long resourceId = resourceRef.getId();
    	
    	Context ctx = ContextFactory.getThreadContext();
        AccessGrantBean accessGrants = (AccessGrantBean)ctx.get("ACCESS_GRANTS");
        final User user = (User) ctx.get("USER");
        
        HibernateTemplate templ = new HibernateTemplate() {
            public void run() throws AuthorizationException {
                ResourceDAO resourceDAO = new ResourceDAO(getSession());
                setResult(resourceDAO.getResourceById(resourceId));
            }
        };
        templ.doRun();
        Resource resource = (Resource)templ.getResult();
		if (!RMSecurityUtils .canModifyResource(user, accessGrants, resource))
			throw new AuthorizationException();
		
		resource.setUserData(userData);
		
    	HibernateTemplate temp = new HibernateTemplate() {
            public void run() throws AuthorizationException {
                ResourceDAO resourceDAO = new ResourceDAO(getSession());
                resourceDAO.persist(resource);
            }
        };
        temp.doRun();   
     }

	public List<Long> getStaffingProfilesIdList() throws AuthorizationException
	{
      logger.debug("Entering RMServiceImpl.getStaffingProfilesIdList()...");
      Context ctx = ContextFactory.getThreadContext();
      AccessGrantBean accessGrants = (AccessGrantBean) ctx.get("ACCESS_GRANTS");
      // Same view-all grant as getStaffingProfileList, but only ids are loaded.
      if (!RMSecurityUtils.canViewAllStaffingProfiles(accessGrants)) throw new AuthorizationException();
      Session s = HibernateUtil.getExistingSession();
      StaffingProfileDAO spDAO = new StaffingProfileDAO(s);
      List spList = spDAO.findAllIds();
      logger.debug("Exiting RMServiceImpl.getStaffingProfilesIdList()...");
      return spList;
	}
	
	// Get current user user data
	public UserData getCurrentUserUserData ()
	{
	   	// Resolves the current user's resource by user id and returns its user data; no permission
	   	// check is made.
	   	Context ctx = ContextFactory.getThreadContext();
	    final User user = (User) ctx.get("USER");
		HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                ResourceDAO resourceDAO = new ResourceDAO(getSession());
                setResult(resourceDAO.getResourceByUser(user.getUserId()).getUserData());
            }
        };
        templ.doRun();
        return (UserData)templ.getResult();
	}
   
	// Return slackIds associated with passed userIds
	public List<String> getSlackIdsByUserIds(final List<Long> ids)
	{
		// Reads field 99 of each resource's user data for the given user ids; resources without
		// user data or without that value are skipped, so the result may be shorter than ids and
		// is not aligned with them.
		HibernateTemplate templ = new HibernateTemplate()	
		{			
			public void run()
			{
				ResourceDAO resourceDAO = new ResourceDAO(getSession());
				List<Resource> resources = resourceDAO.getResourcesByUserIds(ids);
				List<String> slackIdList = new ArrayList();
				for (Resource resource : resources)
				{
					UserData userData = resource.getUserData();
					if(userData != null)
					{
						// user data field 99 holds the slack user id
						String slackUserId = userData.getUserData(99);
						if(slackUserId != null)
						{
							slackIdList.add(slackUserId);	
						}
					}
				}
				setResult(slackIdList);
			}
		};
		templ.doRun();		
		return (List)templ.getResult();
	}

	// Return users by passed full names
	public List<User> getUserByFullNames (final List<String> userFullNames) throws InfrastructureException
	{
		// No permission check; all full names are matched by the DAO in one call.
		HibernateTemplate templ = new HibernateTemplate()
        {
            public void run()
            {
                UserDAO userDAO = new UserDAO(getSession());
                List<User> users = userDAO.getUserByFullNames(userFullNames);
                setResult(users);	
            }
        };
        templ.doRun();
        return (List<User>)templ.getResult();
	}
}
