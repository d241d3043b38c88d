package com.melsaro.itg.tm.util;

import java.util.Iterator;
import java.util.Set;

import com.melsaro.itg.core.persistency.HibernatedObject;

/**
 * Time-management helpers.
 */
public class TMUtil {

    /**
     * @return whether the set holds an object with the same id as the given one
     */
    public static boolean containById(Set objects, HibernatedObject object) {
        // Membership is by id only. Set members with a null id never match, and neither does an
        // object whose id is null.
        for (Iterator it = objects.iterator(); it.hasNext();) {
            HibernatedObject o = (HibernatedObject) it.next();
            if (o.getId() != null && o.getId().equals(object.getId())) {
                return true;
            }
        }
        return false;
    }
}
