/*
 * Struts form bean for the create-work-plan request, carrying the project id, creation option,
 * template id as text, selected task ids as one comma-separated string and the serviceHV value
 * that CreateWorkPlanAction parses into a service entry.
 */
package com.melsaro.itg.pm.workplan.web;

import org.apache.struts.validator.ValidatorForm;

public class CreateWorkPlanForm extends ValidatorForm{

	private static final long serialVersionUID = 3958682506714488411L;

	/**
	 * Values for option; CreateWorkPlanAction compares only against
	 * CREATE_WORKPLAN_FROM_ANOTHER_TEMPLATE, to decide whether to time the creation for the
	 * progress bar.
	 */
	public static final int CREATE_WORKPLAN_FROM_REQUIRED_TEMPLATE = 1;
	public static final int CEATE_BLANK_WORK_PLAN = 2;
	public static final int CREATE_WORKPLAN_FROM_ANOTHER_TEMPLATE = 3;
	public static final int CREATE_WORKPLAN_FROM_ANOTHER_PROJECT = 4;

    private String workPlanName;

	private String selectedTaskIds; // comma separated list


    /**
     * Kept as a string; CreateWorkPlanAction parses it with Long.parseLong, so a non-null value
     * must be numeric.
     */
    private String templateId;

	private String templateIdHV;


    private String service;

	/**
	 * CreateWorkPlanAction reads this rather than service; null or empty means no service is
	 * attached.
	 */
	private String serviceHV;


    private Long projectId;

    //every time the page will be submitted
    //we will know whether user has chosen create a work plan
    //from another project or just a blank one
    private int option;

    private String serviceValidationId;

    /**
     * As an int, option is 0 until set, which matches none of the constants above.
     */
    public void setOption(int val) { this.option = val; }
    public int getOption() { return this.option; }

    public Long getProjectId() { return this.projectId; }
    public void setProjectId(Long val) {
        this.projectId = val;
    }

    public String getTemplateId() { return this.templateId; }
    public void setTemplateId(String val) { this.templateId = val; }

    public String getTemplateIdHV() { return this.templateIdHV; }
    public void setTemplateIdHV(String val) { this.templateIdHV = val; }

    public String getService() { return this.service; }
    public void setService(String service) {
        this.service = service;
    }

    public String getServiceHV() { return serviceHV; }
    public void setServiceHV(String serviceHV) {
        this.serviceHV = serviceHV;
    }

    public String getWorkPlanName() { return this.workPlanName; }
    public void setWorkPlanName(String val) {
        this.workPlanName = val;
    }

	public String getServiceValidationId() {
		return serviceValidationId;
	}
	public void setServiceValidationId(String serviceValidationId) {
		this.serviceValidationId = serviceValidationId;
	}
	public String getSelectedTaskIds() {
		return selectedTaskIds;
	}
	public void setSelectedTaskIds(String selectedTaskIds) {
		this.selectedTaskIds = selectedTaskIds;
	}

	
}
