package com.solbevex.core.web.ctrl;

import javax.servlet.jsp.PageContext;

import com.solbevex.core.util.ResourceUtil;

/**
 * Localized texts of a page, in the locale of the page's request.
 */
public final class LocaleController {

    private LocaleController() {
    }

    public static String getValue(PageContext pageContext, String key, String bundle) {
        return ResourceUtil.getMessage(bundle, key, pageContext).toString();
    }
}
