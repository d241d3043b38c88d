package com.melsaro.itg.pm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.fiscal.model.FiscalPeriod;
import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.core.user.dao.UserDAO;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.pm.dao.NodeDAO;
import com.melsaro.itg.pm.dao.ProjectDAO;
import com.melsaro.itg.pm.dao.ProjectTypeDAO;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.dao.WorkPlanTemplateDAO;
import com.melsaro.itg.pm.service.CycleException;
import com.melsaro.itg.rm.rsc.dao.ResourceDAO;
import com.melsaro.itg.util.HibernateUtil;

/**
 * Projects, work plans, task trees and baselines saved and read back through the DAOs on the
 * Oracle stand-in; the work plans' flush pipeline; the given hierarchical (CONNECT BY)
 * statements of the work-plan service on saved trees.
 */
public class WorkPlanPersistenceTest {

    private Session s;

    @Before
    public void openSession() {
        s = HibernateUtil.getServerSession();
        ContextFactory.getThreadContext().put("USER", new UserDAO(s).getUserById(2));
        s.beginTransaction();
    }

    @After
    public void closeSession() {
        if (s != null) {
            HibernateUtil.rollbackTransaction(s.getTransaction());
        }
        HibernateUtil.closeServerSession();
    }

    private void commitAndReopen() {
        s.getTransaction().commit();
        HibernateUtil.closeServerSession();
        s = HibernateUtil.getServerSession();
        s.beginTransaction();
    }

    /** A saved project with a work plan: root / Design, Build / Code, Test; Code after Design, Test after Code. */
    private WorkPlan createWorkPlan(String name) throws Exception {
        ProjectImpl p = new ProjectImpl(new ProjectTypeDAO(s).getById(Long.valueOf(1)));
        p.setName(name);
        p.setRegion((Region) s.get(Region.class, Long.valueOf(1)));
        p.setStartDatePeriod((FiscalPeriod) s.get(FiscalPeriod.class, Long.valueOf(73)));
        p.setFinishDatePeriod((FiscalPeriod) s.get(FiscalPeriod.class, Long.valueOf(84)));
        s.save(p);
        WorkPlan wp = p.addWorkPlan(name);
        new WorkPlanDAO(s).persist(wp);
        Task root = wp.getRootNode();
        Task design = root.createNewChild("Design");
        Task build = root.createNewChild("Build");
        Task code = build.createNewChild("Code");
        Task test = build.createNewChild("Test");
        code.createPredecessorDependencyFor(design);
        test.createPredecessorDependencyFor(code);
        code.addWorkUnit(new ResourceDAO(s).getResourceById(Long.valueOf(1))).setScheduledEffort(Double.valueOf(16));
        design.addWorkUnit(new ResourceDAO(s).getResourceById(Long.valueOf(2))).setScheduledEffort(Double.valueOf(8));
        new WorkPlanDAO(s).persist(wp);
        ((WorkPlanImpl) wp).beforeFlush();
        return wp;
    }

    private static List<String> names(List<Task> tasks) {
        List<String> names = new ArrayList<String>();
        for (Task t : tasks) {
            names.add(t.getTaskInfo().getName());
        }
        return names;
    }

    @Test
    public void savesProjectWorkPlanTreeAndBaselineAndReadsThemBack() throws Exception {
        Long wpId = createWorkPlan("Apollo").getId();
        commitAndReopen();

        WorkPlan wp = new WorkPlanDAO(s).getWorkPlanById(wpId);
        BaseLine bl = wp.createBaseLine();
        s.flush();
        ((WorkPlanImpl) bl).setStructureChanged(true);
        ((WorkPlanImpl) bl).beforeFlush();
        Long projectId = wp.getProject().getId();
        commitAndReopen();

        Project p = new ProjectDAO(s).getProjectById(projectId);
        assertEquals("Apollo", p.getName());
        assertEquals(wpId, p.getActiveWorkPlan().getId());
        Task root = p.getActiveWorkPlan().getRootNode();
        assertEquals(TaskType.SUMMARY, root.getTaskType());
        assertEquals("[Design, Build]", names(root.getChildren()).toString());
        Task build = root.getChildren().get(1);
        assertEquals("[Code, Test]", names(build.getChildren()).toString());
        Task code = new NodeDAO(s).getById(build.getChildren().get(0).getId());
        assertSame(build.getChildren().get(0), code);
        assertEquals(Long.valueOf(3), code.getSequenceNumber());
        assertEquals(Long.valueOf(3), code.getOutlineLevel());
        assertEquals("Design", code.getPredecessors().iterator().next().getPredecessor().getTaskInfo().getName());
        assertSame(DependencyType.FS, code.getPredecessors().iterator().next().getType());
        assertEquals("Test", code.getSuccessors().iterator().next().getSuccessor().getTaskInfo().getName());
        WorkUnit wu = code.getWorkUnit(Long.valueOf(1));
        assertEquals(Double.valueOf(16), wu.getScheduledEffort());
        assertNotNull(code.getTaskInfo().getUnassignedWorkUnit());
        assertEquals(BigDecimal.ZERO.compareTo(code.getTaskCost().getPlanned().getTotalCost().getLocalValue()), 0);

        assertEquals(1, p.getBaseLines().size());
        BaseLine read = (BaseLine) new WorkPlanDAO(s).getWorkPlanById(bl.getId());
        assertSame(p.getBaseLines().get(0), read);
        assertEquals("BASE_LINE", read.getEntityType());
        assertEquals(wpId, read.getMasterWorkPlanId());
        Task blBuild = read.getRootNode().getChildren().get(1);
        Task blTest = blBuild.getChildren().get(1);
        assertTrue(blTest.getId() != null && !blTest.getId().equals(build.getChildren().get(1).getId()));
        assertEquals("Code", blTest.getPredecessors().iterator().next().getPredecessor().getTaskInfo().getName());
        assertSame(read, blTest.getPredecessors().iterator().next().getPredecessor().getWorkPlan());
        assertEquals(Double.valueOf(16), blBuild.getChildren().get(0).getWorkUnit(Long.valueOf(1)).getScheduledEffort());
    }

