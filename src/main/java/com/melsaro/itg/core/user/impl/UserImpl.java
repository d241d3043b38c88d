package com.melsaro.itg.core.user.impl;

import java.io.Serializable;

import com.melsaro.itg.core.user.model.User;

/**
 * A user of the server, persisted in KNTA_USERS.
 */
public class UserImpl implements User, Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String username;
    private String firstName;
    private String lastName;
    private String fullName;

    public Long getId() {
        return id;
    }

    protected void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @return "first last", as the database computes it.
     */
    public String getFullName() {
        return fullName;
    }

    protected void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean equals(Object o) {
        return o instanceof User && id != null && id.equals(((User) o).getId());
    }

    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
