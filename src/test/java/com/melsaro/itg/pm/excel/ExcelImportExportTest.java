/*
 * Drives the Excel features over HTTP as admin: workbookOf builds importable workbooks with POI,
 * upload posts one to the REST import and waits for the project to be unlocked, export walks the
 * polled export action to its download, and text and taskRows read sheets back. Fixture creates
 * projects and renders a plan's outline and dependencies as strings, while Http holds the last
 * response's status, text, bytes and content disposition. The tests cover the import's outline and
 * dependency mapping, refusals that leave the plan as it was, both export formats, a round trip of
 * the importable format, the apostrophe guard on formula-like text, and the project export.
 */
package com.melsaro.itg.pm.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Excel jobs over HTTP: the work plan exports (classic and importable, polled through
 * ExcelWPExport.do), the import through the REST upload, the project export and the
 * formula-injection guard. Workbooks are read back with POI.
 */
public class ExcelImportExportTest {

    @BeforeClass
    public static void enableExcelImportExport() throws Exception {
        // Set once before any test in the class; it is a JVM-wide system property.
        System.setProperty("ENABLE_IMPORT_EXPORT_EXCEL_IN_WORKPLAN", "true");
    }

    /** An importable workbook: title, header, the root row, then one row per task. */
    public static byte[] workbookOf(String root, String[]... tasks) throws Exception {
        XSSFWorkbook wb = new XSSFWorkbook();
        XSSFSheet sheet = wb.createSheet("Work Plan");
        sheet.createRow(0).createCell(0).setCellValue("Work Plan");
        Row header = sheet.createRow(1);
        // Columns 0 to 8 are UID to Milestone; row 0 is the title and row 2 the root, so tasks
        // start at row 3.
        String[] names = { "UID", "Name", "Start", "Finish", "Resources", "Predecessors", "Effort", "Duration", "Milestone" };
        for (int i = 0; i < names.length; i++) {
            header.createCell(i).setCellValue(names[i]);
        }
        XSSFRow rootRow = sheet.createRow(2);
        rootRow.createCell(0).setCellValue("ROOT");
        rootRow.createCell(1).setCellValue(root);
        // The root row has UID ROOT, the plan name and a start date only.
        rootRow.createCell(2).setCellValue("2030/01/07");
        for (int r = 0; r < tasks.length; r++) {
            // { level, uid, name, start, finish, resources, predecessors, effort, milestone }
            String[] t = tasks[r];
            XSSFRow row = sheet.createRow(3 + r);
            // t[0] is the row's outline level, not a cell.
            row.getCTRow().setOutlineLevel(Short.parseShort(t[0]));
            for (int c = 1; c < t.length; c++) {
                // A null entry creates no cell, and entries left off the end create none either.
                if (t[c] == null) {
                    continue;
                }
                // Entries c = 1 to 7 go to column c - 1, effort (c = 7) written as a number, and
                // the milestone (c = 8) to column 8; Duration, column 7, is never written. E.g.
                // "16" in Draft's row becomes 16.0 under Effort.
                int col = c == 8 ? 8 : c - 1;
                if (c == 7) {
                    row.createCell(6).setCellValue(Double.parseDouble(t[c]));
                } else {
                    row.createCell(col).setCellValue(t[c]);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        return out.toByteArray();
    }

    static JSONObject upload(Http http, long projectId, byte[] file) throws Exception {
        // Sent as a file named plan.xlsx; 200 is expected even for refused workbooks, whose
        // outcome is in the JSON body.
        http.upload("/rest/pm/workplans/uploadWorkPlanFromExcel?projectId=" + projectId, "plan.xlsx", file);
        assertEquals(http.text(), 200, http.status);
        // Waits until the project's lock clears, so the outline and dependencies read after this
        // call reflect the import.
        Fixture.awaitUnlocked(projectId);
        return JSONObject.fromObject(http.text()).getJSONObject("uploadWorkplanResponse");
    }

    /** Runs the polled export to its download and returns the workbook. */
    static XSSFWorkbook export(Http http, long workPlanId, boolean newExcel) throws Exception {
        String params = "workPlanId=" + workPlanId + "&isNewExcel=" + newExcel + "&viewName=";
        http.get("/workplan/ExcelWPExport.do?" + params);
        assertEquals(200, http.status);
        // Polls every 200 ms, at most 100 times (about 20 s), until the page shows the download
        // element; the assertion after it reports the last page if it never does.
        for (int i = 0; i < 100 && !http.text().contains("id=\"download\""); i++) {
            Thread.sleep(200);
            http.get("/workplan/ExcelWPExport.do?from=excel&waiting=Y&" + params);
        }
        assertTrue(http.text(), http.text().contains("id=\"download\""));
        // The last request, with success=true and WAIT_FOR_REAL_DOWNLOAD=Y, returns the workbook
        // bytes, checked by an .xlsx content disposition.
        http.get("/workplan/ExcelWPExport.do?from=excel&success=true&" + params + "&WAIT_FOR_REAL_DOWNLOAD=Y");
        assertEquals(200, http.status);
        assertTrue(http.contentDisposition, http.contentDisposition.contains(".xlsx"));
        return new XSSFWorkbook(new ByteArrayInputStream(http.data));
    }

    static String text(Row row, int col) {
        // A missing row or cell gives null instead of throwing; Cell.toString renders numeric
        // cells in Java double form, e.g. 1.0.
        Cell c = row == null ? null : row.getCell(col);
        return c == null ? null : c.toString();
    }

    /** The rows of the importable format from the root on: { level, uid, name, predecessors }. */
    static List<String> taskRows(XSSFWorkbook wb) {
        List<String> rows = new ArrayList<String>();
        XSSFSheet sheet = wb.getSheetAt(0);
        // From the root at row 2 to the last row, each as level|name|predecessors from columns 1
        // and 5; a missing row in between would throw NullPointerException.
        for (int r = 2; r <= sheet.getLastRowNum(); r++) {
            XSSFRow row = sheet.getRow(r);
            rows.add(row.getOutlineLevel() + "|" + text(row, 1) + "|" + text(row, 5));
        }
        return rows;
    }

    @Test
    public void importedWorkbookTasksAppearInTheWorkPlan() throws Exception {
        Fixture.Plan plan = Fixture.newProject("Excel import");
        Http http = new Http("admin");
        // Levels 1, 2, 2, 1 put Draft and Review under Design; predecessors name UIDs, so BFS+0
        // points at Draft and AFS+0 at Design. Sign-off has no finish and is a milestone.
        JSONObject response = upload(http, plan.projectId, workbookOf("Excel import",
                new String[] { "1", "A", "Design", "2030/01/07", "2030/01/11", null, null, null },
                new String[] { "2", "B", "Draft", "2030/01/07", "2030/01/08", null, null, "16" },
                new String[] { "2", "C", "Review", "2030/01/09", "2030/01/11", null, "BFS+0", null },
                new String[] { "1", "D", "Sign-off", "2030/01/14", null, null, "AFS+0", null, "Y" }));
        assertTrue(response.toString(), response.getBoolean("success"));
        // Stored levels are one deeper than in the sheet, the root being level 1.
        assertEquals("[1|Excel import, 2|Design, 3|Draft, 3|Review, 2|Sign-off]", Fixture.outline(plan.workPlanId).toString());
        assertEquals("[Review<-Draft FS, Sign-off<-Design FS]", Fixture.dependencies(plan.workPlanId).toString());
    }

    @Test
    public void predecessorWithoutTypeAndBlankFinishCellImport() throws Exception {
        Fixture.Plan plan = Fixture.newProject("Plain import");
        Http http = new Http("admin");
        XSSFWorkbook wb = new XSSFWorkbook(new ByteArrayInputStream(workbookOf("Plain import",
                new String[] { "1", "A", "Design", "2030/01/07", "2030/01/08" },
                new String[] { "1", "B", "Build", "2030/01/09", null, null, "A" })));
        // a cleared finish cell: present, but blank
        wb.getSheetAt(0).getRow(4).createCell(3);
        // Row 4 is Build's; the rewritten workbook keeps its blank finish cell.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        JSONObject response = upload(http, plan.projectId, out.toByteArray());
        assertTrue(response.toString(), response.getBoolean("success"));
        assertEquals("[Build<-Design FS]", Fixture.dependencies(plan.workPlanId).toString());
    }

    @Test
    public void parserRefusesDuplicateTaskIdAndBadPredecessor() throws Exception {
        Fixture.Plan plan = Fixture.newProject("Import refusals");
        Http http = new Http("admin");
        // Two rows with UID A are refused with error code 5 and a detail naming the UID.
        JSONObject duplicate = upload(http, plan.projectId, workbookOf("Import refusals",
                new String[] { "1", "A", "One", "2030/01/07", "2030/01/08" },
                new String[] { "1", "A", "Two", "2030/01/07", "2030/01/08" }));
        assertFalse(duplicate.getBoolean("success"));
        assertEquals(5, duplicate.getInt("errorCode"));
        assertTrue(duplicate.getString("detail"), duplicate.getString("detail").contains("A"));
        // A lag that is not a number, soon, is refused with the same code.
        JSONObject badPredecessor = upload(http, plan.projectId, workbookOf("Import refusals",
                new String[] { "1", "A", "One", "2030/01/07", "2030/01/08" },
                new String[] { "1", "B", "Two", "2030/01/07", "2030/01/08", null, "AFS+soon" }));
        assertFalse(badPredecessor.getBoolean("success"));
        assertEquals(5, badPredecessor.getInt("errorCode"));
        // After both refusals the plan still holds only its root.
        assertEquals("[1|Import refusals]", Fixture.outline(plan.workPlanId).toString());
    }

    @Test
    public void classicExportHoldsTheViewColumnsAndTasks() throws Exception {
        Fixture.Plan plan = Fixture.newProject("Classic export");
        Http http = new Http("admin");
        assertTrue(upload(http, plan.projectId, workbookOf("Classic export",
                new String[] { "1", "A", "Build", "2030/01/07", "2030/01/08" },
                new String[] { "1", "B", "Test", "2030/01/09", "2030/01/10" })).getBoolean("success"));
        // Classic layout: header at row 1, root at row 2, tasks from row 3, names in column 0, the
        // header label read from the resource key vwp.prompt.taskName.
        XSSFSheet sheet = export(http, plan.workPlanId, false).getSheetAt(0);
        assertEquals(Fixture.label("vwp.prompt.taskName"), text(sheet.getRow(1), 0));
        assertEquals("Classic export", text(sheet.getRow(2), 0));
        assertEquals("Build", text(sheet.getRow(3), 0));
        assertEquals("Test", text(sheet.getRow(4), 0));
    }

    @Test
    public void importableExportRoundTripsThroughTheImport() throws Exception {
        Fixture.Plan plan = Fixture.newProject("Round trip");
        Http http = new Http("admin");
        assertTrue(upload(http, plan.projectId, workbookOf("Round trip",
                new String[] { "1", "A", "Phase", "2030/01/07", "2030/01/11" },
                new String[] { "2", "B", "Work", "2030/01/07", "2030/01/08" },
                new String[] { "2", "C", "More work", "2030/01/09", "2030/01/11", null, "BFS+0" },
                new String[] { "1", "D", "Done", "2030/01/14", null, null, "CSS-1", null, "Y" })).getBoolean("success"));
        List<String> outline = Fixture.outline(plan.workPlanId);
        List<String> dependencies = Fixture.dependencies(plan.workPlanId);

        XSSFWorkbook wb = export(http, plan.workPlanId, true);
        List<String> rows = taskRows(wb);
        // Exported levels start at 0 for the root, one below the stored outline; predecessors come
        // back by UID with the lag as a decimal, so CSS-1 reads CSS-1.0.
        assertEquals("[0|Round trip|, 1|Phase|, 2|Work|, 2|More work|BFS+0.0, 1|Done|CSS-1.0]", rows.toString());
        // Row 6 is Done (rows 2 to 5 hold the root, Phase, Work and More work), whose milestone
        // column 8 is Y.
        assertEquals("Y", text(wb.getSheetAt(0).getRow(6), 8));

        // the edited workbook imports back: same tasks and dependencies, the renamed one renamed
        wb.getSheetAt(0).getRow(4).getCell(1).setCellValue("Work, edited");
        // Row 4 is Work, renamed above; re-uploading into the same project should change only that
        // name in the outline and dependencies.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        assertTrue(upload(http, plan.projectId, out.toByteArray()).getBoolean("success"));
        // The replacement matches a capital W, so "More work," stays as it was.
        assertEquals(outline.toString().replace("Work,", "Work, edited,"), Fixture.outline(plan.workPlanId).toString());
        // More work's BFS+0 dependency on Work now shows the new name.
        assertEquals(dependencies.toString().replace("<-Work FS", "<-Work, edited FS"),
                Fixture.dependencies(plan.workPlanId).toString());
    }

    @Test
    public void exportedTextCannotStartAFormula() throws Exception {
        Fixture.Plan plan = Fixture.newProject("Formula guard");
        Http http = new Http("admin");
        assertTrue(upload(http, plan.projectId, workbookOf("Formula guard",
                new String[] { "1", "A", "=HYPERLINK(\"http://example.invalid\")", "2030/01/07", "2030/01/08" },
                new String[] { "1", "B", "+1", "2030/01/07", "2030/01/08" })).getBoolean("success"));
        XSSFSheet sheet = export(http, plan.workPlanId, true).getSheetAt(0);
        // The importable export prefixes text starting with = or + with an apostrophe in the name
        // column, column 1.
        assertEquals("'=HYPERLINK(\"http://example.invalid\")", sheet.getRow(3).getCell(1).getStringCellValue());
        assertEquals("'+1", sheet.getRow(4).getCell(1).getStringCellValue());
        sheet = export(http, plan.workPlanId, false).getSheetAt(0);
        // The classic export does the same in its name column, column 0.
        assertEquals("'+1", sheet.getRow(4).getCell(0).getStringCellValue());
    }

    @Test
    public void projectExportHoldsHeaderMilestonesAndControls() throws Exception {
        Fixture.Plan plan = Fixture.newProject("Project export");
        Http http = new Http("admin");
        assertTrue(upload(http, plan.projectId, workbookOf("Project export",
                new String[] { "1", "A", "Kick-off", "2030/01/07", null, null, null, null, "Y" })).getBoolean("success"));
        // Adds the project requests whose rows are checked below.
        Fixture.addRequests(plan.projectId);
        http.get("/project/ExportProjectToExcel.do?projectId=" + plan.projectId);
        assertEquals(200, http.status);
        XSSFSheet sheet = new XSSFWorkbook(new ByteArrayInputStream(http.data)).getSheetAt(0);
        StringBuilder all = new StringBuilder();
        // Flattens every cell to text, with | after each cell and a newline after each row, so
        // each assertion can match consecutive cells.
        for (Row row : sheet) {
            for (Cell c : row) {
                all.append(c.toString()).append('|');
            }
            all.append('\n');
        }
        String text = all.toString();
        assertTrue(text, text.contains("Project export|"));
        assertTrue(text, text.contains("Kick-off|"));
        // Issue, risk and scope rows carry I-, R- and S- with the project id; the closed issue
        // must be left out.
        assertTrue(text, text.contains("I-" + plan.projectId + ":Server room too hot|HIGH|OPEN|Pat Manager|"));
        assertTrue(text, text.contains("R-" + plan.projectId + ":Vendor may be late|NEW|LIKELY|SEVERE|Pat Manager|"));
        assertTrue(text, text.contains("S-" + plan.projectId + ":Add a second site|PROPOSED|MAJOR|MEDIUM|Pat Manager|"));
        assertFalse(text, text.contains("Old closed issue"));
    }
}
