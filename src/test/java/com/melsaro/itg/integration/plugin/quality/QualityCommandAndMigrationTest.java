/*
 * Drives a field-values command through CommandParser and runs two configuration migrations
 * through their main methods, then checks the database. The command test registers a quality
 * server with QualityFixture, then parses and executes command strings with run and reads success
 * and output lines from the ExecutionResults. The migration test inserts old-format configuration
 * and mapping rows over one JDBC connection and runs both migrations in order. It then reads the
 * rewritten JSON columns back with json and deletes the mapping rows it added. exec and json both
 * use the caller's connection, which the test closes at the end.
 */
package com.melsaro.itg.integration.plugin.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collections;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.junit.Test;

import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.integration.plugin.quality.alm.migrate.MigrateOldVPQConfigurations4ChartPreference;
import com.melsaro.itg.integration.plugin.quality.migrate.MigrateOldVPQConfigurations;
import com.solbevex.core.server.Server;
import com.solbevex.core.server.ServerConnectionImpl;
import com.solbevex.core.server.execution.CommandExecutionAgent;
import com.solbevex.core.server.execution.CommandParser;
import com.solbevex.core.server.execution.ExecutionLog;
import com.solbevex.core.server.execution.ExecutionResults;
import com.solbevex.core.server.execution.ParseException;

/**
 * The special command ksc_get_VQM_Field_Values through the command engine, and the two
 * migrations run as programs against the database.
 */
public class QualityCommandAndMigrationTest {

    @Test
    public void runsTheFieldValuesCommand() throws Exception {
        // Each call gets its own configuration key, which every command below passes as its first
        // argument after the command name.
        String key = QualityFixture.configureServer("Command Test", QualityFixture.almUrl(), QualityFixture.ALM_110);
        // The project is quoted here and bare in the next command, and the list argument is the
        // [LIST] token rather than a literal; the agent built in run binds LIST to "3".
        ExecutionResults ok = run("ksc_get_VQM_Field_Values " + key + " alm alm-password DEFAULT \"Demo\" [LIST] defect");
        assertTrue(ok.isSucceeded());
        // Each output line pairs a field value with itself around "#@#".
        assertEquals("[Low#@#Low, 1-Low#@#1-Low, 2-Medium#@#2-Medium, High#@#High, 3-High#@#3-High, 4-Very High#@#4-Very High,"
                + " 5-Urgent#@#5-Urgent]", ok.getExecutionOutputPacket().getLines().toString());
        ExecutionResults requirement = run("ksc_get_VQM_Field_Values " + key + " alm alm-password DEFAULT Demo 11 requirement");
        assertEquals("[Not Reviewed#@#Not Reviewed, Reviewed#@#Reviewed]", requirement.getExecutionOutputPacket().getLines().toString());

        // A wrong password makes the execution fail without throwing and leaves no output lines,
        // unlike the short command below.
        ExecutionResults wrong = run("ksc_get_VQM_Field_Values " + key + " alm wrong DEFAULT Demo 3 defect");
        assertFalse(wrong.isSucceeded());
        assertTrue(wrong.getExecutionOutputPacket().getLines().isEmpty());
        try {
            // With only the key and credentials, parsing itself throws ParseException, so execute
            // is never reached; fail() runs only if no exception comes.
            run("ksc_get_VQM_Field_Values " + key + " alm alm-password");
            fail();
        } catch (ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Wrong number of parameters"));
        }
    }

    /**
     * Builds a fresh agent, context and log on each call, so commands share no state between runs.
     */
    private static ExecutionResults run(String command) throws Exception {
        CommandExecutionAgent agent = new CommandExecutionAgent(Long.valueOf(1), Collections.singletonMap("LIST", "3"));
        return CommandParser.parse(command, new Context(), agent, new ExecutionLog(), null).execute();
    }