    @Test
    public void flushOfAChangedWorkPlanUpdatesItsStructure() throws Exception {
        WorkPlan wp = createWorkPlan("Gemini");
        commitAndReopen();

        wp = new WorkPlanDAO(s).getWorkPlanById(wp.getId());
        Task design = wp.getRootNode().getChildren().get(0);
        Task review = design.createNewChild("Review");
        commitAndReopen();

        review = new NodeDAO(s).getById(review.getId());
        assertEquals(Long.valueOf(2), review.getSequenceNumber());
        assertEquals(Long.valueOf(3), review.getOutlineLevel());
        assertEquals(TaskType.SUMMARY, review.getParent().getTaskType());
        assertEquals(Long.valueOf(3), new NodeDAO(s).getById(wp.getRootNode().getChildren().get(1).getId()).getSequenceNumber());
    }

    @Test
    public void templateWorkPlanIsCopiedIntoAProject() throws Exception {
        WorkPlanTemplateDAO templates = new WorkPlanTemplateDAO(s);
        WorkPlanTemplate template = templates.create("Launch", new UserDAO(s).getUserById(2), true, "a launch");
        Task root = template.getWorkPlan().getRootNode();
        Task prepare = root.createNewChild("Prepare");
        root.createNewChild("Launch").createPredecessorDependencyFor(prepare);
        new WorkPlanDAO(s).persist(template.getWorkPlan());
        s.flush();
        assertEquals(3, templates.getWorkPlanTaskCount(template.getId().longValue()));
        commitAndReopen();

        template = (WorkPlanTemplate) templates(s).findByName("Launch").get(0);
        ProjectImpl p = new ProjectImpl(new ProjectTypeDAO(s).getById(Long.valueOf(1)));
        p.setName("Soyuz");
        p.setRegion((Region) s.get(Region.class, Long.valueOf(1)));
        p.setStartDatePeriod((FiscalPeriod) s.get(FiscalPeriod.class, Long.valueOf(73)));
        s.save(p);
        WorkPlan wp = templates(s).createWorkplanFromWorkPlanTemplate(template, null, "Soyuz", p);
        p.addWorkPlan(wp);
        new WorkPlanDAO(s).persist(wp);
        ((WorkPlanImpl) wp).beforeFlush();
        commitAndReopen();

        wp = new ProjectDAO(s).getProjectById(p.getId()).getActiveWorkPlan();
        assertEquals(null, wp.getWorkPlanTemplateId());
        assertEquals("[Prepare, Launch]", names(wp.getRootNode().getChildren()).toString());
        Task launch = wp.getRootNode().getChildren().get(1);
        assertSame(wp.getRootNode().getChildren().get(0), launch.getPredecessors().iterator().next().getPredecessor());
    }

    @Test
    public void theGrandparentsOwnerMayRemoveTheLastSubtask() throws Exception {
        WorkPlan wp = createWorkPlan("Salyut");
        // the root is owned by a resource of pm (user 2) whose id, from the sequence, is not 2
        Long resourceId = Long.valueOf(((Number) s.createSQLQuery("SELECT RSC_RESOURCES_S.NEXTVAL FROM DUAL")
                .uniqueResult()).longValue());
        s.createSQLQuery("INSERT INTO RSC_RESOURCES (RESOURCE_ID, VERSION, USER_ID, ENABLED_FLAG, REGION_ID) "
                + "VALUES (?, 0, ?, 'Y', 1)").setLong(0, resourceId.longValue()).setLong(1, 2).executeUpdate();
        wp.getRootNode().addOwner(new ResourceDAO(s).getResourceById(resourceId));
        Task build = wp.getRootNode().getChildren().get(1);
        build.getSchedule().setScheduledStart(new Date());
        build.removeChild(build.getChildren().get(1), Long.valueOf(2), true);
        build.removeChild(build.getChildren().get(0), Long.valueOf(2), true);
        assertEquals(TaskType.LEAF, build.getTaskType());
    }

