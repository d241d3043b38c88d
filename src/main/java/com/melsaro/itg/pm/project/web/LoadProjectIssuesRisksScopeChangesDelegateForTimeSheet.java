/*
 * Gathers the open issues, risks and scope changes of every project behind a time sheet's work
 * items, and puts them on the servlet request as attributes together with the lookup lists needed
 * to show them. processRequest reads the "ALL_WORK_ITEMS" attribute and picks distinct project ids
 * from the task and project rows. For each project it runs one saved search per entity kind
 * through ProjectDAO, all inside one transaction from BaseAction. Each per-kind loader writes its
 * rows to a fixed request attribute; processRequest reads that attribute back at once, tags every
 * row with the project id and name, and merges the rows into one list that finally replaces the
 * attribute. Lookup lists and request type names are then read with plain SQL through a DB session
 * taken from the server connection kept in the HTTP session.
 */
package com.melsaro.itg.pm.project.web;

import com.solbevex.core.arch.Home;
import com.solbevex.core.db.DBSession;
import com.solbevex.core.server.AppException;
import com.solbevex.core.server.RemoteBasePlugin;
import com.solbevex.core.server.ServerConnectionImpl;
import com.solbevex.core.util.CodeString;
import com.solbevex.core.util.DBUtils;
import com.solbevex.core.util.StringUtils;
import com.solbevex.core.web.util.SessionData;
import com.solbevex.crt.bean.RequestType;
import com.solbevex.pm.PMDataProviderHelper;
import com.solbevex.rmi.RemoteException;
import com.melsaro.itg.common.web.BaseAction;
import com.melsaro.itg.common.web.CannotLoadEntityException;
import com.melsaro.itg.core.search.SearchResults;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.pm.search.ProjectSearchPreferences;
import com.melsaro.itg.tm.web.TMWebUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Every loader reads and writes attributes of the one stored request, so an instance serves a
 * single request, and processRequest is its only public entry point.
 */
public class LoadProjectIssuesRisksScopeChangesDelegateForTimeSheet {
    /**
     * Keeps the request whose attributes all methods read and fill; the loaders later ask it for
     * the existing session with getSession(false), so none of them creates a session.
     */
    public LoadProjectIssuesRisksScopeChangesDelegateForTimeSheet(HttpServletRequest _request) {
        request = _request;
    }

    /**
     * Runs the saved "project_issues_search" for one project, binding projectId and user_id, and
     * stores the first page of open issues as "project_issues_all". The two totals come from
     * separate PMDataProviderHelper calls, not from the page, so they need not match the number of
     * rows shown.
     */
    private void LoadProjectIssues(HttpServletRequest request,
            ProjectDAO projDAO, Long projId, ProjectType projectType,
            Integer userId) throws Exception {
        ProjectSearchPreferences pref = (ProjectSearchPreferences) projDAO
                .getSearchPreferences("project_issues_search");
        pref.addBindedNumberValue("projectId", projId);
        pref.addBindedNumberValue("user_id", userId);
        // Page 1 with a page size of 200 caps the rows for one project; later pages are never
        // fetched.
        int numToShow = 200;
        boolean showClosedIssues = false;
        // Closed issues are left out of the search.
        pref.setIncludeClosedEntities(showClosedIssues);
        SearchResults searchResults = projDAO.search(pref,
                1, numToShow);
        request.setAttribute("project_issues_all", searchResults.getResultRows());
        request.setAttribute("project_issues_total", PMDataProviderHelper
                .getInstance().getIssuesTotalCountForProject(projId, userId));
        request.setAttribute("project_issues_all_status_total",
                PMDataProviderHelper.getInstance()
                        .getAllStatusIssuesTotalCountForProject(projId, userId));
    }

    /**
     * Follows the issue loader's steps with "project_risks_search": at most 200 open risks go into
     * "project_risks_all", plus one total count; there is no all-status total for risks.
     */
    private void LoadProjectRisks(HttpServletRequest request,
            ProjectDAO projDAO, Long projId, ProjectType projectType,
            Integer userId) throws Exception {
        ProjectSearchPreferences riskPref = (ProjectSearchPreferences) projDAO
                .getSearchPreferences("project_risks_search");
        riskPref.addBindedNumberValue("projectId", projId);
        riskPref.addBindedNumberValue("user_id", userId);
        int numToShow = 200;
        boolean showClosedRisks = false;
        riskPref.setIncludeClosedEntities(showClosedRisks);
        SearchResults searchResults = projDAO.search(riskPref,
                1, numToShow);
        request.setAttribute("project_risks_all", searchResults.getResultRows());
        request.setAttribute("project_risks_total", PMDataProviderHelper
                .getInstance().getRisksTotalCountForProject(projId, userId));
    }

