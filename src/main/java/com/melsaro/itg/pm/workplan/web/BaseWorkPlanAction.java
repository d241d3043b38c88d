package com.melsaro.itg.pm.workplan.web;

import com.melsaro.itg.common.web.BaseAction;

/**
 * Base of the work-plan screens' actions.
 */
public abstract class BaseWorkPlanAction extends BaseAction {
}
