/*
 * Manages work plan templates and builds project work plans from them. Most public methods open
 * their own Hibernate session and transaction, work through DAOs, commit, and close the session in
 * a finally block. On a HibernateException they roll back and then either rethrow or return null.
 * Templates are read into WorkPlanTemplateBean objects, with owners flattened to a display string
 * by getUsersAsString and access decided by isAuthorized. The overloads of
 * createWorkplanFromWorkPlanTemplate end in one method that runs inside a HibernateTemplate. That
 * method builds or reuses a plan, then sets service, cost, status, owners and name on its task
 * tree before returning the plan id.
 */
package com.melsaro.itg.pm.service.impl;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.util.CodeString;
import com.solbevex.core.util.MultiUtils;
import com.solbevex.service.ServiceEntry;
import com.melsaro.itg.core.security.model.ACE;
import com.melsaro.itg.core.user.dao.UserDAO;
import com.melsaro.itg.core.user.model.SecurityGroup;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.NameAlreadyExistsException;
import com.melsaro.itg.exceptions.ObjectNotFoundException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.dao.ProjectTypeDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.dao.WorkPlanTemplateDAO;
import com.melsaro.itg.pm.engine.audit.AuditEntityService;
import com.melsaro.itg.pm.engine.audit.AuditWorkPlan;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskStatus;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.model.WorkPlanImpl;
import com.melsaro.itg.pm.model.WorkPlanTemplate;
import com.melsaro.itg.pm.model.WorkPlanTemplateImpl;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.pm.security.authorization.Trustee;
import com.melsaro.itg.pm.service.WorkPlanTemplateService;
import com.melsaro.itg.pm.service.vo.PMService;
import com.melsaro.itg.pm.service.vo.WorkPlanTemplateBean;
import com.melsaro.itg.rm.rsc.dao.ResourceDAO;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.util.HibernateTemplate;
import com.melsaro.itg.util.HibernateUtil;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.StaleStateException;
import org.hibernate.Transaction;

/**
 * Holds no per-call state; the only field besides the flag constants is the static logger, and
 * every call gets its own session.
 */
public class WorkPlanTemplateServiceImpl implements WorkPlanTemplateService {

    /**
     * Flag values read by the main createWorkplanFromWorkPlanTemplate overload. Only 1 and 2 are
     * compared directly; any other value, including 3 and 4, goes to the chosen-template branch.
     */
    public final static int CREATE_WORKPLAN_FROM_REQUIRED_TEMPLATE = 1;

    public final static int CEATE_BLANK_WORK_PLAN = 2;

    public final static int CREATE_WORKPLAN_FROM_ANOTHER_TEMPLATE = 3;

    public final static int CREATE_WORKPLAN_FROM_ANOTHER_PROJECT = 4;

    /**
     * Used only on the Hibernate failure path of createWorkPlanTemplate.
     */
    private static final Logger logger = LogManager
            .getLogger("com.melsaro.itg.pm.service.impl.WorkPlanTemplateServiceImpl");

    /**
     * Returns the id of the work plan held by the new template, not the template's own id. Returns
     * null when the DAO gives no template, when the template has no work plan, or after a
     * Hibernate or infrastructure failure.
     */
    @Override
    public Long createWorkPlanTemplate(WorkPlanTemplateBean bean)
            throws AuthorizationException, NameAlreadyExistsException {
        boolean enable = bean.isEnabled();
        String name = bean.getName();
        String description = bean.getDescription();
        Set owners = bean.getOwners();
        PMService pmService = null;

        Session s = null;
        Transaction transaction = null;
        try {
            s = HibernateUtil.getNewSession();
            transaction = s.beginTransaction();
            // The PMService call comes before any DAO work, so an exception from it leaves the
            // method before anything is created; the finally block still closes the session.
            pmService = PMServiceFactory.getService();
            pmService.createWorkPlanTemplate();
            WorkPlanTemplateDAO wptDAO = new WorkPlanTemplateDAO(s);
            WorkPlanTemplate wpTemp = wptDAO.create(name, owners, enable,
                    description);
            // The commit happens before the null checks below, so a template the DAO did create
            // stays saved even if null is then returned.
            HibernateUtil.commitTransaction(transaction);
            if (wpTemp == null) {
                return null;
            }
            WorkPlan workPlan = wpTemp.getWorkPlan();
            if (workPlan == null) {
                return null;
            }
            return workPlan.getId();
        } catch (HibernateException e) {
            e.printStackTrace();
            logger.error("Convert work plan to work plan tempalte failed - ", e);
            HibernateUtil.rollbackTransaction(transaction);
        } catch (InfrastructureException e) {
            e.printStackTrace();
            HibernateUtil.rollbackTransaction(transaction);
        } finally {
            HibernateUtil.closeSession(s);
        }
        return null;
    }

