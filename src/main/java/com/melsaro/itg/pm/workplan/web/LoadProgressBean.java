/*
 * Backs the download progress page. It holds the workplan id, the export kind ("from"), the view
 * name, the waiting marker and the request. From these it derives the redirect URL, page title,
 * messages and whether the background load has finished. The kind is matched case-insensitively
 * against "excel" and "project", and any other value is treated as PDF. isDownLoaded, getTitle and
 * the message getters read from the request, so setRequest has to be called before them.
 */
package com.melsaro.itg.pm.workplan.web;

import com.solbevex.core.util.mlu.DateFormatter;
import com.solbevex.rpt.util.ReportUtils;
import com.melsaro.itg.common.uiutil.I18NUtil;
import com.melsaro.itg.pm.workplan.pdf.SessionLoadingOB;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * Bean that tracks the loading progress of workplan exports (pdf, excel, project).
 */
public class LoadProgressBean
{

  public static final String urlpdf = "/itg/workplan/GenerateWorkPlanPDFExport.do?success=true&workPlanId=";

  public static final String urlProject = "/itg/workplan/ProjectWPExport.do?from=project&success=true&workPlanId=";

  /**
   * Ends with "workPlanId=", so the id is appended directly; success=true keeps
   * ExcelWPExportAction from starting another load.
   */
  public static final String urlexcel = "/itg/workplan/ExcelWPExport.do?from=excel&success=true&workPlanId=";

  public static final String EXPORT_TO_EXCEL = "exportToExcel.txt";

  public static final String EXPORT_TO_PROJECT = "exportToProject.txt";

  public static final String EXPORT_TO_PDF = "exportToPDF.txt";

  /**
   * Contains an HTML-escaped ampersand for use inside page markup.
   */
  public static final String EXCEL_ACTION_NAME = "/WEB-INF/jsp/pm/workplan/DownLoadProgress.jsp?IS_WINDOID=Y&amp;from=excel";

  public static final String ERROR_MESSAGE = "export.downloadFail";

  private HttpServletRequest _request;

  private String _startTime = null;

  private String _workPlanId = null;

  private String _fromKey = null;

  private String _waitKey = null;

  private String _viewName = null;
  
  private String _isNewExcel = null;

  public String getViewName()
  {
    return _viewName;
  }

  public void setViewName(String name)
  {
    this._viewName = name;
  }
  
  public String getIsNewExcel()
  {
    return _isNewExcel;
  }

  public void setIsNewExcel(String isNewExcel)
  {
    _isNewExcel = isNewExcel;
  }

  /**
   * get xml refresh rate in seconds.
   *
   * @return seconds
   */
  public String getSeconds()
  {
    return ReportUtils.getRefreshRate();
  }

  public void setRequest(HttpServletRequest request)
  {
    this._request = request;
  }

  public void setStartTime(String time)
  {
    this._startTime = time;
  }

  // falls back to the current time when no start time has been set
  public String getStartTime()
  {
    // A whitespace-only start time counts as unset; without a request the method returns an empty
    // string instead of the current time.
    if ((_startTime == null) || (_startTime.trim().length() <= 0))
    {
      if (_request == null)
      {
        return "";
      }

      Date today = new Date(System.currentTimeMillis());

      return DateFormatter.formatDateTime(today, 3, 12);
    }
    return _startTime;
  }

  public void setWorkPlanId(String id)
  {
    this._workPlanId = id;
  }

  public String getWorkPlanId()
  {
    return _workPlanId;
  }

  public void setFrom(String from)
  {
    this._fromKey = from;
  }

  public String getFrom()
  {
    return _fromKey;
  }

  public void setWaiting(String wait)
  {
    this._waitKey = wait;
  }

  public String getWaiting()
  {
    return _waitKey;
  }

  /**
   * Values are appended as they stand: from "Excel", id "42", view "v" and no isNewExcel set gives
   * urlexcel + "42&viewName=v&isNewExcel=null", because appending a null String writes "null".
   */
  public String getURL()
  {
    if ("excel".equalsIgnoreCase(getFrom()))
    {
      StringBuffer sb = new StringBuffer();
      sb.append(urlexcel);
      sb.append(getWorkPlanId());
      sb.append("&viewName=");
      sb.append(getViewName());
      sb.append("&isNewExcel=");
      sb.append(getIsNewExcel());
      return sb.toString();
    }
    else if ("project".equalsIgnoreCase(getFrom()))
    {
      StringBuffer sb = new StringBuffer();
      sb.append(urlProject);
      sb.append(getWorkPlanId());
      sb.append("&viewName=");
      sb.append(getViewName());
      return sb.toString();
    }
    else
    {
      // The PDF URL carries only the workplan id, with no view name.
      return urlpdf + getWorkPlanId();
    }
  }

  public boolean isDownLoaded()
  {

    // Without a waiting marker the method answers false and does not touch the session.
    if (getWaiting() == null)
    {
      return false;
    }

    // Starts from the PDF object; for excel or project it is replaced by that kind's object, which
    // may be null, so a missing excel or project object ends in false rather than falling back to
    // PDF.
    SessionLoadingOB so = (SessionLoadingOB)_request.getSession().getAttribute("LOADING_SESSION_OB_PDF");

    boolean fromExcel = "excel".equalsIgnoreCase(getFrom());
    boolean fromProject = "project".equalsIgnoreCase(getFrom());

    if (fromExcel)
    {
      so = (SessionLoadingOB)_request.getSession().getAttribute("LOADING_SESSION_OB_EXCEL");
      if (so != null)
      {
        // Each export kind passes its own code to isLoaded along with the workplan id.
        return so.isLoaded(getWorkPlanId(), 1);
      }
    }
    else if (fromProject)
    {
      so = (SessionLoadingOB)_request.getSession().getAttribute("LOADING_SESSION_OB_PROJECT");
      if (so != null)
      {
        return so.isLoaded(getWorkPlanId(), 3);
      }
    }

    if (so != null)
    {
      return so.isLoaded(getWorkPlanId(), 2);
    }

    return false;
  }

  public String getTitle()
  {
    if ("excel".equalsIgnoreCase(getFrom()))
    {
      return I18NUtil.getResource(EXPORT_TO_EXCEL, "WorkPlanResources", _request);
    }
    else if ("project".equalsIgnoreCase(getFrom()))
    {

      return I18NUtil.getResource(EXPORT_TO_PROJECT, "WorkPlanResources", _request);
    }
    else
    {
      return I18NUtil.getResource(EXPORT_TO_PDF, "WorkPlanResources", _request);
    }
  }

  public String getWindowAction()
  {
    // Any kind other than excel, including project, gets the PDF action.
    if ("excel".equalsIgnoreCase(getFrom())) {
      return "/ExcelWPExport.do?from=excel";
    } else {
      return "/GenerateWorkPlanPDFExport.do?from=PDF";
    }
  }

  public String getErrorMessage()
  {
    return I18NUtil.getResource(ERROR_MESSAGE, "WorkPlanResources", _request);
  }

  public String getTimingMessage()
  {
    // Passes the refresh rate from getSeconds as the message's argument.
    return I18NUtil.getResource("pdf.LoadingMessage", "WorkPlanResources", _request, getSeconds());
  }

}
