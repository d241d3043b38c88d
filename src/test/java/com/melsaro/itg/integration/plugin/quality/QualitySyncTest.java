/*
 * Runs the statistics sync through the service test URL and checks what it leaves on mappings,
 * statistics rows and the events table. Tasks are mapped with QualityMappingTest.mapTask to
 * releases 1001, 1002 and 4711, so one sync covers a success and two stopped mappings. The second
 * test saves a mapping with a wrong password and checks the status the sync writes.
 */
package com.melsaro.itg.integration.plugin.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;

import org.junit.Test;

import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;
import com.melsaro.itg.integration.plugin.quality.foundation.model.Mapping;
import com.melsaro.itg.integration.plugin.quality.foundation.model.QualityStatistics;
import com.melsaro.itg.test.WebServer;
import com.solbevex.core.server.ServerConnectionImpl;

/**
 * The sync of the quality statistics, run on demand through the integration framework's
 * service entry, against the ALM stand-in: the KPIs of a mapped release, one row a day, and the
 * mappings it stops (ended release, unknown release, wrong password).
 */
public class QualitySyncTest {

    @Test
    public void syncsTheStatisticsOfMappedTasks() throws Exception {
        String key = QualityFixture.configureServer("Sync Test", QualityFixture.almUrl(), QualityFixture.ALM_110);
        long[] ok = QualityFixture.createTask("Sync Ok");
        long[] ended = QualityFixture.createTask("Sync Ended");
        long[] unknown = QualityFixture.createTask("Sync Unknown");
        QualityMappingTest.mapTask(key, ok, "1001;Release 1");
        QualityMappingTest.mapTask(key, ended, "1002;Release 0");
        QualityMappingTest.mapTask(key, unknown, "4711;Gone");

        // Two runs on the same day must still leave a single statistics row for the successful
        // mapping.
        for (int i = 0; i < 2; i++) {
            WebServer.Response r = WebServer.get("/integration/serviceTest/QualitySyncService", "admin");
            // The check looks for the service's success message exactly as it appears in the body.
            assertTrue(r.body, r.body.contains("sucess run quality sync service"));
        }

        Mapping m = QualityDaoUtil.findMappingByTaskId(ok[2]);
        assertEquals("SYNC_SUCCESS", m.getStatusId());
        List<QualityStatistics> rows = QualityDaoUtil.getPluginQualityStatisticsDao().getByMappingId(m.getMappingId());
        assertEquals(1, rows.size());
        QualityStatistics s = rows.get(0);
        // Total, priority and closed defects are joined by spaces, so one assertion shows all
        // three counts.
        assertEquals("5 2 3", s.getTotalDefects() + " " + s.getPriorityDefects() + " " + s.getClosedDefects());
        assertEquals("3 2", s.getTotalTests() + " " + s.getPassedTests());
        assertEquals("3 2 1 2", s.getTotalRequirements() + " " + s.getCoveredRequirements() + " " + s.getPassedRequirements()
                + " " + s.getReviewedRequirements());

        // Release 1002 ends the sync with status STOP_SYNC_BY_REASON:Release=OVERTIME.
        assertEquals("STOP_SYNC_BY_REASON:Release=OVERTIME", QualityDaoUtil.findMappingByTaskId(ended[2]).getStatusId());
        Mapping gone = QualityDaoUtil.findMappingByTaskId(unknown[2]);
        // For release 4711 the status holds the not-found message, and no statistics row is
        // written.
        assertEquals("The release is not found on the quality server.", gone.getStatusId());
        assertEquals(0, QualityDaoUtil.getPluginQualityStatisticsDao().getByMappingId(gone.getMappingId()).size());

        Connection c = ServerConnectionImpl.openConnection();
        // The key is spliced into the query; at least one error event must be recorded for this
        // configuration.
        ResultSet rs = c.createStatement().executeQuery(
                "SELECT COUNT(*) FROM PPM_INT_EVENTS WHERE CONFIGURATION_KEY = '" + key + "' AND IS_ERROR = 1");
        rs.next();
        assertTrue(rs.getInt(1) >= 1);
        c.close();
    }

    @Test
    public void recordsAWrongPasswordOnTheMapping() throws Exception {
        String key = QualityFixture.configureServer("Sync Auth", QualityFixture.almUrl(), QualityFixture.ALM_110);
        long[] ids = QualityFixture.createTask("Sync Auth");
        // The save answer is not checked; the mapping is stored despite the wrong password, since
        // findMappingByTaskId returns it below.
        QualityFixture.ajax(false, key, "act=save&taskId=" + ids[2] + "&workPlanId=" + ids[1] + "&"
                + QualityFixture.credentials("wrong") + "&qualityDomain=DEFAULT&qualityProject=Demo&qualityRelease=1001%3BRelease+1"
                + "&customizeReleaseName=Auth&DEFECTCRITERIA=%7B%7D&REQUIREMENTCRITERIA=%7B%7D");
        WebServer.get("/integration/serviceTest/QualitySyncService", "admin");
        // The sync records the failed login on the mapping's status as exception.auth.fail.
        assertEquals("exception.auth.fail", QualityDaoUtil.findMappingByTaskId(ids[2]).getStatusId());
    }
}
