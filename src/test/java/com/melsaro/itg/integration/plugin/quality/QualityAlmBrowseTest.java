/*
 * Exercises the quality integration through the configuration page and its ajax entry points, and
 * calls the ALM REST clients directly for sign-in, KPI counting and error bodies. QualityFixture
 * configures servers, posts forms, builds credentials and seeds entities on the ALM server the
 * tests reach. Tests that configure a server each give it a name of their own. Ajax answers carry
 * a code: the datas helper accepts only "100", and failures come as "101" with an info text. vo
 * builds the mapping object that the direct client calls take.
 */
package com.melsaro.itg.integration.plugin.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

import com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMMappingVO;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.QCIntegrationRESTClientImpl;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.QCIntegrationRESTClientImplVersion120;
import com.melsaro.itg.integration.plugin.quality.foundation.dao.QualityDaoUtil;
import com.melsaro.itg.integration.service.QCRestWSException;
import com.melsaro.itg.test.WebServer;

/**
 * The quality plug-in through its web entry points against the ALM stand-in: the plug-in
 * and its ALM versions, configuring a server and checking its availability, testing credentials,
 * browsing the ALM server; with the error paths (wrong password, unreachable server, an ALM error
 * body).
 */
public class QualityAlmBrowseTest {

    @Test
    public void registersAndListsItsAlmVersions() throws Exception {
        // The configuration page must name the plug-in and every ALM version it offers.
        WebServer.Response r = WebServer.get("/integration/configuration/1300", "admin");
        assertEquals(200, r.status);
        assertTrue(r.body, r.body.contains("Quality Integration"));
        for (String v : new String[] { "ALM 11.0", "ALM 11.2", "ALM 11.5", "ALM 12.0" }) {
            assertTrue(v, r.body.contains(v));
        }
    }

    @Test
    public void configuresAServer() throws Exception {
        String key = QualityFixture.configureServer("Config Test", QualityFixture.almUrl(), QualityFixture.ALM_110);
        String page = WebServer.get("/integration/configuration/1300", "admin").body;
        assertTrue(page.contains(key) && page.contains("Config Test"));
        // The name checks answer a bare true or false, trimmed before comparing.
        assertEquals("true", QualityFixture.post("/integration/configuration/1300", "act=checkServerNameExists&serverName=Config+Test").body.trim());
        assertEquals("false", QualityFixture.post("/integration/configuration/1300", "act=checkServerNameExists&serverName=Nobody").body.trim());
        QualityFixture.post("/integration/configuration/1300", "act=update&qualityConfigurationKey=" + key
                + "&serverName=Config+Renamed&serverDescription=d");
        // After the rename, checking the new name for the same key answers false, because a
        // server's own name is no clash on update; the plain check below still finds it.
        assertEquals("false", QualityFixture.post("/integration/configuration/1300",
                "act=checkServerNameExistsForUpdate&qualityConfigurationKey=" + key + "&serverName=Config+Renamed").body.trim());
        assertEquals("true", QualityFixture.post("/integration/configuration/1300", "act=checkServerNameExists&serverName=Config+Renamed").body.trim());

        String v12 = QualityFixture.configureServer("Config 12", QualityFixture.almUrl(), QualityFixture.ALM_120);
        // A server configured with the ALM 12 driver stores major version 12.
        assertEquals(12, QualityDaoUtil.getConfig(v12).getALMMajorVersion());
    }

    @Test
    public void checksTheAvailabilityOfAServer() throws Exception {
        // Binding port 0 picks a free port, and closing it leaves a port nothing listens on, which
        // the availability check must report as false.
        ServerSocket s = new ServerSocket(0);
        int closedPort = s.getLocalPort();
        s.close();
        assertEquals("true", QualityFixture.post("/integration/configuration/1300", "act=checkAvailability&url="
                + QualityFixture.enc(QualityFixture.almUrl()) + "&driverClassName=" + QualityFixture.ALM_110).body.trim());
        assertEquals("false", QualityFixture.post("/integration/configuration/1300", "act=checkAvailability&url="
                + QualityFixture.enc("http://127.0.0.1:" + closedPort + "/qcbin") + "&driverClassName=" + QualityFixture.ALM_110).body.trim());
    }

    @Test
    public void testsCredentials() throws Exception {
        String key = QualityFixture.configureServer("Auth Test", QualityFixture.almUrl(), QualityFixture.ALM_110);
        // credentials builds the user parameters with the given password; alm-password is also the
        // password vo uses.
        JSONObject ok = QualityFixture.ajax(true, key, "act=auth&" + QualityFixture.credentials("alm-password"));
        assertEquals(ok.toString(), "100", ok.getString("code"));
        JSONObject wrong = QualityFixture.ajax(true, key, "act=auth&" + QualityFixture.credentials("wrong"));
        // A wrong password and an unreachable server both answer 101 and differ only in the info
        // text.
        assertEquals("101", wrong.getString("code"));
        assertTrue(wrong.getString("info"), wrong.getString("info").contains("user name or password"));
        String key12 = QualityFixture.configureServer("Auth Test 12", QualityFixture.almUrl(), QualityFixture.ALM_120);
        // The ALM 12 client must report the same wrong-credentials text.
        JSONObject wrong12 = QualityFixture.ajax(true, key12, "act=auth&" + QualityFixture.credentials("wrong"));
        assertTrue(wrong12.getString("info"), wrong12.getString("info").contains("user name or password"));

        ServerSocket s = new ServerSocket(0);
        int closedPort = s.getLocalPort();
        s.close();
        String down = QualityFixture.configureServer("Down Test", "http://127.0.0.1:" + closedPort + "/qcbin", QualityFixture.ALM_110);
        JSONObject unreachable = QualityFixture.ajax(true, down, "act=auth&" + QualityFixture.credentials("alm-password"));
        assertEquals("101", unreachable.getString("code"));
        assertTrue(unreachable.getString("info"), unreachable.getString("info").contains("cannot be reached"));

    }

