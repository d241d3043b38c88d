package com.melsaro.itg.pm.workplan.pdf;

import java.util.List;

/**
 * Holds the tasks a PDF export of a work plan prints.
 */
public class WorkPlanGenerator {

    /**
     * LoadingThread sets this before it stores the generator in the session for the PDF export.
     */
    private List tasks;

    public void setTasks(List tasks) {
        this.tasks = tasks;
    }
}
