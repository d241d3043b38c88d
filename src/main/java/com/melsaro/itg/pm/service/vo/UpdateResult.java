package com.melsaro.itg.pm.service.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * The warnings and the changed tasks of a save.
 */
public class UpdateResult implements java.io.Serializable {

    private static final long serialVersionUID = 1L;



    /**
     * Both lists are created once and handed out as they are, so callers add to them directly and
     * never replace them.
     */
    private final List warnings = new ArrayList();
    private final List changedTaskIds = new ArrayList();

    /**
     * @return the warnings of the save (modifiable)
     */
    public List getWarnings() {
        return warnings;
    }

    /**
     * @return the ids of the tasks the save changed (modifiable)
     */
    public List getChangedTaskIds() {
        return changedTaskIds;
    }

    /**
     * Adds the warnings and changed tasks of another result to this one.
     */
    public void append(UpdateResult other) {
        // A null result adds nothing.
        if (other != null) {
            warnings.addAll(other.getWarnings());
            changedTaskIds.addAll(other.getChangedTaskIds());
        }
    }

}
