/*
 * Maps an integer persister code to a newly built TaskBeanPersister, so callers choose how task
 * beans are saved by passing one of the constants below.
 */
package com.melsaro.itg.pm.persister;

import com.melsaro.itg.common.hotfix.portlet.mytask.persister.MyTaskPersister;

public class TaskBeanPersisterFactory {

	/**
	 * These codes are the switch labels in get, so each must stay distinct.
	 */
	public static final int EDIT_TASK_PERSISTER = 0;
	public static final int ADD_TASK_PERSISTER = 1;
	public static final int ACTUALS_PERSISTER = 2;
	public static final int MSP_PERSISTER = 3;
	public static final int QUICK_EDIT_TASK_PERSISTER = 4;
	public static final int MPP_PERSISTER = 5;
	public static final int DELOITTE_MY_TASK_PERSISTER = 6;
	public static final int EXCEL_PERSISTER = 7;
	

	/**
	 * Builds a new instance on every call, so a persister such as ExcelPersister, which stores the
	 * session, work plan and task maps in fields during an import, is not shared between calls.
	 */
	public static TaskBeanPersister get(int type) {
		switch (type) {
		case EDIT_TASK_PERSISTER:
			return new EditTaskBeanPersister();
		case ACTUALS_PERSISTER:
			return new ActualsPersister();
		case MSP_PERSISTER:
			return new MSPPersister();
		case MPP_PERSISTER:
			return new MPPPersister();
		case QUICK_EDIT_TASK_PERSISTER:
			return new QuickEditTaskPersister();
		case DELOITTE_MY_TASK_PERSISTER:
			return new MyTaskPersister();
		case EXCEL_PERSISTER:
			return new ExcelPersister();
		// Any code without a case above ends here and throws IllegalArgumentException with that
		// code in the message.
		default:
			throw new IllegalArgumentException("unknown type: " + type);
		}
	}

}
