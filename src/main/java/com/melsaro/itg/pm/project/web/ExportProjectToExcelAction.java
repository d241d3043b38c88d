/*
 * Builds an Excel export of one project for a Struts request. It checks that the user may view the
 * project, loads it through a Hibernate session, and fills a ProjectView with localized titles,
 * header fields and four tables: milestones, issues, risks and scope changes. Each table is a map
 * with the keys tableTitle, tableHeaders and tableData, and the milestone map also has
 * tableSubTitle; rows are lists read by column position. The issue, risk and scope-change tables
 * come from named searches on one shared ProjectDAO, all bound to the same project and user. The
 * finished view goes to a ProjectExcelExporter that is attached to the request.
 */
package com.melsaro.itg.pm.project.web;

import com.solbevex.core.server.RemoteBasePlugin;
import com.solbevex.core.server.ServerConnectionImpl;
import com.solbevex.core.util.MessageFormatter;
import com.solbevex.core.util.ResourceUtil;
import com.solbevex.core.util.mlu.DateFormatter;
import com.solbevex.core.web.util.SessionData;
import com.melsaro.itg.common.excel.exporter.ProjectExcelContants;
import com.melsaro.itg.common.excel.exporter.ProjectExcelExporter;
import com.melsaro.itg.common.excel.exporter.view.pm.ProjectHeaderView;
import com.melsaro.itg.common.excel.exporter.view.pm.ProjectView;
import com.melsaro.itg.common.excel.servlet.ExcelExportServlet;
import com.melsaro.itg.common.uiutil.I18NUtil;
import com.melsaro.itg.common.web.BaseAction;
import com.melsaro.itg.common.web.CannotLoadEntityException;
import com.melsaro.itg.core.search.SearchResults;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.model.Project;
import com.melsaro.itg.pm.search.ProjectSearchPreferences;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.WorkUnitBean;
import com.melsaro.itg.pm.util.PMSecurityUtils;
import com.melsaro.itg.util.HibernateUtil;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.hibernate.Session;

/**
 * An action for exporting project in detail to excel
 */
public class ExportProjectToExcelAction extends BaseAction {

