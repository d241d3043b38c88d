package com.melsaro.itg.pm.dao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Hibernate;
import org.hibernate.Session;

import com.melsaro.itg.core.persistency.dao.BaseDAO;
import com.melsaro.itg.core.search.SearchResults;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.model.ProjectImpl;
import com.melsaro.itg.pm.pmo.ProjectTypeImpl;
import com.melsaro.itg.pm.search.ProjectSearchPreferences;
import com.solbevex.service.ServiceEntry;

/**
 * Data access for projects (PM_PROJECTS).
 */
public class ProjectDAO extends BaseDAO {

    public ProjectDAO(Session session) {
        super(session);
    }

    /**
     * @return the project, or null
     */
    public Project getProjectById(Long id) {
        return (Project) getSession().get(ProjectImpl.class, id);
    }

    public Project getProjectById(long id) {
        return getProjectById(Long.valueOf(id));
    }

    /**
     * @param readOnly whether the caller only reads the project (it is then not flushed)
     */
    public Project getProjectById(Long id, boolean readOnly) {
        Project p = getProjectById(id);
        if (p != null && readOnly) {
            // A read-only entity is not dirty-checked, so changes made to it are not written at
            // flush.
            getSession().setReadOnly(p, true);
        }
        return p;
    }

    /**
     * @return the project created for the portfolio request, or null
     */
    public Project getProjectByPFMRequest(String requestId) {
        // The id must parse as an int, or NumberFormatException is thrown. When several projects
        // match, the first returned is used.
        List list = getSession().createQuery("from ProjectImpl p where p.requestId = :id")
                .setInteger("id", Integer.parseInt(requestId)).list();
        return list.isEmpty() ? null : (Project) list.get(0);
    }

    /**
     * @return the ids of the projects that are not closed (status 2 or 3)
     */
    public List findNonClosedProjectIds() {
        // Statuses 2 and 3 count as closed, and every other status counts as open.
        return getSession().createQuery("select p.id from ProjectImpl p where p.status not in (2, 3)").list();
    }

    /**
     * @return the resources that work on the project may be assigned to by the given users: the
     *         enabled resources
     */
    public List getValidResourcesForProjectUsers(Project project, Set users, Long workPlanId) {
        // The enabled column holds Y/N, so the flag is bound with the YES_NO type. All enabled
        // resources are returned in id order.
        return getSession().createQuery("from ResourceImpl r where r.enabled = :enabled order by r.id")
                .setParameter("enabled", Boolean.TRUE, Hibernate.YES_NO).list();
    }