    /**
     * Decides whether a user may access a template. Owners always pass, and so does every user
     * when the template has no access securable. Otherwise the ACEs set an access type and collect
     * security groups, and the user passes under ALL_USERS or when one of their groups was
     * collected.
     */
    private boolean isAuthorized(WorkPlanTemplate template, User cu) {
        if (template.getOwners() != null
                && template.getOwners().contains(cu)) {
            return true;
        }
        if (template.getTemplateAccessSecurable() == null) {
            return true;
        }
        // The access type starts as ALL_USERS, so an empty ACE list grants access to everyone.
        List ACEs = template.getTemplateAccessSecurable().getACEs();
        String accessType = "ALL_USERS";
        List securityGroups = new ArrayList();
        ACE ace;
        for (Iterator it = ACEs.iterator(); it.hasNext();) {
            ace = (ACE) it.next();
            Trustee trustee = ace.getTrustee();
            // Later ACEs overwrite earlier ones, so the last ACE holding privilege 1 or 2 sets the
            // final access type. An ACE with neither privilege leaves the type unchanged.
            if (ace.isPrivileged(1)) {
                accessType = "ALL_USERS";
            } else if (ace.isPrivileged(2)) {
                accessType = "SPECIFIC_SECURITY_GROUPS";
            }
            // Groups are collected from every ACE whose trustee is a SecurityGroup, whatever its
            // privilege. Example: ACEs [privilege 1 on group A, privilege 2 on group B] end as
            // SPECIFIC_SECURITY_GROUPS with {A, B}, so a member of either group passes.
            if (trustee instanceof SecurityGroup) {
                SecurityGroup securityGroup = (SecurityGroup) trustee;
                securityGroups.add(securityGroup);
            }
        }
        if ("ALL_USERS".equals(accessType)) {
            return true;
        } else {
            List userSGs = cu.getSecurityGroups();
            SecurityGroup securityGroup;
            for (Iterator it = userSGs.iterator(); it.hasNext();) {
                securityGroup = (SecurityGroup) it.next();
                // Uses equals on the group objects, so the user's groups must compare equal to the
                // ACE trustees.
                if (securityGroups.contains(securityGroup)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Throws WarningException when the id matches no template. Returns null after a Hibernate
     * failure.
     */
    @Override
    public WorkPlanTemplateBean getWorkPlanTemplate(Long id, User cu)
            throws WarningException {
        Session s = null;
        Transaction transaction = null;
        try {
            s = HibernateUtil.getNewSession();
            transaction = s.beginTransaction();
            WorkPlanTemplateDAO wptDAO = new WorkPlanTemplateDAO(s);
            WorkPlanTemplate wpt = wptDAO.getWorkPlanTemplateById(id);
            // check whether the workPlanTemplate is deleted or not.
            if (wpt == null) {
                throw new WarningException("error.templateDeleted", null);
            }
            WorkPlanTemplateBean bean = new WorkPlanTemplateBean();
            // Computed for the given user but does not block the call; the bean is returned either
            // way, so callers must read this flag.
            bean.setIsAuthorized(isAuthorized(wpt, cu));
            bean.setOwnerString(getUsersAsString(wpt.getOwners()));
            bean.setWorkPlan(wpt.getWorkPlan());
            bean.setId(wpt.getId());
            bean.setName(wpt.getName());
            bean.setEnabled(wpt.isEnabled());
            bean.setOwners(wpt.getOwners());
            bean.setOwnerString(getUsersAsString(wpt.getOwners()));
            bean.setDescription(wpt.getDescription());
            HibernateUtil.commitTransaction(transaction);
            return bean;
        } catch (HibernateException e) {
            e.printStackTrace();
            HibernateUtil.rollbackTransaction(transaction);
        } finally {
            HibernateUtil.closeSession(s);
        }
        return null;
    }

    /**
     * Copies name, enabled flag, description and owners from the bean onto the stored template.
     * Throws WarningException if the template no longer exists. A HibernateException is rolled
     * back and rethrown.
     */
    @Override
    public void updateWorkPlanTemplate(Long templateId,
            WorkPlanTemplateBean bean) throws WarningException {
        Session s = null;
        Transaction transaction = null;
        try {
            s = HibernateUtil.getNewSession();
            transaction = s.beginTransaction();
            WorkPlanTemplateDAO wptDAO = new WorkPlanTemplateDAO(s);
            WorkPlanTemplate wpt = wptDAO.getWorkPlanTemplateById(templateId);
            // check whether the workPlanTemplate is deleted or not.
            if (wpt == null) {
                throw new WarningException("error.templateDeleted", null);
            }
            // The name is also written to the root task of the template's work plan, so the
            // template and its root task keep the same name.
            wpt.setName(bean.getName());
            WorkPlan wp = wpt.getWorkPlan();
            if (wp != null) {
                Task root = wp.getRootNode();
                if (root != null) {
                    root.getTaskInfo().setName(bean.getName());
                }
            }
            wpt.setEnabled(bean.isEnabled());
            wpt.setDescription(bean.getDescription());
            // Owners are replaced, not merged: all current owners are removed, then the bean's
            // owners are added. A null owner set in the bean leaves the template with no owners.
            Set oldOwners = wpt.getOwners();
            if (oldOwners != null && oldOwners.size() > 0) {
                // Snapshot into an array so that removeOwner can change the owner set without
                // disturbing this loop.
                User[] oldUser = (User[]) oldOwners.toArray(new User[0]);
                for (User element : oldUser) {
                    wpt.removeOwner(element);
                }
            }
            Set users = bean.getOwners();
            if (users != null) {
                for (Iterator it = users.iterator(); it.hasNext();) {
                    wpt.addOwner((User) it.next());
                }
            }

            HibernateUtil.commitTransaction(transaction);
        } catch (HibernateException e) {
            e.printStackTrace();
            HibernateUtil.rollbackTransaction(transaction);
            throw e;
        } finally {
            HibernateUtil.closeSession(s);
        }

    }

    /**
     * Read-only lookup of project types by template id. It never commits, and it returns null
     * after a Hibernate failure.
     */
    @Override
    public List getProjectTypeByTemplateId(Long id) {
        Session s = null;
        Transaction transaction = null;
        try {
            s = HibernateUtil.getNewSession();
            transaction = s.beginTransaction();
            ProjectTypeDAO typedao = new ProjectTypeDAO(s);
            return typedao.getTypeByTemplateId(id);
        } catch (HibernateException e) {
            e.printStackTrace();
            HibernateUtil.rollbackTransaction(transaction);
        } finally {
            HibernateUtil.closeSession(s);
        }
        return null;
    }

    /**
     * Calls PMService before loading, so its exceptions stop the delete before any lookup. A
     * missing template raises WarningException. A HibernateException is rolled back and rethrown.
     */
    @Override
    public void deleteWorkPlanTemplate(Long id) throws AuthorizationException,
            WarningException {
        Session s = null;
        Transaction transaction = null;
        PMService pmService = null;

        try {
            s = HibernateUtil.getNewSession();
            transaction = s.beginTransaction();
            pmService = PMServiceFactory.getService();
            pmService.deleteWorkPlanTemplate();
            WorkPlanTemplateDAO wptDAO = new WorkPlanTemplateDAO(s);
            WorkPlanTemplate wpt = wptDAO.getWorkPlanTemplateById(id);
            if (wpt == null) {
                throw new WarningException("error.templateDeleted", null);
            }
            wptDAO.delete(wpt);
            HibernateUtil.commitTransaction(transaction);
        } catch (HibernateException e) {
            e.printStackTrace();
            HibernateUtil.rollbackTransaction(transaction);
            throw e;
        } finally {
            HibernateUtil.closeSession(s);
        }

    }

    /**
     * Builds one bean per template returned by findAll. Unlike getWorkPlanTemplate, these beans
     * carry no work plan and no authorization flag. Returns null after a Hibernate failure.
     */
    @Override
    public List listWorkPlanTemplate() {
        Session s = null;
        Transaction transaction = null;
        try {
            s = HibernateUtil.getNewSession();
            transaction = s.beginTransaction();
            WorkPlanTemplateDAO wptDAO = new WorkPlanTemplateDAO(s);
            List workPlans = wptDAO.findAll();
            // Presized to the result count; an empty result gives an empty list, not null.
            List workPlanBeans = new ArrayList(workPlans.size());
            for (Iterator it = workPlans.iterator(); it.hasNext();) {
                WorkPlanTemplate wpt = (WorkPlanTemplate) it.next();
                WorkPlanTemplateBean bean = new WorkPlanTemplateBean();
                bean.setId(wpt.getId());
                bean.setName(wpt.getName());
                bean.setOwners(wpt.getOwners());
                bean.setDescription(wpt.getDescription());
                bean.setOwnerString(getUsersAsString(wpt.getOwners()));
                bean.setEnabled(wpt.isEnabled());
                workPlanBeans.add(bean);
            }
            HibernateUtil.commitTransaction(transaction);
            return workPlanBeans;
        } catch (HibernateException e) {
            e.printStackTrace();
            HibernateUtil.rollbackTransaction(transaction);
        } finally {
            HibernateUtil.closeSession(s);
        }
        return null;
    }

    /**
     * Creates a template from an existing work plan, with copyFields choosing what the DAO copies.
     * The name, description and owners come from the bean; the bean's enabled flag is not read
     * here. Returns null after a Hibernate failure.
     */
    @Override
    public WorkPlanTemplateBean createWorkplanTemplateFromWorkPlan(Long id,
            BitSet copyFields, WorkPlanTemplateBean bean)
            throws AuthorizationException, NameAlreadyExistsException,
            InfrastructureException, WarningException {
        Session s = null;
        Transaction transaction = null;
        try {
            s = HibernateUtil.getNewSession();
            transaction = s.beginTransaction();
            PMService pmService = PMServiceFactory.getService();
            pmService.createWorkPlanTemplate();
            WorkPlanDAO workplanDAO = new WorkPlanDAO(s);
            WorkPlanTemplateDAO wptDAO = new WorkPlanTemplateDAO(s);
            WorkPlan wp = workplanDAO.getWorkPlanById(id);
            if (wp == null) {
                // The missing work plan id is passed as the message argument.
                throw new WarningException("exception.missingWorkPlan",
                        new String[] { Long.toString(id.longValue()) });
            }
            WorkPlanTemplate newWPTemplate = wptDAO
                    .createWorkplanTemplateFromWorkPlan(wp, bean.getName(),
                            copyFields);
            newWPTemplate.setDescription(bean.getDescription());
            Set users = bean.getOwners();
            if (users != null) {
                Iterator it = users.iterator();
                while (it.hasNext()) {
                    newWPTemplate.addOwner((User) it.next());
                }
            }
            // The new template's work plan is persisted through the work plan DAO in the same
            // transaction.
            workplanDAO.persist(newWPTemplate.getWorkPlan());
            WorkPlanTemplateBean returnBean = new WorkPlanTemplateBean();
            // The returned bean carries only the owner string, the work plan and the id. The owner
            // string is built from the requested users, not reread from the template.
            returnBean.setOwnerString(getUsersAsString(users));
            returnBean.setWorkPlan(newWPTemplate.getWorkPlan());
            returnBean.setId(newWPTemplate.getId());

            HibernateUtil.commitTransaction(transaction);

            return returnBean;
        } catch (HibernateException e) {
            e.printStackTrace();
            HibernateUtil.rollbackTransaction(transaction);
        } finally {
            HibernateUtil.closeSession(s);
        }
        return null;
    }

    /**
     * Shorthand for a full-template copy: no task selection and no default service.
     */
    @Override
    public Long createWorkplanFromWorkPlanTemplate(final Long projId,
            final int flag, final Long wptId, User user)
            throws AuthorizationException, WarningException {
        // no tasks are selected, hence delegate the call with null as the
        // task nodes
        return createWorkplanFromWorkPlanTemplate(projId, flag, wptId, null,
                user, null);
    }

    /**
     * Fixes projectFromWorkflowFlag to false, the only difference from the main overload.
     */
    @Override
    public Long createWorkplanFromWorkPlanTemplate(final Long projId,
            final int flag, final Long wptId, String[] selectedTaskIds,
            User user, ServiceEntry defaultService)
            throws AuthorizationException, WarningException {

        // default to the setting to false
        return createWorkplanFromWorkPlanTemplate(projId, flag, wptId,
                selectedTaskIds, user, defaultService, false);

    }

    @Override
    public Long createWorkplanFromWorkPlanTemplate(final Long projId,
            final int flag, final Long wptId, final String[] selectedTaskIds,
            final User user, final ServiceEntry defaultService,
            final boolean projectFromWorkflowFlag) throws AuthorizationException,
            WarningException {

        // All work runs inside run(), which uses the template's getSession(). The new plan's id is
        // passed out through setResult and read back after doRun.
        HibernateTemplate templ = new HibernateTemplate() {
            public void run() throws WarningException, AuthorizationException,
                    ObjectNotFoundException {
                try {
                    WorkPlan wp = null;
                    WorkPlanTemplate templateUsed = null;
                    ProjectDAO projDAO = new ProjectDAO(getSession());
                    // A missing project raises ObjectNotFoundException before PMService or any
                    // other step runs.
                    Project proj = projDAO.getProjectById(projId);
                    if (proj == null) {
                        throw new ObjectNotFoundException(projId);
                    }
                    // The plan name falls back to this literal only when the project name is null
                    // or empty.
                    String wpName = "Default Active Project";
                    String projectName = proj.getName();
                    PMService pmService = PMServiceFactory.getService();
                    // Receives the workflow flag that the shorter overloads fix to false.
                    pmService.createWorkPlan(proj, projectFromWorkflowFlag);
                    if (proj.getName() != null && proj.getName().length() > 0) {
                        wpName = proj.getName();
                    }
                    // The project type itself is dereferenced at once; only its work plan template
                    // may be null.
                    ProjectType pt = proj.getProjectType();
                    /* this could return a null value */
                    WorkPlanTemplate defaultTemplate = pt
                            .getWorkPlanTemplate();

                    // if atleast one work plan exists, then just instantiate
                    // the activeWorkPlan
                    if (proj.getWorkPlans() == null
                            || proj.getWorkPlans().size() == 0) {
                        // if WorkPlanTemplate is overridable,
                        boolean isWorkPlanTemplateOverridable = ((defaultTemplate == null) || (proj
                                .getProjectType()
                                .isWorkPlanTemplateOverridable()));

                        // A new plan is built only when the project has no work plans; otherwise
                        // the active plan is reused. Flag 2 builds a blank plan. Flag 1 uses the
                        // required default template when one exists. Any other case loads the
                        // template given by wptId, if wptId is set and either the default may be
                        // overridden or wptId names the default. Flag 1 with no default template
                        // therefore also reaches the third branch.
                        if (flag == CEATE_BLANK_WORK_PLAN) {

                            // create a work plan with just the root node
                            wp = proj.addWorkPlan(wpName);

                        } else if (CREATE_WORKPLAN_FROM_REQUIRED_TEMPLATE == flag
                                && defaultTemplate != null) { // if required
                            // template exists,
                            // use it to create
                            // work plan

                            WorkPlanTemplateDAO wptDAO = new WorkPlanTemplateDAO(
                                    getSession());
                            // The required template is copied whole (null task selection) and then
                            // attached to the project.
                            wp = wptDAO.createWorkplanFromWorkPlanTemplate(
                                    defaultTemplate, null, wpName, proj);
                            proj.addWorkPlan(wp);
                            templateUsed = defaultTemplate;
                        }
                        // whether the template is overridable or not , or if
                        // the user chose to use
                        // some other template ; use the WorkPlan ID passed in
                        else if (((isWorkPlanTemplateOverridable) || ((defaultTemplate != null) && (defaultTemplate
                                .getId().equals(wptId)))) && wptId != null) {

                            // load the chosen work plan template and use this
                            // template to create work plan
                            WorkPlanTemplateDAO wptDAO = new WorkPlanTemplateDAO(
                                    getSession());
                            // With a non-overridable default template, only the default's own id
                            // gets here. A project type without a default template counts as
                            // overridable, so any wptId is accepted.
                            WorkPlanTemplate wpt = wptDAO
                                    .getWorkPlanTemplateById(wptId);

                            // check if the user has the permission to use the
                            // work plan template
                            if (user != null) {
                                // A null user skips the usage check entirely.
                                if (!wpt.isUsableBy(user)) {
                                    throw new AuthorizationException(
                                            "User has no usage access to template.");
                                }
                            }
                            wp = wptDAO.createWorkplanFromWorkPlanTemplate(wpt,
                                    selectedTaskIds, wpName, proj);
                            proj.addWorkPlan(wp);
                            templateUsed = wpt;
                        }
                    } // end if otherwise work plan exists , just reuse it below
                    else {
                        // The reused plan is not rebuilt, but the service, cost, status, owner and
                        // name steps below still apply to it.
                        wp = proj.getActiveWorkPlan();
                    }

                    WorkPlanDAO wpDAO = new WorkPlanDAO(getSession());

                    /*
                     * If project's service feature is disabled, skip the
                     * service defaults below
                     */
                    if (proj.isServiceEnabled()) {
                        // Defaults the service to be what is passed in as a
                        // default
                        // service for the project wizard
                        ServiceEntry service = null;

                        // If a serive is selected on the project wizard, then
                        // use the passed in defaultService
                        if (defaultService == null || defaultService.isEmpty()) {
                            // An explicit non-empty service wins; otherwise the project's stored
                            // default is used. An empty result from either means no service is
                            // set.
                            service = projDAO.getDefaultService(proj);
                        } else {
                            service = defaultService;
                        }
                        if (service != null && !service.isEmpty()) {

                            // The same service id and name are applied to the root and to every
                            // descendant, overwriting values copied from a template.
                            Task root = wp.getRootNode();
                            if (root != null) {
                                root.getTaskInfo()
                                        .setServiceId(service.getServiceId());
                                root.getTaskInfo().setServiceName(
                                        service.getServiceName());
                                List<Task> descendants = root.getDescendants();
                                for (Task t : descendants) {
                                    t.getTaskInfo().setServiceId(
                                            service.getServiceId());
                                    t.getTaskInfo().setServiceName(
                                            service.getServiceName());
                                }
                            }
                        }
                    }

                    /*
                     * The earned value and the planed value for
                     * the tasks should be null
                     */
                    Task root = wp.getRootNode();
                    // Earned and planned value are cleared on the whole tree, so no cost data
                    // carries over from a template or the reused plan.
                    if (root != null) {
                        root.getTaskCost().setEarnedValue(null);
                        root.getTaskCost().setPlannedValue(null);
                        List<Task> descendants = root.getDescendants();
                        for (Task t : descendants) {
                            t.getTaskCost().setEarnedValue(null);
                            t.getTaskCost().setPlannedValue(null);
                        }
                    }

                    // Status, owners and the root name below are set after persist, on the same
                    // entity.
                    wpDAO.persist(wp);

                    // set the status of the root task
                    Set managers = proj.getProjectManagers();
                    // The root is dereferenced here without the null check used above.
                    root.getTaskInfo().setStatus(TaskStatus.IN_PLANNING);

                    ResourceDAO resDAO = new ResourceDAO(getSession());

                    if (managers != null) {
                        Iterator mgrIt = managers.iterator();
                        while (mgrIt.hasNext()) {
                            User curMgr = (User) mgrIt.next();
                            // One resource is looked up per project manager by user id and added
                            // as a root owner. A null manager set adds no owners.
                            Resource resource = resDAO
                                    .getResourceByUser(curMgr.getId());
                            root.addOwner(resource);
                        }
                    }
                    // name the root task after the project
                    root.getTaskInfo().setName(projectName);

                    // Finally, set the work plan template id to be null
                    ((WorkPlanImpl) wp).setWorkPlanTemplateId(null);

                    // Audited only when a template branch ran. Blank and reused plans produce no
                    // audit entry, and the template's name is the only record of which template
                    // was used, since the plan's template id was cleared just above.
                    if (templateUsed != null) {
                        AuditEntityService.auditMessage(
                                new AuditWorkPlan(wp),
                                9,
                                templateUsed.getName());
                    }

                    // Both calls happen before the service default is stored and the result is
                    // set.
                    wp.getWarningsManager().projectRangeChanged();
                    ((WorkPlanImpl) wp).beforeFlush();

                    // Need to save the default service type since it's
                    // associated with the project
                    if (defaultService != null && !defaultService.isEmpty()
                            && proj.isServiceEnabled()) {
                        // Only an explicitly passed service is saved as the project default. A
                        // service that fell back to the stored default is not written again.
                        projDAO.setDefaultService(proj, defaultService);
                    }

                    // The id read by getResult after doRun.
                    setResult(wp.getId());
                } catch (InfrastructureException ie) { // force rollback if
                    // optimistic lock fails.
                    if (ie.getCause() instanceof StaleStateException) {
                        // Only a StaleStateException cause is turned into a WarningException,
                        // which keeps the cause. Any other infrastructure failure is rethrown
                        // unchanged.
                        throw new WarningException("exception.workPlanCreation",
                                null, ie.getCause());
                    }
                    // Fall through
                    throw ie;
                }
            }
        };
        templ.doRun();
        // The result comes from setResult in run(); doRun returns first.
        return (Long) templ.getResult();
    }

    /**
     * Turns an encoded owner string into a set of users. The decoded code string is split into
     * ids, each id is parsed as a long and loaded, and unknown ids are skipped. A null or empty
     * input gives an empty set.
     */
    @Override
    public Set getUser(String templateOwner) {
        Set value = new HashSet();
        Session s = null;
        Transaction transaction = null;
        try {
            s = HibernateUtil.getNewSession();
            transaction = s.beginTransaction();
            // Decoding happens before the null and empty check below.
            CodeString cs = CodeString.decode(templateOwner);
            if (templateOwner != null && !"".equals(templateOwner)) {

                String[] templateOwnerIds = MultiUtils.parse(cs
                        .getCodeAsString());
                UserDAO uDAO = new UserDAO(s);
                for (String templateOwnerId : templateOwnerIds) {
                    // A non-numeric id throws NumberFormatException, which is not caught here and
                    // leaves the method.
                    User owner = uDAO.getUserById(Long
                            .parseLong(templateOwnerId));
                    if (owner != null) {
                        value.add(owner);
                    }
                }
            }
            // On a Hibernate failure, the users gathered before it are still returned, since the
            // set is built outside the try.
            HibernateUtil.commitTransaction(transaction);
        } catch (HibernateException e) {
            e.printStackTrace();
            HibernateUtil.rollbackTransaction(transaction);
        } finally {
            HibernateUtil.closeSession(s);
        }
        return value;
    }

    /**
     * Joins the full names of the non-null users with ";". For example, users with full names X
     * and Y give "X;Y". The order follows the set's iteration order, and a null set gives "".
     */
    private String getUsersAsString(Set set) {
        // build results output for display purposes
        StringBuffer sb = new StringBuffer();
        if (set == null) {
            return "";
        }
        Iterator it = set.iterator();
        User u;
        while (it.hasNext()) {
            u = (User) it.next();
            if (u != null) {
                if (sb.length() > 0) {
                    sb.append(";"); // add separator on all but first entry
                }
                sb.append(u.getIdentity().getFullName());
            }
        }

        return sb.toString();
    }

    /**
     * Copies a template along with its access and usage ACE lists, using the standard copy fields.
     * Returns the new template's id. A HibernateException is rolled back and rethrown.
     */
    @Override
    public Long copyWorkPlanTemplate(Long templateId, String newName,
            String name) throws NameAlreadyExistsException, WarningException {
        WorkPlanTemplateDAO wptDAO;
        Session s = null;
        Transaction transaction = null;
        WorkPlanTemplate wpt = null;
        try {
            s = HibernateUtil.getNewSession();
            transaction = s.beginTransaction();
            wptDAO = new WorkPlanTemplateDAO(s);
            WorkPlanTemplate oldWpt = wptDAO
                    .getWorkPlanTemplateById(templateId);
            // When the id matches, the copy is named newName and the name argument is ignored.
            if (oldWpt != null) {
                List oldListAccess = oldWpt.getTemplateAccessACEs();
                List oldListUsage = oldWpt.getTemplateUsageACEs();
                wpt = wptDAO.createWorkplanTemplateFromWorkPlanTemplate(oldWpt,
                        newName,
                        WorkPlanTemplateImpl.getCopyFieldsFromTemplate(),
                        oldListAccess, oldListUsage);
            } else {
                // Fallback when the id matches nothing. The first template with the given name is
                // copied and named "Copy of " plus its name, and newName is ignored. Example: name
                // "Plan" found gives a copy called "Copy of Plan".
                if (name != null) {
                    List oldWpts = wptDAO.findByName(name);
                    if (oldWpts != null && oldWpts.size() > 0) {
                        oldWpt = (WorkPlanTemplate) oldWpts.get(0);
                        List oldListAccess = oldWpt.getTemplateAccessACEs();
                        List oldListUsage = oldWpt.getTemplateUsageACEs();
                        BitSet copyFields = WorkPlanTemplateImpl
                                .getCopyFieldsFromTemplate();
                        wpt = wptDAO
                                .createWorkplanTemplateFromWorkPlanTemplate(
                                        oldWpt, "Copy of " + oldWpt.getName(),
                                        copyFields, oldListAccess,
                                        oldListUsage);
                    }
                }
            }

            // Reached with a null source only when neither the id nor the name found a template.
            // Nothing was created in that case.
            if (oldWpt == null) {
                // check whether the workPlanTemplate is deleted or not.
                throw new WarningException("error.templateDeleted", null);
            }

            HibernateUtil.commitTransaction(transaction);
        } catch (HibernateException e) {
            e.printStackTrace();
            HibernateUtil.rollbackTransaction(transaction);
            throw e;
        } finally {
            HibernateUtil.closeSession(s);
        }
        // Reached only when a source template was found, since the missing case throws above.
        return wpt.getId();
    }

}
