package com.melsaro.itg.core.model;

/**
 * User-data values of an entity by column number: the stored value and the visible one.
 */
public interface UserData {

    String getUserData(int column);

    /**
     * The visible form of the value getUserData returns for the same column.
     */
    String getVisibleUserData(int column);
}
