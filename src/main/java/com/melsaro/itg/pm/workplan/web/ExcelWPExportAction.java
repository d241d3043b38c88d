/*
 * Runs a workplan Excel export across several requests in two phases. The first call starts a
 * background LoadingThread that fills a SessionLoadingOB in the session. Later calls wait until
 * that object holds data, then build an exporter and forward to the export view. The session
 * attribute LOADING_SESSION_OB_EXCEL is the state shared between request threads and the loader.
 * The form's waiting and success values and the WAIT_FOR_REAL_DOWNLOAD parameter pick which phase
 * a call takes. convertSOToExcelExporter turns the loaded task beans into either the new or the
 * classic exporter, and canViewWorkplan runs the permission check inside a HibernateTemplate
 * session.
 */
package com.melsaro.itg.pm.workplan.web;

import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.Server;
import com.solbevex.core.util.ExcelDefender;
import com.solbevex.core.util.I18NUtils;
import com.melsaro.itg.common.excel.exporter.ExcelExporter;
import com.melsaro.itg.common.excel.exporter.ExcelStylesManager;
import com.melsaro.itg.common.excel.exporter.WorkPlanExcelExporter;
import com.melsaro.itg.common.excel.exporter.WorkPlanNewExcelExporter;
import com.melsaro.itg.common.excel.service.model.ExcelCell;
import com.melsaro.itg.common.excel.servlet.ExcelExportServlet;
import com.melsaro.itg.common.uiutil.I18NUtil;
import com.melsaro.itg.common.web.BaseAction;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.pm.dao.WorkPlanDAO;
import com.melsaro.itg.pm.model.TaskType;
import com.melsaro.itg.pm.model.WorkPlan;
import com.melsaro.itg.pm.service.PmServiceFactory;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.WorkPlanViewSettings;
import com.melsaro.itg.pm.util.PMSecurityUtils;
import com.melsaro.itg.pm.workplan.pdf.LoadingThread;
import com.melsaro.itg.pm.workplan.pdf.SessionLoadingOB;
import com.melsaro.itg.util.HibernateTemplate;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Action class for exporting workplan to excel.
 */
public class ExcelWPExportAction extends BaseWorkPlanAction
{

