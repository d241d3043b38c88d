/*
 * Reads a Microsoft Project file with MPXJ's UniversalProjectReader and writes its tasks into a
 * project's active work plan. A file enters either through syncMppFile, or through saveMPPFile
 * followed by syncMppFileWithResources, which rereads the stored file with the mapping the user
 * supplied. mappingResource writes MSP UIDs onto server resources, so later syncs can match them
 * through the second pass of findResource. sync does its work in one HibernateTemplate: a
 * permission check, then mapResources, toTaskBeans and saveTasks under the work plan lock.
 * Failures surface as MSPPersistException with localized text from toPersistException, except
 * security failures, which are rethrown as they are.
 */
package com.melsaro.itg.pm.service.impl;

import com.hp.ppm.exception.PPMSecurityException;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.exceptions.WarningsException;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.model.DependencyType;
import com.melsaro.itg.pm.model.MSPResource;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.mpp.MSPPersistException;
import com.melsaro.itg.pm.mpp.MSPResourceMappingException;
import com.melsaro.itg.pm.persister.MPPPersisterContext;
import com.melsaro.itg.pm.persister.MSPActivityValidationException;
import com.melsaro.itg.pm.persister.MicrosoftTaskPersister;
import com.melsaro.itg.pm.persister.TaskBeanPersisterFactory;
import com.melsaro.itg.pm.service.MSProjectService;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.vo.DependencyBean;
import com.melsaro.itg.pm.service.vo.TaskActualsBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskSchedulingBean;
import com.melsaro.itg.pm.service.vo.WorkUnitBean;
import com.melsaro.itg.rm.rsc.dao.ResourceDAO;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.melsaro.itg.rm.service.vo.ResourceBean;
import com.melsaro.itg.util.HibernateTemplate;
import com.solbevex.core.arch.BizBeanCollection;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.util.LocaleUtil;
import com.solbevex.core.util.ResourceUtil;
import com.solbevex.core.web.util.FileUpload;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.mpxj.Duration;
import net.sf.mpxj.MPXJException;
import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.Relation;
import net.sf.mpxj.RelationType;
import net.sf.mpxj.ResourceAssignment;
import net.sf.mpxj.Task;
import net.sf.mpxj.TimeUnit;
import net.sf.mpxj.reader.UniversalProjectReader;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Synchronizes a project's active work plan with a Microsoft Project file (.mpp or Microsoft
 * Project XML), read with MPXJ. The file's resources are mapped to the server's resources (by a
 * mapping the user gave, else by the user's full name or user name, else by the resource's MSP
 * UID of an earlier synchronization); the file's tasks are saved through the work plan service
 * with the MPP persister. The uploaded file is kept with the project, so that a synchronization
 * stopped by unmapped resources can go on once they are mapped.
 */
public class MSProjectServiceImpl implements MSProjectService {

    /**
     * Used only in toPersistException, for failures that are not already an MSPPersistException.
     */
    private static final Logger logger = LogManager.getLogger(MSProjectServiceImpl.class);

    /** Lock reason of the work plan while it is synchronized. */
    private static final String LOCK_REASON = "msp sync";

    /**
     * This entry point gives sync an empty mapping, so every file resource must be matched by name
     * or by a stored UID. It returns true whenever it returns; any failure leaves as an exception
     * instead.
     */
    public boolean syncMppFile(Long projectId, FileUpload fileUpload, BizBeanCollection customFields,
            boolean includeActual) {
        InputStream is = fileUpload.getContents();
        try {
            // The file is parsed before sync opens its template. A file that cannot be read
            // therefore fails before any database work.
            sync(projectId, read(is), new HashMap<Long, MSPResource>(), includeActual);
        } finally {
            // The stream is closed even when read or sync throws.
            IOUtils.closeQuietly(is);
        }
        return true;
    }

    public void saveMPPFile(final Long projectId, final FileUpload fileUpload) {
        HibernateTemplate t = new HibernateTemplate() {
            public void run() throws Exception {
                Project project = new ProjectDAO(getSession()).getProjectById(projectId);
                // Keeping the upload lets syncMppFileWithResources reread it after the user has
                // mapped the resources that the first attempt reported.
                project.setMppFile(fileUpload);
                project.setMppFileName(fileUpload.getFileName());
            }
        };
        t.doRun();
    }

