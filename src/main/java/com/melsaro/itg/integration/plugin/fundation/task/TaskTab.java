package com.melsaro.itg.integration.plugin.fundation.task;

/**
 * A tab a plug-in adds to a task's page (found through a {@code META-INF/services} file): its
 * label key in the plug-in's bundle, its name and the page that fills it.
 */
public abstract class TaskTab {

    public abstract String getTabKey();

    /**
     * Compared exactly with the {tabName} URL segment; the first matching tab found is used.
     */
    public abstract String getTabName();

    public abstract String getContentJsp();

    public abstract String getPropertiesFileName();
}
