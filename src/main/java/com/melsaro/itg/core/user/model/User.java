package com.melsaro.itg.core.user.model;

/**
 * A user of the server.
 */
public interface User {

    Long getId();

    String getUsername();

    String getFirstName();

    String getLastName();

    String getFullName();
}
