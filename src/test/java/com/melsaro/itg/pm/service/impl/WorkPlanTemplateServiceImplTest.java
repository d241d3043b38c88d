/*
 * Builds a work-plan template through the service before each test. The template is owned by the
 * administrator, two top-level tasks are added to its work plan, and its id is found by scanning
 * the template list for its unique name. The tests then read, copy and instantiate it for a new
 * project, comparing the root's children by name. Another test deletes it and checks that it can
 * no longer be read or listed.
 */
package com.melsaro.itg.pm.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.model.TaskSchedule;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.WorkPlanTemplateService;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.WorkPlanTemplateBean;
import com.melsaro.itg.util.HibernateUtil;

/**
 * Work-plan templates: a template made, found in the list, read, copied and used for a
 * project's work plan; and a deleted template is no longer to be had.
 */
public class WorkPlanTemplateServiceImplTest {

    private final WorkPlanTemplateService svc = PmServiceFactory.getWorkPlanTemplateService();
    private User admin;
    private String name;
    private Long templateId;

    @Before
    public void createTemplate() throws Exception {
        WorkPlanFixture.signIn();
        admin = (User) ContextFactory.getThreadContext().get("USER");
        name = "Rollout " + System.nanoTime();
        WorkPlanTemplateBean bean = new WorkPlanTemplateBean();
        bean.setName(name);
        bean.setDescription("a rollout");
        bean.setEnabled(true);
        bean.setOwners(new HashSet(Collections.singleton(admin)));
        // The returned id is used as the template's work plan id; the template's own id is taken
        // from the list below.
        Long wpId = svc.createWorkPlanTemplate(bean);
        Long rootId = new WorkPlanDAO(HibernateUtil.getServerSession()).getWorkPlanById(wpId).getRootNode().getId();
        HibernateUtil.closeServerSession();
        TaskBean plan = new TaskBean();
        plan.setName("Plan");
        plan.setOutlineLevel(Long.valueOf(2));
        TaskBean execute = new TaskBean();
        execute.setName("Execute");
        execute.setOutlineLevel(Long.valueOf(2));
        // Outline level 2 makes both tasks children of the root, added in the order given.
        PmServiceFactory.getWorkPlanService().addTasksAfter(Arrays.asList(plan, execute), rootId);
        // The entry is matched by name, and the nanoTime suffix makes a match this test's
        // template.
        for (Iterator it = svc.listWorkPlanTemplate().iterator(); it.hasNext();) {
            WorkPlanTemplateBean b = (WorkPlanTemplateBean) it.next();
            if (name.equals(b.getName())) {
                templateId = b.getId();
            }
        }
        assertNotNull(templateId);
    }

    @After
    public void close() {
        HibernateUtil.closeServerSession();
    }

    /**
     * Names of the root's children, joined by commas, as read through the thread's session.
     */
    private static String tasks(Long workPlanId) {
        WorkPlan wp = new WorkPlanDAO(HibernateUtil.getServerSession()).getWorkPlanById(workPlanId);
        StringBuilder sb = new StringBuilder();
        for (Task t : wp.getRootNode().getChildren()) {
            sb.append(sb.length() == 0 ? "" : ",").append(t.getTaskInfo().getName());
        }
        return sb.toString();
    }

    @Test
    public void readsCopiesAndUsesATemplate() throws Exception {
        WorkPlanTemplateBean read = svc.getWorkPlanTemplate(templateId, admin);
        // Read as the administrator who owns it, the template is marked authorized.
        assertTrue(read.isIsAuthorized());
        assertEquals("a rollout", read.getDescription());
        assertEquals("Plan,Execute", tasks(read.getWorkPlan().getId()));

        // The copy is expected to keep the same task list.
        Long copyId = svc.copyWorkPlanTemplate(templateId, name + " copy", null);
        assertEquals("Plan,Execute", tasks(svc.getWorkPlanTemplate(copyId, admin).getWorkPlan().getId()));

        // the template's durations carry over, the work plan's efforts follow from them
        Session s = HibernateUtil.getServerSession();
        s.beginTransaction();
        WorkPlan template = new WorkPlanDAO(s).getWorkPlanById(read.getWorkPlan().getId());
        // Index 1 is Execute; its duration is set to 3 on the template's work plan and committed
        // before the work plan is created from it.
        template.getRootNode().getChildren().get(1).getSchedule().setScheduledDuration(Double.valueOf(3));
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();
        Long projectId = WorkPlanFixture.createProject("Q" + System.nanoTime());
        Long wp = svc.createWorkplanFromWorkPlanTemplate(projectId, 3, templateId, admin);
        HibernateUtil.closeServerSession();
        assertEquals("Plan,Execute", tasks(wp));
        WorkPlan created = new WorkPlanDAO(HibernateUtil.getServerSession()).getWorkPlanById(wp);
        assertEquals(projectId, created.getProject().getId());
        TaskSchedule execute = created.getRootNode().getChildren().get(1).getSchedule();
        assertEquals(3.0, execute.getScheduledDuration(), 0);
        // An effort of 24 for a duration of 3 means 8 per day of duration.
        assertEquals(24.0, execute.getScheduledEffort(), 0);
    }

    @Test
    public void refusesADeletedTemplate() throws Exception {
        svc.deleteWorkPlanTemplate(templateId);
        try {
            svc.getWorkPlanTemplate(templateId, admin);
            fail("a deleted template was read");
        } catch (WarningException e) {
            assertEquals("error.templateDeleted", e.getMessageKey());
        }
        for (Iterator it = svc.listWorkPlanTemplate().iterator(); it.hasNext();) {
            assertTrue(!name.equals(((WorkPlanTemplateBean) it.next()).getName()));
        }
    }
}
