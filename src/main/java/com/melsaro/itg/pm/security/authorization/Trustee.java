package com.melsaro.itg.pm.security.authorization;

import java.util.Set;

import com.melsaro.itg.core.user.model.User;

/**
 * Someone access can be granted to: a user, a security group or a participant role of a project.
 */
public interface Trustee {

    /**
     * @return the users this trustee stands for
     */
    Set<User> getUsers();
}
