package com.melsaro.itg.pm.persister;

/**
 * Holds the settings MPPPersister reads from the persisterContext argument of saveTasks.
 */
public class MPPPersisterContext {

    /** ID of the project whose work plan is synchronized. */
    private Long projectId = null;

    /** true if a new work plan is being created. */
    private boolean isCreatingWorkplan = false;

    /** The merging option used for the synchronization. */
    private int integrationMode = 0;

    /**
     * Values are stored as given with no checks; projectId may be null, and intMode is not checked
     * against the persister's integration mode constants.
     */
    public MPPPersisterContext(Long projectId, int intMode, boolean isCreatingWorkplan) {
        this.projectId = projectId;
        this.integrationMode = intMode;
        this.isCreatingWorkplan = isCreatingWorkplan;
    }

    public Long getProjectId() {
        return this.projectId;
    }

    public int getIntegrationMode() {
        return this.integrationMode;
    }

    public boolean isCreatingWorkplan() {
        return this.isCreatingWorkplan;
    }
}