    public void syncMppFileWithResources(final Long projectId, BizBeanCollection customFields,
            Map<Long, MSPResource> mappedResources, boolean includeActual) {
        HibernateTemplate t = new HibernateTemplate() {
            public void run() throws Exception {
                Project project = new ProjectDAO(getSession()).getProjectById(projectId);
                // The stored file is fetched inside the template and read as a stream only after
                // doRun returns.
                setResult(project.getMppFile());
            }
        };
        t.doRun();
        InputStream is = (InputStream) t.getResult();
        // The stored-file path cannot run until saveMPPFile has stored a file for this project.
        if (is == null) {
            throw new MSPPersistException("No Microsoft Project file kept for project " + projectId);
        }
        try {
            sync(projectId, read(is), mappedResources, includeActual);
        } finally {
            IOUtils.closeQuietly(is);
        }
    }

    public void mappingResource(final Long projectId, final Map<Long, MSPResource> mappedResources) {
        HibernateTemplate t = new HibernateTemplate() {
            public void run() throws Exception {
                ResourceDAO dao = new ResourceDAO(getSession());
                for (MSPResource mspResource : mappedResources.values()) {
                    // Entries marked ignored or lacking a server resource id change nothing. An id
                    // with no matching resource is also passed over silently.
                    if (mspResource.isIgnoreMapping() || mspResource.getResourceId() == null) {
                        continue;
                    }
                    Resource r = dao.getResourceById(mspResource.getResourceId());
                    if (r != null) {
                        // The stored UID is what the second pass of findResource matches on in
                        // later syncs.
                        r.setMspUID(mspResource.getMspUID());
                        dao.persist(r);
                    }
                }
            }
        };
        t.doRun();
    }

    public List<Resource> searchResources(long projectId) {
        HibernateTemplate t = new HibernateTemplate() {
            public void run() throws Exception {
                // Returns every resource the DAO gives, through the template's result.
                setResult(new ResourceDAO(getSession()).getAllResources());
            }
        };
        t.doRun();
        return (List<Resource>) t.getResult();
    }

    /**
     * UniversalProjectReader detects the file format itself. A null return means the input matched
     * no known format. Both failure kinds get the same localized summary and read-file detail.
     */
    private ProjectFile read(InputStream is) {
        MSPPersistException ex;
        try {
            ProjectFile file = new UniversalProjectReader().read(is);
            if (file != null) {
                return file;
            }
            ex = new MSPPersistException("Not a Microsoft Project file");
        } catch (MPXJException e) {
            ex = new MSPPersistException("Cannot read the Microsoft Project file", e);
        }
        ex.setSummary(text("msp.importExport.exception", null));
        ex.setDetail(text("msp.importExport.error.readFile", null));
        throw ex;
    }

    /**
     * Checks that the current user may edit and sync the work plan, maps the file's resources, then
     * saves its tasks into the project's active work plan, locked meanwhile.
     */
    private void sync(final Long projectId, final ProjectFile file, final Map<Long, MSPResource> givenMapping,
            final boolean includeActual) {
        try {
            HibernateTemplate t = new HibernateTemplate() {
                public void run() throws Exception {
                    Project project = new ProjectDAO(getSession()).getProjectById(projectId);
                    // The permission check is delegated to ExcelProjectServiceImpl.
                    if (!new ExcelProjectServiceImpl().checkIsCurrentUserAllowed(project)) {
                        // If doRun reports this wrapped in an InfrastructureException, the catch
                        // below unwraps it and rethrows the original.
                        throw new PPMSecurityException("PPMC_WSE007");
                    }
                    // Resources are mapped before the work plan is touched, so an unmapped
                    // resource aborts the sync before any lock or save.
                    Map<Long, MSPResource> mapping = mapResources(new ResourceDAO(getSession()), file, givenMapping);
                    WorkPlan workPlan = project.getActiveWorkPlan();
                    if (workPlan == null) {
                        throw new MSPPersistException("Couldn't retrieve work plan for project " + projectId);
                    }
                    // The current root name is passed in only as the last fallback for the root
                    // bean's name.
                    List<TaskBean> beans = toTaskBeans(file, workPlan.getRootNode().getTaskInfo().getName(), mapping,
                            includeActual);
                    // The lock is taken only once the beans are built, and the finally releases it
                    // even when saveTasks throws.
                    workPlan.lock(LOCK_REASON);
                    try {
                        PmServiceFactory.getWorkPlanService().saveTasks(beans, TaskBeanPersisterFactory.MPP_PERSISTER,
                                new MPPPersisterContext(projectId, MicrosoftTaskPersister.SHARED_CONTROLLED, false));
                    } finally {
                        workPlan.unlock();
                    }
                }
            };
            t.doRun();
        } catch (InfrastructureException e) {
            // Security failures keep their own type so callers can tell them apart from sync
            // errors.
            if (e.getCause() instanceof PPMSecurityException) {
                throw (PPMSecurityException) e.getCause();
            }
            // Every other infrastructure failure becomes an MSPPersistException with user-facing
            // text.
            throw toPersistException(e);
        }
    }