	/**
	 * Returns the "success" forward once the exporter is on the request. It throws
	 * AuthorizationException when the user may not view the project and CannotLoadEntityException
	 * when no project has the id. A missing or non-numeric projectId makes Long.valueOf throw
	 * NumberFormatException before either check runs.
	 */
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// The session comes from getNewSession and is closed when this method ends; every DAO call
		// below shares it.
		Session s = HibernateUtil.getNewSession();
		try {
		ProjectDAO projDao = new ProjectDAO(s);

		String projectId = request.getParameter("projectId");
		// The permission check comes before the load, so when canViewProject refuses, the project
		// is never queried.
		if (!PMSecurityUtils.canViewProject(Long.valueOf(projectId))) {
			throw new AuthorizationException();
		}

		Project proj = projDao.getProjectById(Long.valueOf(projectId));
		if (proj == null) {
			throw new CannotLoadEntityException("project", projectId);
		}

		// view object for Excel exporter
		ProjectView view = new ProjectView();
		// general information
		view.setTitle(this.localize("prompt.project"));

		// export time
		String exportTime = MessageFormatter.formatMessage(ResourceUtil
				.getMessage("CoreResources", "exportTimestamp"),
				DateFormatter.formatDateTime(new Date(), 1, 1));
		// The current time is formatted with DateFormatter.formatDateTime using styles 1 and 1,
		// then placed into the exportTimestamp message from CoreResources.
		view.setExportTime(exportTime);
		// table titles
		view.setHeaderTitle(this.localize("project.overview"));
		view.setMilestoneTitle(this.localize("milestones.summary"));
		view.setIssueTitle(this.localize("issues.issues"));
		view.setRiskTitle(this.localize("risks.risks"));
		view.setScopeTitle(this.localize("sc.scopeChange"));

		// project header information
		this.popularProjectHeader(view, proj);

		// project milestones
		this.popularPorjectMilestones(view, proj);

		// getSession(false) does not create a session; the server connection taken from it
		// supplies the user id that is bound into each of the three searches below.
		HttpSession session = request.getSession(false);
		RemoteBasePlugin plugin = SessionData
				.getRemoteBasePlugin(session);

		ServerConnectionImpl serverCon = plugin
				.getServerConnection();

		// project issues
		this.popularPorjectIssues(view, proj, projDao, serverCon);

		// project risks
		this.popularPorjectRisks(view, proj, projDao, serverCon);

		// project scope changes
		this.popularPorjectScopeChanges(view, proj, projDao, serverCon);

		// create exporter
		ProjectExcelExporter exporter = new ProjectExcelExporter(view);

		/** Add file name for exported file */
		exporter.setExportedFileName((ResourceUtil.getValue(
				"KEXP_Resources",
				"EXCEL_EXPORT_FILE.project")
				+ " " + projectId));

		// This action does not write the workbook itself; it stores the exporter on the request
		// through ExcelExportServlet and only returns the forward.
		ExcelExportServlet.addExcelExporterToRequest(exporter, request);

		return mapping.findForward("success");
		} finally {
			// Closing in finally releases the session both on the normal return and on every
			// exception thrown above, including the authorization and not-found cases.
			s.close();
		}
	}

	/**
	 * Creates the header view and attaches it to the ProjectView first, then sets the localized
	 * labels and after them the values from the project.
	 */
	private void popularProjectHeader(ProjectView view, Project proj) {

		ProjectHeaderView header = new ProjectHeaderView();
		view.setHeader(header);

		// header titles.
		header.setProjectNameTitle(this.localize("prompt.projectName"));
		header.setProgressTitle(this.localize("summary.progress"));
		header.setPeriodTitle(this.localize("summary.projectPlanPeriod"));
		header.setManagerTitle(this.localize("summary.projectManager"));
		header.setRegionTitle(this.localize("prompt.projectRegion"));
		header.setStatusTitle(this.localize("summary.workflowStatus"));
		header.setHealthTitle(this.localize("summary.overallQuality"));

		header.setProjectName(proj.getName());
		// Percent complete is treated as 0 to 100 and stored as a fraction, so 75 becomes 0.75.
		header.setProgress(proj.getPercentComplete() / 100D);
		// Produces "<start period long name> <localized 'to'> <finish period long name>".
		header
				.setPlanPeriod(proj.getStartDatePeriod().getLongName() + " "
						+ this.localize("projectCost.to") + " "
						+ proj.getFinishDatePeriod().getLongName());
		header.setManagers(this.serializeManagers(proj.getProjectManagers()));
		header.setRegion(proj.getRegion().getName());
		header.setStatus(proj.getDisplayedStatus());
		// Unrecognized or null health codes give an empty string rather than an error.
		header.setOverallHealth(this.getHealthMeaning(proj.getOverallHealth()));
	}

	private void popularPorjectMilestones(ProjectView view, Project proj) {

		// The flag is true only when the setting is exactly Boolean.TRUE; a null setting and false
		// both give false.
		boolean flag = Boolean.TRUE.equals(proj.getProjectType()
				.getBooleanSetting("field.majorMilestone"));
		List milestonesList = PmServiceFactory.getWorkPlanService()
				.getMilestones(proj.getId(), flag);

		Map<String, Object> milestonesTableData = new HashMap<String, Object>();
		milestonesTableData.put("tableTitle", localize("milestones.summary.title"));
		milestonesTableData.put("tableSubTitle", this
				.localize("milestones.summary"));

		// The array is sized from the header constants and filled in place by localizeLabels, so
		// the labels keep the order of the constants.
		String[] localizedLabels = new String[ProjectExcelContants
				.getMilesTableHeaders().length];
		this.localizeLabels(ProjectExcelContants.getMilesTableHeaders(),
				localizedLabels);
		milestonesTableData.put("tableHeaders", Arrays.asList(localizedLabels));

		// getMilestones returns a raw List, which is passed unchecked to a method that expects
		// TaskBean elements.
		milestonesTableData.put("tableData", this
				.generateMilestoneData(milestonesList));

		view.setMilestonesTableMap(milestonesTableData);
	}

	/**
	 * Builds one row per milestone with five columns: status marker, name, scheduled finish,
	 * actual finish and owners.
	 */
	private List<List<Object>> generateMilestoneData(List<TaskBean> milestonesList) {

		List<List<Object>> rowsData = new ArrayList<List<Object>>();

		// generate rows data
		for (TaskBean task : milestonesList) {

			List<Object> row = new ArrayList<Object>();

			// first column holds a status marker
			if (task.isHasExceptions()) {
				// Exceptions are tested first, so a task that has exceptions gets 0 whatever its
				// status code; codes other than 6 and 7 leave the column blank.
				row.add(Integer.valueOf(0));
			} else if (task.getStatus().getCode() == 6) {
				row.add(Integer.valueOf(1));
			} else if (task.getStatus().getCode() == 7) {
				row.add(Integer.valueOf(-1));
			} else {
				row.add("");
			}

			row.add(task.getName());
			// Both finish dates use date style 2 through formatDate.
			row.add(this.formatDate(task.getSchedulingBean()
					.getScheduledFinish()));
			row.add(this.formatDate(task.getActuals().getActualFinish()));

			// A null work-unit list gives an empty owners cell; an empty list gives an empty
			// StringBuilder.
			if (task.getWorkUnits() != null) {

				int count = 0;
				// With three work units lastIndex is 2, so commas follow only counts 0 and 1,
				// giving "A B,C D,E F".
				int lastIndex = task.getWorkUnits().size() - 1;
				StringBuilder owners = new StringBuilder();
				// Parsing work units
				for (Object wu : task.getWorkUnits()) {
					WorkUnitBean unit = (WorkUnitBean) wu;
					owners.append(unit.getResource().getFirstName() + " "
							+ unit.getResource().getLastName());
					if (count < lastIndex) {
						owners.append(",");//add comma for first N-1 owners
					}
					count++;
				}

				// The row holds the StringBuilder object itself, not a String, unlike the "" added
				// in the else branch.
				row.add(owners);
			} else {
				row.add("");
			}

			rowsData.add(row);
		}

		return rowsData;
	}

	private void popularPorjectIssues(ProjectView view, Project proj,
			ProjectDAO projDao, ServerConnectionImpl serverCon)
			throws AuthorizationException {

		Map<String, Object> issuesTableData = new HashMap<String, Object>();
		issuesTableData.put("tableTitle", this.localize("issues.issues"));

		String[] localizedLabels = new String[ProjectExcelContants
				.getIssuesTableHeaders().length];
		this.localizeLabels(ProjectExcelContants.getIssuesTableHeaders(),
				localizedLabels);
		issuesTableData.put("tableHeaders", Arrays.asList(localizedLabels));

		issuesTableData.put("tableData", this.generateIssuesData(proj, projDao,
				serverCon));
		view.setIssuesTableMap(issuesTableData);
	}

	private List<List<String>> generateIssuesData(Project proj,
			ProjectDAO projDao, ServerConnectionImpl serverCon)
			throws AuthorizationException {

		// The cast assumes the stored search is a ProjectSearchPreferences, and the preferences
		// object is changed in place by the bindings below.
		ProjectSearchPreferences pref = (ProjectSearchPreferences) projDao
				.getSearchPreferences("project_issues_search");

		pref.addBindedNumberValue("projectId", proj.getId());
		pref.addBindedNumberValue("user_id", serverCon.getUserID());

		// The project type's print count and closed-issue policy control how many rows are
		// requested and whether closed issues are included.
		int numToShow = proj.getProjectType().getIntegerSetting(
				"POL.issuePrintCount");
		boolean showClosedIssues = proj.getProjectType().getBooleanSetting(
				"POL.showClosedIssues");
		pref.setIncludeClosedEntities(showClosedIssues);

		SearchResults searchResults = projDao.search(pref, 1, numToShow);

		List<List<String>> rowsData = new ArrayList<List<String>>();

		for (Object result : searchResults.getResultRows()) {

			List<String> row = new ArrayList<String>();

			List res = (List) result;

			// Result rows are read by position: columns 0 and 1 are joined with ":" (for example
			// "A" and 12 give "A:12"), then columns 5 and 4 follow in that order.
			row.add(res.get(0) + (":" + res.get(1)));
			row.add((String) res.get(5));
			row.add((String) res.get(4));
			// Only column 7 is null-checked. The other casts pass null through, but a non-String
			// value there throws ClassCastException.
			row.add(res.get(7) == null ? "" : (String) res.get(7));

			rowsData.add(row);
		}

		return rowsData;
	}

	private void popularPorjectRisks(ProjectView view, Project proj,
			ProjectDAO projDao, ServerConnectionImpl serverCon)
			throws AuthorizationException {

		Map<String, Object> risksTableData = new HashMap<String, Object>();
		risksTableData.put("tableTitle", this.localize("risks.risks"));

		String[] localizedLabels = new String[ProjectExcelContants
				.getRisksTableHeaders().length];
		this.localizeLabels(ProjectExcelContants.getRisksTableHeaders(),
				localizedLabels);
		risksTableData.put("tableHeaders", Arrays.asList(localizedLabels));

		risksTableData.put("tableData", this.generateRisksData(proj, projDao,
				serverCon));
		view.setRisksTableMap(risksTableData);
	}

	/**
	 * Same flow as generateIssuesData, but it uses the risk search and the risk policy settings
	 * and produces five columns instead of four.
	 */
	private List<List<String>> generateRisksData(Project proj,
			ProjectDAO projDao, ServerConnectionImpl serverCon)
			throws AuthorizationException {

		ProjectSearchPreferences pref = (ProjectSearchPreferences) projDao
				.getSearchPreferences("project_risks_search");

		pref.addBindedNumberValue("projectId", proj.getId());
		pref.addBindedNumberValue("user_id", serverCon.getUserID());

		int numToShow = proj.getProjectType().getIntegerSetting(
				"POL.riskPrintCount");
		boolean showClosedRisks = proj.getProjectType().getBooleanSetting(
				"POL.showClosedRisks");
		pref.setIncludeClosedEntities(showClosedRisks);

		SearchResults searchResults = projDao.search(pref, 1, numToShow);

		List<List<String>> rowsData = new ArrayList<List<String>>();

		for (Object result : searchResults.getResultRows()) {

			List<String> row = new ArrayList<String>();

			List res = (List) result;

			// Columns 3, 4 and 6 are taken in order after the joined 0:1 key, with a null column 7
			// becoming "".
			row.add(res.get(0) + (":" + res.get(1)));
			row.add((String) res.get(3));
			row.add((String) res.get(4));
			row.add((String) res.get(6));
			row.add(res.get(7) == null ? "" : (String) res.get(7));

			rowsData.add(row);
		}

		return rowsData;
	}

	private void popularPorjectScopeChanges(ProjectView view, Project proj,
			ProjectDAO projDao, ServerConnectionImpl serverCon)
			throws AuthorizationException {

		Map<String, Object> scopeChangesTableData = new HashMap<String, Object>();
		scopeChangesTableData.put("tableTitle", this.localize("sc.scopeChange"));

		String[] localizedLabels = new String[ProjectExcelContants
				.getScopeChangesTableHeaders().length];
		this.localizeLabels(ProjectExcelContants.getScopeChangesTableHeaders(),
				localizedLabels);
		scopeChangesTableData.put("tableHeaders", Arrays
				.asList(localizedLabels));

		scopeChangesTableData.put("tableData", this.generateScopeChangesData(
				proj, projDao, serverCon));
		view.setScopeChangesTableMap(scopeChangesTableData);
	}

	/**
	 * Same flow and column layout as generateRisksData, driven by the scope-change search and its
	 * policy settings.
	 */
	private List<List<String>> generateScopeChangesData(Project proj,
			ProjectDAO projDao, ServerConnectionImpl serverCon)
			throws AuthorizationException {

		ProjectSearchPreferences pref = (ProjectSearchPreferences) projDao
				.getSearchPreferences("project_scope_changes");

		pref.addBindedNumberValue("projectId", proj.getId());
		pref.addBindedNumberValue("user_id", serverCon.getUserID());

		int numToShow = proj.getProjectType().getIntegerSetting(
				"POL.scopeChangePrintCount");
		boolean showClosedScopeChanges = proj.getProjectType()
				.getBooleanSetting("POL.showClosedScopeChanges");
		pref.setIncludeClosedEntities(showClosedScopeChanges);

		SearchResults searchResults = projDao.search(pref, 1, numToShow);

		List<List<String>> rowsData = new ArrayList<List<String>>();

		for (Object result : searchResults.getResultRows()) {

			List<String> row = new ArrayList<String>();

			List res = (List) result;

			// Column 0 and column 1 are joined with ":" exactly as in the issue and risk rows.
			row.add(res.get(0) + (":" + res.get(1)));
			row.add((String) res.get(3));
			row.add((String) res.get(4));
			row.add((String) res.get(6));
			row.add(res.get(7) == null ? "" : (String) res.get(7));

			rowsData.add(row);
		}

		return rowsData;
	}

	/**
	 * Single titles come from I18NUtil, while table header labels are looked up through
	 * ResourceUtil.getValue on the same ProjectResources name.
	 */
	private String localize(String key) {
		return I18NUtil.getResource(key, "ProjectResources");
	}

	/**
	 * localizedLabels must be at least as long as headerLabels; each caller sizes it to exactly
	 * that length.
	 */
	private void localizeLabels(String[] headerLabels, String[] localizedLabels) {
		for (int i = 0; i < headerLabels.length; i++) {
			localizedLabels[i] = ResourceUtil.getValue("ProjectResources",
					headerLabels[i]);
		}
	}

	/**
	 * The match ignores case, so "green" and "Green" both work; null matches nothing and returns
	 * "".
	 */
	private String getHealthMeaning(String health) {
		if ("GREEN".equalsIgnoreCase(health)) {
			return this.localize("project.health.green");
		} else if ("YELLOW".equalsIgnoreCase(health)) {
			return this.localize("project.health.yellow");
		} else if ("RED".equalsIgnoreCase(health)) {
			return this.localize("project.health.red");
		}
		return "";
	}

	/**
	 * Names follow the Set's iteration order and are separated by "; ". A null or empty set yields
	 * "".
	 */
	private String serializeManagers(Set<User> managers) {
		StringBuilder sb = new StringBuilder();

		if (managers != null && !managers.isEmpty()) {
			Iterator<User> it = managers.iterator();
			while (it.hasNext()) {
				User manager = it.next();
				sb.append(manager.getFullName());
				if (it.hasNext()) {
					sb.append("; ");
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Style 2 is the date style used for every milestone date in the export.
	 */
	private String formatDate(Date value) {
		return this.formatDate(value, 2);
	}

	private String formatDate(Date value, int dateStyle) {
		return DateFormatter.formatDate(value, dateStyle);
	}
}