    /**
     * Follows the same steps with the "project_scope_changes" search: at most 200 open scope
     * changes go into "project_scope_changes_all", and their total goes into
     * "project_scope_changes_total".
     */
    private void LoadProjectScopechanges(HttpServletRequest request,
            ProjectDAO projDAO, Long projId, ProjectType projectType,
            Integer userId) throws Exception {
        ProjectSearchPreferences scopeChangePref = (ProjectSearchPreferences) projDAO
                .getSearchPreferences("project_scope_changes");
        scopeChangePref.addBindedNumberValue("projectId", projId);
        scopeChangePref.addBindedNumberValue("user_id", userId);
        int numToShow = 200;
        boolean showClosedScopeChanges = false;
        scopeChangePref.setIncludeClosedEntities(showClosedScopeChanges);
        SearchResults searchResults = projDAO.search(scopeChangePref,
                1, numToShow);
        request.setAttribute("project_scope_changes_all", searchResults
                .getResultRows());
        request
                .setAttribute("project_scope_changes_total", PMDataProviderHelper
                        .getInstance().getScopeChangesTotalCountForProject(
                                projId, userId));
    }

    /**
     * Takes the server connection from the remote plugin stored in the current session and passes
     * it, with the stored request, to the two-argument overload. Each no-argument lookup loader
     * below repeats this pattern.
     */
    private void loadProjectIssuePriorities() throws RemoteException {
        HttpSession session = request.getSession(false);

        // get Server Connection
        RemoteBasePlugin plugin = SessionData.getRemoteBasePlugin(session);
        ServerConnectionImpl serverCon = plugin
                .getServerConnection();

        loadProjectIssuePriorities(request, serverCon);
    }

    private void loadRequestTypes() throws RemoteException {
        HttpSession session = request.getSession(false);

        // get Server Connection
        RemoteBasePlugin plugin = SessionData.getRemoteBasePlugin(session);
        ServerConnectionImpl serverCon = plugin
                .getServerConnection();

        loadRequestTypes(request, serverCon);
    }

    /**
     * Reads the names of three request types chosen by reference code and stores each one as its
     * own attribute named "RT" plus the code. For example, a row with code scope_change sets
     * "RTscope_change" to that row's request_type_name. Codes missing from the table set no
     * attribute.
     */
    private void loadRequestTypes(HttpServletRequest request,
            ServerConnectionImpl serverCon) {
        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        DBSession dbs = null;
        try {
            // A fresh DB session is taken for each call and released in finally, so each lookup
            // loader holds a connection only for its own query.
            dbs = serverCon.getNewDBSession();
            conn = dbs.getConnection();
            stmt = conn.createStatement();

            rs = stmt
                    .executeQuery(" select reference_code, request_type_name from kcrt_request_types "
                        + " where reference_code in "
                        + " ('project_risk_china_customs1', 'project_issue_china_customs', 'scope_change')");

            List result = new ArrayList();
            while (rs.next()) {
                request.setAttribute("RT" + rs.getString(1), rs.getString(2));
            }
        } catch (SQLException e) {
        } catch (AppException e) {
        } finally {
            // The finally block runs on success and on failure. It closes the result set and
            // statement first, then hands the DB session back. If the query threw, the empty catch
            // blocks above absorb the error and the attributes are simply not set.
            DBUtils.hardClose(rs);
            DBUtils.hardClose(stmt);
            try {
                // An AppException while releasing the session is ignored, so it cannot replace the
                // outcome of the query.
                serverCon.releaseDBSession(dbs);
            } catch (AppException e) {
                // do nothing
            }
        }
    }

    private void loadProjectScopeChangeCRLevel() throws RemoteException {
        HttpSession session = request.getSession(false);

        // get Server Connection
        RemoteBasePlugin plugin = SessionData.getRemoteBasePlugin(session);
        ServerConnectionImpl serverCon = plugin
                .getServerConnection();

        loadProjectScopeChangeCRLevel(request, serverCon);
    }

