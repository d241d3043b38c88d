/*
 * Exercises the mapping between a task and a release through HTTP requests and reads the results
 * back through QualityDaoUtil. Each test builds its own server configuration and task with
 * QualityFixture, so keys and ids do not clash between tests, and most tests then call mapTask,
 * which QualitySyncTest also uses. Assertions check both the stored Mapping, whose project and
 * authentication columns hold JSON text, and fragments of the rendered HTML pages. When a test
 * needs chart data, it writes statistics rows directly with QualityDaoUtil.saveOrUpdate.
 */
package com.melsaro.itg.integration.plugin.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.junit.Test;

import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;
import com.melsaro.itg.test.WebServer;

/**
 * The quality plug-in through its web entry points: mapping a task to an
 * ALM release and removing the mapping, the task tab and wizard pages, chart preferences, the
 * charts of a task and of a project, the project's quality tab and period, the score card and the
 * validation of a task before it is mapped.
 */
public class QualityMappingTest {

    /**
     * Saves a mapping through the plain controller with the fixed user and password, domain
     * DEFAULT and project Demo. release takes the form "id;name", and the criteria parameters are
     * "%7B%7D", an encoded empty JSON object. Any code other than 100 fails with the whole answer,
     * and the key is returned unchanged.
     */
    static String mapTask(String key, long[] ids, String release) throws Exception {
        JSONObject r = QualityFixture.ajax(false, key, "act=save&taskId=" + ids[2] + "&workPlanId=" + ids[1] + "&"
                + QualityFixture.credentials("alm-password") + "&qualityDomain=DEFAULT&qualityProject=Demo&qualityRelease="
                + QualityFixture.enc(release) + "&customizeReleaseName=" + QualityFixture.enc("Mapped " + ids[2])
                + "&DEFECTCRITERIA=%7B%7D&REQUIREMENTCRITERIA=%7B%7D");
        assertEquals(r.toString(), "100", r.getString("code"));
        return key;
    }

    @Test
    public void mapsATaskAndRemovesTheMapping() throws Exception {
        String key = QualityFixture.configureServer("Map Test", QualityFixture.almUrl(), QualityFixture.ALM_110);
        long[] ids = QualityFixture.createTask("Map Test");
        // Release "1001;Release 1" stores RELEASE_ID "1001", the part before the semicolon.
        mapTask(key, ids, "1001;Release 1");
        Mapping m = QualityDaoUtil.findMappingByTaskId(ids[2]);
        assertEquals(Long.valueOf(ids[0]), m.getPpmProjectId());
        JSONObject project = (JSONObject) JSONSerializer.toJSON(m.getProjectJson());
        assertEquals("1001", project.getString("RELEASE_ID"));
        // No chart preference was sent, yet the mapping gets a default DEFECT priority list of two
        // entries.
        assertEquals("[\"4-Very High\",\"5-Urgent\"]", project.getJSONObject("CHART_PREFERRENCE").getJSONObject("DEFECT")
                .getJSONArray("priority").toString());
        String password = ((JSONObject) JSONSerializer.toJSON(m.getAuthenticationJson())).getString("PASSWORD");
        // The stored password is wrapped in "#!#" at both ends and never holds the plain text that
        // was sent.
        assertTrue(password, password.startsWith("#!#") && password.endsWith("#!#") && !password.contains("alm-password"));

        // Mapping the same task again to another release keeps the same mapping id, so the save
        // updates the mapping rather than adding one.
        mapTask(key, ids, "1002;Release 0");
        assertEquals(m.getMappingId(), QualityDaoUtil.findMappingByTaskId(ids[2]).getMappingId());

        // The tab of a mapped task holds a delete form that posts back to the tab with the work
        // plan id.
        String report = WebServer.get("/integration/taskTab/qualityTaskTab?taskId=" + ids[2], "admin").body;
        assertTrue(report, report.contains("action=\"/itg/integration/taskTab/qualityTaskTab\"><input type=\"hidden\" name=\"act\""
                + " value=\"delete\"/>") && report.contains("name=\"workPlanId\" value=\"" + ids[1] + "\""));
        String tab = QualityFixture.post("/integration/taskTab/qualityTaskTab", "act=delete&taskId=" + ids[2] + "&workPlanId=" + ids[1]).body;
        // After the delete the task has no mapping, and the tab that comes back lists the
        // configuration key, as it does for an unmapped task.
        assertNull(QualityDaoUtil.findMappingByTaskId(ids[2]));
        assertTrue(tab, tab.contains("value=\"" + key + "\""));
    }

