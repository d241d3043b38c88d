/*
 * Turns a flat task list into a TaskView tree and stores it, with a title and a header row, as
 * export data objects. Header positions and cell positions both come from column index properties
 * read through ImportExcelFileParser. They line up because both are inserted in the same order.
 * Text cells go through ExcelDefender, and predecessor references reuse the UUID column's id
 * scheme so they point at rows in the same sheet.
 */
package com.melsaro.itg.common.excel.exporter;

import com.solbevex.core.util.ExcelDefender;
import com.solbevex.core.util.ResourceUtil;
import com.melsaro.itg.common.excel.exporter.view.pm.TaskView;
import com.melsaro.itg.common.excel.service.ExcelExporterType;
import com.melsaro.itg.pm.excel.ImportExcelFileParser;
import com.melsaro.itg.pm.service.vo.DependencyBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.WorkUnitBean;
import com.melsaro.itg.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Excel Exporter to export Workplan objects to
 * Excel file format.
 *
 */
public class WorkPlanNewExcelExporter extends	ExcelExporter{
	/**
	 * Prefix of the generated id for tasks without an external UID; the UUID column and
	 * predecessor references build it the same way, so they match.
	 */
	public static final String EXCEL_TASK = "EXCEL-TASK-";

	public WorkPlanNewExcelExporter(Map<String, String> columnsHeadersLabels) {
		super(ExcelExporterType.WORKPLAN_FOR_NEW_DOWLOAD_EXCEL);
		putExcelDataObject("title", ResourceUtil.getValue("WorkPlanResources", "workPlan"));
		setHeaders(columnsHeadersLabels);
	}

	/**
	 * Each parent must come before its children, because a child's parent view is looked up in
	 * taskMap by its last ancestor's id. An unseen parent gives a null view, so addChild throws
	 * NullPointerException. An outline level 1 task fills the root view and also names the
	 * exported file.
	 */
	public void setTasksToExcelData(List<TaskBean> tasks) {
		TaskView mockRoot;
        Map<String,TaskView> taskMap = new HashMap<String,TaskView>();
        TaskView root=new TaskView();
        
        for(TaskBean task:tasks){
            if(task.getOutlineLevel()==1){
                // copy task bean data to root taskView
            	copyTaskBeanToTaskView(task,root);
                taskMap.put(task.getId().toString(), root);
                setExportedFileName(task.getName());
            } else {
                TaskView taskView=new TaskView();
                // create child and add it to its parent
                List<Pair> parents=task.getAncestors();
                // The last ancestor is taken as the direct parent, so a level 3 task whose
                // ancestors are a level 1 and a level 2 task is attached under the level 2 view.
                String parentId= parents.get(parents.size()-1).getId();
                TaskView parentView=taskMap.get(parentId);
                copyTaskBeanToTaskView(task,taskView);
                taskMap.put(task.getId().toString(), taskView);
                parentView.addChild(taskView);
            }}
        // The real root is wrapped in an empty mock root so it appears as a child row; with no
        // tasks no "workplanView" object is stored at all.
        if(!tasks.isEmpty()){
        	mockRoot=new TaskView();
        	mockRoot.addChild(root);
            putExcelDataObject("workplanView",mockRoot);
        }
	}
	
	/**
	 * Labels are inserted with ArrayList.add(index, value), so each configured index must not
	 * exceed the number already added, or IndexOutOfBoundsException is thrown. With null
	 * configuration an empty header list is still stored.
	 */
	private void setHeaders(Map<String, String> headers){
		List<String> headerList=new ArrayList<String>();
		Properties props=ImportExcelFileParser.getConfPropsFromDmsFile();
		if(props!=null){
    		String uuidIndex=props.getProperty("UUID_IN_EXCEL_INDEX");
    		String nameIndex=props.getProperty("NAME_IN_EXCEL_INDEX");
    		String startIndex=props.getProperty("START_DATE_IN_EXCEL_INDEX");
    		String endIndex=props.getProperty("END_DATE_IN_EXCEL_INDEX");
    		String resourceIndex=props.getProperty("RESOURCE_IN_EXCEL_INDEX");
    		String predecessorIndex=props.getProperty("PREDECESSORS_IN_EXCEL_INDEX");
    		String scheduleEffortIndex=props.getProperty("SCHEDULE_EFFORT_IN_EXCEL_INDEX");
    		String scheduleDurationIndex=props.getProperty("SCHEDULE_DURATION_IN_EXCEL_INDEX");
    		String mileStoneIndex=props.getProperty("MILESTONE_FLAG_IN_EXCEL_INDEX");
    		// This insertion order (UUID, name, start, finish, resources, predecessors, effort,
    		// duration, milestone) must match copyTaskBeanToTaskView so cells land under their
    		// headers; indexes 0 to 8 in this order simply append.
    		headerList.add(Integer.parseInt(uuidIndex),headers.get("taskExternalUID"));
    		headerList.add(Integer.parseInt(nameIndex),headers.get("taskName"));
    		headerList.add(Integer.parseInt(startIndex),headers.get("scheduledStart"));
    		headerList.add(Integer.parseInt(endIndex),headers.get("scheduledFinish"));
    		headerList.add(Integer.parseInt(resourceIndex),headers.get("resources"));
    		headerList.add(Integer.parseInt(predecessorIndex),headers.get("predecessors"));
    		headerList.add(Integer.parseInt(scheduleEffortIndex),headers.get("scheduledEffort"));
    		headerList.add(Integer.parseInt(scheduleDurationIndex),headers.get("scheduledDuration"));
    		headerList.add(Integer.parseInt(mileStoneIndex),headers.get("milestone"));
        }
		putExcelDataObject("headers", headerList);
	}

