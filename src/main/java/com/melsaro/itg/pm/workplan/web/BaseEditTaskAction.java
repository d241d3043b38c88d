package com.melsaro.itg.pm.workplan.web;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base of the edit task actions. The edit task page sends its rows (assignments, skills,
 * predecessors) as indexed map entries such as "resourceID_3"; rows removed on the page leave
 * gaps in the indexes.
 */
public abstract class BaseEditTaskAction extends BaseWorkPlanAction {

    /**
     * @param map the indexed entries of the page
     * @param prefix the key of one column of the rows, including its "_", e.g. "skillId_"
     * @return the indexes of the rows present, as Integers in increasing order
     */
    public static List getIndexFromHashmap(Map map, String prefix) {
        List indexes = new ArrayList();
        for (Iterator it = map.keySet().iterator(); it.hasNext();) {
            // Keys that are not strings are matched by their string form.
            String key = String.valueOf(it.next());
            if (key.startsWith(prefix)) {
                try {
                    // For example, with the prefix "skillId_", the keys "skillId_3", "skillId_10"
                    // and "skillId_name" give 3 and 10. A signed suffix such as "-1" is accepted
                    // too.
                    indexes.add(Integer.valueOf(key.substring(prefix.length())));
                } catch (NumberFormatException e) {
                    // another column whose name begins with the prefix
                }
            }
        }
        // The indexes are sorted as Integers, so 10 comes after 3, not before it as it would in
        // string order.
        Collections.sort(indexes);
        return indexes;
    }
}
