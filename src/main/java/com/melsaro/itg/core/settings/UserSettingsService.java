package com.melsaro.itg.core.settings;

import java.util.List;

import javax.naming.NamingException;

import com.melsaro.itg.exceptions.InfrastructureException;

/**
 * Per-user settings of the work-plan screens, kept in the settings container "user=&lt;id&gt;".
 */
public final class UserSettingsService {

    /** The attribute naming the schedule field (duration, effort, ...) the user keeps fixed. */
    public static final String SCHEDULE_FIELD_OPTION = "scheduleFieldOption";

    private UserSettingsService() {
    }

    /**
     * @return the schedule field the user's work-plan view does not let edit, or null for none
     */
    public static String getScheduleFieldOption(Long userId) {
        try {
            // "user=<id>" has no comma, so this container has no parent. A null id gives the key
            // "user=null".
            List<ContainerImpl> l = SettingsManagerFactory.getSettingsManager().get(SettingsManagerFactory.getInitialContext(),
                    "user=" + userId);
            Attribute a = l.isEmpty() ? null : l.get(0).getAttribute(SCHEDULE_FIELD_OPTION);
            // toString turns any stored type into text. A missing container, attribute or value
            // gives null.
            return a == null || a.getValue() == null ? null : a.getValue().toString();
        } catch (NamingException e) {
            throw new InfrastructureException(e);
        }
    }
}
