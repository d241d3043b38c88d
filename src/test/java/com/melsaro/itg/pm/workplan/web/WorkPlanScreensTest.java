/*
 * Drives the work plan screens over real HTTP against the server that WebServer.start() points at,
 * and checks the pages and the database rows they leave behind. Each test builds its own project,
 * and often its own work plan, through newProject, newTemplate and the CreateWorkPlan screen. It
 * then posts the page's actions with the Http helper and reads the results back. Results come from
 * the JSON task data (rows), from the HTML task rows (task) or from SQL (query). One Http object
 * stands for one browser session, because it keeps the session cookie between requests. The shared
 * template is built once, in template(), before any test runs.
 */
package com.melsaro.itg.pm.workplan.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.fiscal.model.FiscalPeriod;
import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.core.user.dao.UserDAO;
import com.melsaro.itg.pm.dao.ProjectTypeDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.ProjectImpl;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.vo.WorkPlanTemplateBean;
import com.solbevex.core.server.ServerConnectionImpl;
import com.melsaro.itg.test.WebServer;
import com.melsaro.itg.util.HibernateUtil;

/**
 * The work plan screens through the running Struts servlet: creating a work plan
 * (blank, from a template, from some of its tasks), the template preview, the work plan page with
 * its structure operations, paging, view settings and quick view, baselines, the calendar graph
 * and the checks of the edit task details form; each with the input the screen refuses.
 */
public class WorkPlanScreensTest {

    /** A template: Design, Build (Code, Test), Deploy. */
    private static long templateId;

    /**
     * Runs once, before every test in the class, so templateId is set before any test reads it.
     * Zero steps gives exactly the five tasks under the root, which are the rows most tests
     * expect.
     */
    @BeforeClass
    public static void template() throws Exception {
        templateId = newTemplate("Delivery template", 0);
    }

    // ---------------------------------------------------------------- fixture and helpers

    /** A signed-in browser: keeps its session cookie, does not follow redirects. */
    static final class Http {
        /**
         * The Basic user name; every request sends it with an empty password.
         */
        final String user;
        /**
         * Holds only the name=value part of the last Set-Cookie received, and sends it back on
         * later requests. It stays null until the server sets a cookie, so a new Http starts with
         * no session.
         */
        String cookie;
        /**
         * This field, location and contentType are overwritten by each send, so they describe the
         * latest response only; location is null when the response has no Location header.
         */
        int status;
        String location;
        String contentType;
        private String text;

        Http(String user) {
            this.user = user;
        }

        String text() {
            return text;
        }

        Http get(String path) throws Exception {
            return send("GET", path, null, null);
        }

