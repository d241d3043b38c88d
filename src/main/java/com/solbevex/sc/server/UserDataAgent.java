package com.solbevex.sc.server;

import com.solbevex.core.arch.BizBeanCollection;
import com.solbevex.core.arch.Home;
import com.solbevex.core.field.bean.ParameterSetContext;
import com.solbevex.core.server.AppException;
import com.solbevex.core.server.ServerConnectionImpl;

/**
 * Reads user data (custom field) definitions.
 */
public final class UserDataAgent {

    private UserDataAgent() {
    }

    /**
     * @return the field definitions of the given global user data context, empty when the context
     *         does not exist or has no fields
     */
    public static BizBeanCollection getGlobalContextFields(ServerConnectionImpl serverCon, Integer contextId)
            throws AppException {
        // The id is passed as given; whether Home.load accepts null is up to Home.
        ParameterSetContext paramSet = (ParameterSetContext) Home.load(ParameterSetContext.class, contextId, serverCon);
        // A missing context and one without a field list both give a fresh empty collection, so
        // callers never receive null.
        if (paramSet == null || paramSet.getFields() == null) {
            return new BizBeanCollection();
        }
        return paramSet.getFields();
    }
}