    @Test
    public void migratesOldConfigurationsAndMappings() throws Exception {
        // The returned URL is unused; the call only makes sure the AlmServer has started before
        // the migrations run.
        QualityFixture.almUrl();
        String url = Server.getStringServerProperty("DB_URL");
        Connection c = ServerConnectionImpl.openConnection();
        // Row 7001 is an old configuration with version 11.2 and no driver class name; mapping
        // 7002 refers to it and keeps SCORECARD_URL at the top of its project JSON, with no chart
        // preference.
        exec(c, "INSERT INTO PPM_INT_CONFIGURATIONS (CONFIGURATION_ID, SOLUTION_ID, CONFIGURATION_KEY, CONFIGURATION) VALUES"
                + " (7001, 1300, 'old-vpq-112', '{\"server name\":\"Old\",\"qc major version\":11,\"qc minor version\":2}')");
        exec(c, "INSERT INTO PPM_INT_QUALITY_TASK_MAPPING (MAPPING_ID, PPM_TASK_ID, PPM_PROJECT_ID, PPM_WORKPLAN_ID,"
                + " CONFIGURATION_KEY, LAST_SUCCESS_TIME, IS_ACTIVE, AUTHENTICATION_JSON, PROJECT_JSON, CREATION_DATE,"
                + " LAST_UPDATE_DATE) VALUES (7002, 1, 1, 1, 'old-vpq-112', SYSDATE, 1, '{}',"
                + " '{\"DOMAIN\":\"D\",\"PROJECT\":\"P\",\"SCORECARD_URL\":\"http://old/card\"}', SYSDATE, SYSDATE)");
        // Row 7003 is version 12.0, and its mapping 7004 already carries a CHART_PREFERRENCE
        // object, to check that an existing preference is kept as it is.
        exec(c, "INSERT INTO PPM_INT_CONFIGURATIONS (CONFIGURATION_ID, SOLUTION_ID, CONFIGURATION_KEY, CONFIGURATION) VALUES"
                + " (7003, 1300, 'old-vpq-120', '{\"server name\":\"Old 12\",\"qc major version\":12,\"qc minor version\":0}')");
        exec(c, "INSERT INTO PPM_INT_QUALITY_TASK_MAPPING (MAPPING_ID, PPM_TASK_ID, PPM_PROJECT_ID, PPM_WORKPLAN_ID,"
                + " CONFIGURATION_KEY, LAST_SUCCESS_TIME, IS_ACTIVE, AUTHENTICATION_JSON, PROJECT_JSON, CREATION_DATE,"
                + " LAST_UPDATE_DATE) VALUES (7004, 1, 1, 1, 'old-vpq-120', SYSDATE, 1, '{}',"
                + " '{\"DOMAIN\":\"D\",\"PROJECT\":\"P\",\"CHART_PREFERRENCE\":{\"DEFECT\":{\"open\":[\"Open\"]}}}', SYSDATE, SYSDATE)");

        // Both migrations take the database URL, user and password; the chart preference migration
        // also takes the resources directory. The configuration migration runs first.
        MigrateOldVPQConfigurations.main(new String[] { url, "sa", "" });
        MigrateOldVPQConfigurations4ChartPreference.main(new String[] { url, "sa", "", "src/main/resources" });

        JSONObject conf = json(c, "SELECT CONFIGURATION FROM PPM_INT_CONFIGURATIONS WHERE CONFIGURATION_ID = 7001");
        // Version 11.2 gets the 112 driver class, and version 12.0 below gets the 120 driver.
        assertEquals("com.melsaro.itg.integration.plugin.quality.alm.driver.QualityALM112Driver", conf.getString("driver class name"));
        JSONObject pref = json(c, "SELECT PROJECT_JSON FROM PPM_INT_QUALITY_TASK_MAPPING WHERE MAPPING_ID = 7002")
                .getJSONObject("CHART_PREFERRENCE");
        // SCORECARD_URL has moved from the top of the project JSON into CHART_PREFERRENCE, and the
        // open defect list has been filled with three statuses.
        assertEquals("http://old/card", pref.getString("SCORECARD_URL"));
        assertEquals("[\"New\",\"Open\",\"Reopen\"]", pref.getJSONObject("DEFECT").getJSONArray("open").toString());
        assertEquals("com.melsaro.itg.integration.plugin.quality.alm.driver.QualityALM120Driver",
                json(c, "SELECT CONFIGURATION FROM PPM_INT_CONFIGURATIONS WHERE CONFIGURATION_ID = 7003").getString("driver class name"));
        // Mapping 7004's preference is unchanged: only the Open status, with no defaults added.
        assertEquals("{\"DEFECT\":{\"open\":[\"Open\"]}}", json(c, "SELECT PROJECT_JSON FROM PPM_INT_QUALITY_TASK_MAPPING"
                + " WHERE MAPPING_ID = 7004").getJSONObject("CHART_PREFERRENCE").toString());
        exec(c, "DELETE FROM PPM_INT_QUALITY_TASK_MAPPING WHERE MAPPING_ID IN (7002, 7004)");
        c.close();
    }

    /**
     * Runs one insert or delete on the caller's connection and closes the statement; the
     * connection stays open.
     */
    private static void exec(Connection c, String sql) throws Exception {
        PreparedStatement ps = c.prepareStatement(sql);
        ps.executeUpdate();
        ps.close();
    }

    /**
     * Reads the first column of the first row and parses it as a JSON object; if the query finds
     * no row, getString throws, and a JSON array would fail the cast.
     */
    private static JSONObject json(Connection c, String sql) throws Exception {
        ResultSet rs = c.createStatement().executeQuery(sql);
        rs.next();
        String text = rs.getString(1);
        rs.close();
        return (JSONObject) JSONSerializer.toJSON(text);
    }
}
