package com.melsaro.itg.pm.service.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;

import com.melsaro.itg.pm.service.CycleException;

/**
 * Finds cycles in the dependencies of a work plan. Each task has a start and a finish; a task
 * starts before it finishes, a summary starts before its children and finishes after them, and
 * a dependency orders the predecessor's start or finish before the successor's (FS: finish to
 * start, SS, FF, SF). A cycle in these orderings cannot be scheduled.
 */
public class CycleChecker {

    /**
     * A node missing from the color map counts as WHITE. GREY marks the nodes on the current
     * search path. BLACK marks nodes whose successors have all been explored.
     */
    private static final int WHITE = 0;
    private static final int GREY = 1;
    private static final int BLACK = 2;

    /**
     * Nodes are "s" or "f" followed by a task id. Every node named by an edge gets a key, even one
     * with no outgoing edges, so edges.get never returns null during the search. Both maps are
     * filled by run and never cleared, so an instance keeps what earlier run calls added.
     */
    private final Map<String, List<String>> edges = new HashMap<String, List<String>>();
    private final Map<Long, String> names = new HashMap<Long, String>();

    /**
     * @throws CycleException naming the tasks of a cycle, when there is one
     */
    public void run(Session session, Long workPlanId) throws CycleException {
        List tasks = session.createQuery(
                "select t.id, t.parent.id, t.taskInfo.name from Task t where t.workPlan.id = :wp")
                .setLong("wp", workPlanId.longValue()).list();
        for (Iterator it = tasks.iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            Long id = (Long) row[0];
            names.put(id, (String) row[2]);
            // The start-to-finish edge joins the two ends of one task, so dependencies on
            // different ends of a task can still close a cycle. Example: A FS B and B SS A give
            // fA→sB→sA→fA.
            edge(start(id), finish(id));
            if (row[1] != null) {
                Long parent = (Long) row[1];
                // A child starts after its parent starts and finishes before its parent finishes.
                edge(start(parent), start(id));
                edge(finish(id), finish(parent));
            }
        }
        // Dependencies with either end outside this work plan are left out of the graph.
        List deps = session.createQuery(
                "select d.predecessor.id, d.successor.id, d.type from Dependency d where d.successor.workPlan.id = :wp "
                        + "and d.predecessor.workPlan.id = :wp")
                .setLong("wp", workPlanId.longValue()).list();
        for (Iterator it = deps.iterator(); it.hasNext();) {
            Object[] row = (Object[]) it.next();
            Long pred = (Long) row[0];
            Long succ = (Long) row[1];
            // A null type becomes "null", which matches neither test and is treated as FS.
            // Example: "SF" gives an edge from s<pred> to f<succ>.
            String type = String.valueOf(row[2]);
            String from = type.startsWith("S") ? start(pred) : finish(pred);
            String to = type.endsWith("F") ? finish(succ) : start(succ);
            edge(from, to);
        }
        Map<String, Integer> color = new HashMap<String, Integer>();
        // Every node not yet colored becomes a root, so parts of the graph that cannot reach each
        // other are all searched. The first cycle found ends the run.
        for (String node : new ArrayList<String>(edges.keySet())) {
            if (!color.containsKey(node)) {
                List<String> path = new ArrayList<String>();
                List<String> cycle = visit(node, color, path);
                if (cycle != null) {
                    throw new CycleException("exception.cycle: " + taskNames(cycle));
                }
            }
        }
    }

    private static String start(Long id) {
        return "s" + id;
    }

    private static String finish(Long id) {
        return "f" + id;
    }

    private void edge(String from, String to) {
        List<String> l = edges.get(from);
        if (l == null) {
            l = new ArrayList<String>();
            edges.put(from, l);
        }
        l.add(to);
        if (!edges.containsKey(to)) {
            edges.put(to, new ArrayList<String>());
        }
    }

    /**
     * Depth-first search without recursion, so deep work plans do not exhaust the stack.
     *
     * @return the nodes of a cycle reached from the node, or null
     */
    private List<String> visit(String root, Map<String, Integer> color, List<String> path) {
        // iters.get(i) walks the successors of path.get(i), and the two lists grow and shrink
        // together.
        List<Iterator<String>> iters = new ArrayList<Iterator<String>>();
        color.put(root, GREY);
        path.add(root);
        iters.add(edges.get(root).iterator());
        while (!iters.isEmpty()) {
            Iterator<String> it = iters.get(iters.size() - 1);
            if (it.hasNext()) {
                String next = it.next();
                Integer c = color.get(next);
                // Null means next was never reached. BLACK nodes are skipped because no cycle
                // through them was found.
                if (c == null || c.intValue() == WHITE) {
                    color.put(next, GREY);
                    path.add(next);
                    iters.add(edges.get(next).iterator());
                } else if (c.intValue() == GREY) {
                    // The cycle is the part of the path from the first occurrence of next to the
                    // end. Example: path [sA, fA, sB] with next fA gives [fA, sB].
                    return new ArrayList<String>(path.subList(path.indexOf(next), path.size()));
                }
            } else {
                color.put(path.remove(path.size() - 1), BLACK);
                iters.remove(iters.size() - 1);
            }
        }
        return null;
    }

    private List<String> taskNames(List<String> nodes) {
        List<String> result = new ArrayList<String>();
        for (String n : nodes) {
            // The one-letter prefix is dropped to get the task id. The start and finish of one
            // task give one name, kept at its first position.
            String name = names.get(Long.valueOf(n.substring(1)));
            if (!result.contains(name)) {
                result.add(name);
            }
        }
        return result;
    }
}
