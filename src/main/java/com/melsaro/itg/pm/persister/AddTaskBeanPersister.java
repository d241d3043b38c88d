package com.melsaro.itg.pm.persister;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;

import com.melsaro.itg.exceptions.AuthorizationException;
import com.melsaro.itg.exceptions.WarningException;
import com.melsaro.itg.pm.dao.NodeDAO;
import com.melsaro.itg.pm.model.Task;
import com.melsaro.itg.pm.service.vo.TaskBean;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * Adds new tasks from task beans, in their order, right after an anchor task: each bean's outline
 * level places it, the anchor's level making it a sibling following the anchor (or the tasks
 * added before it at that level) and one level deeper a child of the anchor or of the added task
 * above it (a bean without a level is a sibling). The new tasks take the bean's name and the
 * values the task details save.
 */
public class AddTaskBeanPersister {

    /**
     * @return the ids of the new tasks, in the beans' order
     */
    public List addTasks(final List taskBeans, final Long anchorTaskId) {
        HibernateTemplate templ = new HibernateTemplate() {
            protected void run() throws WarningException, AuthorizationException {
                setResult(add(getSession(), taskBeans, anchorTaskId));
            }
        };
        templ.doRun();
        return (List) templ.getResult();
    }

    private List add(Session session, List taskBeans, Long anchorTaskId) throws WarningException, AuthorizationException {
        NodeDAO dao = new NodeDAO(session);
        Task anchor = dao.getById(anchorTaskId);
        if (anchor == null) {
            throw new WarningException("exception.missingTask", new String[] { String.valueOf(anchorTaskId) });
        }
        EditTaskBeanPersister.checkCanEdit(session, anchor);
        // A task without an outline level counts as level 1, for the anchor and its ancestors
        // alike.
        long anchorLevel = anchor.getOutlineLevel() == null ? 1 : anchor.getOutlineLevel().longValue();
        // the last task placed at each outline level; a new task follows the one at its level and
        // goes under the one a level up
        Map<Long, Task> last = new HashMap<Long, Task>();
        // Seeding the anchor and every ancestor lets a bean at a shallower level follow the
        // ancestor at that level.
        last.put(Long.valueOf(anchorLevel), anchor);
        for (Task p = anchor.getParent(); p != null; p = p.getParent()) {
            last.put(Long.valueOf(p.getOutlineLevel() == null ? 1 : p.getOutlineLevel().longValue()), p);
        }
        EditTaskBeanPersister values = new EditTaskBeanPersister();
        List ids = new ArrayList();
        for (Iterator it = taskBeans.iterator(); it.hasNext();) {
            TaskBean tb = (TaskBean) it.next();
            long level = tb.getOutlineLevel() == null ? anchorLevel : tb.getOutlineLevel().longValue();
            Task parent = last.get(Long.valueOf(level - 1));
            // Level 1 or below is rejected, and so is a jump of more than one level. For example,
            // with the anchor at 3, a first bean at 5 finds no task at 4.
            if (parent == null || level <= 1) {
                throw new WarningException("exception.cannotIndentTask", new String[] { tb.getName(), anchor.getTaskInfo().getName() });
            }
            Task previous = last.get(Long.valueOf(level));
            Task t;
            // With no earlier sibling under this parent, the task goes first among the parent's
            // children.
            if (previous != null && previous.getParent() == parent) {
                t = parent.createNewChildAfter(tb.getName(), previous);
            } else {
                t = parent.createNewChildAt(tb.getName(), 0);
            }
            // A warning from the values, such as a missing predecessor, stops the loop, so no
            // later bean is added.
            values.save(session, t, tb);
            dao.persist(t);
            last.put(Long.valueOf(level), t);
            // Deeper levels are dropped so that a later, deeper bean goes under this task. The key
            // set is copied because entries are removed while looping.
            for (Iterator k = new ArrayList(last.keySet()).iterator(); k.hasNext();) {
                Long l = (Long) k.next();
                if (l.longValue() > level) {
                    last.remove(l);
                }
            }
            ids.add(t.getId());
        }
        return ids;
    }
}
