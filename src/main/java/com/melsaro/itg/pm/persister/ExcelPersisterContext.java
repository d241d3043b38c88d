package com.melsaro.itg.pm.persister;

/**
 * Holds the settings ExcelPersister reads from the persisterContext argument of saveTasks.
 */
public class ExcelPersisterContext {
	
	/**
	 * Parameter to hold project id being imported.
	 */
	private Long projectId =null;
	
 /**
   * true if a new work plan is being created.
   */
	private boolean isCreatingWorkplan = false;
  /**
   * Contains the type of merging option used for the import.
   */
	private int integrationMode = 0;
	
	public ExcelPersisterContext(Long projectId,int intMode,boolean isCreatingWorkplan) {
		this.projectId = projectId;
		this.integrationMode = intMode;
		this.isCreatingWorkplan = isCreatingWorkplan;
	}
	public Long getProjectId(){
		return this.projectId;
	}
	public int getIntegrationMode(){
		return this.integrationMode;
	}
	
	public boolean isCreatingWorkplan(){
		return this.isCreatingWorkplan;
	}

}
