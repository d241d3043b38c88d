package com.melsaro.itg.pm.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.Query;

/**
 * HQL helpers, chiefly for id lists longer than the 1000 values an Oracle IN list may hold: the
 * ids are split into buckets, each bound to its own parameter ("ids0", "ids1", ...) of an
 * "(x in (:ids0) or x in (:ids1) ...)" condition.
 */
public final class HQLUtils {

    /** Starts a where clause. */
    public static final String WHERE_STR = "\nwhere ";

    private HQLUtils() {
    }

    /**
     * @return the values in lists of at most bucketSize each, in their order
     */
    public static List splitLongListIntoBuckets(Collection values, int bucketSize) {
        List buckets = new ArrayList();
        List bucket = null;
        for (Object v : values) {
            // A new bucket starts on the first value and whenever the current one is full. For
            // example, 2500 ids with size 1000 give buckets of 1000, 1000 and 500, and empty input
            // gives no buckets.
            if (bucket == null || bucket.size() == bucketSize) {
                bucket = new ArrayList(bucketSize);
                buckets.add(bucket);
            }
            bucket.add(v);
        }
        return buckets;
    }

    /**
     * Appends the bucketed condition on the path: after "where" when the clause is empty, else
     * after "and".
     */
    public static void buildBucketedWherePart(StringBuffer hql, String path, String paramName, int buckets) {
        hql.append(hql.length() == 0 ? WHERE_STR : " and ");
        hql.append("(");
        for (int i = 0; i < buckets; i++) {
            if (i > 0) {
                hql.append(" or ");
            }
            hql.append(path).append(" in (:").append(paramName).append(i).append(")");
        }
        // With no buckets the condition becomes "(1=0)", which matches nothing and keeps the
        // parentheses well formed.
        if (buckets == 0) {
            hql.append("1=0");
        }
        hql.append(") ");
    }

    /**
     * Binds each bucket to its parameter.
     */
    public static void setBucketedParameters(Query query, List buckets, String paramName) {
        for (int i = 0; i < buckets.size(); i++) {
            // Names are paramName plus the bucket index, so they match those from
            // buildBucketedWherePart called with the same paramName and bucket count.
            query.setParameterList(paramName + i, (Collection) buckets.get(i));
        }
    }
}
