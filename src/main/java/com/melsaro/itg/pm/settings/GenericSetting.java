package com.melsaro.itg.pm.settings;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import com.melsaro.itg.core.settings.Attribute;
import com.melsaro.itg.core.settings.ContainerImpl;
import com.melsaro.itg.core.settings.SettingsManager;
import com.melsaro.itg.core.settings.SettingsManagerFactory;
import com.melsaro.itg.exceptions.InfrastructureException;

/**
 * Base of the setting groups: reads and writes the attributes of settings containers by context
 * path (the container's key).
 */
public class GenericSetting {

    private static SettingsManager manager() {
        return SettingsManagerFactory.getSettingsManager();
    }

    private static ContainerImpl container(String contextPath) {
        try {
            List<ContainerImpl> l = manager().get(SettingsManagerFactory.getInitialContext(), contextPath);
            // Only the first container the manager returns for the path is used, and none gives
            // null.
            return l.isEmpty() ? null : l.get(0);
        } catch (NamingException e) {
            // Naming failures become the unchecked InfrastructureException.
            throw new InfrastructureException(e);
        }
    }

    /**
     * @param inherited whether the parent containers are searched when the container itself has
     *        no such attribute
     * @return the {@link Attribute} of the given name, or null
     */
    public static Object getAttribute(String contextPath, String name, boolean inherited) {
        // Parents are climbed only when inherited is true. The nearest container holding the name
        // wins, so a child's attribute hides its parent's.
        for (ContainerImpl c = container(contextPath); c != null; c = inherited ? c.getParent() : null) {
            Attribute a = c.getAttribute(name);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    /**
     * @return the attributes of the container by name, empty when it does not exist
     */
    public static Map getAttributes(String contextPath) {
        ContainerImpl c = container(contextPath);
        // A missing container gives a new empty map each call, not null.
        return c == null ? new java.util.HashMap() : c.getAttributes();
    }

    /**
     * Sets an attribute of the container of the context path, creating it when needed; a null
     * name only creates the container.
     */
    public static void setAttribute(String contextPath, String name, Serializable value) {
        try {
            // A null value cannot give a type, so it is stored with the string type.
            manager().set(SettingsManagerFactory.getInitialContext(), contextPath, name, value,
                    value == null ? SettingsManager.TYPE_STRING : SettingsManager.typeOf(value));
        } catch (NamingException e) {
            throw new InfrastructureException(e);
        }
    }

    /**
     * Sets an attribute of the container, in the store and in the container.
     */
    public static void setAttribute(ContainerImpl container, String name, Serializable value) {
        // The store is written first, so a failing store write throws before the in-memory
        // container changes.
        setAttribute(container.getKey(), name, value);
        Attribute a = container.getAttribute(name);
        if (a != null) {
            a.setValue(value);
        } else {
            // The container had no such attribute yet, so it gets a new one to match the store.
            container.getAttributes().put(name, new Attribute(name, value));
        }
    }

    /**
     * Copies the attributes of the given names, among the given {@link Attribute}s by name, to
     * the container of the context path; names missing from the map are skipped.
     */
    public static void setAttributes(String contextPath, List names, Map attributes) {
        for (Iterator it = names.iterator(); it.hasNext();) {
            String name = (String) it.next();
            // The map holds Attribute objects by name; only their values are copied.
            Attribute a = (Attribute) attributes.get(name);
            if (a != null) {
                setAttribute(contextPath, name, a.getValue());
            }
        }
    }
}
