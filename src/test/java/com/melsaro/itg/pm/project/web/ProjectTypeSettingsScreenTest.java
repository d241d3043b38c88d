package com.melsaro.itg.pm.project.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Test;

import com.melsaro.itg.core.settings.Attribute;
import com.melsaro.itg.pm.dao.ProjectTypeDAO;
import com.melsaro.itg.pm.model.ProjectImpl;
import com.melsaro.itg.pm.pmo.ProjectType;
import com.melsaro.itg.pm.pmo.ProjectTypeImpl;
import com.melsaro.itg.pm.pmo.ProjectTypeSetting;
import com.melsaro.itg.test.WebServer;
import com.melsaro.itg.util.HibernateUtil;

/**
 * The settings screens of a project type (the tiny-task rules and the CPI/SPI green thresholds):
 * saved through the save screen, shown by the load screen, copied to a new project; a project's
 * copy of the seeded type keeps the type's settings, which are not overridable.
 */
public class ProjectTypeSettingsScreenTest {

    /**
     * Closes the thread's server session after each test, so the next test opens a fresh one.
     */
    @After
    public void close() {
        HibernateUtil.closeServerSession();
    }

    @Test
    public void settingsSavedShownAndCopiedToAProject() throws Exception {
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        ProjectTypeImpl type = new ProjectTypeImpl("Customs");
        s.save(type);
        s.getTransaction().commit();
        // Closed after the commit, so the web request and the later DAO read get the type from the
        // database rather than from this session.
        HibernateUtil.closeServerSession();
        Long typeId = type.getId();

        // The starting-late threshold is posted without its enabled box. A checkbox that isn't
        // ticked is absent from a form post, so that rule is stored as false and shown unticked.
        String form = "projectTypeId=" + typeId + "&cpiGreenThreshold=1.3&spiGreenThreshold=1.25"
                + "&tinyTasksOrMilestonesFinishLateEnabled=on&tinyTasksOrMilestonesFinishLateThreshold=45"
                + "&tinyTasksOrMilestonesStartingLateThreshold=20";
        WebServer.Response saved = WebServer.post("/project/SaveProjectType.do", "admin",
                "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, saved.status);

        String page = WebServer.get("/project/LoadProjectType.do?projectTypeId=" + typeId, "admin").body;
        // The page is matched as raw HTML, so the value formatting ("1.3") and the attribute order
        // must stay exactly as asserted.
        assertTrue(page, page.contains("name=\"cpiGreenThreshold\" value=\"1.3\""));
        assertTrue(page, page.contains("name=\"tinyTasksOrMilestonesFinishLateThreshold\" value=\"45\""));
        assertTrue(page, page.contains("name=\"tinyTasksOrMilestonesFinishLateEnabled\" checked"));
        assertTrue(page, !page.contains("name=\"tinyTasksOrMilestonesStartingLateEnabled\" checked"));

        s = HibernateUtil.getServerSession();
        s.beginTransaction();
        ProjectType stored = new ProjectTypeDAO(s).getById(typeId);
        // The threshold posted as 45 is stored as an Integer, and the missing box as
        // Boolean.FALSE.
        assertEquals(Integer.valueOf(45), stored.getSettingAttribute("TTFLR.threshold"));
        assertEquals(Boolean.FALSE, stored.getSettingAttribute("TTSLR.enabled"));
        ProjectImpl project = new ProjectImpl(stored);
        project.setName("Customs project");
        s.save(project);
        s.flush();
        ProjectTypeSetting.initializeProjectSettings(stored, project);
        s.getTransaction().commit();
        // The project's copies are read by its context path and carry the type's values: 1.3 as a
        // Double and 45 as an Integer.
        assertEquals(Double.valueOf(1.3),
                ((Attribute) ProjectTypeSetting.getAttribute(project.getContextPath(), "CPIGreenRule.threshold", false)).getValue());
        assertEquals(Integer.valueOf(45),
                ((Attribute) ProjectTypeSetting.getAttribute(project.getContextPath(), "TTFLR.threshold", false)).getValue());
    }

    /** Project type 2 is the demo project's copy of the seeded type 1. */
    @Test
    public void savingAProjectsCopyOfTheSeededTypeChangesNothing() throws Exception {
        WebServer.Response saved = WebServer.post("/project/SaveProjectType.do", "admin", "application/x-www-form-urlencoded",
                "projectTypeId=2&tinyTasksOrMilestonesFinishLateThreshold=45".getBytes(StandardCharsets.UTF_8));

        assertEquals(saved.body, 200, saved.status);
        // Nothing is written under project=1,projectType=1, even though the post answered 200.
        assertNull(ProjectTypeSetting.getAttribute("project=1,projectType=1", "TTFLR.threshold", false));
    }
}
