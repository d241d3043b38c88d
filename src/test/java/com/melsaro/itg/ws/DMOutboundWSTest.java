/*
 * Starts a RemoteServiceServer on a free port before each test and points the outbound web-service
 * settings at it through system properties keyed by its demand-service URL. The test sends a
 * request with a simple field and a table through DMOutboundWSImpl and checks what the server
 * stored. It then updates the status and a field of the same remote request.
 */
package com.melsaro.itg.ws;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.melsaro.itg.core.vo.Column;
import com.melsaro.itg.core.vo.Table;
import com.melsaro.itg.dm.vo.Identifier;
import com.melsaro.itg.dm.vo.RemoteReference;
import com.melsaro.itg.dm.vo.Request;
import com.melsaro.itg.dm.vo.SimpleField;
import com.melsaro.itg.util.integration.DMOutboundWS;
import com.melsaro.itg.ws.dm.integration.DMOutboundWSImpl;

import standin.ws.RemoteServiceServer;

/**
 * A request created on a remote server and the status of its remote reference pushed, through
 * DMOutboundWSImpl and DemandServiceStub, against the remote-server stand-in.
 */
public class DMOutboundWSTest {

    private RemoteServiceServer server;

    private String url;

    @Before
    public void start() throws Exception {
        server = RemoteServiceServer.start(0);
        url = server.getURL(RemoteServiceServer.DEMAND_SERVICE);
        // The property names contain the URL, so they apply only to calls to this server; HTTP
        // authentication is switched on with user integration.
        System.setProperty("WS_OUTBOUND." + url + ".httpAuthUsername", "integration");
        System.setProperty("WS_OUTBOUND." + url + ".httpAuthPassword", "pw");
        System.setProperty("WS_OUTBOUND." + url + ".httpAuthEnabled", "true");
        System.setProperty("BASE_URL", "http://ppm.local:8080/itg/");
    }

    @After
    public void stop() {
        server.stop();
        // Clears the same properties so later tests in the JVM do not inherit them.
        for (String name : new String[] { "httpAuthUsername", "httpAuthPassword", "httpAuthEnabled" }) {
            System.clearProperty("WS_OUTBOUND." + url + "." + name);
        }
        System.clearProperty("BASE_URL");
    }

    private static SimpleField field(String token, String value) {
        SimpleField field = new SimpleField();
        field.setToken(token);
        field.setStringValue(Collections.singletonList(value));
        return field;
    }

    @Test
    public void createRemoteRequestAndPushItsStatus() throws Exception {
        Request request = new Request();
        request.setRequestType("Bug");
        request.setSimpleFields(Arrays.asList(field("SUMMARY", "Login fails")));
        Column column = new Column();
        column.setToken("STEP");
        column.setValues(Arrays.asList("open page", "sign in"));
        // One date per value, so the column's two lists have the same length.
        column.setDates(Arrays.asList(new Date(), new Date()));
        Table table = new Table();
        table.setToken("STEPS");
        table.setColumns(Arrays.asList(column));
        request.setTables(Arrays.asList(table));
        RemoteReference local = new RemoteReference();
        local.setCreationDate(new Date());
        Identifier localId = new Identifier();
        localId.setId("4711");
        // The local reference identifies the request on this side with id 4711; the update below
        // passes the same id.
        localId.setServerURL("http://ppm.local:8080/itg/ppmservices/DemandService");
        local.setIdentifier(localId);
        request.setRemoteReferences(Arrays.asList(local));

        DMOutboundWS ws = new DMOutboundWSImpl();
        RemoteReference created = ws.createRequest(url, "alice", request);
        String remoteId = created.getIdentifier().getId();
        assertEquals(url, created.getIdentifier().getServerURL());
        assertEquals("New", created.getStatus());
        // The reference is expected to be added by the HTTP authentication user rather than by
        // alice, who appears only in the audit note.
        assertEquals("integration", created.getAddedBy());
        assertEquals("Submitted By: alice", server.getAuditNote(remoteId));
        com.melsaro.itg.ws.dm.client.Request sent = server.getRequest(remoteId);
        assertEquals("Login fails", sent.getSimpleFieldsArray(0).getStringValue1Array(0));
        // Index 1 checks that the second value of the table column arrives, not only the first.
        assertEquals("sign in", sent.getTablesArray(0).getColumnsArray(0).getValuesArray(1));

        // The update is expected to return 1; the server's copy then shows status Closed and the
        // new SUMMARY value.
        assertEquals(1, ws.updateRemoteReference(url, "alice", remoteId, "4711", "Closed",
                Arrays.asList(field("SUMMARY", "Fixed"))));
        com.melsaro.itg.ws.dm.client.RemoteReference reference = server.getRequest(remoteId)
                .getRemoteReferencesArray(0);
        assertEquals("Closed", reference.getStatus());
        assertEquals("Fixed", server.getRequest(remoteId).getSimpleFieldsArray(0).getStringValue1Array(0));
    }
}