    /**
     * Loads the 'PMO - CR LEVEL' lookup, in seq order, as a list of two-element arrays with the
     * code at index 0 and the meaning at index 1.
     */
    private void loadProjectScopeChangeCRLevel(HttpServletRequest request,
            ServerConnectionImpl serverCon) {
        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        DBSession dbs = null;
        try {
            dbs = serverCon.getNewDBSession();
            conn = dbs.getConnection();
            stmt = conn.createStatement();

            rs = stmt
                    .executeQuery("select lookup_code, meaning from knta_lookups where lookup_type = 'PMO - CR LEVEL' order by seq");

            List<String[]> result = new ArrayList<String[]>();
            while (rs.next())
                result.add(new String[] { rs.getString(1), rs.getString(2) });

            // The attribute is set only after the whole result set has been read. An empty lookup
            // gives an empty list; a failed query leaves the attribute unset.
            request.setAttribute("PROJECT_SCOPE_CHANGE_CR_LEVEL", result);
        } catch (SQLException e) {
        } catch (AppException e) {
        } finally {
            DBUtils.hardClose(rs);
            DBUtils.hardClose(stmt);
            try {
                serverCon.releaseDBSession(dbs);
            } catch (AppException e) {
                // do nothing
            }
        }
    }

    private void loadProjectScopeChangeSeverity() throws RemoteException {
        HttpSession session = request.getSession(false);

        // get Server Connection
        RemoteBasePlugin plugin = SessionData.getRemoteBasePlugin(session);
        ServerConnectionImpl serverCon = plugin
                .getServerConnection();

        loadProjectScopeChangeSeverity(request, serverCon);
    }

    /**
     * Loads the 'PMO - Scope Change Severity' lookup as code/meaning pairs in seq order into
     * "PROJECT_SCOPE_CHANGE_SEVERITY", with the same empty and failure behaviour as the CR level
     * loader.
     */
    private void loadProjectScopeChangeSeverity(HttpServletRequest request,
            ServerConnectionImpl serverCon) {
        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        DBSession dbs = null;
        try {
            dbs = serverCon.getNewDBSession();
            conn = dbs.getConnection();
            stmt = conn.createStatement();

            rs = stmt
                    .executeQuery("select lookup_code, meaning from knta_lookups where lookup_type = 'PMO - Scope Change Severity' order by seq");

            List<String[]> result = new ArrayList<String[]>();
            while (rs.next())
                result.add(new String[] { rs.getString(1), rs.getString(2) });

            request.setAttribute("PROJECT_SCOPE_CHANGE_SEVERITY", result);
        } catch (SQLException e) {
        } catch (AppException e) {
        } finally {
            DBUtils.hardClose(rs);
            DBUtils.hardClose(stmt);
            try {
                serverCon.releaseDBSession(dbs);
            } catch (AppException e) {
                // do nothing
            }
        }
    }

    private void loadProjectRiskProbability() throws RemoteException {
        HttpSession session = request.getSession(false);

        // get Server Connection
        RemoteBasePlugin plugin = SessionData.getRemoteBasePlugin(session);
        ServerConnectionImpl serverCon = plugin
                .getServerConnection();

        loadProjectRiskProbability(request, serverCon);
    }

    /**
     * Loads the 'PMO - Risk Probability' lookup as code/meaning pairs in seq order into
     * "PROJECT_RISK_PROBABILITY".
     */
    private void loadProjectRiskProbability(HttpServletRequest request,
            ServerConnectionImpl serverCon) {
        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        DBSession dbs = null;
        try {
            dbs = serverCon.getNewDBSession();
            conn = dbs.getConnection();
            stmt = conn.createStatement();

            rs = stmt
                    .executeQuery("select lookup_code, meaning from knta_lookups where lookup_type = 'PMO - Risk Probability' order by seq");

            List<String[]> result = new ArrayList<String[]>();
            while (rs.next())
                result.add(new String[] { rs.getString(1), rs.getString(2) });

            request.setAttribute("PROJECT_RISK_PROBABILITY", result);
        } catch (SQLException e) {
        } catch (AppException e) {
        } finally {
            DBUtils.hardClose(rs);
            DBUtils.hardClose(stmt);
            try {
                serverCon.releaseDBSession(dbs);
            } catch (AppException e) {
                // do nothing
            }
        }
    }

