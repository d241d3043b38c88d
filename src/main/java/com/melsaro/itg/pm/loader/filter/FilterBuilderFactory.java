package com.melsaro.itg.pm.loader.filter;

import org.hibernate.Session;

import com.melsaro.itg.pm.loader.FilterBuilder;
import com.melsaro.itg.pm.loader.View;

/**
 * Gives the filter builder of a view, or null when the view has no filter (the loader then loads
 * the ids it was given).
 */
public final class FilterBuilderFactory {

    private FilterBuilderFactory() {
    }

    public static FilterBuilder createFilterBuilder(View view, Session session) {
        // Null means no filter, so callers must check for it before use.
        return view.getFilter() == null ? null : new FilterBuilder(view, session);
    }
}