    @Test
    public void refusesAMappingWithoutName() throws Exception {
        String key = QualityFixture.configureServer("Refuse Test", QualityFixture.almUrl(), QualityFixture.ALM_110);
        long[] ids = QualityFixture.createTask("Refuse Test");
        JSONObject r = QualityFixture.ajax(false, key, "act=save&taskId=" + ids[2] + "&workPlanId=" + ids[1] + "&"
                + QualityFixture.credentials("alm-password") + "&qualityDomain=DEFAULT&qualityProject=Demo"
                + "&qualityRelease=1001%3BRelease+1&customizeReleaseName=+&DEFECTCRITERIA=%7B%7D&REQUIREMENTCRITERIA=%7B%7D");
        // A refusal answers with code 101 and a message in info, and nothing is stored.
        assertEquals("101", r.getString("code"));
        assertTrue(r.getString("info"), r.getString("info").contains("Enter a name"));
        assertNull(QualityDaoUtil.findMappingByTaskId(ids[2]));
    }

    @Test
    public void showsTheTaskTabAndWizard() throws Exception {
        String key = QualityFixture.configureServer("Tab Test", QualityFixture.almUrl(), QualityFixture.ALM_110);
        long[] ids = QualityFixture.createTask("Tab Test");
        String tab = WebServer.get("/integration/taskTab/qualityTaskTab?taskId=" + ids[2], "admin").body;
        assertTrue(tab, tab.contains("value=\"" + key + "\""));
        // act=specific renders the wizard, with a release field and a requirement folder option.
        String wizard = WebServer.get(QualityFixture.CONTROLLER + "?act=specific&qualityConfigurationKey=" + key + "&taskId="
                + ids[2] + "&workPlanId=" + ids[1], "admin").body;
        assertTrue(wizard, wizard.contains("name=\"qualityRelease\"") && wizard.contains("value=\"requirementFolder\""));
        // The confirm step echoes the release and shows the password as six asterisks instead of
        // its text.
        String confirm = QualityFixture.post(QualityFixture.CONTROLLER, "act=confirm&subController=almMappingController"
                + "&qualityConfigurationKey=" + key + "&qualityRelease=1001%3BRelease+1&qualityPassword=secret").body;
        assertTrue(confirm, confirm.contains("1001;Release 1") && confirm.contains("******"));

        mapTask(key, ids, "1001;Release 1");
        String report = WebServer.get("/integration/taskTab/qualityTaskTab?taskId=" + ids[2], "admin").body;
        // After mapping, the tab shows the custom name, and the release as its name followed by
        // its id in brackets.
        assertTrue(report, report.contains("id=\"criteriaName\">Mapped " + ids[2]) && report.contains("Release 1 (1001)"));
    }

    @Test
    public void savesChartPreferences() throws Exception {
        String key = QualityFixture.configureServer("Pref Test", QualityFixture.almUrl(), QualityFixture.ALM_110);
        long[] ids = QualityFixture.createTask("Pref Test");
        mapTask(key, ids, "1001;Release 1");
        // The preference sent holds only the open list and SCORECARD_URL.
        JSONObject r = QualityFixture.ajax(false, key, "act=saveChartPreference&taskID=" + ids[2] + "&chartPreference="
                + QualityFixture.enc("{\"DEFECT\":{\"open\":[\"Open\"]},\"SCORECARD_URL\":\"x\"}"));
        assertEquals("100", r.getString("code"));
        JSONObject pref = ((JSONObject) JSONSerializer.toJSON(QualityDaoUtil.findMappingByTaskId(ids[2]).getProjectJson()))
                .getJSONObject("CHART_PREFERRENCE");
        assertEquals("[\"Open\"]", pref.getJSONObject("DEFECT").getJSONArray("open").toString());
        // The default priority list still has its two entries, so the save merges into the stored
        // preference instead of replacing the DEFECT object.
        assertEquals(2, pref.getJSONObject("DEFECT").getJSONArray("priority").size());
        assertEquals("x", pref.getString("SCORECARD_URL"));
        String req = WebServer.get(QualityFixture.CONTROLLER + "?act=loadPreferenceRequirementsSetting&taskId=" + ids[2], "admin").body;
        // The page carries the requirement list as HTML-escaped JSON.
        assertTrue(req, req.contains("id=\"ALM_REQ_NOT_COVERED_LIST\">[&quot;Not Covered&quot;,&quot;N/A&quot;]"));
        String open = WebServer.get(QualityFixture.CONTROLLER + "?act=loadPreferenceOpenDefectSetting&taskId=" + ids[2], "admin").body;
        // "Reopen" appears even though the saved open list holds only "Open".
        assertTrue(open, open.contains("\"Reopen\""));
    }

