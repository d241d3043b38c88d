package com.solbevex.core.arch;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.solbevex.core.server.AppException;
import com.solbevex.core.server.ServerConnectionImpl;

/**
 * Loads legacy business beans by class and id. A bean class loads itself: it has a public no-arg
 * constructor and a public method {@code boolean load(Integer id, ServerConnectionImpl conn)}
 * that reads its row and tells whether one was found.
 */
public final class Home {

    private Home() {
    }

    /**
     * @return the bean of the given class with the given id, or null when there is none
     * @throws AppException when the bean cannot be read
     */
    public static Object load(Class beanClass, Integer id, ServerConnectionImpl conn) throws AppException {
        // The bean class needs a public no-arg constructor. Any load result other than
        // Boolean.TRUE, including null, counts as not found.
        try {
            Object bean = beanClass.newInstance();
            Method load = beanClass.getMethod("load", Integer.class, ServerConnectionImpl.class);
            return Boolean.TRUE.equals(load.invoke(bean, id, conn)) ? bean : null;
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof AppException) {
                throw (AppException) e.getCause();
            }
            throw new AppException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new AppException(e);
        }
    }
}