    private void loadProjectRiskImpactLevel() throws RemoteException {
        HttpSession session = request.getSession(false);

        // get Server Connection
        RemoteBasePlugin plugin = SessionData.getRemoteBasePlugin(session);
        ServerConnectionImpl serverCon = plugin
                .getServerConnection();

        loadProjectRiskImpactLevel(request, serverCon);
    }

    /**
     * Loads the 'PMO - Risk Impact' lookup as code/meaning pairs in seq order into
     * "PROJECT_RISK_IMPACT_LEVEL".
     */
    private void loadProjectRiskImpactLevel(HttpServletRequest request,
            ServerConnectionImpl serverCon) {
        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        DBSession dbs = null;
        try {
            dbs = serverCon.getNewDBSession();
            conn = dbs.getConnection();
            stmt = conn.createStatement();

            rs = stmt
                    .executeQuery("select lookup_code, meaning from knta_lookups where lookup_type = 'PMO - Risk Impact' order by seq");

            List<String[]> result = new ArrayList<String[]>();
            while (rs.next())
                result.add(new String[] { rs.getString(1), rs.getString(2) });

            request.setAttribute("PROJECT_RISK_IMPACT_LEVEL", result);
        } catch (SQLException e) {
        } catch (AppException e) {
        } finally {
            DBUtils.hardClose(rs);
            DBUtils.hardClose(stmt);
            try {
                serverCon.releaseDBSession(dbs);
            } catch (AppException e) {
                // do nothing
            }
        }
    }

    /**
     * Runs the issue search for the project as the server connection's user, then works out the
     * encoded issue request type the page may offer for creating new issues. Because the attribute
     * names are fixed, each call overwrites what the previous project wrote.
     */
    private void loadIssuesInfo(ProjectDAO projDAO, Project proj,
            ProjectType projectType, Long projId) throws Exception {
        // Get the Session and ServerConnection objects
        HttpSession session = request.getSession(false);
        RemoteBasePlugin plugin = SessionData.getRemoteBasePlugin(session);
        ServerConnectionImpl serverCon = plugin
                .getServerConnection();

        Long issueRequestTypeId = projectType.getIssueRequestTypeId();
        String issueRequestTypeName = projectType.getIssueRequestTypeName();
        String encodedIssueRequestType = "";
        // The search runs before the encoding step, so "project_issues_all" is set even when
        // checking the request type fails.
        LoadProjectIssues(request, projDAO, projId, projectType, serverCon
                .getUserID());
        // An AppException from the encoding step leaves the value as "" instead of failing the
        // whole request.
        try {
            encodedIssueRequestType = getEncodedRequestType(issueRequestTypeId,
                    issueRequestTypeName, serverCon, session);
        } catch (AppException e) {
            // do nothing
        }
        // The stored string is passed through StringUtils.deEscapeFromHTML before being set, so an
        // empty result stays empty.
        request.setAttribute("encodedIssueRequestType", StringUtils
                .deEscapeFromHTML(encodedIssueRequestType));
    }

    /**
     * Loads the 'ISSUE_PRIORITY' lookup as code/meaning pairs in seq order into
     * "PROJECT_ISSUE_PRIORITIES".
     */
    private void loadProjectIssuePriorities(HttpServletRequest request,
            ServerConnectionImpl serverCon) {
        Connection conn = null;
        ResultSet rs = null;
        Statement stmt = null;
        DBSession dbs = null;
        try {
            dbs = serverCon.getNewDBSession();
            conn = dbs.getConnection();
            stmt = conn.createStatement();

            rs = stmt
                    .executeQuery("select lookup_code, meaning from knta_lookups where lookup_type = 'ISSUE_PRIORITY' order by seq");

            List<String[]> result = new ArrayList<String[]>();
            while (rs.next())
                result.add(new String[] { rs.getString(1), rs.getString(2) });

            request.setAttribute("PROJECT_ISSUE_PRIORITIES", result);
        } catch (SQLException e) {
        } catch (AppException e) {
        } finally {
            DBUtils.hardClose(rs);
            DBUtils.hardClose(stmt);
            try {
                serverCon.releaseDBSession(dbs);
            } catch (AppException e) {
                // do nothing
            }
        }
    }

