package com.melsaro.itg.pm.service.impl;

import java.util.Iterator;
import java.util.List;

import org.hibernate.Session;

import com.melsaro.itg.core.ContextFactory;
import com.melsaro.itg.core.model.Context;
import com.melsaro.itg.core.user.model.User;
import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.security.WorkPlanSecurityLoader;
import com.melsaro.itg.pm.service.vo.MassApplyBean;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.pm.service.vo.UpdateResult;
import com.melsaro.itg.pm.util.PMSecurityUtils;

/**
 * Applies the same change to many tasks: with "mass apply status", the status (as a user's status
 * change of each task). Tasks that no longer exist are skipped.
 */
public class MassApplyService {

    private final Session session;

    public MassApplyService(Session session) {
        this.session = session;
    }

    /**
     * @param taskBeans beans of the tasks, of which only the id is read
     */
    public UpdateResult run(MassApplyBean bean, List taskBeans) throws AuthorizationException {
        UpdateResult result = new UpdateResult();
        Context ctx = ContextFactory.getThreadContext();
        // With no thread context, the security check runs with a null user.
        User user = ctx == null ? null : (User) ctx.get("USER");
        for (Iterator it = taskBeans.iterator(); it.hasNext();) {
            TaskBean tb = (TaskBean) it.next();
            Task t = (Task) session.get(Task.class, tb.getId());
            // Tasks deleted meanwhile are skipped and not reported as changed.
            if (t == null) {
                continue;
            }
            // Tasks of a plan with no project are not checked. A denied task stops the whole run
            // after the earlier tasks in the list have already been updated in the session.
            if (t.getWorkPlan().getProject() != null
                    && !PMSecurityUtils.canEditTask(new WorkPlanSecurityLoader(session, user, t.getWorkPlan().getProject()), t)) {
                throw new AuthorizationException();
            }
            if (bean.isMassApplyStatus() && bean.getStatus() != null) {
                t.updateStatus(bean.getStatus());
            }
            // Reported as changed even when no status was applied.
            result.getChangedTaskIds().add(t.getId());
        }
        return result;
    }
}
