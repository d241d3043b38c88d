/*
 * Holds the helpers the quality tests share over HTTP and JDBC. almUrl lazily loads the sample
 * data file into one AlmServer kept in a static field and returns its base URL, and alm() hands
 * out that instance. configureServer and ajax post forms as admin through post and parse the page
 * or JSON they get back. createTask writes a project, a work plan and a task straight into the
 * database, with ids taken from sequences. Tests usually call configureServer and createTask
 * first, then ajax with the key and ids they return.
 */
package com.melsaro.itg.integration.plugin.quality;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import com.melsaro.itg.test.WebServer;
import com.solbevex.core.server.ServerConnectionImpl;

import standin.alm.AlmServer;

/**
 * What the quality plug-in's tests share: the ALM stand-in with the sample data, quality servers
 * configured through the configuration page, requests to the plug-in's controller, and projects
 * with a work plan and a task in the database.
 */
final class QualityFixture {

    /**
     * The 1300 in this path is the same number as in the configuration page path and the
     * SOLUTION_ID of the configuration rows that the migration test inserts.
     */
    static final String CONTROLLER = "/integration/actionController/1300/qualityMappingController";

    static final String ALM_110 = "com.melsaro.itg.integration.plugin.quality.alm.driver.QualityALM110Driver";

    static final String ALM_120 = "com.melsaro.itg.integration.plugin.quality.alm.driver.QualityALM120Driver";

    /**
     * Created once by almUrl and then reused by every later caller in the JVM.
     */
    private static AlmServer alm;

    private QualityFixture() {
    }

    /**
     * Synchronized so that concurrent first calls start a single server; later calls only build
     * the URL from the port the server reports after start(0).
     */
    static synchronized String almUrl() throws Exception {
        if (alm == null) {
            String text = new String(Files.readAllBytes(Paths.get("stubs/standin/alm/alm-data.json")), StandardCharsets.UTF_8);
            alm = new AlmServer((JSONObject) JSONSerializer.toJSON(text));
            alm.start(0);
        }
        return "http://127.0.0.1:" + alm.getPort() + "/qcbin";
    }

    static AlmServer alm() throws Exception {
        almUrl();
        return alm;
    }