	/**
	 * Inserts each task value at the same configured column index as its header; with null
	 * configuration the view gets no attributes.
	 */
	private void copyTaskBeanToTaskView(TaskBean task, TaskView taskViewToSet) {
		Properties props=ImportExcelFileParser.getConfPropsFromDmsFile();
		if(props!=null){
    		String uuidIndex=props.getProperty("UUID_IN_EXCEL_INDEX");
    		String nameIndex=props.getProperty("NAME_IN_EXCEL_INDEX");
    		String startIndex=props.getProperty("START_DATE_IN_EXCEL_INDEX");
    		String resourceIndex=props.getProperty("RESOURCE_IN_EXCEL_INDEX");
    		String predecessorIndex=props.getProperty("PREDECESSORS_IN_EXCEL_INDEX");
    		String endIndex=props.getProperty("END_DATE_IN_EXCEL_INDEX");
    		String scheduleEffortIndex=props.getProperty("SCHEDULE_EFFORT_IN_EXCEL_INDEX");
    		String scheduleDurationIndex=props.getProperty("SCHEDULE_DURATION_IN_EXCEL_INDEX");
    		String mileStoneIndex=props.getProperty("MILESTONE_FLAG_IN_EXCEL_INDEX");
    		// Without an external UID the task gets the generated id, e.g. id 42 gives
    		// EXCEL-TASK-42, and that value is added without formula protection.
    		if(task.getExternalUID() == null){
    			taskViewToSet.addAttribute(Integer.parseInt(uuidIndex),EXCEL_TASK+ task.getId().toString());
    		}
    		else{
    			taskViewToSet.addAttribute(Integer.parseInt(uuidIndex),avoidFormulaInjection(task.getExternalUID()));
    		}
        taskViewToSet.addAttribute(Integer.parseInt(nameIndex),avoidFormulaInjection(task.getName()));
        taskViewToSet.addAttribute(Integer.parseInt(startIndex),formatDate(task.getSchedulingBean().getScheduledStart()));
        taskViewToSet.addAttribute(Integer.parseInt(endIndex),formatDate(task.getSchedulingBean().getScheduledFinish()));
        taskViewToSet.addAttribute(Integer.parseInt(resourceIndex),avoidFormulaInjection(serializeResources(task.getWorkUnits())));
        taskViewToSet.addAttribute(Integer.parseInt(predecessorIndex),avoidFormulaInjection(serializePredecessors(task.getPredecessors())));
        taskViewToSet.addAttribute(Integer.parseInt(scheduleEffortIndex),task.getSchedulingBean().getScheduledEffort());
        taskViewToSet.addAttribute(Integer.parseInt(scheduleDurationIndex),task.getSchedulingBean().getScheduledDuration());
        taskViewToSet.addAttribute(Integer.parseInt(mileStoneIndex),task.isMarkAsMilestone()?"Y":"");
    }
		
}

	private String formatDate(Date value){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(value);
    }


	/**
	 * Joins the resources' full names with semicolons and no trailing separator, so two units give
	 * A;B, while null or empty input gives an empty string.
	 */
	private String serializeResources(List<WorkUnitBean> workUnits){
        StringBuilder sb=new StringBuilder();
        if(workUnits!=null && !workUnits.isEmpty()){
            Iterator<WorkUnitBean> it=workUnits.iterator();
            while(it.hasNext()){
            WorkUnitBean wuBean=it.next();
            sb.append(wuBean.getResource().getFullName());
               if(it.hasNext()){
                    sb.append(";");
                    }
                }}
        return sb.toString();
    }

	/**
	 * Each dependency becomes the predecessor's id, its relationship code and a signed lag as a
	 * double, joined by semicolons; null or empty input gives an empty string.
	 */
	private String serializePredecessors(List<DependencyBean> deps){
        StringBuilder sb=new StringBuilder();
        if(deps!=null && !deps.isEmpty()){
            Iterator<DependencyBean> it=deps.iterator();
            while(it.hasNext()){
                DependencyBean dep=it.next();
                String lagSign="";
                // Zero and positive lags get an explicit plus, and negative lags keep their own
                // minus, so a lag of 2 gives +2.0 and a lag of -1.5 gives -1.5.
                if(dep.getLagInDays()>=0){
                    /*if a number has a plus sign (+) before it, it represents an increase in value */
                    lagSign="+";
                }
                String depTaskIdInExcel=EXCEL_TASK+dep.getTaskId().toString();
                if(dep.getExternalUID()!=null){
                    // tasks with an external UID are referenced by it
                    depTaskIdInExcel=dep.getExternalUID();
                }
               
                // For predecessor task 42 with no external UID and a lag of 2, this appends
                // EXCEL-TASK-42, then the relationship code, then +2.0.
                sb.append(depTaskIdInExcel+dep.getRelationship().getCode()+lagSign+dep.getLagInDays().doubleValue());
                if(it.hasNext()){
                    sb.append(";");
                }
            }
        }
        return sb.toString();
    }
	
	private String avoidFormulaInjection(String str) {
		return ExcelDefender.getInstance()
				.doExcelProtection(str);
	}
}
