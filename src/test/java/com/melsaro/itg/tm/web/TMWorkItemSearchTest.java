/*
 * Inserts a package, a program, a miscellaneous lookup and an integration item with plain SQL and
 * commits them. Each is then looked up through TMWebUtil.getWorkItems by id and type, and the test
 * checks the name and set of the first hit.
 */
package com.melsaro.itg.tm.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Test;

import com.melsaro.itg.util.HibernateUtil;

/**
 * The time sheet's work-item search for packages, programs, miscellaneous items and integration
 * data: each found item carries its name and the set it belongs to.
 */
public class TMWorkItemSearchTest {

    @After
    public void close() {
        HibernateUtil.closeServerSession();
    }

    @Test
    public void packagesProgramsMiscellaneousAndIntegrationItems() throws Exception {
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        // The package's set is its workflow, with name Deploy and id 9201.
        TimeSheetFixture.sql(s, "INSERT INTO KWFL_WORKFLOWS (WORKFLOW_ID, WORKFLOW_NAME) VALUES (9201, 'Deploy')");
        TimeSheetFixture.sql(s, "INSERT INTO KDLV_PACKAGES (PACKAGE_ID, PACKAGE_NUMBER, WORKFLOW_ID) VALUES (9202, 'PKG-1', 9201)");
        TimeSheetFixture.sql(s, "INSERT INTO PGM_PROGRAMS (PROGRAM_ID, PROGRAM_NAME, FINANCIAL_SUMMARY_ID) VALUES (9203, 'Harbour', 1)");
        TimeSheetFixture.sql(s, "INSERT INTO KNTA_LOOKUPS (LOOKUP_ID, LOOKUP_TYPE, LOOKUP_CODE, MEANING) "
                + "VALUES (9204, 'TM_MISC_WORK_ITEMS', 'TRAINING', 'Training')");
        TimeSheetFixture.sql(s, "INSERT INTO PPM_INT_TM_DATA (INT_WORK_ITEM_ID, CONNECTOR_CONFIGURATION_KEY, AGILE_BACKLOG_ITEM_ID) "
                + "VALUES (9205, 'agile-1', 'STORY-9')");
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();

        assertEquals("PKG-1 in Deploy (9201)", found("9202", "PACKAGE"));
        assertEquals("Harbour in Harbour (9203)", found("9203", "PROGRAM"));
        // A miscellaneous item is looked up by its lookup code rather than an id, and both its set
        // name and its set id are the lookup type.
        assertEquals("Training in TM_MISC_WORK_ITEMS (TM_MISC_WORK_ITEMS)", found("TRAINING", "MISC"));
        // An integration item's set is its connector key.
        assertEquals("STORY-9 in agile-1 (agile-1)", found("9205", "EXTERNAL"));
        // An unknown id gives an empty list rather than an error.
        assertTrue(TMWebUtil.getWorkItems(null, new String[] {"9299"}, "PACKAGE").isEmpty());
    }

    private static String found(String id, String type) {
        // found takes the first hit, so it throws an index error when nothing is found.
        List items = TMWebUtil.getWorkItems(null, new String[] {id}, type);
        WorkItemWebInfo item = (WorkItemWebInfo) items.get(0);
        return item.getName() + " in " + item.getSetName() + " (" + item.getSetId() + ")";
    }
}
