/*
 * Struts form bean holding the state of the work plan view. It covers the plan or template shown,
 * the visible sequence range, zoom and expand levels, selected and cut-or-copied task lists,
 * column layout and display toggles. It also holds project details, MSP-related flags and progress
 * bar values. Several fields start with a default, such as action "load", startSeq 0,
 * curtainPosition 200 and canSyncToMSP true, so a request that never sets them still carries those
 * values. CreateWorkPlanFromTemplatePreviewAction reads template_TFHV_Value, templateId,
 * projectId, isTemplate, action and pgCount, and writes workPlanId.
 */
package com.melsaro.itg.pm.workplan.web;

import com.solbevex.core.db.DBConstants;

import org.apache.struts.validator.ValidatorForm;

public class ViewWorkPlanForm extends ValidatorForm {

	private static final long serialVersionUID = 7897519414627653671L;

	/**
	 * Of these three, only startSeq is initialised, to 0; workPlanId and endSeq stay null until
	 * set.
	 */
	private Long workPlanId, startSeq = new Long(0), endSeq;
	
	private Integer zoomLevel;
	
	private String viewName;
	
	/**
	 * Defaults to "load"; CreateWorkPlanFromTemplatePreviewAction starts progress timing only when
	 * this is "deleteWorkPlan".
	 */
	private String action = "load";
	
	private Long expandLevel;
	
	private Long userEnteredSeq;
	
	private String filter;
	
	/**
	 * Task ids and versions are held as plain strings; nothing in this class splits, parses or
	 * pairs them.
	 */
	private String selectedTaskIds;
	
	private String selectedTaskVersions;
	
	/**
	 * cutOrCopiedTaskIds, cutOrCopiedTaskVersions and cutOrCopy are stored as given, with no check
	 * that they agree.
	 */
	private String cutOrCopiedTaskIds;
	
	private String cutOrCopiedTaskVersions;
	
	private String cutOrCopy;
	
	private Long ecTaskId;
	
	private String contentColumns;
	
	private String contentColumnSizes;
	
	/**
	 * Starts false rather than null; the setters for contentColumns and contentColumnSizes do not
	 * change it, so callers must set it themselves.
	 */
	private Boolean isColumnStateDirty = Boolean.FALSE;
	
	/**
	 * Starts at 200; calling the setter with null replaces the default with null.
	 */
	private Long curtainPosition = new Long(200);
	
	/**
	 * Starts false; setCurtainPosition does not change it, so it must be set separately when the
	 * position moves.
	 */
	private Boolean isCurtainPositionDirty = Boolean.FALSE;
	
	/**
	 * The show flags from here through showService all start false rather than null, so their
	 * getters return FALSE until set.
	 */
	private Boolean showScheduleWarnings = Boolean.FALSE;
	
	private Boolean showWorkPlanHealth = Boolean.FALSE;
	private Boolean showTaskConstraints = Boolean.FALSE;
	private Boolean showTaskCriticalPath = Boolean.FALSE;
	private Boolean showNotifications = Boolean.FALSE;
	private Boolean showCostHealth = Boolean.FALSE;
	private Boolean showRole = Boolean.FALSE;
	private Boolean showService = Boolean.FALSE;
	/**
	 * No default, so the getter returns null until a width is set.
	 */
	private Long ganttWidth;
	
	/**
	 * CreateWorkPlanFromTemplatePreviewAction copies projectId into a request attribute of the
	 * same name.
	 */
	private Long projectId;
	private String projectName;
	private String projectHealth;
	private String projectStatus;
    /**
     * Starts false; the preview action sends only an explicit false to its success forward, so
     * setting null routes to successTemplate.
     */
    private Boolean isTemplate = Boolean.FALSE; 

    /**
     * hasEditAccess, mspIntegrationMode and hasExternalTasks start null, unlike most Boolean
     * fields in this class.
     */
    private Boolean hasEditAccess;
    
    private Integer mspIntegrationMode;
    
	private Boolean hasExternalTasks;
	
	/**
	 * These MSP flags start false, except canSyncToMSP, which starts true.
	 */
	private Boolean mppfileMode = Boolean.FALSE;
	private String mppFileName;
	private Boolean canOpenMSP = Boolean.FALSE;
	private Boolean canUploadMSP = Boolean.FALSE;
	private Boolean canDownloadMSP = Boolean.FALSE;
	private Boolean canSyncToMSP = Boolean.TRUE;

