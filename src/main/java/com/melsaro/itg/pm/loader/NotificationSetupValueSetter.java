package com.melsaro.itg.pm.loader;

import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.TaskEditBeanValueSetter;
import com.melsaro.itg.pm.service.vo.TaskNotificationSetupBean;

/**
 * Gives a task bean a notification setup bean when its task has a notification setup.
 */
public class NotificationSetupValueSetter implements TaskEditBeanValueSetter {

    public void setValue(Object value, TaskBean taskBean, BaseLoaderBuilder loaderBuilder) {
        // The value is only checked for null. An existing bean is kept, and the new bean gets no
        // fields from the value.
        if (value != null && taskBean.getNotificationSetupBean() == null) {
            taskBean.setNotificationSetupBean(new TaskNotificationSetupBean());
        }
    }
}