    @Test
    public void browsesTheAlmServer() throws Exception {
        String key = QualityFixture.configureServer("Browse Test", QualityFixture.almUrl(), QualityFixture.ALM_110);
        // The domain and project choose where releases, fields and folders are read from.
        String cred = QualityFixture.credentials("alm-password") + "&qualityDomain=DEFAULT&qualityProject=Demo";
        assertEquals("[\"DEFAULT\",\"SECOND\"]", datas(key, "domain", cred).getJSONArray("domainList").toString());
        assertEquals("[\"Demo\",\"Empty Project\"]", datas(key, "project", cred).getJSONArray("projectList").toString());
        JSONArray releases = datas(key, "release", cred).getJSONArray("releaseList");
        assertEquals(2, releases.size());
        assertEquals("Release 1", releases.getJSONObject(0).getString("name"));
        JSONObject fields = datas(key, "qcfields", cred);
        assertEquals(3, fields.getJSONArray("fieldList").size());
        // Requirement fields come in their own list; its second entry is checked by name.
        assertEquals("req-reviewed", fields.getJSONArray("requirementFieldList").getJSONObject(1).getString("name"));
        JSONArray folders = datas(key, "requirementFolder", cred).getJSONArray("folderList");
        // Folders are listed by full path, nested ones included, four in all.
        assertEquals("Requirements/Module A/Sub A1", folders.getJSONObject(2).getString("name"));
        assertEquals(4, folders.size());
    }

    @Test
    public void signsInToAnAlm12ServerWithASiteSession() throws Exception {
        ALMMappingVO vo = vo();
        // Marks the mapping for the ALM 12 client before it signs in.
        vo.setALMMajorVersion(12);
        assertEquals("[DEFAULT, SECOND]", new QCIntegrationRESTClientImplVersion120().getDomainList(vo).toString());
        // The second argument is matched against the instances' assign-rcyc values, as the next
        // test does with 2999; here three instances match either value.
        assertEquals(3.0, new QCIntegrationRESTClientImplVersion120().getQCTestInstanceKPIs(vo, "2001 OR 2002").get("QC_KPI_TOTAL_TESTS")
                .doubleValue(), 0);
    }

    @Test
    public void countsThePassedTestsOfEveryPage() throws Exception {
        ALMMappingVO vo = vo();
        // The chart preference names the statuses that count as passed, here only Passed.
        vo.setChartPreferrence(JSONObject.fromObject("{\"TEST\":{\"passed\":[\"Passed\"]}}"));
        // Of 150 instances every third fails (i = 0, 3, ..., 147), which gives 50 failed and 100
        // passed, and both clients must count all 100.
        for (int i = 0; i < 150; i++) {
            Map<String, String> test = new HashMap<String, String>();
            test.put("id", String.valueOf(9000 + i));
            test.put("assign-rcyc", "2999");
            test.put("status", i % 3 == 0 ? "Failed" : "Passed");
            QualityFixture.alm().addEntity("DEFAULT", "Demo", "test-instances", test);
        }
        assertEquals(100.0, new QCIntegrationRESTClientImpl().getQCTestInstanceKPIs(vo, "2999").get("QC_PASSED_TESTS")
                .doubleValue(), 0);
        assertEquals(100.0, new QCIntegrationRESTClientImplVersion120().getQCTestInstanceKPIs(vo, "2999").get("QC_PASSED_TESTS")
                .doubleValue(), 0);
    }

    @Test
    public void reportsTheAlmErrorBody() throws Exception {
        ALMMappingVO vo = vo();
        // A release id the ALM server does not hold, so getReleaseInfo must throw.
        vo.setReleaseId("4711");
        try {
            new QCIntegrationRESTClientImpl().getReleaseInfo(vo);
            fail();
        } catch (QCRestWSException e) {
            // The exception carries ALM's HTTP status, its error id and a message that names the
            // release id.
            assertEquals("404", e.getCode());
            assertEquals("qccore.entity-not-found", e.getId());
            assertTrue(e.getMessage().contains("4711"));
        }
    }

    private static ALMMappingVO vo() throws Exception {
        ALMMappingVO vo = new ALMMappingVO();
        // The client URL ends with a slash, unlike the URLs given to configureServer.
        vo.setQualityServerURL(QualityFixture.almUrl() + "/");
        vo.setUsername("alm");
        vo.setPassword("alm-password");
        vo.setDomainId("DEFAULT");
        vo.setProjectId("Demo");
        return vo;
    }

    private static JSONObject datas(String key, String act, String params) throws Exception {
        // Fails the test unless the answer code is 100, then returns the datas object.
        JSONObject r = QualityFixture.ajax(true, key, "act=" + act + "&" + params);
        assertEquals(r.toString(), "100", r.getString("code"));
        return r.getJSONObject("datas");
    }
}