	private String templateName;
	/**
	 * Numeric fallback; in the preview action a code string parsed from template_TFHV_Value takes
	 * precedence over it.
	 */
	private Long templateId;
	private String template_TFHV_Value;
	
	/**
	 * Starts false; ignoreVersionsForSave below is a separate flag, and neither setter changes the
	 * other.
	 */
	private Boolean ignoreVersions = Boolean.FALSE;

	/**
	 * One of the few Boolean fields here that start true.
	 */
	private Boolean checkForConversion = Boolean.TRUE;

	private String importTemplateCs;
	
	private Integer maxAllowedQENum;
	
	private Integer tableScrollTop;
	
	private String disabledScheduledField;

    /**
     * Held as a raw string; this class does no JSON parsing or checking.
     */
    private String wpDataJsonStr;

    private Boolean ignoreVersionsForSave = Boolean.FALSE;

    private Boolean canEditScheduledEffort = Boolean.FALSE;
    
   	/**
   	 * Takes the string form of DBConstants.DEFAULT_SERVICE_VALIDATION_ID when the form is created,
   	 * so it is never null unless a caller sets null.
   	 */
   	private String serviceValidationId = DBConstants.DEFAULT_SERVICE_VALIDATION_ID.toString(); 
    
	// progress bar
	private int pgId = 0;
	/**
	 * pgId and pgCount start at 0; the preview action reads only pgCount, and its own pgId field
	 * is separate from the one held here.
	 */
	private long pgCount = 0;

	/**
	 * No range check: start and end sequence values are stored as given, so a null start or a
	 * start above the end is accepted.
	 */
	public Long getStartSeq() { return this.startSeq; }
	public void setStartSeq(Long startSeq) { this.startSeq = startSeq; }
        
        public Long getEndSeq() { return this.endSeq; }
        public void setEndSeq(Long endSeq) { this.endSeq = endSeq; }
	
	public Long getWorkPlanId() { return this.workPlanId; }
	/**
	 * CreateWorkPlanFromTemplatePreviewAction overwrites this with the template's work plan id
	 * before its view delegate runs.
	 */
	public void setWorkPlanId(Long workPlanId) { this.workPlanId = workPlanId; }
	
	public Integer getZoomLevel() { return this.zoomLevel; }
	public void setZoomLevel(Integer zoomLevel) { this.zoomLevel = zoomLevel; }
	
	public String getViewName() { return viewName; }
	public void setViewName(String viewName) { this.viewName = viewName; } 
	
	public String getAction() { return this.action; }
	/**
	 * Any string is accepted; in the preview action only "deleteWorkPlan" changes behaviour, by
	 * enabling progress timing.
	 */
	public void setAction(String action) { this.action = action; }

	public String getCutOrCopiedTaskIds() { return cutOrCopiedTaskIds; }
	public void setCutOrCopiedTaskIds(String cutOrCopiedTaskIds) { this.cutOrCopiedTaskIds = cutOrCopiedTaskIds; }
	
	public String getCutOrCopiedTaskVersions() { return cutOrCopiedTaskVersions; }
	public void setCutOrCopiedTaskVersions(String cutOrCopiedTaskVersions) { this.cutOrCopiedTaskVersions = cutOrCopiedTaskVersions; }
	
	public String getCutOrCopy() { return cutOrCopy; }
	public void setCutOrCopy(String cutOrCopy) { this.cutOrCopy = cutOrCopy; }
	
	public Long getExpandLevel() { return this.expandLevel; }
	public void setExpandLevel(Long expandLevel) { this.expandLevel = expandLevel; }
	
	public String getFilter() { return this.filter; }
	public void setFilter(String filter) { this.filter = filter; }
	
	public String getSelectedTaskIds() { return this.selectedTaskIds; }
	public void setSelectedTaskIds(String selectedTaskIds) { this.selectedTaskIds=selectedTaskIds; }
	
	public String getSelectedTaskVersions() { return this.selectedTaskVersions; }
	public void setSelectedTaskVersions(String selectedTaskVersions) { this.selectedTaskVersions=selectedTaskVersions; }
	
