/*
 * A Struts form that carries the Excel export request values: workplan id, view name, the waiting
 * and success markers, and the new-exporter flag, all kept as strings that ExcelWPExportAction
 * parses.
 */
package com.melsaro.itg.pm.workplan.web;

import org.apache.struts.action.ActionForm;

/**
 * form for excel export
 */
public class ExcelWPExportForm extends ActionForm
{
  private static final long serialVersionUID = -1592673216858084043L;

  private boolean _showWorkPlanHealth = false;

  /**
   * workPlanId.
   */
  private String _workPlanId;

  /**
   * form name.
   */
  public static final String FORM_NAME = "ExcelWPExportForm";

  /**
   * parameter name for waiting.
   */
  private String _waiting;

  /**
   * parameter name for viewName.
   */
  private String _viewName;
  
  /**
   * parameter name for isNewExcel.
   */
  private String _isNewExcel;

  public String getViewName()
  {
    return _viewName;
  }

  public void setViewName(String name)
  {
    this._viewName = name;
  }

  /**
   * A non-null value makes the action skip starting a new load.
   */
  public String getWaiting()
  {
    return _waiting;
  }

  public void setWaiting(String waiting)
  {
    this._waiting = waiting;
  }
  /**
   * Get showWorkPlanHealth.
   *
   * @return showWorkPlanHealth.
   */
  public boolean isShowWorkPlanHealth()
  {
    return _showWorkPlanHealth;
  }

  /**
   * Set showWorkPlanHealth.
   *
   * @param showWorkPlanHealth the showWorkPlanHealth.
   */
  public void setShowWorkPlanHealth(boolean showWorkPlanHealth)
  {
    this._showWorkPlanHealth = showWorkPlanHealth;
  }

  public String getWorkPlanId()
  {
    return _workPlanId;
  }

  public void setWorkPlanId(String workPlanId)
  {
    this._workPlanId = workPlanId;
  }

  /**
   * success.
   */
  private String _success;

  public void setSuccess(String value)
  {
    this._success = value;
  }

  /**
   * A non-null value also blocks a new load; the progress page's excel URL sets success=true for
   * this purpose.
   */
  public String getSuccess()
  {
    return _success;
  }

  /**
   * Return showCostHealth.
   *
   * @return boolean showCost.
   */
  public boolean getShowCostHealth()
  {
    // Returns true whatever the form's state, and has no backing field.
    return true;
  }

  public void setIsNewExcel(String isNewExcel)
  {
    _isNewExcel = isNewExcel;
  }

  /**
   * The action reads this with Boolean.valueOf, so only "true", in any letter case, turns on the
   * new exporter, and only when the server property also allows it.
   */
  public String getIsNewExcel()
  {
    return _isNewExcel;
  }

}