  /**
   * Returns the name of a Struts forward: "waitingLoad" while data is missing, stale or failed,
   * "exportToExcel" once the file can be built, "dummyLoad" for the two helper parameters, and
   * "failure" for any exception raised inside the try block.
   */
  public ActionForward doExecute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
                          throws Exception
  {
    Logger logger = LogManager.getLogger(ExcelWPExportAction.class);
    try
    {

      String sid = ((ExcelWPExportForm)form).getWorkPlanId();
      String viewName = ((ExcelWPExportForm)form).getViewName();
      Long wpId = null;
      if (sid != null)
      {
        // A non-numeric id throws NumberFormatException here, which the catch below logs before
        // forwarding to "failure".
        wpId = new Long(sid);
      }

      if(!canViewWorkplan(wpId))
      {
        // Thrown inside the try, so it is also logged and turned into the "failure" forward rather
        // than reaching the caller.
        throw new AuthorizationException("Workplan", I18NUtils.getResource("exception.authorization", "CoreResources", request.getLocale()), null);
      }

      String wait = ((ExcelWPExportForm)form).getWaiting();

      String realDownLoad = request.getParameter("WAIT_FOR_REAL_DOWNLOAD");

      // Read once, before any branch runs; the branches below all test this snapshot, including
      // the first-phase branch that may remove it from the session.
      SessionLoadingOB so = (SessionLoadingOB)request.getSession().getAttribute("LOADING_SESSION_OB_EXCEL");

      WorkPlanViewSettings workPlanViewSettings = PmServiceFactory.getWorkPlanService().loadWorkPlanViewSettings(getCurrentUser(), wpId, viewName);
      // Loaded and stored on every call, whatever phase the call takes.
      request.getSession().setAttribute("WORK_PLAN_VIEW_SETTINGS", workPlanViewSettings);

      // First phase: no waiting marker and no success flag means no load has been requested yet
      // for this call.
      if ((wait == null) && (((ExcelWPExportForm)form).getSuccess() == null) && (wpId != null))
      {
        if (so != null)
        {
          // Drops a previous export's object so that progress polls cannot report the old result
          // as finished.
          request.getSession().removeAttribute("LOADING_SESSION_OB_EXCEL");
        }

        Long userId = BaseAction.getCurrentUser().getUserId();
        
        // Check if we should use new export
        boolean isNewExcel = (Server.getBooleanServerProperty("ENABLE_IMPORT_EXPORT_EXCEL_IN_WORKPLAN")  && Boolean.valueOf(((ExcelWPExportForm)form).getIsNewExcel()));
        if (isNewExcel)
        {
          // LOADING_EXCEL_TEMPLATE_DATA selects the new exporter's loading and LOADING_EXCEL_DATA
          // the classic one. The thread reports its progress through the session, not through this
          // request.
          Thread t = new Thread(new LoadingThread(wpId, request.getSession(), LoadingThread.LOADING_EXCEL_TEMPLATE_DATA, userId));
          t.start();
        }
        else
        {
          Thread t = new Thread(new LoadingThread(wpId, request.getSession(), LoadingThread.LOADING_EXCEL_DATA, userId));
          t.start();
        }
        

        // Returns at once while the thread keeps loading; the progress page then polls until the
        // data is ready.
        return mapping.findForward("waitingLoad");
      }

      if ((so != null) && (wpId != null))
      {
        // A loaded object for a different workplan is discarded, and the wait starts over.
        if (!so.isSameWorkPlan(wpId))
        {
          request.getSession().removeAttribute("LOADING_SESSION_OB_EXCEL");
          return mapping.findForward("waitingLoad");
        }

      }

      if (so == null)
      {
        return mapping.findForward("waitingLoad");
      }

      // A failed load is not exported; the call forwards back to the waiting page.
      if ((so != null) && (so.hasException()))
      {
        return mapping.findForward("waitingLoad");
      }

      if (realDownLoad != null)
      {
        // Recomputed from this request's form; the progress page's excel URL carries isNewExcel
        // forward so it reaches this call.
        boolean isNewExcel = (Server.getBooleanServerProperty("ENABLE_IMPORT_EXPORT_EXCEL_IN_WORKPLAN")  && Boolean.valueOf(((ExcelWPExportForm)form).getIsNewExcel()));
        

        ExcelExporter exporter = convertSOToExcelExporter(so, request, (List)so.getData().get("WORKPLAN_TASKS_ATT"), (WorkPlanProjectFieldsAccess)so.getData().get("workPlanFieldsBean"), isNewExcel);
        ExcelExportServlet.addExcelExporterToRequest(exporter, request);
        // Called only after the exporter has been built and attached to the request.
        so.clearData();

        return mapping.findForward("exportToExcel");
      }

      if ((request.getParameter("dummyLoad") != null) || (request.getParameter("needRedirect") != null))
      {
        return mapping.findForward("dummyLoad");
      }

    }
    catch (Exception ex)
    {

      logger.error("General excel Exception", ex);
      return mapping.findForward("failure");
    }

    // Reached when the object is loaded but neither the download nor the helper parameters are
    // present.
    return mapping.findForward("waitingLoad");
  }