	public Long getUserEnteredSeq() { return this.userEnteredSeq; }
	public void setUserEnteredSeq(Long userEnteredSeq) { this.userEnteredSeq = userEnteredSeq; }
	
	public Long getEcTaskId() { return ecTaskId; }
	public void setEcTaskId(Long ecTaskId) { this.ecTaskId = ecTaskId; }

	public String getContentColumns() { return contentColumns; }
	public void setContentColumns(String contentColumns) { this.contentColumns = contentColumns; }	
	
	public String getContentColumnSizes() { return contentColumnSizes; }
	public void setContentColumnSizes(String contentColumnSizes) { this.contentColumnSizes = contentColumnSizes; }	
	
	public Boolean getIsColumnStateDirty() { return isColumnStateDirty; }
	public void setIsColumnStateDirty(Boolean isColumnStateDirty) { this.isColumnStateDirty = isColumnStateDirty; }	
	
	public Long getCurtainPosition() { return curtainPosition; }
	/**
	 * Null is stored as is, replacing the 200 default.
	 */
	public void setCurtainPosition(Long val) { curtainPosition = val; }	
		
	public Boolean getIsCurtainPositionDirty() { return isCurtainPositionDirty; }
	public void setIsCurtainPositionDirty(Boolean isDirty) { isCurtainPositionDirty = isDirty; }	
		
	public Boolean getShowCostHealth() { return showCostHealth;}
	public void setShowCostHealth(Boolean showCostHealth) {	this.showCostHealth = showCostHealth; }
	
	public Boolean getShowRole() { return showRole; }
	public void setShowRole(Boolean showRole) {	this.showRole = showRole; }
	
	public Boolean getShowService() { return showService; }
	public void setShowService(Boolean showService) {	this.showService = showService; }

	public Boolean getShowNotifications() {	return showNotifications; }
	public void setShowNotifications(Boolean val) {	this.showNotifications = val; }
	
	public Boolean getShowScheduleWarnings() {	return showScheduleWarnings; }
	public void setShowScheduleWarnings(Boolean val) { this.showScheduleWarnings = val;	}
	
	public Boolean getShowTaskConstraints() { return showTaskConstraints; }
	public void setShowTaskConstraints(Boolean showTaskConstraints) { this.showTaskConstraints = showTaskConstraints;	}
	
	public Boolean getShowTaskCriticalPath() { return showTaskCriticalPath; }
	public void setShowTaskCriticalPath(Boolean val) { this.showTaskCriticalPath = val;	}
	
	public Boolean getShowWorkPlanHealth() { return showWorkPlanHealth; }
	public void setShowWorkPlanHealth(Boolean val) { this.showWorkPlanHealth = val;	}

	public Long getGanttWidth() { return ganttWidth;	}
	public void setGanttWidth(Long ganttWidth) { this.ganttWidth = ganttWidth; }

	public Long getProjectId() { return projectId; }
	public void setProjectId(Long projectId) { this.projectId = projectId; }

	public String getProjectName() { return projectName; }
	public void setProjectName(String projectName) { this.projectName = projectName; }

	public String getProjectHealth() { return projectHealth; }
	public void setProjectHealth(String projectHealth) { this.projectHealth = projectHealth; }

	public String getProjectStatus() {	return projectStatus; }
	public void setProjectStatus(String projectStatus) { this.projectStatus = projectStatus; }

    public Boolean getIsTemplate() { return isTemplate; }
    /**
     * Null is accepted and, in the preview action, leads to the successTemplate forward just as
     * true does.
     */
    public void setIsTemplate(Boolean isTemplate) { this.isTemplate = isTemplate; }

	public Boolean getHasEditAccess() { return hasEditAccess; }
	public void setHasEditAccess(Boolean hasAccess) { this.hasEditAccess = hasAccess; }
	
	public Integer getMspIntegrationMode() { return mspIntegrationMode; }
	public void setMspIntegrationMode(Integer mspControlMode) {	this.mspIntegrationMode = mspControlMode; }

	/**
	 * Returns TRUE until set, the only MSP flag that starts that way.
	 */
	public Boolean getCanSyncToMSP() { return canSyncToMSP; }
	public void setCanSyncToMSP(Boolean canSyncToMSP) { this.canSyncToMSP = canSyncToMSP; }