    /**
     * @return project id (Integer) to [project id, displayed status] of the given projects
     */
    public Map getDisplayedStatusForProject(List projectIds) {
        Map<Integer, List> result = new HashMap<Integer, List>();
        if (projectIds == null || projectIds.isEmpty()) {
            return result;
        }
        List rows = getSession().createQuery("select p.id, p.displayedStatus from ProjectImpl p where p.id in (:ids)")
                .setParameterList("ids", projectIds).list();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            List value = new ArrayList();
            // The value list holds the id as read (a Long) followed by the displayed status.
            value.add(row[0]);
            value.add(row[1]);
            // The key is the id cut to an int. It equals the id only while the id fits in an int.
            result.put(Integer.valueOf(((Long) row[0]).intValue()), value);
        }
        return result;
    }

    /**
     * @return the default service of the project's tasks, or null
     */
    public ServiceEntry getDefaultService(Project project) {
        Object[] row = (Object[]) getSession().createSQLQuery(
                "select DEFAULT_SERVICE_ID, DEFAULT_SERVICE_NAME from PM_PROJECTS where PROJECT_ID = :id")
                .setLong("id", project.getId().longValue()).uniqueResult();
        // No row, or a row without a service id, gives null. A missing name alone still returns an
        // entry.
        if (row == null || row[0] == null) {
            return null;
        }
        ServiceEntry e = new ServiceEntry();
        // The id is turned into its decimal string, whatever numeric type the driver returned.
        e.setServiceId(String.valueOf(row[0]));
        e.setServiceName(row[1] == null ? null : String.valueOf(row[1]));
        return e;
    }

    public void setDefaultService(Project project, ServiceEntry service) {
        // A null service sets both columns to null.
        getSession().createSQLQuery("update PM_PROJECTS set DEFAULT_SERVICE_ID = :sid, DEFAULT_SERVICE_NAME = :sname "
                + "where PROJECT_ID = :id")
                .setString("sid", service == null ? null : service.getServiceId())
                .setString("sname", service == null ? null : service.getServiceName())
                .setLong("id", project.getId().longValue()).executeUpdate();
    }

    /**
     * @return the validation (list of values) the service field of the project's tasks uses
     */
    public Integer getServiceValidationId(Project project) {
        // The project type must be a ProjectTypeImpl, or the cast throws ClassCastException.
        return ((ProjectTypeImpl) project.getProjectType()).getServiceValidationId();
    }

    /**
     * @return the saved search of the given name ("project_issues_search", "project_risks_search",
     *         "project_scope_changes": the project's requests of that category), as
     *         {@link ProjectSearchPreferences}
     */
    public Object getSearchPreferences(String name) {
        // A new search object is made on every call. An unknown name is accepted here and fails
        // only when the search is run, at category().
        return new SavedSearch(name);
    }

    /**
     * Runs a saved search: the requests (KCRT_REQUESTS) of the bound project whose request type is
     * of the search's category, open ones only unless closed ones are included, in id order.
     *
     * @return the rows from startRow (1 for the first) on, at most maxRows, each a modifiable
     *         list of the saved search's columns
     */
    public SearchResults search(ProjectSearchPreferences preferences, int startRow, int maxRows) {
        SavedSearch search = (SavedSearch) preferences;
        // The same FROM clause serves the count and the page. The total therefore counts all
        // matches, not only the rows returned. Bind 0 is the project and bind 1 the category.
        String from = " FROM KCRT_REQUESTS r, KCRT_REQUEST_TYPES t WHERE r.REQUEST_TYPE_ID = t.REQUEST_TYPE_ID"
                + " AND r.PROJECT_ID = ? AND t.REQUEST_CATEGORY = ?" + (search.includeClosed ? "" : " AND r.CLOSED_FLAG = 'N'");
        // The project id must have been bound through addBindedNumberValue before this, or
        // longValue fails on null.
        long total = ((Number) getSession().createSQLQuery("SELECT COUNT(*)" + from).setLong(0, search.projectId.longValue())
                .setString(1, search.category()).uniqueResult()).longValue();
        String[] columns = search.columns();
        StringBuilder select = new StringBuilder("SELECT ");
        for (int i = 0; i < columns.length; i++) {
            // The SQL of each column comes from the fixed map, never from the name itself.
            select.append(i == 0 ? "" : ", ").append(SAVED_SEARCH_COLUMNS.get(columns[i]));
        }
        List rows = getSession().createSQLQuery(select
                + from + " ORDER BY r.REQUEST_ID").setLong(0, search.projectId.longValue()).setString(1, search.category())
                .setFirstResult(startRow - 1).setMaxResults(maxRows).list();
        List resultRows = new ArrayList();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            List row = new ArrayList();
            // With several columns selected each row is an Object[]. It is copied into an
            // ArrayList so callers can modify it.
            for (Object value : (Object[]) it.next()) {
                row.add(value);
            }
            resultRows.add(row);
        }
        // The column names are copied so the returned list can be modified.
        List columnNames = new ArrayList(Arrays.asList(columns));
        return new SearchResults(columnNames, resultRows, total);
    }

    /** The SQL of each column a saved search can have. */
    private static final Map<String, String> SAVED_SEARCH_COLUMNS = new HashMap<String, String>();
    static {
        // The keys are the names columns() returns, and the values are pasted into the SELECT as
        // they stand.
        SAVED_SEARCH_COLUMNS.put("REQUEST_ID", "r.REQUEST_ID");
        SAVED_SEARCH_COLUMNS.put("REQUEST_NUMBER", "r.REQUEST_NUMBER");
        SAVED_SEARCH_COLUMNS.put("DESCRIPTION", "r.DESCRIPTION");
        SAVED_SEARCH_COLUMNS.put("REQUEST_TYPE_ID", "r.REQUEST_TYPE_ID");
        SAVED_SEARCH_COLUMNS.put("PROJECT_ID", "r.PROJECT_ID");
        SAVED_SEARCH_COLUMNS.put("STATUS_CODE", "r.STATUS_CODE");
        SAVED_SEARCH_COLUMNS.put("PRIORITY_CODE", "r.PRIORITY_CODE");
        SAVED_SEARCH_COLUMNS.put("PROBABILITY_CODE", "r.PROBABILITY_CODE");
        SAVED_SEARCH_COLUMNS.put("IMPACT_CODE", "r.IMPACT_CODE");
        SAVED_SEARCH_COLUMNS.put("CR_LEVEL_CODE", "r.CR_LEVEL_CODE");
        SAVED_SEARCH_COLUMNS.put("SEVERITY_CODE", "r.SEVERITY_CODE");
        // This is a subquery giving first and last name joined by a space. It yields null when no
        // user matches.
        SAVED_SEARCH_COLUMNS.put("ASSIGNED_TO", "(SELECT u.FIRST_NAME || ' ' || u.LAST_NAME FROM KNTA_USERS u"
                + " WHERE u.USER_ID = r.ASSIGNED_TO_USER_ID)");
    }

    /**
     * A saved search over a project's requests, with its bound values.
     */
    private static class SavedSearch implements ProjectSearchPreferences {

        private final String name;
        private Long projectId;
        private boolean includeClosed;

        SavedSearch(String name) {
            this.name = name;
        }

        /**
         * Only the "projectId" bind is kept and stored as a Long. Other names are ignored.
         */
        public void addBindedNumberValue(String bindName, Number value) {
            if ("projectId".equals(bindName)) {
                projectId = Long.valueOf(value.longValue());
            }
        }

        public void setIncludeClosedEntities(boolean includeClosedEntities) {
            includeClosed = includeClosedEntities;
        }

        /**
         * The result columns of the search, at the positions the project export reads them:
         * request number and description first, the assigned user's name last (7); issues have
         * their status at 4 and priority at 5, risks their status at 3, probability at 4 and
         * impact at 6, scope changes their status at 3, CR level at 4 and severity at 6.
         */
        String[] columns() {
            if ("project_issues_search".equals(name)) {
                return new String[] { "REQUEST_NUMBER", "DESCRIPTION", "REQUEST_ID", "REQUEST_TYPE_ID", "STATUS_CODE",
                        "PRIORITY_CODE", "PROJECT_ID", "ASSIGNED_TO" };
            }
            if ("project_risks_search".equals(name)) {
                return new String[] { "REQUEST_NUMBER", "DESCRIPTION", "REQUEST_ID", "STATUS_CODE", "PROBABILITY_CODE",
                        "REQUEST_TYPE_ID", "IMPACT_CODE", "ASSIGNED_TO" };
            }
            // Any name other than the issues or risks searches gets these columns. category()
            // rejects unknown names before a search runs.
            return new String[] { "REQUEST_NUMBER", "DESCRIPTION", "REQUEST_ID", "STATUS_CODE", "CR_LEVEL_CODE",
                    "REQUEST_TYPE_ID", "SEVERITY_CODE", "ASSIGNED_TO" };
        }

        /** The request category the search finds: ISSUE, RISK or SCOPE_CHANGE. */
        String category() {
            if ("project_issues_search".equals(name)) {
                return "ISSUE";
            }
            if ("project_risks_search".equals(name)) {
                return "RISK";
            }
            if ("project_scope_changes".equals(name)) {
                return "SCOPE_CHANGE";
            }
            // A search is only run with one of the three known names.
            throw new IllegalArgumentException("No saved search " + name);
        }
    }
}
