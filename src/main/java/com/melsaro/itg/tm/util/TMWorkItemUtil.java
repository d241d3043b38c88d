/*
 * Turns a work item type and id into a WorkItemInfo by querying the Hibernate session bound to the
 * current thread. Each public method wraps its lookup in a HibernateTemplate with TX_SUPPORTS, so
 * it runs inside whatever transaction the caller has and never begins or commits one. All of them
 * go through the private info dispatcher, which picks a query by the type string and returns null
 * for an unknown type or a missing row. The batch methods turn an id array into a list of the same
 * length and order. getWorkItemSetInfo derives the parent set's info either from the set id or
 * from the item itself.
 */
package com.melsaro.itg.tm.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;

import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.tm.model.TimeWorkItem;
import com.melsaro.itg.tm.model.WorkItemInfo;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * Looks up the work items time can be logged on: tasks (whose set is their project), projects
 * (their own set), requests (KCRT_REQUESTS, whose set is their request type), packages
 * (KDLV_PACKAGES, whose set is their workflow), programs (PGM_PROGRAMS, their own set),
 * miscellaneous items (lookups of type TM_MISC_WORK_ITEMS by code, whose set is the lookup type)
 * and integration data (PPM_INT_TM_DATA: the agile backlog item, whose set is the connector
 * configuration).
 */
public class TMWorkItemUtil {

    /**
     * @param loadedTasksMap task beans already loaded, by task id (may be null; the tasks are
     *        read from the database)
     * @return the info of the line's work item, or null when it does not exist
     */
    public static WorkItemInfo getWorkItemInfo(final TimeWorkItem workItem, Map loadedTasksMap) {
        // The lookup sits in run() because getSession() only holds a session once doRun has picked
        // the thread's one.
        HibernateTemplate template = new HibernateTemplate() {
            protected void run() {
                setResult(info(getSession(), workItem.getWorkItemType(), workItem.getWorkItemId()));
            }
        };
        // TX_SUPPORTS makes this a plain read on the caller's session, with no transaction begun
        // here.
        template.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        template.doRun();
        return (WorkItemInfo) template.getResult();
    }

    /**
     * @return the info of the set (parent) of the line's work item (for a task: its project), or
     *         null
     */
    public static WorkItemInfo getWorkItemSetInfo(final TimeWorkItem workItem) {
        HibernateTemplate template = new HibernateTemplate() {
            protected void run() {
                // Tasks and projects both have a project as their set, so "TASK" is looked up as
                // "PROJECT"; every other type keeps its own type.
                String type = "TASK".equals(workItem.getWorkItemType()) || "PROJECT".equals(workItem.getWorkItemType())
                        ? "PROJECT" : workItem.getWorkItemType();
                // A work item without a set id has no set info, and no query is run.
                if (workItem.getWorkItemSetId() == null) {
                    setResult(null);
                } else if ("PROJECT".equals(type) || "PROGRAM".equals(type)) {
                    // Projects and programs are items in their own right, so the set id is looked
                    // up directly; a task with set id "42" reads project 42.
                    setResult(info(getSession(), type, workItem.getWorkItemSetId()));
                } else {
                    // For requests, packages, miscellaneous items and integration data the set is
                    // no lookup-able item, so the item is read by its own id and its set id and
                    // set name are repackaged as both the id and the name of the result. A request
                    // thus yields its request type.
                    WorkItemInfo item = info(getSession(), type, workItem.getWorkItemId());
                    setResult(item == null ? null : new Info(item.getWorkItemSetId(), type, item.getWorkItemSetName(),
                            item.getWorkItemSetId(), item.getWorkItemSetName(), null, null));
                }
            }
        };
        template.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        template.doRun();
        return (WorkItemInfo) template.getResult();
    }

    public static List getRequestWorkItems(String[] ids) {
        return infos("REQUEST", ids);
    }

    public static List getPackageWorkItems(String[] ids) {
        return infos("PACKAGE", ids);
    }

    /**
     * @param workItemType "TASK" or "PROJECT"
     */
    public static List getTaskWorkItems(Map loadedTasksMap, String[] ids, String workItemType) {
        return infos(workItemType, ids);
    }

    public static List getProgramWorkItems(String[] ids) {
        return infos("PROGRAM", ids);
    }

    public static List getMiscWorkItems(String[] ids) {
        return infos("MISC", ids);
    }

    public static List getIntegrationWorkItems(String[] ids) {
        return infos("EXTERNAL", ids);
    }

    /**
     * Returns one entry per id, in the given order, with null where nothing is found; an empty
     * array gives an empty list. An id that is not a number fails in Long.valueOf or parseLong,
     * and doRun rethrows that as an InfrastructureException.
     */
    private static List infos(final String type, final String[] ids) {
        HibernateTemplate template = new HibernateTemplate() {
            protected void run() {
                List infos = new ArrayList();
                for (int i = 0; i < ids.length; i++) {
                    infos.add(info(getSession(), type, ids[i]));
                }
                setResult(infos);
            }
        };
        template.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        template.doRun();
        return (List) template.getResult();
    }