    /**
     * @return the resource mapping by MSP UID
     * @throws MSPResourceMappingException when some resources are mapped by none of the ways
     */
    private Map<Long, MSPResource> mapResources(ResourceDAO dao, ProjectFile file, Map<Long, MSPResource> given) {
        Map<Long, MSPResource> mapping = new HashMap<Long, MSPResource>();
        List<Resource> resources = dao.getAllResources();
        // A single exception collects every unmapped and mapped resource. It is thrown only after
        // the loop, so the user sees all unmapped resources at once.
        MSPResourceMappingException unmapped = new MSPResourceMappingException("Resource mapping failed");
        for (net.sf.mpxj.Resource mspResource : file.getResources()) {
            Integer uid = mspResource.getUniqueID();
            String name = mspResource.getName();
            // Resources without a UID or with a blank name are neither mapped nor reported.
            if (uid == null || name == null || name.trim().length() == 0) {
                continue;
            }
            Long mspUID = Long.valueOf(uid.longValue());
            // A mapping the user gave wins over automatic matching, including entries the user
            // marked ignored.
            MSPResource m = given.get(mspUID);
            if (m == null) {
                m = new MSPResource();
                m.setMspUID(mspUID);
                m.setMspResourceName(name);
                // The name is trimmed before matching. For example, " Alpha " is matched as
                // "Alpha" against a user's full name or user name, ignoring case.
                Resource r = findResource(resources, name.trim(), mspUID);
                if (r == null) {
                    unmapped.getUnMappedMSPResourceName().add(name);
                    unmapped.getUnMappedMspUID().add(mspUID.toString());
                    continue;
                }
                m.setResourceId(r.getId());
                m.setIgnoreMapping(false);
            }
            // Given mappings are checked against the database too. A resource id that no longer
            // resolves counts as unmapped.
            if (!m.isIgnoreMapping() && m.getResourceId() != null) {
                Resource r = dao.getResourceById(m.getResourceId());
                if (r == null) {
                    unmapped.getUnMappedMSPResourceName().add(name);
                    unmapped.getUnMappedMspUID().add(mspUID.toString());
                    continue;
                }
                // The user's names are copied so toTaskBeans can fill each ResourceBean without
                // another lookup.
                User user = r.getUser();
                if (user != null) {
                    m.setUsername(user.getUsername());
                    m.setFirstName(user.getFirstName());
                    m.setLastName(user.getLastName());
                }
            }
            mapping.put(mspUID, m);
            // Mapped resources are recorded on the exception as well, so a caller catching it sees
            // both lists.
            unmapped.getMappedMSPResources().add(m);
        }
        if (!unmapped.getUnMappedMspUID().isEmpty()) {
            throw unmapped;
        }
        return mapping;
    }

    /**
     * Name matching runs over all resources before any UID check, so a name match beats a stored
     * UID. Resources without a user can match only by UID. The first match in list order wins.
     */
    private static Resource findResource(List<Resource> resources, String name, Long mspUID) {
        for (Resource r : resources) {
            User user = r.getUser();
            if (user != null && (name.equalsIgnoreCase(user.getFullName()) || name.equalsIgnoreCase(user.getUsername()))) {
                return r;
            }
        }
        for (Resource r : resources) {
            if (mspUID.equals(r.getMspUID())) {
                return r;
            }
        }
        return null;
    }

