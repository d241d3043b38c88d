/*
 * Drives the work plan REST endpoints over HTTP as different users and checks both the JSON they
 * answer and the plan the server stores afterwards. A shared plan is built once from an uploaded
 * Excel workbook and is read by the information, header, ACL and settings tests. Each Microsoft
 * Project test creates a fresh project so that its sync leaves the shared plan alone. Project
 * files are built in memory with MPXJ writers, uploaded, and checked through the Fixture's
 * outline, dependency and assignment renderings; the user outsider serves the 403 paths.
 */
package com.hp.itg.rest.pm.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsaro.itg.pm.excel.ExcelImportExportTest;
import com.melsaro.itg.pm.excel.Fixture;
import com.melsaro.itg.pm.excel.Http;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.mpxj.Duration;
import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.RelationType;
import net.sf.mpxj.Resource;
import net.sf.mpxj.Task;
import net.sf.mpxj.TimeUnit;
import net.sf.mpxj.mpx.MPXWriter;
import net.sf.mpxj.mspdi.MSPDIWriter;
import net.sf.mpxj.writer.ProjectWriter;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The REST work plan API over HTTP on work plans the server holds, with the error paths
 * the resource checks: an unknown work plan, a user without view rights, unmapped resources.
 */
public class WorkplanResourceTest {

    /**
     * Set once in workPlanWithTasks and shared by every test that uses it, so writes such as the
     * collapsed ids stay visible to the other tests.
     */
    private static Fixture.Plan plan;

    @BeforeClass
    public static void workPlanWithTasks() throws Exception {
        // Set before the upload below, which goes through the Excel import endpoint this property
        // is named for.
        System.setProperty("ENABLE_IMPORT_EXPORT_EXCEL_IN_WORKPLAN", "true");
        plan = Fixture.newProject("REST plan");
        // The first column reads as the outline level: Interviews sits at level 2 under Analysis,
        // and Delivery is back at level 1. With the plan's root task this makes the four task
        // headers counted later.
        JSONObject r = JSONObject.fromObject(new Http("admin").upload(
                "/rest/pm/workplans/uploadWorkPlanFromExcel?projectId=" + plan.projectId, "plan.xlsx",
                ExcelImportExportTest.workbookOf("REST plan",
                        new String[] { "1", "A", "Analysis", "2030/01/07", "2030/01/08" },
                        new String[] { "2", "B", "Interviews", "2030/01/07", "2030/01/08" },
                        new String[] { "1", "C", "Delivery", "2030/01/09", "2030/01/10" })).text());
        // The whole response is the assertion message, so its error text shows when the upload is
        // refused.
        assertTrue(r.toString(), r.getJSONObject("uploadWorkplanResponse").getBoolean("success"));
        // A user with no rights on the plan, used by the 403 checks.
        Fixture.addUser("outsider");
    }

