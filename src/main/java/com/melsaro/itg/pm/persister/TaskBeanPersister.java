package com.melsaro.itg.pm.persister;

import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.WarningsException;
import com.melsaro.itg.pm.service.vo.UpdateResult;

/**
 * Saves task beans to their tasks.
 */
public interface TaskBeanPersister {

    /**
     * @param context what the kind of save needs besides the beans (may be null)
     */
    UpdateResult saveTasks(List beans, Session session, Object context) throws WarningsException, AuthorizationException;

    /**
     * Broadcasts the events of the saved tasks.
     */
    UpdateResult boardcaseEventOfTasks(List beans);
}