    @Test
    public void forcedCompletionOfWorkScheduledLaterDoesNotStartAfterItFinishes() throws Exception {
        Task design = createWorkPlan("Voskhod").getRootNode().getChildren().get(0);
        design.getSchedule().setScheduledStart(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        WorkUnit wu = design.getWorkUnit(Long.valueOf(2));
        wu.forceComplete();
        assertFalse(wu.getActualStart() + " after " + wu.getActualFinish(), wu.getActualStart().after(wu.getActualFinish()));
    }

    private static WorkPlanTemplateDAO templates(Session s) {
        return new WorkPlanTemplateDAO(s);
    }

    @Test
    public void dependencyCycleFailsTheFlush() throws Exception {
        WorkPlan wp = createWorkPlan("Mercury");
        commitAndReopen();

        wp = new WorkPlanDAO(s).getWorkPlanById(wp.getId());
        Task design = wp.getRootNode().getChildren().get(0);
        Task test = wp.getRootNode().getChildren().get(1).getChildren().get(1);
        design.createPredecessorDependencyFor(test);
        try {
            s.flush();
            fail("a cycle was saved");
        } catch (InfrastructureException e) {
            assertTrue(e.getCause() instanceof CycleException);
        }
    }

    @Test
    public void givenHierarchicalStatementsWorkOnTheSubtree() throws Exception {
        WorkPlan wp = createWorkPlan("Vostok");
        Task root = wp.getRootNode();
        Task build = root.getChildren().get(1);
        build.getChildren().get(0).getActuals().setActualEffort(5);
        root.getChildren().get(0).getActuals().setActualEffort(3);
        s.flush();

        // the statements of WorkPlanServiceImpl.getLeafTaskBeans and deleteWorkUnits
        List leaves = s.createSQLQuery("select t.TASK_ID from WP_TASKS t "
                + "inner join WP_TASK_INFO ti on ti.OWNER_TASK_ID = t.TASK_ID "
                + "where ti.TASK_TYPE_CODE <> 'S' and t.TASK_ID <> :parentTaskId "
                + "start with t.TASK_ID = :parentTaskId "
                + "connect by prior t.TASK_ID = t.PARENT_TASK_ID "
                + "order by t.SEQUENCE_NUMBER")
                .setLong("parentTaskId", root.getId().longValue()).list();
        assertEquals(3, leaves.size());
        assertEquals(root.getChildren().get(0).getId().longValue(), ((Number) leaves.get(0)).longValue());
        assertEquals(build.getChildren().get(1).getId().longValue(), ((Number) leaves.get(2)).longValue());

        int actuals = s.createSQLQuery("update WP_TASK_ACTUALS set ACT_DURATION = 0, "
                + "ACT_EFFORT = 0, ACT_FINISH_DATE = null, "
                + "ACT_START_DATE = null, EST_REM_EFFORT = 0, "
                + "PERC_COMPLETE = 0 "
                + " where OWNER_TASK_ID IN  "
                + "      (select TASK_ID from WP_TASKS t start with t.TASK_ID = :taskID connect by t.PARENT_TASK_ID = prior t.TASK_ID)")
                .setLong("taskID", build.getId().longValue()).executeUpdate();
        assertEquals(3, actuals);
        s.createSQLQuery("update WP_TASK_INFO set UNASSIGNED_WORK_UNIT_ID = null "
                + " where UNASSIGNED_WORK_UNIT_ID in  (select work_unit_id from WP_WORK_UNITS WHERE TASK_ID IN "
                + "      (select TASK_ID from WP_TASKS t start with t.TASK_ID = :taskID connect by t.PARENT_TASK_ID = prior t.TASK_ID) ) ")
                .setLong("taskID", build.getId().longValue()).executeUpdate();
        int units = s.createSQLQuery("delete from WP_WORK_UNITS wu where wu.TASK_ID in (select TASK_ID from WP_TASKS t "
                + "start with t.TASK_ID = :taskID connect by t.PARENT_TASK_ID = prior t.TASK_ID) ")
                .setLong("taskID", build.getId().longValue()).executeUpdate();
        assertEquals(3, units);
        String effort = "select ACT_EFFORT from WP_TASK_ACTUALS where OWNER_TASK_ID = :id";
        assertEquals(3.0, ((Number) s.createSQLQuery(effort).setLong("id", root.getChildren().get(0).getId().longValue())
                .uniqueResult()).doubleValue(), 0);
        assertEquals(0.0, ((Number) s.createSQLQuery(effort).setLong("id", build.getChildren().get(0).getId().longValue())
                .uniqueResult()).doubleValue(), 0);
        assertEquals(2, ((Number) s.createSQLQuery("select count(*) from WP_WORK_UNITS wu join WP_TASKS t "
                + "on t.TASK_ID = wu.TASK_ID where t.WORK_PLAN_ID = :wp").setLong("wp", wp.getId().longValue())
                .uniqueResult()).intValue());
    }
}
