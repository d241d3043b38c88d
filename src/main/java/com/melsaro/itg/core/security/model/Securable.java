package com.melsaro.itg.core.security.model;

import java.util.List;

import com.melsaro.itg.core.user.model.User;

/**
 * An entity protected by access control entries.
 */
public interface Securable {

    void addACE(ACE ace);

    void removeACE(ACE ace);

    List getACEs();

    /**
     * Whether addACE or removeACE changed the entries.
     */
    boolean ACEsAreDirty();

    /**
     * @return whether the user may do the given action
     */
    boolean isAuthorized(User user, int actionId);
}