	public String getTemplateName() { return templateName; }
	public void setTemplateName(String templateName) { this.templateName = templateName; }

	public Long getTemplateId() { return templateId;	}
	public void setTemplateId(Long templateId) { this.templateId = templateId; }

	public Boolean getIgnoreVersions() { return ignoreVersions; }
	public void setIgnoreVersions(Boolean ignoreVersions) { this.ignoreVersions = ignoreVersions; }

	public Boolean getCheckForConversion() { return checkForConversion; }
	public void setCheckForConversion(Boolean checkForConversion) {	this.checkForConversion = checkForConversion; }

	public String getImportTemplateCs() { return importTemplateCs; }
	public void setImportTemplateCs(String importTemplateCs) { this.importTemplateCs = importTemplateCs; }

	public Integer getTableScrollTop() { return tableScrollTop; }
	public void setTableScrollTop(Integer tableScrollTop) {	this.tableScrollTop = tableScrollTop; }

	public String getDisabledScheduledField() { return disabledScheduledField; }
	public void setDisabledScheduledField(String disabledScheduledField) { this.disabledScheduledField = disabledScheduledField; }

    public String getWpDataJsonStr() { return wpDataJsonStr; }
    public void setWpDataJsonStr(String wpDataJsonStr) { this.wpDataJsonStr = wpDataJsonStr; }

    public Boolean getIgnoreVersionsForSave() { return ignoreVersionsForSave; }
    public void setIgnoreVersionsForSave(Boolean ignoreVersionsForSave) { this.ignoreVersionsForSave = ignoreVersionsForSave; }

    public Boolean getCanEditScheduledEffort() { return canEditScheduledEffort; }
    public void setCanEditScheduledEffort(Boolean canEditScheduledEffort) {
        this.canEditScheduledEffort = canEditScheduledEffort;
    }

	public String getServiceValidationId() {
		return serviceValidationId;
	}
	public void setServiceValidationId(String serviceValidationId) {
		this.serviceValidationId = serviceValidationId;
	}

	// progress bar methods
	public int getPgId() {
		return pgId;
	}
	public void setPgId(int pgId) {
		this.pgId = pgId;
	}
	public long getPgCount() {
		return pgCount;
	}
	/**
	 * The value held at deleteWorkPlan time is sent to ProgressBarService as the item count; left
	 * unset it is 0.
	 */
	public void setPgCount(long pgCount) {
		this.pgCount = pgCount;
	}

	public Boolean getHasExternalTasks() { return hasExternalTasks;	}
	public void setHasExternalTasks(Boolean hasExternalTasks) {	this.hasExternalTasks = hasExternalTasks; }

	public Boolean getMppfileMode() { return mppfileMode; }
	public void setMppfileMode(Boolean mppfileMode) { this.mppfileMode = mppfileMode; }

	public String getMppFileName() { return mppFileName; }
	public void setMppFileName(String mppFileName) { this.mppFileName = mppFileName; }

	public Boolean getCanOpenMSP() { return canOpenMSP; }
	public void setCanOpenMSP(Boolean canOpenMSP) {	this.canOpenMSP = canOpenMSP; }
	public Integer getMaxAllowedQENum() {return maxAllowedQENum;}
	public void setMaxAllowedQENum(Integer maxAllowedQENum) {this.maxAllowedQENum = maxAllowedQENum;}
	public Boolean getCanUploadMSP() { return canUploadMSP; }
	public void setCanUploadMSP(Boolean canUploadMSP) {	this.canUploadMSP = canUploadMSP; }
	public Boolean getCanDownloadMSP() { return canDownloadMSP;}
	public void setCanDownloadMSP(Boolean canDownloadMSP) {	this.canDownloadMSP = canDownloadMSP; }
	/**
	 * Raw value passed to parseUtils.getCodeString by the preview action; when that yields a code
	 * string, its code as a Long wins over templateId.
	 */
	public String getTemplate_TFHV_Value() {
		return template_TFHV_Value;
	}
	public void setTemplate_TFHV_Value(String template_TFHV_Value) {
		this.template_TFHV_Value = template_TFHV_Value;
	} 
	
}