    /**
     * Does for risks what loadIssuesInfo does for issues: it runs the search, then stores
     * "encodedRiskRequestType", set to "" when encoding fails.
     */
    private void loadRisksInfo(ProjectDAO projDAO, Project proj,
            ProjectType projectType, Long projId) throws Exception {
        // Get the Session and ServerConnection objects
        HttpSession session = request.getSession(false);
        RemoteBasePlugin plugin = SessionData.getRemoteBasePlugin(session);
        ServerConnectionImpl serverCon = plugin
                .getServerConnection();

        // The project type is fetched again from proj, so the value passed in as the parameter is
        // not the one used.
        projectType = proj.getProjectType();
        Long riskRequestTypeId = projectType.getRiskRequestTypeId();
        String riskRequestTypeName = projectType.getRiskRequestTypeName();
        String encodedRiskRequestType = "";
        LoadProjectRisks(request, projDAO, projId, projectType, serverCon
                .getUserID());
        try {
            encodedRiskRequestType = getEncodedRequestType(riskRequestTypeId,
                    riskRequestTypeName, serverCon, session);
        } catch (AppException e) {
            // do nothing
        }
        request.setAttribute("encodedRiskRequestType", StringUtils
                .deEscapeFromHTML(encodedRiskRequestType));
    }

    /**
     * Does the same for scope changes: it runs the search, then stores
     * "encodedScopeChangeRequestType".
     */
    private void loadScopeChangesInfo(ProjectDAO projDAO, Project proj,
            ProjectType projectType, Long projId) throws Exception {
        HttpSession session = request.getSession(false);

        RemoteBasePlugin plugin = SessionData.getRemoteBasePlugin(session);
        ServerConnectionImpl serverCon = plugin
                .getServerConnection();
        // As in the risk loader, the project type is taken from proj, not from the parameter.
        projectType = proj.getProjectType();
        Long scopeChangeRequestTypeId = projectType
                .getScopeChangeRequestTypeId();
        String scopeChangeRequestTypeName = projectType
                .getScopeChangeRequestTypeName();
        String encodedScopeChangeRequestType = "";
        LoadProjectScopechanges(request, projDAO, projId, projectType,
                serverCon.getUserID());
        try {
            encodedScopeChangeRequestType = getEncodedRequestType(
                    scopeChangeRequestTypeId, scopeChangeRequestTypeName,
                    serverCon, session);
        } catch (AppException e) {
            // do nothing
        }
        request.setAttribute("encodedScopeChangeRequestType", StringUtils
                .deEscapeFromHTML(encodedScopeChangeRequestType));
    }

    /**
     * Returns the CodeString encoding of the request type's id and name only when the current user
     * may use the type. A null id, a disabled type, or canUserCreateRequest returning false for
     * the session user each give "". For example, an enabled, creatable type with id 30001 gives
     * CodeString.encode("30001", name). AppException from loading or checking goes to the caller,
     * which treats it as "".
     */
    private String getEncodedRequestType(Long requestTypeId,
            String requestTypeName, ServerConnectionImpl serverCon,
            HttpSession session) throws AppException {
        String encodedRequestType = "";
        boolean reqEnabled = false;
        if (requestTypeId == null) {
            encodedRequestType = "";
        } else {
            // The Long id is narrowed to an Integer because that is the key type handed to
            // Home.load here.
            RequestType reqType = (RequestType) Home.load(RequestType.class,
                    new Integer(requestTypeId.intValue()), serverCon);
            reqEnabled = reqType.getEnabledFlag();
            if (reqEnabled == false) {
                encodedRequestType = "";
            } else {
                // The user id here comes from the session's user info packet, while the searches
                // bind serverCon.getUserID().
                if (!reqType.canUserCreateRequest(serverCon, SessionData
                        .getUserInfoPacket(session).getUserID())) {
                    encodedRequestType = "";
                } else {
                    encodedRequestType = CodeString.encode(requestTypeId
                            .toString(), requestTypeName);
                }
            }
        }
        return encodedRequestType;
    }

    /**
     * Holds a project id and name as strings, taken from a work item's set id and set name. It is
     * the element type of "all_projects" and the source of the id and name appended to every
     * merged row.
     */
    public class ProjectItem {
        private String id;

        private String name;