        Http send(String method, String path, String type, byte[] body) throws Exception {
            // The path is appended to the base that WebServer.start() returns, so callers pass
            // paths such as "/workplan/ViewWorkPlan.do".
            HttpURLConnection c = (HttpURLConnection) new URL(WebServer.start() + path).openConnection();
            c.setRequestMethod(method);
            // Redirects are not followed, so tests can assert the 302 status and read the Location
            // header themselves.
            c.setInstanceFollowRedirects(false);
            // Credentials are "user:" with nothing after the colon, Base64-encoded from UTF-8
            // bytes.
            c.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString((user + ":").getBytes(StandardCharsets.UTF_8)));
            // The language is fixed to US English so that the message texts asserted by the tests
            // stay the same.
            c.setRequestProperty("Accept-Language", "en-US");
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            // A body is written only when one is given; setDoOutput must be set before
            // getOutputStream, and the Content-Type is sent only together with a body.
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                OutputStream out = c.getOutputStream();
                out.write(body);
                out.close();
            }
            // Asking for the response code sends the request, so the headers below all belong to
            // this response.
            status = c.getResponseCode();
            location = c.getHeaderField("Location");
            contentType = c.getContentType();
            if (c.getHeaderField("Set-Cookie") != null) {
                // Keeps only the part before the first semicolon; for example "id=abc; Path=/" is
                // stored as "id=abc".
                cookie = c.getHeaderField("Set-Cookie").split(";", 2)[0];
            }
            // For statuses of 400 and above the body comes from the error stream, which can be
            // null, hence the null check in the loop.
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reads one byte at a time until read returns -1; an empty or missing body leaves the
            // text as "".
            for (int n; in != null && (n = in.read()) >= 0;) {
                bytes.write(n);
            }
            // Always decoded as UTF-8, whatever charset the response declares.
            text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            return this;
        }
    }

    /** A saved project of the seeded project type, with no work plan. */
    static long newProject(String name) {
        // Runs in its own server session, closed in the finally block, and commits its transaction
        // so the screens can load the project by its id.
        Session s = HibernateUtil.getServerSession();
        try {
            s.beginTransaction();
            // The project type and region are the rows with id 1, and the start and finish periods
            // are fixed ids, so every project made here shares the same type and period range.
            ProjectImpl p = new ProjectImpl(new ProjectTypeDAO(s).getById(Long.valueOf(1)));
            p.setName(name);
            p.setRegion((Region) s.get(Region.class, Long.valueOf(1)));
            p.setStartDatePeriod((FiscalPeriod) s.get(FiscalPeriod.class, Long.valueOf(73)));
            p.setFinishDatePeriod((FiscalPeriod) s.get(FiscalPeriod.class, Long.valueOf(84)));
            s.save(p);
            s.getTransaction().commit();
            // The id is assigned when the project is saved and read after the commit.
            return p.getId().longValue();
        } finally {
            HibernateUtil.closeServerSession();
        }
    }

    /**
     * A template whose work plan holds Design, Build (Code, Test), Deploy, then the given number
     * of tasks "Step n".
     */
    static long newTemplate(String name, int steps) throws Exception {
        Session s = HibernateUtil.getServerSession();
        try {
            // Puts user 1 into the thread context under "USER" for the service call; the finally
            // block clears it so nothing is left on the thread.
            ContextFactory.getThreadContext().put("USER", new UserDAO(s).getUserById(1));
            WorkPlanTemplateBean bean = new WorkPlanTemplateBean();
            bean.setName(name);
            bean.setEnabled(true);
            // The service returns the id of the template's work plan, not the template's id; the
            // template id is read back from the loaded plan when the method returns.
            Long workPlanId = PmServiceFactory.getWorkPlanTemplateService().createWorkPlanTemplate(bean);
            // The transaction starts only after the service call, and the plan is loaded in this
            // session so the new children are attached to it.
            s.beginTransaction();
            WorkPlan wp = new WorkPlanDAO(s).getWorkPlanById(workPlanId);
            Task root = wp.getRootNode();
            // createNewChild adds each child after the ones already there, which gives the order
            // Design, Build, Deploy under the root, and Code, Test under Build.
            root.createNewChild("Design");
            Task build = root.createNewChild("Build");
            build.createNewChild("Code");
            build.createNewChild("Test");
            root.createNewChild("Deploy");
            // The steps follow Deploy; with steps = 50 the plan holds the root, the five tasks and
            // Step 1 to Step 50, 56 rows in all.
            for (int i = 1; i <= steps; i++) {
                root.createNewChild("Step " + i);
            }
            new WorkPlanDAO(s).persist(wp);
            // Flushes the new tasks to the database before the commit.
            s.flush();
            s.getTransaction().commit();
            return wp.getWorkPlanTemplateId().longValue();
        } finally {
            HibernateUtil.closeServerSession();
            ContextFactory.getThreadContext().clear();
        }
    }

    /**
     * Builds an urlencoded body from name/value pairs, for example ("name", "First cut") gives
     * "name=First+cut". An odd number of arguments throws ArrayIndexOutOfBoundsException at the
     * last name.
     */
    static String form(String... nameValues) throws Exception {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < nameValues.length; i += 2) {
            if (b.length() > 0) {
                b.append('&');
            }
            b.append(URLEncoder.encode(nameValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
        }
        return b.toString();
    }

    static Http post(Http http, String path, String... nameValues) throws Exception {
        // The body is sent as UTF-8 with the form content type, as a browser form post would be.
        return http.send("POST", path, "application/x-www-form-urlencoded",
                form(nameValues).getBytes(StandardCharsets.UTF_8));
    }

    /** Creates a work plan through the screen and returns its id, read from the redirect. */
    static long createWorkPlan(Http http, String... nameValues) throws Exception {
        post(http, "/workplan/CreateWorkPlan.do", nameValues);
        // The page text is the assertion message, so a refused create shows why it failed.
        assertEquals(http.text(), 302, http.status);
        // Only a Location that ends in "?workPlanId=" and digits is accepted; any text other than
        // "?" may sit between ".do" and the query.
        Matcher m = Pattern.compile("/itg/workplan/ViewWorkPlan\\.do[^?]*\\?workPlanId=(\\d+)$").matcher(http.location);
        assertTrue(http.location, m.find());
        return Long.parseLong(m.group(1));
    }

    /** The rows of a work plan page (its JSON data): "name/level" each, the end row left out. */
    static List<String> rows(Http http) {
        String page = http.text();
        // The task data is embedded in the page as the body of the script element with id
        // jsonTasks; a page without it fails here and prints the page.
        int start = page.indexOf("<script type=\"application/json\" id=\"jsonTasks\">");
        assertTrue(page, start >= 0);
        // Takes the text between the end of the opening tag and the first "</script>" after it.
        String json = page.substring(page.indexOf('>', start) + 1, page.indexOf("</script>", start));
        List<String> rows = new ArrayList<String>();
        JSONArray tasks = JSONArray.fromObject(json);
        for (int i = 0; i < tasks.size(); i++) {
            JSONObject t = tasks.getJSONObject(i);
            // Only rows with a positive taskId are kept; a task named Code at outline level 3
            // becomes "Code/3".
            if (t.getLong("taskId") > 0) {
                rows.add(t.getString("taskName") + "/" + t.getLong("outlineLevel"));
            }
        }
        return rows;
    }

    /** The id and version of the row of a task on a work plan page. */
    static String[] task(Http http, String name) {
        // Each match is one task row, with its id, its data-version (possibly empty) and its
        // cells. DOTALL lets a row span lines, and the lazy .*? stops at the row's own "</tr>".
        Matcher m = Pattern.compile("<tr class=\"task\" id=\"task(\\d+)\" data-version=\"(\\d*)\">(.*?)</tr>",
                Pattern.DOTALL).matcher(http.text());
        while (m.find()) {
            // The name must match the whole span text. When two rows share a name, the first in
            // page order wins.
            if (m.group(3).contains("<span class=\"name\">" + name + "</span>")) {
                return new String[] { m.group(1), m.group(2) };
            }
        }
        // A missing task fails the test and prints the page.
        throw new AssertionError(name + " in " + http.text());
    }

    /** Runs an operation of the work plan page on a task (its id and version). */
    static Http operation(Http http, long workPlanId, String action, String[] task, String... more) throws Exception {
        // The four fixed pairs take the first eight entries, and the extra name/value pairs
        // follow; two extras give an array of ten.
        String[] nameValues = new String[8 + more.length];
        String[] base = { "workPlanId", "" + workPlanId, "action", action, "selectedTaskIds", task[0],
                "selectedTaskVersions", task[1] };
        System.arraycopy(base, 0, nameValues, 0, 8);
        System.arraycopy(more, 0, nameValues, 8, more.length);
        post(http, "/workplan/ViewWorkPlan.do", nameValues);
        // Every operation must answer 200, with the redrawn page in the body, so the caller can
        // read rows or task straight from the same Http.
        assertEquals(http.text(), 200, http.status);
        return http;
    }

    /** The first value a query gives. */
    static Object query(String sql, Object... params) throws Exception {
        // Reads the database directly, bypassing the screens; the connection is closed in finally
        // even when the query fails.
        Connection c = ServerConnectionImpl.openConnection();
        try {
            PreparedStatement st = c.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                st.setObject(i + 1, params[i]);
            }
            ResultSet rs = st.executeQuery();
            // Returns the first column of the first row, or null when the query finds no rows.
            return rs.next() ? rs.getObject(1) : null;
        } finally {
            c.close();
        }
    }

    static void update(String sql, Object... params) throws Exception {
        Connection c = ServerConnectionImpl.openConnection();
        try {
            PreparedStatement st = c.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                st.setObject(i + 1, params[i]);
            }
            st.executeUpdate();
            // Commits only when auto-commit is off, because JDBC refuses commit on an auto-commit
            // connection.
            if (!c.getAutoCommit()) {
                c.commit();
            }
        } finally {
            c.close();
        }
    }

    static Http view(Http http, long workPlanId) throws Exception {
        // Loads the work plan page and requires 200, so callers can pass the result straight to
        // rows or task.
        http.get("/workplan/ViewWorkPlan.do?workPlanId=" + workPlanId);
        assertEquals(http.text(), 200, http.status);
        return http;
    }

    // ---------------------------------------------------------------- creating work plans, template preview

    @Test
    public void createsABlankWorkPlanAndShowsIt() throws Exception {
        // Blank plan: the page holds only the root row, which is named after the project, at level
        // 1.
        long projectId = newProject("Blank plan project");
        Http http = new Http("admin");
        long wp = createWorkPlan(http, "projectId", "" + projectId, "option", "2");
        view(http, wp);
        assertEquals("[Blank plan project/1]", rows(http).toString());
        assertTrue(http.text().contains("<span id=\"entityType\">WORK_PLAN</span>"));

        // from a dialog, the page tells the client where the new work plan is
        post(http, "/workplan/CreateWorkPlan.do?dialog=true", "projectId", "" + newProject("Dialog"), "option", "2");
        assertTrue(http.text(), Pattern.compile("<a id=\"url\" href=\"/itg/workplan/ViewWorkPlan\\.do\\?workPlanId=\\d+\">")
                .matcher(http.text()).find());
    }

    @Test
    public void aBlankWorkPlanStartsOnAWorkingDay() throws Exception {
        // Checks where the root's schedule starts when the project's start period begins on a
        // non-working day.
        long projectId = newProject("Saturday start");
        // period 80 is August 2026, which begins on a Saturday
        update("UPDATE PM_PROJECTS SET START_PERIOD_ID = 80 WHERE PROJECT_ID = ?", projectId);
        Http http = new Http("admin");
        long wp = createWorkPlan(http, "projectId", "" + projectId, "option", "2");
        // The expected start and finish are the same day, the first working day of that period, so
        // the blank root task spans a single day.
        assertEquals("2026-08-03 2026-08-03", query("SELECT TO_CHAR(SCHED_START_DATE, 'YYYY-MM-DD') || ' ' || "
                + "TO_CHAR(SCHED_FINISH_DATE, 'YYYY-MM-DD') FROM WP_TASK_SCHEDULES WHERE OWNER_TASK_ID = "
                + "(SELECT ROOT_TASK_ID FROM PM_WORK_PLANS WHERE WORK_PLAN_ID = ?)", wp));
    }

    @Test
    public void createWorkPlanRefusesABadTemplateIdAndAnUnknownProject() throws Exception {
        // A template id that is not a number is refused on the same page (status 200) with a
        // message, not with an error status or a redirect.
        Http http = post(new Http("admin"), "/workplan/CreateWorkPlan.do", "projectId", "" + newProject("Refused"),
                "option", "3", "templateId", "abc");
        assertEquals(200, http.status);
        assertTrue(http.text(), http.text().contains("Template must be a long."));

        // Project 999999 is assumed not to exist; the screen names the id it could not load.
        post(http, "/workplan/CreateWorkPlan.do", "projectId", "999999", "option", "2");
        assertTrue(http.text(), http.text().contains("Cannot load project 999999"));
    }

    @Test
    public void previewsATemplateAndCreatesFromItOrFromSomeOfItsTasks() throws Exception {
        Http http = new Http("admin");
        // In the preview the root row is named "root", while a plan created from the template
        // names its root after the project.
        http.get("/workplan/CreateWorkPlanFromTemplatePreview.do?templateId=" + templateId);
        assertEquals(http.text(), 200, http.status);
        assertEquals("[root/1, Design/2, Build/2, Code/3, Test/3, Deploy/2]", rows(http).toString());

        long whole = createWorkPlan(http, "projectId", "" + newProject("From template"), "option", "3",
                "templateId", "" + templateId);
        assertEquals("[From template/1, Design/2, Build/2, Code/3, Test/3, Deploy/2]", rows(view(http, whole)).toString());

        http.get("/workplan/CreateWorkPlanFromTemplatePreview.do?templateId=" + templateId);
        // Captures the number in the first cell of the Deploy row; that number is then sent as
        // selectedTaskIds. The second numeric cell is matched but not used.
        Matcher m = Pattern.compile("<td>(\\d+)</td><td>\\d+</td>\\s*<td[^>]*><span class=\"name\">Deploy</span>")
                .matcher(http.text());
        assertTrue(http.text(), m.find());
        long picked = createWorkPlan(http, "projectId", "" + newProject("Picked tasks"), "option", "3",
                "templateId", "" + templateId, "selectedTaskIds", m.group(1));
        // Only the picked task is copied, directly under the project's root.
        assertEquals("[Picked tasks/1, Deploy/2]", rows(view(http, picked)).toString());

        long required = newProject("Required template");
        // Points the template column of this project's type at the shared template; option 1 then
        // builds the plan from it with no templateId in the form.
        update("UPDATE PM_PROJECT_TYPES SET WORK_PLAN_TEMPLATE_ID = ? WHERE PROJECT_TYPE_ID = "
                + "(SELECT PROJECT_TYPE_ID FROM PM_PROJECTS WHERE PROJECT_ID = ?)", templateId, required);
        long fromRequired = createWorkPlan(http, "projectId", "" + required, "option", "1");
        assertEquals("[Required template/1, Design/2, Build/2, Code/3, Test/3, Deploy/2]",
                rows(view(http, fromRequired)).toString());
    }

    // ---------------------------------------------------------------- the work plan page

    @Test
    public void editsTheStructureFromTheWorkPlanPage() throws Exception {
        // The steps build on one another: each expected row list is the previous one with the
        // latest operation applied.
        Http http = new Http("admin");
        long wp = createWorkPlan(http, "projectId", "" + newProject("Structure"), "option", "3",
                "templateId", "" + templateId);
        view(http, wp);
        // Indenting Deploy puts it under the task above it, Build, after Test at level 3;
        // outdenting then restores it.
        operation(http, wp, "indent", task(http, "Deploy"));
        assertEquals("[Structure/1, Design/2, Build/2, Code/3, Test/3, Deploy/3]", rows(http).toString());
        operation(http, wp, "outdent", task(http, "Deploy"));
        assertEquals("[Structure/1, Design/2, Build/2, Code/3, Test/3, Deploy/2]", rows(http).toString());
        // a leaf that would become a summary is named first; the page's confirmation carries on
        operation(http, wp, "indent", task(http, "Build"));
        assertTrue(http.text(), http.text().contains("Leaf tasks that become summary tasks: Design")
                && http.text().contains("<input type=\"hidden\" name=\"checkForConversion\" value=\"false\">"));
        // The resend with checkForConversion=false makes Design a summary: Build moves under it at
        // level 3, and its children move to level 4.
        operation(http, wp, "indent", task(http, "Build"), "checkForConversion", "false");
        assertEquals("[Structure/1, Design/2, Build/3, Code/4, Test/4, Deploy/2]", rows(http).toString());
        operation(http, wp, "outdent", task(http, "Build"), "checkForConversion", "false");
        assertEquals("[Structure/1, Design/2, Build/2, Code/3, Test/3, Deploy/2]", rows(http).toString());

        String[] design = task(http, "Design");
        // Pasting a cut task onto Deploy moves Design so that it sits just before Deploy, at the
        // same level.
        operation(http, wp, "paste", task(http, "Deploy"), "cutOrCopy", "cut", "cutOrCopiedTaskIds", design[0],
                "cutOrCopiedTaskVersions", design[1]);
        assertEquals("[Structure/1, Build/2, Code/3, Test/3, Design/2, Deploy/2]", rows(http).toString());
        String[] code = task(http, "Code");
        // Copying Code onto Design inserts a new Code at Design's level, level 2, before Design,
        // while the original stays under Build.
        operation(http, wp, "paste", task(http, "Design"), "cutOrCopy", "copy", "cutOrCopiedTaskIds", code[0],
                "cutOrCopiedTaskVersions", code[1]);
        assertEquals("[Structure/1, Build/2, Code/3, Test/3, Code/2, Design/2, Deploy/2]", rows(http).toString());

        operation(http, wp, "delete", task(http, "Test"));
        assertEquals("[Structure/1, Build/2, Code/3, Code/2, Design/2, Deploy/2]", rows(http).toString());
        // Deploy's id and version are kept for the stale delete below, so the version is read
        // before the import.
        String[] stale = task(http, "Deploy");
        // The import inserts the template's five tasks, keeping their levels, before the selected
        // Deploy, giving 11 rows.
        operation(http, wp, "importTemplate", stale, "importTemplateCs", "" + templateId);
        assertEquals("[Structure/1, Build/2, Code/3, Code/2, Design/2, Design/2, Build/2, Code/3, Test/3, Deploy/2, "
                + "Deploy/2]", rows(http).toString());

        // a task changed since the page was drawn is not deleted
        operation(http, wp, "delete", new String[] { stale[0], "" + (Long.parseLong(stale[1]) - 1) });
        assertTrue(http.text(), http.text().contains("id=\"staleDelete\"") || http.text().contains("id=\"updateException\""));
        assertEquals(11, rows(http).size());

        // Deleting the whole plan answers with a page marked "deleted"; loading the plan again
        // then gives the page with id "message".
        post(http, "/workplan/ViewWorkPlan.do", "workPlanId", "" + wp, "action", "deleteWorkPlan");
        assertTrue(http.text(), http.text().contains("id=\"deleted\""));
        http.get("/workplan/ViewWorkPlan.do?workPlanId=" + wp);
        assertTrue(http.text(), http.text().contains("id=\"message\""));
    }

    @Test
    public void pastesAndImportsAtTheEndOfABlankWorkPlan() throws Exception {
        Http http = new Http("admin");
        // Blank plan, so the root is the only task and also the last one.
        long wp = createWorkPlan(http, "projectId", "" + newProject("Filled from the end"), "option", "2");
        String root = task(view(http, wp), "Filled from the end")[0];
        // the row after the last one (minus the last task's id) is offered as a target
        assertTrue(http.text(), http.text().contains("<tr class=\"end\" id=\"task-" + root + "\">"));
        // A target of minus the root id, with an empty version, selects the end row, so the
        // template's tasks are added after the root as its children.
        operation(http, wp, "importTemplate", new String[] { "-" + root, "" }, "importTemplateCs", "" + templateId);
        assertEquals("[Filled from the end/1, Design/2, Build/2, Code/3, Test/3, Deploy/2]", rows(http).toString());

        String[] design = task(http, "Design");
        // Deploy is the last task now, so the end target is minus Deploy's id, and the cut Design
        // moves to the bottom at level 2.
        operation(http, wp, "paste", new String[] { "-" + task(http, "Deploy")[0], "" }, "cutOrCopy", "cut",
                "cutOrCopiedTaskIds", design[0], "cutOrCopiedTaskVersions", design[1]);
        assertEquals("[Filled from the end/1, Build/2, Code/3, Test/3, Deploy/2, Design/2]", rows(http).toString());
        String[] code = task(http, "Code");
        // After the move Design is last, so minus Design's id targets the end again, and the copy
        // of Code lands at level 2 after it.
        operation(http, wp, "paste", new String[] { "-" + design[0], "" }, "cutOrCopy", "copy", "cutOrCopiedTaskIds",
                code[0], "cutOrCopiedTaskVersions", code[1]);
        assertEquals("[Filled from the end/1, Build/2, Code/3, Test/3, Deploy/2, Design/2, Code/2]", rows(http).toString());
    }

    @Test
    public void showsThePredecessorsOfATask() throws Exception {
        Http http = new Http("admin");
        // the seeded template 1: Design, Build after Design, Test
        long wp = createWorkPlan(http, "projectId", "" + newProject("Linked"), "option", "3", "templateId", "1");
        view(http, wp);
        // The predecessor text must appear in Build's HTML row and in the JSON data. No default
        // Object.toString text of the warnings bean, which is class name then "@", may appear
        // anywhere on the page.
        assertTrue(http.text(), Pattern.compile("<span class=\"name\">Build</span>.*?<td class=\"predecessors\">1FS</td>",
                Pattern.DOTALL).matcher(http.text()).find());
        assertTrue(http.text(), http.text().contains("\"taskName\":\"Build\"") && http.text().contains("\"predecessors\":\"1FS\"")
                && !http.text().contains("ScheduleWarningsSummaryBean@"));
    }

    @Test
    public void collapsedTasksAreSharedWithTheRestApi() throws Exception {
        Http http = new Http("admin");
        long wp = createWorkPlan(http, "projectId", "" + newProject("Collapsed"), "option", "3",
                "templateId", "" + templateId);
        String root = task(view(http, wp), "Collapsed")[0];
        String build = task(http, "Build")[0];
        // Collapses Build and then the root through the AjaxAnywhere form of the page request.
        for (String summary : new String[] { build, root }) {
            post(http, "/workplan/ViewWorkPlan.do?aaxmlrequest=true", "workPlanId", "" + wp, "action", "collapse",
                    "ecTaskId", summary);
        }
        // the page keeps its settings when the view changes
        post(http, "/workplan/ViewWorkPlan.do", "workPlanId", "" + wp, "action", "changeView", "viewName", "ganttView");
        http.get("/rest/pm/workplans/" + wp + "/collapsedTaskIds");
        assertEquals(http.text(), 200, http.status);
        // The REST call in the same session lists each collapsed id as an ids element.
        assertTrue(http.text(), http.text().contains("<ids>" + build + "</ids>") && http.text().contains("<ids>" + root + "</ids>"));

        // Replaces the setting with a ";"-separated list holding an unknown id and Build. The
        // answer must be 204, with no body.
        http.send("PUT", "/rest/pm/workplans/" + wp + "/settings/collapsedSummaryTaskIds", "application/json",
                ("{\"key\":\"collapsedSummaryTaskIds\",\"value\":\"999999;" + build + "\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(http.text(), 204, http.status);
        // A new Http has no cookie, so this page comes from a fresh session. Only Build is
        // collapsed, which hides Code and Test, while the root stays open because the PUT left it
        // out of the list.
        assertEquals("[Collapsed/1, Design/2, Build/2, Deploy/2]", rows(new Http("admin").get("/workplan/ViewWorkPlan.do?workPlanId="
                + wp)).toString());
    }

    @Test
    public void pagesThroughTheTasksAndKeepsTheViewSettings() throws Exception {
        Http http = new Http("admin");
        long wp = createWorkPlan(http, "projectId", "" + newProject("Long plan"), "option", "3",
                "templateId", "" + newTemplate("Long template", 50));
        List<String> first = rows(view(http, wp));
        // The first page shows 50 rows: the root, its five tasks and Step 1 to Step 44.
        assertEquals(50, first.size());
        assertEquals("Step 44/2", first.get(49));
        // endSeq is read from the page's hidden field and posted back with "next" to fetch the
        // following page.
        Matcher endSeq = Pattern.compile("name=\"endSeq\" value=\"(\\d+)\"").matcher(http.text());
        assertTrue(http.text(), endSeq.find());
        post(http, "/workplan/ViewWorkPlan.do", "workPlanId", "" + wp, "action", "next", "endSeq", endSeq.group(1));
        // The last page holds the remaining six steps and offers no "next" action.
        assertEquals("[Step 45/2, Step 46/2, Step 47/2, Step 48/2, Step 49/2, Step 50/2]", rows(http).toString());
        assertFalse(http.text().contains("value=\"next\""));
        // "prev" is posted without endSeq and must show exactly the first page again.
        post(http, "/workplan/ViewWorkPlan.do", "workPlanId", "" + wp, "action", "prev");
        assertEquals(first, rows(http));

        // settings change in the session through AjaxAnywhere requests, and are kept when the view changes
        String[] build = task(http, "Build");
        post(http, "/workplan/ViewWorkPlan.do?aaxmlrequest=true", "workPlanId", "" + wp, "action", "collapse",
                "ecTaskId", build[0]);
        assertTrue(http.contentType, http.contentType.startsWith("text/xml"));
        // The AjaxAnywhere answer is XML holding the redrawn workPlanContent. Code is under the
        // collapsed Build, so it appears neither escaped nor raw.
        assertTrue(http.text(), http.text().contains("workPlanContent") && !http.text().contains("&gt;Code&lt;")
                && !http.text().contains(">Code<"));
        post(http, "/workplan/ViewWorkPlan.do", "workPlanId", "" + wp, "action", "changeView", "viewName", "ganttView");
        assertTrue(http.text(), http.text().contains("<span id=\"viewName\">ganttView</span>"));
        // The Gantt view keeps the collapse, so Code and Test are absent from the first four rows.
        assertEquals("[Long plan/1, Design/2, Build/2, Deploy/2]", rows(http).subList(0, 4).toString());
        assertTrue(http.text().contains("<div id=\"gantt\">") && http.text().contains("<th>scheduledStart</th>"));

        post(http, "/workplan/ViewWorkPlan.do", "workPlanId", "" + wp, "action", "changeView", "viewName", "quickView");
        // The quick view is a redirect to the workplan-ng address of this plan, and that address
        // shows the plan's id.
        assertEquals(302, http.status);
        assertTrue(http.location, http.location.endsWith("/itg/workplan-ng/" + wp));
        assertTrue(http.get("/workplan-ng/" + wp).text().contains("Quick view of work plan <span id=\"workPlanId\">" + wp));
    }

    @Test
    public void viewRefusesAnUnknownWorkPlan() throws Exception {
        // An unknown id gives the message page with the id in it.
        Http http = new Http("admin").get("/workplan/ViewWorkPlan.do?workPlanId=999999");
        assertTrue(http.text(), http.text().contains("id=\"message\"") && http.text().contains("999999"));
    }

    // ---------------------------------------------------------------- baselines, calendar graph, task details

    @Test
    public void createsAndRenamesABaseline() throws Exception {
        Http http = new Http("admin");
        long wp = createWorkPlan(http, "projectId", "" + newProject("Baselined"), "option", "3",
                "templateId", "" + templateId);
        // The create answer echoes the baseline's name and says it was created.
        post(http, "/workplan/CreateBaseline.do", "workPlanId", "" + wp, "name", "First cut", "description", "before review");
        assertTrue(http.text(), http.text().contains("<span id=\"name\">First cut</span>") && http.text().contains("created"));
        // The baseline is stored as its own work plan row that points back to wp; its id is read
        // there and its page is shown like any plan's.
        Number baseline = (Number) query("SELECT WORK_PLAN_ID FROM PM_WORK_PLANS WHERE MASTER_WORK_PLAN_ID = ? "
                + "AND ENTITY_TYPE = 'BASE_LINE'", wp);
        assertEquals("[Baselined/1, Design/2, Build/2, Code/3, Test/3, Deploy/2]",
                rows(view(http, baseline.longValue())).toString());
        // The same page shows the entity type, BASE_LINE for a baseline.
        assertTrue(http.text().contains("<span id=\"entityType\">BASE_LINE</span>"));

        // A rename posts isUpdate with the baseline id and its old name; the new name is then read
        // from the database.
        post(http, "/workplan/CreateBaseline.do", "workPlanId", "" + wp, "isUpdate", "true", "baselineId",
                "" + baseline, "oldName", "First cut", "name", "Signed off");
        assertTrue(http.text(), http.text().contains("renamed"));
        assertEquals("Signed off", query("SELECT NAME FROM PM_WORK_PLANS WHERE WORK_PLAN_ID = ?", baseline));

        // A second baseline with the name already taken is refused, and so is a name of a single
        // space, which counts as missing.
        post(http, "/workplan/CreateBaseline.do", "workPlanId", "" + wp, "name", "Signed off");
        assertTrue(http.text(), http.text().contains("A Baseline named \"Signed off\" already exists."));
        post(http, "/workplan/CreateBaseline.do", "workPlanId", "" + wp, "name", " ");
        assertTrue(http.text(), http.text().contains("Baseline name is required."));
    }

    @Test
    public void showsTheCalendarGraph() throws Exception {
        Http http = new Http("admin");
        long wp = createWorkPlan(http, "projectId", "" + newProject("Calendar"), "option", "3",
                "templateId", "" + templateId);
        // The calendar graph lists the task names in plan order, the root first, named after the
        // project.
        http.get("/workplan/ViewCalendarGraph.do?workPlanId=" + wp);
        assertEquals(200, http.status);
        Matcher names = Pattern.compile("<span class=\"name\">([^<]*)</span>").matcher(http.text());
        List<String> found = new ArrayList<String>();
        while (names.find()) {
            found.add(names.group(1));
        }
        assertEquals("[Calendar, Design, Build, Code, Test, Deploy]", found.toString());
    }

    @Test
    public void editTaskDetailsChecksActualEffortAndDates() throws Exception {
        Http http = new Http("admin");
        long wp = createWorkPlan(http, "projectId", "" + newProject("Actuals"), "option", "3",
                "templateId", "" + templateId);
        // The edit page for Code must carry the actual start field of the first assignment; the _0
        // suffix matches numOfAssignments = 1.
        String code = task(view(http, wp), "Code")[0];
        http.get("/workplan/EditTask.do?taskId=" + code);
        assertTrue(http.text(), http.text().contains("name=\"assignmentValue(actualStart_0)\""));

        String path = "/workplan/EditTaskDetails.do";
        // A percent of 50 without an actual start is refused.
        post(http, path, "taskId", code, "status", "8", "numOfAssignments", "1", "scheduledDuration", "2",
                "assignmentValue(resourceID_0)", "1", "assignmentValue(percentHV_0)", "50");
        assertTrue(http.text(), http.text().contains("Actual Start is required when Actual Effort or % Complete is entered."));
        // Both messages appear in one answer, so the form reports every failed check at once: the
        // finish is before the start, and 100% has no actual effort.
        post(http, path, "taskId", code, "status", "8", "numOfAssignments", "1", "scheduledDuration", "2",
                "assignmentValue(resourceID_0)", "1", "assignmentValue(percentHV_0)", "100",
                "assignmentValue(actualStart_0)", "Jan 9, 2030", "assignmentValue(actualFinish_0)", "Jan 7, 2030");
        assertTrue(http.text(), http.text().contains("Actual Finish cannot be before Actual Start.")
                && http.text().contains("Actual Effort is required when % Complete is 100."));
        // Correct actuals still fail when the scheduled duration is 0, because the task is not a
        // milestone.
        post(http, path, "taskId", code, "status", "8", "numOfAssignments", "1", "scheduledDuration", "0",
                "assignmentValue(resourceID_0)", "1", "assignmentValue(percentHV_0)", "100",
                "assignmentValue(actualEffort_0)", "16", "assignmentValue(actualStart_0)", "Jan 7, 2030",
                "assignmentValue(actualFinish_0)", "Jan 9, 2030");
        assertTrue(http.text(), http.text().contains("A task with a Scheduled Duration of 0 must be a milestone."));
        // Duration 2 with correct actuals is accepted, and the page carries the element with id
        // "accepted".
        post(http, path, "taskId", code, "status", "8", "numOfAssignments", "1", "scheduledDuration", "2",
                "assignmentValue(resourceID_0)", "1", "assignmentValue(percentHV_0)", "100",
                "assignmentValue(actualEffort_0)", "16", "assignmentValue(actualStart_0)", "Jan 7, 2030",
                "assignmentValue(actualFinish_0)", "Jan 9, 2030");
        assertTrue(http.text(), http.text().contains("id=\"accepted\""));
    }
}
