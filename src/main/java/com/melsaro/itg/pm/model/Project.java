/*
 * Declares what a project offers to the rest of the code. It covers identity, type, region, fiscal
 * periods, status and health, managers, the stored project file, and the work plans and baselines
 * it owns. As a Securable, it can be passed anywhere a Securable is expected.
 */
package com.melsaro.itg.pm.model;

import java.util.Date;
import java.util.List;
import java.util.Set;

import com.melsaro.itg.core.fiscal.model.FiscalPeriod;
import com.melsaro.itg.core.model.Region;
import com.melsaro.itg.core.security.model.Securable;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.pm.pmo.ProjectType;

/**
 * A project: its type and settings, region, periods, status and health, its work plans (the
 * active one first) and baselines.
 */
public interface Project extends Securable {

    Long getId();

    String getName();

    void setName(String name);

    int getStatus();

    String getDisplayedStatus();

    ProjectType getProjectType();

    void setProjectType(ProjectType projectType);

    Region getRegion();

    FiscalPeriod getStartDatePeriod();

    FiscalPeriod getFinishDatePeriod();

    Date getStartDate();

    WorkPlan getActiveWorkPlan();

    List getWorkPlans();

    /**
     * Creates the plan from a name and returns it; the overload below adds a plan built by the
     * caller.
     */
    WorkPlan addWorkPlan(String workPlanName);

    void addWorkPlan(WorkPlan wp);

    /**
     * Takes a WorkPlan, so any BaseLine, which extends WorkPlan, can be passed.
     */
    void addBaseLine(WorkPlan bl);

    List getBaseLines();

    BaseLine getActiveBaseLine();

    Set<User> getProjectManagers();

    String getAssociatedMspProject();

    void setAssociatedMspProject(String val);

    String getMppFileName();

    void setMppFileName(String mppFileName);

    /**
     * @return the Microsoft Project file stored for the project, or null
     */
    java.io.InputStream getMppFile();

    void setMppFile(com.solbevex.core.web.util.FileUpload fileUpload);

    String getOverallHealth();

    void setCostHealth(String val);

    /**
     * A float, unlike the double of getPercentComplete.
     */
    float getBudgetOverrun();

    void setBudgetOverrun(float overrun);

    double getPercentComplete();

    Integer getPFMRequestId();

    boolean isServiceEnabled();

    void makeAlternateWorkplanObsolete();
}