    /**
     * Sends the body as UTF-8 bytes, or no body when it is null; the returned Http holds the
     * status and the text.
     */
    private static Http json(String user, String method, String path, String body) throws Exception {
        Http http = new Http(user);
        return http.send(method, path, "application/json",
                body == null ? null : body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void checkAclListsThePermissionsOfKnownWorkPlans() throws Exception {
        Http http = new Http("admin");
        http.send("POST", "/rest/pm/workplans/checkACL", "application/json",
                ("{\"entityIds\":[" + plan.workPlanId + ",999999]}").getBytes(StandardCharsets.UTF_8));
        assertEquals(http.text(), 200, http.status);
        JSONArray entries = JSONObject.fromObject(http.text()).getJSONArray("aclEntry");
        // 999999 is no plan of this test; the answer leaves it out instead of failing, so only one
        // entry comes back.
        assertEquals(1, entries.size());
        assertEquals(plan.workPlanId, entries.getJSONObject(0).getLong("entityId"));
        String permissions = entries.getJSONObject(0).getJSONArray("permissions").toString();
        // The permission names are matched with their quotes so that a name only containing
        // another, such as EDIT inside a longer word, does not pass.
        assertTrue(permissions, permissions.contains("\"VIEW\"") && permissions.contains("\"EDIT\"")
                && permissions.contains("\"ENABLE_IMPORT_EXPORT_EXCEL\""));
    }

    @Test
    public void workPlanInformation() throws Exception {
        Http http = new Http("admin").get("/rest/pm/workplans/" + plan.workPlanId);
        assertEquals(200, http.status);
        JSONObject wp = JSONObject.fromObject(http.text());
        assertEquals(plan.workPlanId, wp.getLong("workPlanId"));
        assertEquals("REST plan", wp.getString("workPlanName"));
        // The entity type comes back as a JSON string, so its quotes are stripped before
        // comparing.
        assertEquals("WORK_PLAN", new Http("admin").send("GET", "/rest/pm/workplans/" + plan.workPlanId + "/entityType",
                null, null).text().replace("\"", ""));
        // Only the status of the filter call is checked, not its body.
        assertEquals(200, new Http("admin").get("/rest/pm/workplans/" + plan.workPlanId + "/filter?filters=x").status);
    }

    @Test
    public void workPlanInformationNeedsAKnownWorkPlanAndViewRights() throws Exception {
        // An unknown id answers 400 rather than 404, while a known plan the user may not view
        // answers 403.
        assertEquals(400, new Http("admin").get("/rest/pm/workplans/999999").status);
        assertEquals(403, new Http("outsider").get("/rest/pm/workplans/" + plan.workPlanId).status);
    }

    @Test
    public void taskHeadersArePagedAndCollapsedTasksListed() throws Exception {
        // offset=1 skips the first header, the root task, so the page of two starts at Analysis;
        // total still counts all four headers.
        Http http = new Http("admin").get("/rest/pm/workplans/" + plan.workPlanId + "/taskHeaders?offset=1&limit=2");
        assertEquals(http.text(), 200, http.status);
        JSONObject headers = JSONObject.fromObject(http.text());
        assertEquals(4, headers.getLong("total"));
        JSONArray page = headers.getJSONArray("taskHeader");
        assertEquals(2, page.size());
        assertEquals("Analysis", page.getJSONObject(0).getString("name"));
        // The indentation is one deeper than the workbook's level column, because the root takes
        // level 1.
        assertEquals(2, page.getJSONObject(0).getInt("indentation"));
        assertEquals("Interviews", page.getJSONObject(1).getString("name"));
        // A negative offset is refused with 400, like an unknown plan.
        assertEquals(400, new Http("admin").get("/rest/pm/workplans/" + plan.workPlanId + "/taskHeaders?offset=-1").status);
        assertEquals(400, new Http("admin").get("/rest/pm/workplans/999999/taskHeaders").status);
        assertEquals(403, new Http("outsider").get("/rest/pm/workplans/" + plan.workPlanId + "/taskHeaders").status);

        // The first page entry is Analysis; its id is the one stored as collapsed below.
        long summaryId = page.getJSONObject(0).getLong("id");
        // The value is a list of ids, each ending in a semicolon: for id 5 it is "5;", and
        // collapsedTaskIds reads it back as the array [5].
        assertEquals(204, json("admin", "PUT", "/rest/pm/workplans/" + plan.workPlanId + "/settings/collapsedSummaryTaskIds",
                "{\"key\":\"collapsedSummaryTaskIds\",\"value\":\"" + summaryId + ";\"}").status);
        http = new Http("admin").get("/rest/pm/workplans/" + plan.workPlanId + "/collapsedTaskIds");
        assertEquals(http.text(), 200, http.status);
        assertEquals("[" + summaryId + "]", JSONObject.fromObject(http.text()).getJSONArray("ids").toString());
    }

    @Test
    public void viewSettingsAreStoredPerKey() throws Exception {
        String path = "/rest/pm/workplans/" + plan.workPlanId + "/settings/ganttZoom";
        assertEquals(404, new Http("pm").get(path).status);
        assertEquals(204, json("pm", "PUT", path, "{\"key\":\"ganttZoom\",\"value\":\"weeks\"}").status);
        Http http = new Http("pm").get(path);
        assertEquals(http.text(), 200, http.status);
        assertEquals("weeks", JSONObject.fromObject(http.text()).getString("value"));
        // The key in the body must equal the key in the path; a mismatch answers 400.
        assertEquals(400, json("pm", "PUT", path, "{\"key\":\"other\",\"value\":\"x\"}").status);
        // outsider may not write settings of a plan it has no rights on.
        assertEquals(403, json("outsider", "PUT", path, "{\"key\":\"ganttZoom\",\"value\":\"x\"}").status);
    }

    /**
     * A Microsoft Project file (XML or MPX) of the title: two tasks, the second after the first;
     * the first assigned to the first resource, the second to the second resource if there is one.
     */
    private static byte[] msProjectFile(String title, ProjectWriter writer, String... resourceNames) throws Exception {
        ProjectFile file = new ProjectFile();
        // The file's name stays MSP plan whatever title is passed; the MPX test shows that the
        // root task follows the title, not this name.
        file.getProjectProperties().setName("MSP plan");
        file.getProjectProperties().setProjectTitle(title);
        // resourceNames must hold at least one name; the first always gets Design's assignment.
        Resource resource = file.addResource();
        resource.setName(resourceNames[0]);
        Task design = file.addTask();
        design.setName("Design");
        design.setOutlineLevel(Integer.valueOf(1));
        design.setOutlineNumber("1");
        design.setStart(LocalDateTime.of(2030, 1, 7, 8, 0));
        design.setFinish(LocalDateTime.of(2030, 1, 8, 17, 0));
        design.setDuration(Duration.getInstance(2, TimeUnit.DAYS));
        // 16 hours of work spread over Design's two days; Build later gets 8 hours for its single
        // day.
        design.addResourceAssignment(resource).setWork(Duration.getInstance(16, TimeUnit.HOURS));
        Task build = file.addTask();
        build.setName("Build");
        build.setOutlineLevel(Integer.valueOf(1));
        build.setOutlineNumber("2");
        build.setStart(LocalDateTime.of(2030, 1, 9, 8, 0));
        build.setFinish(LocalDateTime.of(2030, 1, 9, 17, 0));
        build.setDuration(Duration.getInstance(1, TimeUnit.DAYS));
        // Finish-to-start with no lag, which the dependency rendering later shows as Build<-Design
        // FS.
        build.addPredecessor(design, RelationType.FINISH_START, Duration.getInstance(0, TimeUnit.DAYS));
        if (resourceNames.length > 1) {
            // UIDs no other file uses, so that no resource is known by its UID from an earlier sync
            resource.setUniqueID(Integer.valueOf(101));
            Resource second = file.addResource();
            second.setUniqueID(Integer.valueOf(102));
            second.setName(resourceNames[1]);
            build.addResourceAssignment(second).setWork(Duration.getInstance(8, TimeUnit.HOURS));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The writer picks the format: MSPDIWriter gives Project XML and MPXWriter gives MPX text.
        writer.write(file, out);
        return out.toByteArray();
    }

    @Test
    public void uploadedProjectFileTasksAppearOnceResourcesAreMapped() throws Exception {
        // A project of its own, so this sync leaves the shared plan alone.
        Fixture.Plan msp = Fixture.newProject("MSP plan");
        Http http = new Http("admin");
        // a resource no user is known by: the file is kept and the mapping asked for
        http.upload("/rest/pm/workplans/uploadWorkPlan?projectId=" + msp.projectId, "plan.xml",
                msProjectFile("MSP plan", new MSPDIWriter(), "Somebody Unknown"));
        // The upload answers 200 even though nothing was synced; the failure is told in the body.
        assertEquals(http.text(), 200, http.status);
        JSONObject response = JSONObject.fromObject(http.text()).getJSONObject("uploadWorkplanResponse");
        assertFalse(response.getBoolean("success"));
        // errorCode 1 comes with the unmapped names and their UIDs from the file, and the UID is
        // needed for the mapping call.
        assertEquals(1, response.getInt("errorCode"));
        assertEquals("[\"Somebody Unknown\"]", response.getJSONArray("unMappedMspNames").toString());
        String uid = response.getJSONArray("unMappedMspUIDs").getString(0);

        // An empty POST lists the project's resources, and the loop keeps the id of the entry
        // whose username is pm.
        http.send("POST", "/rest/pm/workplans/" + msp.projectId + "/searchResources", "application/json", new byte[0]);
        assertEquals(http.text(), 200, http.status);
        JSONArray resources = JSONObject.fromObject(http.text()).getJSONObject("searchResourceResponse").getJSONArray("resources");
        long pmResource = -1;
        for (int i = 0; i < resources.size(); i++) {
            if ("pm".equals(resources.getJSONObject(i).getString("username"))) {
                pmResource = resources.getJSONObject(i).getLong("id");
            }
        }
        // pmResource stays -1 when no entry is the user pm.
        assertTrue(resources.toString(), pmResource > 0);

        // Names, resource ids and UIDs are parallel comma lists; with syncWorkplan=true the plan
        // is already synced when the next lines read it.
        http.send("POST", "/rest/pm/workplans/mappingResource?projectId=" + msp.projectId
                + "&mspNames=Somebody%20Unknown&resourceIds=" + pmResource + "&mspUIDs=" + uid + "&syncWorkplan=true",
                "application/json", new byte[0]);
        assertEquals(http.text(), 200, http.status);
        assertTrue(http.text(), JSONObject.fromObject(http.text()).getBoolean("success"));
        // Outline entries are level|name: the root carries the file's title at level 1, and the
        // two tasks sit below it.
        assertEquals("[1|MSP plan, 2|Design, 2|Build]", Fixture.outline(msp.workPlanId).toString());
        assertEquals("[Build<-Design FS]", Fixture.dependencies(msp.workPlanId).toString());
        // Only Design has an assignment, because this file has a single resource.
        assertEquals("[Design:pm]", Fixture.assignments(msp.workPlanId).toString());

        // a file whose resource is named as a user maps by itself (once the last sync has unlocked)
        Fixture.awaitUnlocked(msp.projectId);
        // The same plan with a resource name the server matches to a user by itself, so success
        // means no mapping was asked for.
        http.upload("/rest/pm/workplans/uploadWorkPlan?projectId=" + msp.projectId, "plan.xml",
                msProjectFile("MSP plan", new MSPDIWriter(), "Pat Manager"));
        assertTrue(http.text(), JSONObject.fromObject(http.text()).getJSONObject("uploadWorkplanResponse").getBoolean("success"));
        assertEquals("[1|MSP plan, 2|Design, 2|Build]", Fixture.outline(msp.workPlanId).toString());
    }

    @Test
    public void aResourceLeftLastAndBlankStaysUnmapped() throws Exception {
        Fixture.Plan msp = Fixture.newProject("MSP plan");
        Http http = new Http("admin");
        // Two unknown resources, carrying the UIDs 101 and 102 that msProjectFile sets when it
        // gets two names.
        http.upload("/rest/pm/workplans/uploadWorkPlan?projectId=" + msp.projectId, "plan.xml",
                msProjectFile("MSP plan", new MSPDIWriter(), "Somebody Unknown", "Nobody Known"));
        JSONObject response = JSONObject.fromObject(http.text()).getJSONObject("uploadWorkplanResponse");
        assertEquals(response.toString(), 2, response.getJSONArray("unMappedMspUIDs").size());

        // The second resource id is left blank after the comma, so Nobody Known stays unmapped.
        // Somebody Unknown maps to resource 2, which the assignment check expects to be the pm
        // user's.
        http.send("POST", "/rest/pm/workplans/mappingResource?projectId=" + msp.projectId
                + "&mspNames=Somebody%20Unknown,Nobody%20Known&resourceIds=2,&mspUIDs=101,102&syncWorkplan=true",
                "application/json", new byte[0]);
        assertEquals(http.text(), 200, http.status);
        assertTrue(http.text(), JSONObject.fromObject(http.text()).getBoolean("success"));
        // The sync succeeds with one resource unmapped; Build, whose resource stayed blank, ends
        // up with no assignment.
        assertEquals("[1|MSP plan, 2|Design, 2|Build]", Fixture.outline(msp.workPlanId).toString());
        assertEquals("[Design:pm]", Fixture.assignments(msp.workPlanId).toString());
    }

    private static JSONObject uploadProjectFile(Http http, long projectId, byte[] file) throws Exception {
        // The .mpp name is used for XML, MPX and unreadable bytes alike, and the MPX and XML
        // uploads still sync, so the reader does not go by the extension.
        http.upload("/rest/pm/workplans/uploadWorkPlan?projectId=" + projectId, "plan.mpp", file);
        assertEquals(http.text(), 200, http.status);
        // Waits until the project lock is released so the caller can read the finished plan or
        // upload again.
        Fixture.awaitUnlocked(projectId);
        return JSONObject.fromObject(http.text()).getJSONObject("uploadWorkplanResponse");
    }

    @Test
    public void resyncMovesAnAssignmentToAnotherResource() throws Exception {
        Fixture.Plan msp = Fixture.newProject("MSP move");
        Http http = new Http("admin");
        uploadProjectFile(http, msp.projectId, msProjectFile("MSP plan", new MSPDIWriter(), "Pat Manager"));
        assertEquals("[Design:pm]", Fixture.assignments(msp.workPlanId).toString());
        // The second file names a resource matched to admin, and the resync moves Design to admin
        // rather than adding a second assignment.
        JSONObject response = uploadProjectFile(http, msp.projectId, msProjectFile("MSP plan", new MSPDIWriter(), "Admin User"));
        assertTrue(response.toString(), response.getBoolean("success"));
        assertEquals("[Design:admin]", Fixture.assignments(msp.workPlanId).toString());
    }

    @Test
    public void userWithoutGrantsCannotSyncAProjectFile() throws Exception {
        Fixture.Plan msp = Fixture.newProject("MSP refused");
        Http http = new Http("outsider").upload("/rest/pm/workplans/uploadWorkPlan?projectId=" + msp.projectId, "plan.xml",
                msProjectFile("MSP plan", new MSPDIWriter(), "Pat Manager"));
        // Refused with 403 before anything is synced, so the plan keeps only its root task.
        assertEquals(http.text(), 403, http.status);
        assertEquals("[1|MSP refused]", Fixture.outline(msp.workPlanId).toString());
    }

    @Test
    public void mpxFileRootTakesTheTitleElseKeepsItsName() throws Exception {
        Fixture.Plan mpx = Fixture.newProject("MPX plan");
        Http http = new Http("admin");
        // A null title leaves the root named after the project; a later file with a title renames
        // it.
        uploadProjectFile(http, mpx.projectId, msProjectFile(null, new MPXWriter(), "Pat Manager"));
        assertEquals("[1|MPX plan, 2|Design, 2|Build]", Fixture.outline(mpx.workPlanId).toString());
        uploadProjectFile(http, mpx.projectId, msProjectFile("Website", new MPXWriter(), "Pat Manager"));
        assertEquals("[1|Website, 2|Design, 2|Build]", Fixture.outline(mpx.workPlanId).toString());
    }

    @Test
    public void fileThatIsNoProjectFileIsRefusedWithAMessage() throws Exception {
        Fixture.Plan msp = Fixture.newProject("MSP unreadable");
        // Plain text bytes still answer 200, as uploadProjectFile checks, and the failure comes
        // back as summary and detail messages.
        JSONObject response = uploadProjectFile(new Http("admin"), msp.projectId,
                "not a project file".getBytes(StandardCharsets.UTF_8));
        assertFalse(response.getBoolean("success"));
        assertEquals("The work plan cannot be synchronized.", response.getString("summary"));
        assertEquals("The Microsoft Project file cannot be read.", response.getString("detail"));
    }
}
