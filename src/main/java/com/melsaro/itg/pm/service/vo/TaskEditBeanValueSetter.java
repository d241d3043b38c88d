package com.melsaro.itg.pm.service.vo;

import com.melsaro.itg.pm.loader.BaseLoaderBuilder;

/**
 * Puts a value loaded for a view column on a task bean.
 */
public interface TaskEditBeanValueSetter {

    /**
     * @param value the loaded value; for a separately loaded column, the whole row, the task id
     *        first
     * @param taskBean the bean of the task
     * @param loaderBuilder the loader, for values resolved after all rows are built
     */
    void setValue(Object value, TaskBean taskBean, BaseLoaderBuilder loaderBuilder);
}
