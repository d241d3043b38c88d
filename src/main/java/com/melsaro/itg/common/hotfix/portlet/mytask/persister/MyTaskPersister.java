package com.melsaro.itg.common.hotfix.portlet.mytask.persister;

import com.melsaro.itg.pm.persister.ActualsPersister;

/**
 * Persister of the My Tasks portlet: users enter the actuals of their own tasks there, which are
 * saved as the actuals persister saves them.
 */
public class MyTaskPersister extends ActualsPersister {
}