    /**
     * @param rootName the root's name, kept when the file has neither a project summary task nor a
     *            title
     * @return the file's tasks as beans in file order, the first being the project summary task
     *         (the root)
     */
    private List<TaskBean> toTaskBeans(ProjectFile file, String rootName, Map<Long, MSPResource> mapping,
            boolean includeActual) {
        List<TaskBean> beans = new ArrayList<TaskBean>();
        TaskBean root = new TaskBean();
        // ID 0 is the project summary task. That task becomes the root bean, and the loop below
        // skips it.
        Task summary = file.getTaskByID(Integer.valueOf(0));
        // Without a summary task the root's MSP UID is 0.
        root.setMspUID(Long.valueOf(summary == null ? 0 : summary.getUniqueID().longValue()));
        // The root name is the summary task's name. Without one, it is the project title, or
        // rootName when the title is blank or missing.
        root.setName(summary == null ? StringUtils.defaultIfBlank(file.getProjectProperties().getProjectTitle(), rootName)
                : summary.getName());
        root.setSeq(Long.valueOf(0));
        root.setOutlineLevel(Long.valueOf(0));
        if (summary != null) {
            root.setSchedulingBean(schedule(summary, file));
        } else {
            // Without a summary task, the root's dates come from the project properties, and its
            // duration and effort stay unset.
            TaskSchedulingBean schedule = new TaskSchedulingBean();
            schedule.setScheduledStart(toDate(file.getProjectProperties().getStartDate()));
            schedule.setScheduledFinish(toDate(file.getProjectProperties().getFinishDate()));
            root.setSchedulingBean(schedule);
        }
        beans.add(root);
        for (Task task : file.getTasks()) {
            // The loop skips rows with no ID, the ID 0 row already used as root, and the blank
            // rows MPXJ marks as null.
            if (task.getID() == null || task.getID().intValue() == 0 || task.getNull()) {
                continue;
            }
            TaskBean tb = new TaskBean();
            tb.setMspUID(Long.valueOf(task.getUniqueID().longValue()));
            tb.setName(task.getName());
            // The file's row ID becomes the sequence, so the beans keep file order.
            tb.setSeq(Long.valueOf(task.getID().longValue()));
            tb.setOutlineNumber(task.getOutlineNumber());
            tb.setOutlineLevel(Long.valueOf(task.getOutlineLevel().longValue()));
            tb.setDescription(task.getNotes());
            // Only milestones get a type set here. Other tasks keep the bean's default type.
            if (task.getMilestone()) {
                tb.setMarkAsMilestone(true);
                tb.setType(TaskType.MILESTONE);
            }
            tb.setSchedulingBean(schedule(task, file));
            // Without includeActual, no actuals bean is attached at all.
            if (includeActual) {
                TaskActualsBean actuals = new TaskActualsBean();
                actuals.setActualStart(toDate(task.getActualStart()));
                actuals.setActualFinish(toDate(task.getActualFinish()));
                actuals.setActualEffort(hours(task.getActualWork(), file));
                tb.setActuals(actuals);
            }
            List<DependencyBean> predecessors = new ArrayList<DependencyBean>();
            for (Relation relation : task.getPredecessors()) {
                DependencyBean dep = new DependencyBean();
                // The predecessor is identified by its MSP unique ID, not its row ID.
                dep.setMspUID(Long.valueOf(relation.getTargetTask().getUniqueID().longValue()));
                dep.setRelationship(toDependencyType(relation.getType()));
                // The lag is converted to days with the file's own settings, as in days.
                dep.setLagInDays(days(relation.getLag(), file));
                dep.setLagFormat(Long.valueOf(7));
                predecessors.add(dep);
            }
            tb.setPredecessors(predecessors);
            List<WorkUnitBean> workUnits = new ArrayList<WorkUnitBean>();
            for (ResourceAssignment assignment : task.getResourceAssignments()) {
                // Assignments without a resource, or whose resource is unmapped, ignored or lacks
                // a server id, add no work unit.
                if (assignment.getResourceUniqueID() == null) {
                    continue;
                }
                MSPResource m = mapping.get(Long.valueOf(assignment.getResourceUniqueID().longValue()));
                if (m == null || m.isIgnoreMapping() || m.getResourceId() == null) {
                    continue;
                }
                ResourceBean rb = new ResourceBean();
                rb.setId(m.getResourceId());
                rb.setMspUID(m.getMspUID());
                rb.setUserName(m.getUsername());
                rb.setFirstName(m.getFirstName());
                rb.setLastName(m.getLastName());
                WorkUnitBean wu = new WorkUnitBean();
                wu.setId(Long.valueOf(-1));
                wu.setResource(rb);
                wu.setScheduledEffort(hours(assignment.getWork(), file));
                // When actuals are excluded, actual effort is set to 0 rather than left unset.
                wu.setActualEffort(includeActual ? hours(assignment.getActualWork(), file) : Double.valueOf(0));
                workUnits.add(wu);
            }
            tb.setWorkUnits(workUnits);
            beans.add(tb);
        }
        return beans;
    }

