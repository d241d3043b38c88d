package com.melsaro.itg.core.model;

/**
 * An entity (or bean) that carries user data.
 */
public interface UserDataEntity {

    /**
     * The entity's user-data values, read by column number.
     */
    UserData getUserData();
}
