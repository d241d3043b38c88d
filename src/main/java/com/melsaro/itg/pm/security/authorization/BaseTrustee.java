package com.melsaro.itg.pm.security.authorization;

import java.util.HashSet;
import java.util.Set;

import com.melsaro.itg.core.persistency.HibernatedObject;
import com.melsaro.itg.core.user.model.User;

/**
 * A participant entry of a project type (PM_PROJECT_TYPE_PARTICIPANTS): its type (2 project
 * managers, 3 resources, 4 summary task owners, 7 program managers) and the users it holds.
 */
public class BaseTrustee extends HibernatedObject implements Trustee {

    private static final long serialVersionUID = 1L;

    private int type;
    /**
     * A new entry is enabled unless changed.
     */
    private boolean enabled = true;
    private Set<User> users = new HashSet<User>();

    protected BaseTrustee() {
    }

    public BaseTrustee(int type) {
        this.type = type;
    }

    /**
     * @return a new, unsaved entry of the same type and users
     */
    public BaseTrustee copy() {
        // The copy is built as the subclass for types 3, 4 and 7 so it keeps computing its users.
        // No project is set on it, so types 3 and 4 yield an empty user set until setProject is
        // called.
        BaseTrustee c = type == 3 ? new ResourceParticipantsImpl()
                : type == 4 ? new SummaryTaskOwnerParticipantsImpl()
                : type == 7 ? new ProjectProgramManagerParticipantsImpl() : new BaseTrustee(type);
        c.enabled = enabled;
        // The copy gets its own set holding the same User objects.
        c.users.addAll(users);
        return c;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Set<User> getUsers() {
        return users;
    }
}