  /**
   * Convert SessionLoadingOB to ExcelExporter.
   *
   * @param so SessionLoadingOB
   * @param request request
   * @param tasksBeans list of TaskBean to export
   * @param fields fields to export
   * @param newExcel whether to use the new excel exporter
   * @return ExcelExporter object
   */
  private ExcelExporter convertSOToExcelExporter(SessionLoadingOB so, HttpServletRequest request,
      List<TaskBean> tasksBeans, WorkPlanProjectFieldsAccess fields, boolean newExcel)
  {
    // The bean supplies the header keys, their translated labels and the formatted cell values
    // used by both branches.
    ExcelDownLoadBean bean = new ExcelDownLoadBean();
    bean.setRequest(request, tasksBeans, fields);
    
    // if it is new excel than use new excel exporter
    if (newExcel)
    {
      // Maps each header key to its translated label and adds two keys the bean's header does not
      // contain; the new exporter receives only this map and the task beans.
      Map<String, String> translatedHeaders = new HashMap<String, String>();
      for (int i = 0; i < bean.getHeader().size(); i++)
      {
        translatedHeaders.put(bean.getHeader().get(i), bean.getHeaderString(i, request));
      }     
      translatedHeaders.put("taskExternalUID", I18NUtil.getResource("vwp.prompt.taskExternalUID", "WorkPlanResources", request));
      translatedHeaders.put("milestone", I18NUtil.getResource("vwp.prompt.milestone", "WorkPlanResources", request));      
      
      WorkPlanNewExcelExporter exporter = new WorkPlanNewExcelExporter(translatedHeaders);
      exporter.setTasksToExcelData(bean.getTasks());
      return exporter;
    }
    else
    {
      // Labels kept in the same order as bean.getHeader(), so index i of each list describes the
      // same column.
      List<String> translatedHeaders = new ArrayList<String>();
      for (int i = 0; i < bean.getHeader().size(); i++)
      {
        translatedHeaders.add(bean.getHeaderString(i, request));
      }
      
      List<Map<String, ExcelCell>> tasks = new ArrayList<Map<String, ExcelCell>>();
      for (TaskBean tk : bean.getTasks())
      {
        // One map per task, keyed by header key, so a row holds exactly one cell per column.
        Map<String, ExcelCell> taskValues = new HashMap<String, ExcelCell>();
        for (int i = 0; i < bean.getHeader().size(); i++)
        {
          ExcelCell cell = bean.getExcelFormattedValue(tk, i, request);
          // cell type 1 is a string cell
          if (cell.getCellType() == ExcelCell.CELL_TYPE_STRING)
          {
            // String cells go through ExcelDefender before they are written into the row.
            cell.setStringCellValue(ExcelDefender.getInstance().doExcelProtection(cell.getStringCellValue()));
          }          
          // Every cell gets a thin border; summary tasks also get bold, so their rows stand out.
          cell.addStyle(ExcelStylesManager.STYLE.BORDERED_THIN_BLACK);
          if (TaskType.SUMMARY.equals(tk.getType())) {
            cell.addStyle(ExcelStylesManager.STYLE.BOLD);
          }  
          taskValues.put(bean.getHeader().get(i), cell);
        }
        tasks.add(taskValues);
      }
      // Labels and keys are passed in matching order, letting the exporter pair each label with
      // its column.
      WorkPlanExcelExporter exporter = new WorkPlanExcelExporter(translatedHeaders, bean.getHeader());
      exporter.setTasksStreamingRows(tasks);
      return exporter;
    }
  }

  /**
   * Return true if current user has access to view workplan.
   *
   * @param workplanId Id of the workplan
   * @return true if user has access to view workplan
   */
  private boolean canViewWorkplan(final Long workplanId)
  {
    // The check runs inside a HibernateTemplate so the DAO gets a session; the result is handed
    // back through setResult and getResult.
    HibernateTemplate templ = new HibernateTemplate()
    {
      public void run()
                  throws Exception
      {
        WorkPlanDAO wpDAO = new WorkPlanDAO(getSession());
        WorkPlan wp = wpDAO.getWorkPlanById(workplanId);
        // Either edit or view permission on the workplan's project is enough to allow the export.
        boolean canView = PMSecurityUtils.canEditWorkplan(wp.getProject().getId(), BaseAction.getCurrentUser(), BaseAction.getAccessGrants()) 
            || PMSecurityUtils.canViewWorkplan(wp.getProject().getId(), BaseAction.getCurrentUser(), BaseAction.getAccessGrants());
        setResult(canView);
      }
    };
    templ.doRun();
    // Unboxes the Boolean stored by run(), which doRun() has already executed.
    return ((Boolean)templ.getResult()).booleanValue();
  }

}