    /**
     * @return the info of the work item of the given type and id, or null
     */
    private static WorkItemInfo info(Session session, String type, String id) {
        if ("TASK".equals(type)) {
            // session.get returns null for an id with no row, which is passed on as "not found".
            Task task = (Task) session.get(Task.class, Long.valueOf(id));
            if (task == null) {
                return null;
            }
            // A task's set is the project of its work plan, and the set id is that project's id as
            // a string.
            Project project = task.getWorkPlan().getProject();
            return new Info(id, type, task.getTaskInfo().getName(), project.getId().toString(), project.getName(),
                    project.getPFMRequestId(), task.getTaskInfo().getDescription());
        }
        if ("PROJECT".equals(type)) {
            Project project = new ProjectDAO(session).getProjectById(Long.valueOf(id));
            return project == null ? null : new Info(id, type, project.getName(), id, project.getName(),
                    project.getPFMRequestId(), null);
        }
        if ("REQUEST".equals(type)) {
            // A request's name is its request number and its set is its request type; the id is
            // bound as the only positional parameter.
            List rows = session.createSQLQuery("SELECT r.REQUEST_NUMBER, t.REQUEST_TYPE_ID, t.REQUEST_TYPE_NAME, r.DESCRIPTION "
                    + "FROM KCRT_REQUESTS r, KCRT_REQUEST_TYPES t WHERE r.REQUEST_TYPE_ID = t.REQUEST_TYPE_ID AND r.REQUEST_ID = ?")
                    .setLong(0, Long.parseLong(id)).list();
            if (rows.isEmpty()) {
                return null;
            }
            Object[] row = (Object[]) rows.get(0);
            // Column 1 is numeric, so toString turns it into the string set id.
            return new Info(id, type, (String) row[0], row[1].toString(), (String) row[2], null, (String) row[3]);
        }
        if ("PACKAGE".equals(type)) {
            List rows = session.createSQLQuery("SELECT p.PACKAGE_NUMBER, w.WORKFLOW_ID, w.WORKFLOW_NAME, p.DESCRIPTION "
                    + "FROM KDLV_PACKAGES p, KWFL_WORKFLOWS w WHERE p.WORKFLOW_ID = w.WORKFLOW_ID AND p.PACKAGE_ID = ?")
                    .setLong(0, Long.parseLong(id)).list();
            if (rows.isEmpty()) {
                return null;
            }
            Object[] row = (Object[]) rows.get(0);
            return new Info(id, type, (String) row[0], row[1].toString(), (String) row[2], null, (String) row[3]);
        }
        if ("PROGRAM".equals(type)) {
            List rows = session.createSQLQuery("SELECT PROGRAM_NAME, DESCRIPTION FROM PGM_PROGRAMS WHERE PROGRAM_ID = ?")
                    .setLong(0, Long.parseLong(id)).list();
            if (rows.isEmpty()) {
                return null;
            }
            Object[] row = (Object[]) rows.get(0);
            // A program is its own set, so its id and name are repeated as the set id and set
            // name.
            return new Info(id, type, (String) row[0], id, (String) row[0], null, (String) row[1]);
        }
        if ("MISC".equals(type)) {
            List rows = session.createSQLQuery("SELECT MEANING FROM KNTA_LOOKUPS WHERE LOOKUP_TYPE = 'TM_MISC_WORK_ITEMS' AND LOOKUP_CODE = ?")
                    .setString(0, id).list();
            // The query selects a single column, so each row is the MEANING value itself, not an
            // Object[]; the set id and set name are both the lookup type.
            return rows.isEmpty() ? null : new Info(id, type, (String) rows.get(0), "TM_MISC_WORK_ITEMS", "TM_MISC_WORK_ITEMS", null, null);
        }
        if ("EXTERNAL".equals(type)) {
            // The name is the agile backlog item id, and the connector configuration key serves as
            // both set id and set name.
            List rows = session.createSQLQuery("SELECT AGILE_BACKLOG_ITEM_ID, CONNECTOR_CONFIGURATION_KEY FROM PPM_INT_TM_DATA WHERE INT_WORK_ITEM_ID = ?")
                    .setLong(0, Long.parseLong(id)).list();
            if (rows.isEmpty()) {
                return null;
            }
            Object[] row = (Object[]) rows.get(0);
            return new Info(id, type, (String) row[0], (String) row[1], (String) row[1], null, null);
        }
        // Any other type string is treated as not found.
        return null;
    }

    /**
     * A work item as found.
     */
    private static class Info implements WorkItemInfo {

        private final String id;
        private final String type;
        private final String name;
        private final String setId;
        private final String setName;
        private final String pfmRequestId;
        private final String description;

        /**
         * pfmRequestId arrives as an Integer and is kept as its decimal string, or null.
         */
        Info(String id, String type, String name, String setId, String setName, Integer pfmRequestId, String description) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.setId = setId;
            this.setName = setName;
            this.pfmRequestId = pfmRequestId == null ? null : pfmRequestId.toString();
            this.description = description;
        }

        public String getWorkItemId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getWorkItemName() {
            return name;
        }

        public String getWorkItemSetId() {
            return setId;
        }

        public String getWorkItemSetName() {
            return setName;
        }

        public String getWorkItemPFMRequestId() {
            return pfmRequestId;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Reason and reason code are never filled for items found here.
         */
        public String getReason() {
            return null;
        }

        public String getReasonCode() {
            return null;
        }
    }
}