    @Test
    public void showsTheChartsOfATaskAndAProject() throws Exception {
        String key = QualityFixture.configureServer("Chart Test", QualityFixture.almUrl(), QualityFixture.ALM_110);
        long[] ids = QualityFixture.createTask("Chart Test");
        mapTask(key, ids, "1001;Release 1");
        Mapping m = QualityDaoUtil.findMappingByTaskId(ids[2]);
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        long day = 24L * 3600 * 1000;
        // Yesterday's row has 4 defects with 1 closed; today's row has 5 with 3 closed.
        QualityDaoUtil.saveOrUpdate(stats(m, new Date(System.currentTimeMillis() - day), 4, 1));
        QualityDaoUtil.saveOrUpdate(stats(m, new Date(), 5, 3));
        String task = WebServer.get(QualityFixture.CONTROLLER + "?act=qualityChart&taskId=" + ids[2], "admin").body;
        // Closed Defects: 1 comes from yesterday's row, and Open Defects: 2 matches today's row, 5
        // total minus 3 closed.
        assertTrue(task, task.contains("title=\"Closed Defects: 1\"") && task.contains("title=\"Open Defects: 2\""));
        String project = WebServer.get(QualityFixture.CONTROLLER + "?act=loadConsolidateChart&projectId=" + ids[0], "admin").body;
        // The project chart shows today's closed count of 3 and a last-update line.
        assertTrue(project, project.contains("title=\"Closed Defects: 3\"") && project.contains("Last updated on"));

        String tab = WebServer.get("/integration/projectTab/qualityProjectTab?projectId=" + ids[0], "admin").body;
        assertTrue(tab, tab.contains("Chart Test task") && tab.contains("Mapped " + ids[2]));
        // Switches the project's chart period to months through the plain controller.
        assertEquals("100", QualityFixture.ajax(false, key, "act=changePeriod&unit=months&projectId=" + ids[0]).getString("code"));
        tab = WebServer.get("/integration/projectTab/qualityProjectTab?projectId=" + ids[0], "admin").body;
        assertTrue(tab, tab.contains("value=\"months\" selected"));
        // With months as the unit, yesterday's "Closed Defects: 1" title no longer appears on the
        // tab.
        assertFalse(tab, tab.contains("title=\"Closed Defects: 1\""));
    }

    @Test
    public void showsTheScoreCard() throws Exception {
        String key = QualityFixture.configureServer("Score Test", QualityFixture.almUrl(), QualityFixture.ALM_110);
        long[] ids = QualityFixture.createTask("Score Test");
        mapTask(key, ids, "1001;Release 1");
        // SCORECARD_URL points at the AlmServer's defects grouped by status for release 1001; the
        // ajax answer is not checked.
        QualityFixture.ajax(false, key, "act=saveChartPreference&taskID=" + ids[2] + "&chartPreference=" + QualityFixture.enc(
                "{\"SCORECARD_URL\":\"" + QualityFixture.almUrl() + "/rest/domains/DEFAULT/projects/Demo/defects/groups/status?query={target-rel[1001]}\"}"));
        String card = WebServer.get(QualityFixture.CONTROLLER + "?act=loadScoreCardReport&taskId=" + ids[2], "admin").body;
        // The report holds the escaped attributes of the Closed group, with a size of 2.
        assertTrue(card, card.contains("Value=&quot;Closed&quot; Size=&quot;2&quot;"));
    }

    @Test
    public void validatesATaskBeforeMapping() throws Exception {
        long[] ids = QualityFixture.createTask("Valid Test");
        // No server is configured in this test; RefusingValidator.refused is set to this task id,
        // and the tab then lists an error naming that task.
        RefusingValidator.refused = ids[2];
        String tab = WebServer.get("/integration/taskTab/qualityTaskTab?taskId=" + ids[2], "admin").body;
        assertTrue(tab, tab.contains("id=\"validationErrors\"><li>Task " + ids[2] + " is refused"));
    }

    /**
     * Only the first and third constructor arguments, the total and closed defects, vary; every
     * other count is 1, and the row is tied to the mapping by its id.
     */
    private static QualityStatistics stats(Mapping m, Date date, int total, int closed) {
        BigDecimal one = BigDecimal.ONE;
        QualityStatistics s = new QualityStatistics(new BigDecimal(total), one, new BigDecimal(closed), one, one, one, one, one, one, date);
        s.setMappingId(m.getMappingId());
        return s;
    }
}
