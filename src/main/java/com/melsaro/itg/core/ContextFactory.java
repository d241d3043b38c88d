/*
 * Gives each thread its own Context, created on first access, so values stored in it are seen only
 * by code running on that thread.
 */
package com.melsaro.itg.core;

import com.melsaro.itg.core.model.Context;

/**
 * Gives each thread its own {@link Context}.
 */
public final class ContextFactory {

    private static final ThreadLocal<Context> THREAD_CONTEXT = new ThreadLocal<Context>() {
        protected Context initialValue() {
            return new Context();
        }
    };

    private ContextFactory() {
    }

    public static Context getThreadContext() {
        return THREAD_CONTEXT.get();
    }
}