    /**
     * URLEncoder turns "1001;Release 1" into "1001%3BRelease+1", the same form some tests write by
     * hand.
     */
    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * Every request is sent as user admin, with a URL-encoded form body in UTF-8.
     */
    static WebServer.Response post(String path, String form) throws Exception {
        return WebServer.post(path, "admin", "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Adds a quality server on the configuration page.
     *
     * @return its configuration key
     */
    static String configureServer(String name, String url, String driverClassName) throws Exception {
        // driverClassName is sent as given; the class names passed contain only letters and dots.
        WebServer.Response r = post("/integration/configuration/1300", "act=save&serverName=" + enc(name) + "&serverURL="
                + enc(url) + "&driverClassName=" + driverClassName + "&serverDescription=test");
        // The key is the text of the element with id savedKey, up to the next tag; a page without
        // that element fails with the status and the whole body in the message.
        Matcher m = Pattern.compile("id=\"savedKey\">([^<]+)<").matcher(r.body);
        if (!m.find()) {
            throw new AssertionError(r.status + " " + r.body);
        }
        return m.group(1);
    }

    /**
     * An AJAX request to the mapping controller (ALM sub-controller when alm is set).
     */
    static JSONObject ajax(boolean alm, String key, String params) throws Exception {
        // params is appended as it is, so callers must encode its values themselves with enc.
        WebServer.Response r = post(CONTROLLER, "ajax=true&qualityConfigurationKey=" + enc(key)
                + (alm ? "&subController=almMappingController" : "") + "&" + params);
        // Any status but 200 fails here; the body of a 200 answer must be a JSON object, or the
        // cast fails.
        if (r.status != 200) {
            throw new AssertionError(r.status + " " + r.body);
        }
        return (JSONObject) JSONSerializer.toJSON(r.body);
    }

    /**
     * The user name is always alm; only the password varies, and it is encoded.
     */
    static String credentials(String password) throws Exception {
        return "qualityUsername=alm&qualityPassword=" + enc(password);
    }

    /**
     * Creates a project (status 1, its own copy of the seeded project type) with an active work plan
     * holding one task (status 5).
     *
     * @return {project id, work plan id, task id}
     */
    static synchronized long[] createTask(String name) throws Exception {
        // Each call draws fresh sequence values, so two tasks created with the same name still get
        // separate rows.
        WebServer.start();
        Connection c = ServerConnectionImpl.openConnection();
        try {
            Statement st = c.createStatement();
            long project = next(st, "PM_PROJECTS_S");
            long workPlan = next(st, "PM_WORK_PLANS_S");
            long task = next(st, "WP_TASKS_S");
            long type = next(st, "PM_PROJECT_TYPES_S");
            st.executeUpdate("INSERT INTO PM_PROJECT_TYPES (PROJECT_TYPE_ID, VERSION, NAME, SOURCE_ID, TEMPLATE_OVERRIDABLE_FLAG,"
                    + " SERVICE_ENABLED_FLAG, SERVICE_REQUIRED_FLAG) VALUES (" + type + ", 0, 'Standard Project', 1, 'Y', 'N', 'N')");
            st.executeUpdate("INSERT INTO PM_PROJECTS (PROJECT_ID, VERSION, PROJECT_NAME, STATUS, COST_ENABLED_FLAG,"
                    + " COST_MANUAL_FLAG, STATUSES_SYNCED_FLAG, PROJECT_TYPE_ID) VALUES (" + project + ", 0, '" + name
                    + "', 1, 'N', 'N', 'N', " + type + ")");
            // The task id is written as the work plan's ROOT_TASK_ID before the WP_TASKS row
            // exists, so the one task is also the plan's root task.
            st.executeUpdate("INSERT INTO PM_WORK_PLANS (WORK_PLAN_ID, ENTITY_TYPE, VERSION, PROJECT_ID, WORK_PLAN_ORDER, NAME,"
                    + " IS_ACTIVE_FLAG, IS_COPY_FLAG, OBSOLETE_FLAG, ROOT_TASK_ID) VALUES (" + workPlan + ", 'WORK_PLAN', 0, "
                    + project + ", 0, '" + name + "', 'Y', 'N', 'N', " + task + ")");
            st.executeUpdate("INSERT INTO WP_TASKS (TASK_ID, VERSION, WORK_PLAN_ID, CHILD_INDEX, SEQUENCE_NUMBER, OUTLINE_LEVEL)"
                    + " VALUES (" + task + ", 0, " + workPlan + ", 0, 1, 1)");
            // WP_TASK_INFO and WP_TASK_SCHEDULES are tied to the task through OWNER_TASK_ID.
            st.executeUpdate("INSERT INTO WP_TASK_INFO (OWNER_TASK_ID, VERSION, TASK_NAME, STATUS, TASK_TYPE_CODE,"
                    + " OVERRIDE_ACTIVITY_FLAG, AUTO_EFFORT_MODE_FLAG, REQUIRED_FLAG, CRITICAL_PATH_FLAG, MILESTONE_MANUAL_FLAG)"
                    + " VALUES (" + task + ", 0, '" + name + " task', 5, 'L', 'N', 'N', 'N', 'N', 'N')");
            st.executeUpdate("INSERT INTO WP_TASK_SCHEDULES (OWNER_TASK_ID, VERSION, SCHED_START_DATE, SCHED_FINISH_DATE)"
                    + " VALUES (" + task + ", 0, DATE '2024-01-01', DATE '2024-12-31')");
            st.close();
            return new long[] { project, workPlan, task };
        } finally {
            // The connection is closed even when an insert throws.
            c.close();
        }
    }

    /**
     * Reads the next value of the named sequence with SELECT … FROM DUAL; the sequence name is
     * spliced into the SQL text.
     */
    private static long next(Statement st, String sequence) throws Exception {
        ResultSet rs = st.executeQuery("SELECT " + sequence + ".NEXTVAL FROM DUAL");
        rs.next();
        long id = rs.getLong(1);
        rs.close();
        return id;
    }
}