    private static TaskSchedulingBean schedule(Task task, ProjectFile file) {
        TaskSchedulingBean schedule = new TaskSchedulingBean();
        schedule.setScheduledStart(toDate(task.getStart()));
        schedule.setScheduledFinish(toDate(task.getFinish()));
        schedule.setScheduledDuration(days(task.getDuration(), file));
        schedule.setScheduledEffort(hours(task.getWork(), file));
        return schedule;
    }

    /**
     * The file's local times are read in the server's default time zone.
     */
    private static java.util.Date toDate(java.time.LocalDateTime value) {
        return value == null ? null
                : java.util.Date.from(value.atZone(java.time.ZoneId.systemDefault()).toInstant());
    }

    /**
     * A null duration gives 0. The conversion uses the project properties, so 16 hours at 8 hours
     * per day gives 2.0 days.
     */
    private static Double days(Duration d, ProjectFile file) {
        return d == null ? Double.valueOf(0)
                : Double.valueOf(d.convertUnits(TimeUnit.DAYS, file.getProjectProperties()).getDuration());
    }

    /**
     * A null duration gives 0. With 8 hours per day, 2 days gives 16.0 hours.
     */
    private static Double hours(Duration d, ProjectFile file) {
        return d == null ? Double.valueOf(0)
                : Double.valueOf(d.convertUnits(TimeUnit.HOURS, file.getProjectProperties()).getDuration());
    }

    /**
     * FINISH_START, null and any other type all map to FS.
     */
    private static DependencyType toDependencyType(RelationType type) {
        if (type == RelationType.START_START) {
            return DependencyType.SS;
        }
        if (type == RelationType.FINISH_FINISH) {
            return DependencyType.FF;
        }
        if (type == RelationType.START_FINISH) {
            return DependencyType.SF;
        }
        return DependencyType.FS;
    }

    /**
     * Turns a failure of the persister into an exception with the summary, detail and error code
     * shown to the user; a task that cannot be deleted gives code 19, 20, 21 or 34 after its
     * message key.
     */
    private MSPPersistException toPersistException(InfrastructureException e) {
        Throwable cause = e.getCause();
        // An exception already built for the user, such as the missing work plan one, passes
        // through unchanged and unlogged.
        if (cause instanceof MSPPersistException) {
            return (MSPPersistException) cause;
        }
        logger.error("Error during Microsoft Project file sync", e);
        MSPPersistException ex = new MSPPersistException("Error during Microsoft Project file sync", e);
        ex.setSummary(text("msp.importExport.exception", null));
        // Each error overwrites the summary, so the last error's summary key wins. The details are
        // concatenated with no separator.
        if (cause instanceof MSPActivityValidationException) {
            StringBuilder detail = new StringBuilder();
            for (Object o : ((MSPActivityValidationException) cause).getErrors()) {
                MSPActivityValidationException error = (MSPActivityValidationException) o;
                ex.setSummary(text(error.getSummaryKey(), null));
                detail.append(text(error.getMessageKey(), error.getParams()));
            }
            ex.setDetail(detail.toString());
        } else if (cause instanceof WarningsException) {
            StringBuilder detail = new StringBuilder();
            for (Object w : ((WarningsException) cause).getWarnings()) {
                WarningException we = (WarningException) w;
                detail.append(text(we.getMessageKey(), we.getMessageArgs()));
            }
            ex.setDetail(detail.toString());
        } else if (cause instanceof WarningException) {
            WarningException we = (WarningException) cause;
            String key = we.getMessageKey();
            // The code is set only for an exact key match. For example,
            // "msp.importExport.errorMessage20" gives code 20, and any other key leaves the code
            // unset here.
            for (int code : new int[] { 19, 20, 21, 34 }) {
                if (("msp.importExport.errorMessage" + code).equals(key)) {
                    ex.setErrorCode(code);
                }
            }
            ex.setDetail(text(key, we.getMessageArgs()));
        } else {
            // Unknown failures show the raw message of the cause, or of the wrapper when there is
            // no cause.
            ex.setDetail(cause == null ? e.getMessage() : cause.getMessage());
        }
        return ex;
    }

    private static String text(String key, Object[] args) {
        String text = ResourceUtil.getValue("WorkPlanResources", key, LocaleUtil.getLanguageLocale());
        // MessageFormat is applied only when arguments are given. With null args the resource text
        // is returned as stored.
        return args == null ? text : MessageFormat.format(text, args);
    }
}