        public ProjectItem(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Builds the merged issue, risk and scope change lists for all time sheet projects, then loads
     * the shared lookups and sets the final attributes.
     */
    public void processRequest() throws Exception {
        BaseAction.HibSessionData sd = null;
        try {
            // Everything below runs in one transaction. Any exception rolls it back and is
            // rethrown, and storeSession runs in finally whether or not the work succeeded.
            sd = BaseAction.beginTransaction();
            ProjectDAO projDAO = new ProjectDAO(sd.session);
            // The list is cast without a check, so its entries must be TMWebUtil.WorkItem objects.
            // A missing attribute means no projects are searched, but the lookup lists are still
            // loaded.
            List<TMWebUtil.WorkItem> flatList = (List) request
                    .getAttribute("ALL_WORK_ITEMS");

            Set<String> projectIdSet = new HashSet<String>();
            List<ProjectItem> projectItemList = new ArrayList<ProjectItem>();

            // Keeps only work items whose type is "task" or "project", ignoring case, and adds
            // each set id once, in first-seen order. For example, task/set 10, project/set 10,
            // task/set 12 and another type with set 14 give the projects 10 and 12.
            if (flatList != null) {
                for (TMWebUtil.WorkItem item : flatList) {
                    if (!item.getType().equalsIgnoreCase("task")
                            && !item.getType().equalsIgnoreCase(
                                    "project"))
                        continue;

                    if (!projectIdSet.contains(item.getSetId())) {
                        projectIdSet.add(item.getSetId());
                        projectItemList.add(new ProjectItem(item.getSetId(),
                                item.getSetName()));
                    }
                }
            }

            List<List> allProjectIssues = new ArrayList<List>();
            List<List> allProjectRisks = new ArrayList<List>();
            List<List> allProjectScopeChanges = new ArrayList<List>();

            for (ProjectItem item : projectItemList) {
                // A set id that is not a number throws NumberFormatException here, which rolls
                // back the transaction like any other failure.
                Long projectId = Long.parseLong(item.getId());

                Project proj = projDAO.getProjectById(projectId, true);

                // A project that cannot be loaded aborts the whole request instead of being
                // skipped.
                if (proj == null)
                    throw new CannotLoadEntityException("project", projectId);

                proj.getActiveWorkPlan();

                ProjectType projectType = proj.getProjectType();

                // "project_issues_all" is read back right after the loader sets it, before the
                // next project overwrites it. Each row list has the project id and then the name
                // appended in place, so a row of n columns grows to n+2, with the id at index n
                // and the name at n+1.
                loadIssuesInfo(projDAO, proj, projectType, projectId);
                for (List issue : (List<List>) request
                        .getAttribute("project_issues_all")) {
                    issue.add(item.getId());
                    issue.add(item.getName());
                    allProjectIssues.add(issue);
                }

                // Risks get the same read-back and tagging, from "project_risks_all".
                loadRisksInfo(projDAO, proj, projectType, projectId);
                for (List risk : (List<List>) request
                        .getAttribute("project_risks_all")) {
                    risk.add(item.getId());
                    risk.add(item.getName());
                    allProjectRisks.add(risk);
                }

                // Scope changes get the same read-back and tagging, from
                // "project_scope_changes_all".
                loadScopeChangesInfo(projDAO, proj, projectType, projectId);
                for (List sc : (List<List>) request
                        .getAttribute("project_scope_changes_all")) {
                    sc.add(item.getId());
                    sc.add(item.getName());
                    allProjectScopeChanges.add(sc);
                }
            }

            // The lookup lists and request type names do not depend on any project, so they are
            // loaded once after the loop, each through its own DB session.
            loadProjectIssuePriorities();
            loadProjectRiskImpactLevel();
            loadProjectRiskProbability();
            loadProjectScopeChangeCRLevel();
            loadProjectScopeChangeSeverity();

            // general puropse
            loadRequestTypes();

            // Replaces the last project's single-project lists with the merged lists. The totals
            // and encoded request type attributes stay as set for the last project processed, or
            // stay unset when there were no projects.
            request.setAttribute("project_issues_all", allProjectIssues);
            request.setAttribute("project_risks_all", allProjectRisks);
            request.setAttribute("project_scope_changes_all",
                    allProjectScopeChanges);

            // The distinct projects, in first-seen order, are exposed so the page can list them
            // next to the merged rows.
            request.setAttribute("all_projects", projectItemList);

        } catch (Exception e) {
            BaseAction.rollbackTransaction(sd);
            throw e;
        } finally {
            BaseAction.storeSession(sd);
        }
    }

    /**
     * Shared by every method, so the loaders pass their results to each other through its
     * attributes rather than through return values.
     */
    private HttpServletRequest request = null;
}
