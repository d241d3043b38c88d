package com.melsaro.itg.tm.web;

/**
 * Orders the rows of a time sheet shown as a flat list: by item name, then activity name (rows
 * without activity first), then type rank.
 */
public class FlatListWorkItemComparator extends TMWebUtil.WorkItemComparator {

    public int compare(Object o1, Object o2) {
        TMWebUtil.WorkItem wi1 = (TMWebUtil.WorkItem) o1;
        TMWebUtil.WorkItem wi2 = (TMWebUtil.WorkItem) o2;
        // Names must be non-null, or compareTo throws.
        int result = wi1.getName().compareTo(wi2.getName());
        if (result != 0) {
            return result;
        }
        String act1 = wi1.getActivityName();
        String act2 = wi2.getActivityName();
        if (act1 == null || act2 == null) {
            result = act1 == act2 ? 0 : (act1 == null ? -1 : 1);
        } else {
            result = act1.compareTo(act2);
        }
        // A higher type rank sorts first. Ranks lie in 1 to 6, so the reversed difference cannot
        // overflow.
        return result != 0 ? result : getTypeRank(wi2.getType()) - getTypeRank(wi1.getType());
    }
}
