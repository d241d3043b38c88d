package com.solbevex.core.web.util;

import java.util.TimeZone;

import javax.servlet.http.HttpSession;

import com.solbevex.core.capsule.UserRegionalSettingsCapsule;
import com.solbevex.core.server.RemoteBasePlugin;
import com.solbevex.core.util.LocaleUtil;

/**
 * What the server keeps about the signed-in user in the HTTP session.
 */
public final class SessionData {

    /** HTTP-session attribute holding the user's {@link RemoteBasePlugin}. */
    public static final String REMOTE_BASE_PLUGIN = "REMOTE_BASE_PLUGIN";

    private SessionData() {
    }

    public static RemoteBasePlugin getRemoteBasePlugin(HttpSession session) {
        return (RemoteBasePlugin) session.getAttribute(REMOTE_BASE_PLUGIN);
    }

    /**
     * Who the session's user is.
     */
    public static final class UserInfoPacket {

        private final Long userID;

        UserInfoPacket(Long userID) {
            this.userID = userID;
        }

        public Long getUserID() {
            return userID;
        }
    }

    /**
     * @return the session's user, as its server connection knows it
     */
    public static UserInfoPacket getUserInfoPacket(HttpSession session) {
        return new UserInfoPacket(getRemoteBasePlugin(session).getServerConnection().getUserKey());
    }

    /** HTTP-session attribute holding the user's {@link UserRegionalSettingsCapsule}. */
    public static final String USER_REGIONAL_SETTINGS = "USER_REGIONAL_SETTINGS";

    /**
     * @return the user's regional settings; the sign-in keeps none of its own for a user, so the
     *         first call puts the server's (its locales and time zone) in the session
     */
    public static UserRegionalSettingsCapsule getUserRegionalSettingsCapsule(HttpSession session) {
        UserRegionalSettingsCapsule capsule = (UserRegionalSettingsCapsule) session.getAttribute(USER_REGIONAL_SETTINGS);
        if (capsule == null) {
            capsule = new UserRegionalSettingsCapsule(LocaleUtil.getLanguageLocale(), LocaleUtil.getFormatterLocale(),
                    TimeZone.getDefault());
            session.setAttribute(USER_REGIONAL_SETTINGS, capsule);
        }
        return capsule;
    }
}
