package com.melsaro.itg.core.security.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.melsaro.itg.core.user.model.User;

/**
 * A list of access control entries: a user is authorized for an action when an entry granting it
 * names the user (directly, or through a group or role whose users include the user).
 */
public class ACLSecurable implements Securable, Serializable {

    private static final long serialVersionUID = 1L;

    private List<ACE> aces = new ArrayList<ACE>();
    /**
     * Transient, so a deserialized list reports itself clean.
     */
    private transient boolean dirty;

    public void addACE(ACE ace) {
        aces.add(ace);
        dirty = true;
    }

    public void removeACE(ACE ace) {
        // Marks the list dirty only when the entry was present.
        dirty |= aces.remove(ace);
    }

    /**
     * Returns the live list; changes made through it do not set the dirty flag.
     */
    public List getACEs() {
        return aces;
    }

    public boolean ACEsAreDirty() {
        return dirty;
    }

    public boolean isAuthorized(User user, int actionId) {
        for (ACE ace : aces) {
            // Entries with no trustee or no users are skipped; membership is tested with the
            // users' equals.
            if (ace.isPrivileged(actionId) && ace.getTrustee() != null
                    && ace.getTrustee().getUsers() != null && ace.getTrustee().getUsers().contains(user)) {
                return true;
            }
        }
        return false;
    }
}
