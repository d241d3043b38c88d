package com.melsaro.itg.pm.service.vo;

import com.melsaro.itg.dm.vo.JiBX_MungeAdapter;
import java.util.List;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * The notification setup of a task, as carried by the task beans and their XML: which notifications are on, their days and frequencies, and the ids of the resources, security groups and participants notified.
 */
public class TaskNotificationSetupBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The five switches start false; in XML each one appears as an element named with an "is"
     * prefix, and only when it is true.
     */
    private boolean notifyResourcesIfLate;
    private boolean notifyResourcesBeforeStart;
    private boolean notifyIfLate;
    private boolean notifyOnMilestone;
    private boolean notifyOnException;
    /**
     * Day counts and frequencies, null when unset; unmarshalling builds them with new Integer on
     * the element text, so text that is not a decimal int throws NumberFormatException.
     */
    private Integer notifyResourcesDaysBeforeStart;
    private Integer notifyResourcesIfLateFrequency;
    private Integer notifyIfLateByDays;
    private Integer notifyIfLateFrequency;
    /**
     * Raw lists of ids for each notification kind; their element type is not fixed here, and each
     * one is read and written only by JiBX_MungeAdapter, under an element name equal to the field
     * name.
     */
    private List notifyIfLateResources;
    private List notifyIfLateSecurityGroups;
    private List notifyOnMilestoneResources;
    private List notifyOnMilestoneSecurityGroups;
    private List notifyIfLateParticipants;
    private List notifyOnMilestoneParticipants;
    private List notifyOnExceptionParticipants;
    private List notifyOnExceptionResources;
    private List notifyOnExceptionSecurityGroups;

    public boolean isNotifyResourcesIfLate() {
        return notifyResourcesIfLate;
    }

    public void setNotifyResourcesIfLate(boolean notifyResourcesIfLate) {
        this.notifyResourcesIfLate = notifyResourcesIfLate;
    }

    public boolean isNotifyResourcesBeforeStart() {
        return notifyResourcesBeforeStart;
    }

    public void setNotifyResourcesBeforeStart(boolean notifyResourcesBeforeStart) {
        this.notifyResourcesBeforeStart = notifyResourcesBeforeStart;
    }

    public boolean isNotifyIfLate() {
        return notifyIfLate;
    }

    public void setNotifyIfLate(boolean notifyIfLate) {
        this.notifyIfLate = notifyIfLate;
    }

    public boolean isNotifyOnMilestone() {
        return notifyOnMilestone;
    }

    public void setNotifyOnMilestone(boolean notifyOnMilestone) {
        this.notifyOnMilestone = notifyOnMilestone;
    }

    public boolean isNotifyOnException() {
        return notifyOnException;
    }

    public void setNotifyOnException(boolean notifyOnException) {
        this.notifyOnException = notifyOnException;
    }

    /**
     * May return null, meaning no value was read or set, so a caller that unboxes it to int must
     * check for null first.
     */
    public Integer getNotifyResourcesDaysBeforeStart() {
        return notifyResourcesDaysBeforeStart;
    }

    public void setNotifyResourcesDaysBeforeStart(Integer notifyResourcesDaysBeforeStart) {
        this.notifyResourcesDaysBeforeStart = notifyResourcesDaysBeforeStart;
    }

    public Integer getNotifyResourcesIfLateFrequency() {
        return notifyResourcesIfLateFrequency;
    }

    public void setNotifyResourcesIfLateFrequency(Integer notifyResourcesIfLateFrequency) {
        this.notifyResourcesIfLateFrequency = notifyResourcesIfLateFrequency;
    }

    public Integer getNotifyIfLateByDays() {
        return notifyIfLateByDays;
    }

    public void setNotifyIfLateByDays(Integer notifyIfLateByDays) {
        this.notifyIfLateByDays = notifyIfLateByDays;
    }

    public Integer getNotifyIfLateFrequency() {
        return notifyIfLateFrequency;
    }

    public void setNotifyIfLateFrequency(Integer notifyIfLateFrequency) {
        this.notifyIfLateFrequency = notifyIfLateFrequency;
    }

    public List getNotifyIfLateResources() {
        return notifyIfLateResources;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes made through the caller's
     * reference show in this bean and in what is marshalled; passing null drops the element from
     * the XML.
     */
    public void setNotifyIfLateResources(List notifyIfLateResources) {
        this.notifyIfLateResources = notifyIfLateResources;
    }

    public List getNotifyIfLateSecurityGroups() {
        return notifyIfLateSecurityGroups;
    }

    public void setNotifyIfLateSecurityGroups(List notifyIfLateSecurityGroups) {
        this.notifyIfLateSecurityGroups = notifyIfLateSecurityGroups;
    }

    public List getNotifyOnMilestoneResources() {
        return notifyOnMilestoneResources;
    }

    public void setNotifyOnMilestoneResources(List notifyOnMilestoneResources) {
        this.notifyOnMilestoneResources = notifyOnMilestoneResources;
    }

    public List getNotifyOnMilestoneSecurityGroups() {
        return notifyOnMilestoneSecurityGroups;
    }

    public void setNotifyOnMilestoneSecurityGroups(List notifyOnMilestoneSecurityGroups) {
        this.notifyOnMilestoneSecurityGroups = notifyOnMilestoneSecurityGroups;
    }

    public List getNotifyIfLateParticipants() {
        return notifyIfLateParticipants;
    }

    public void setNotifyIfLateParticipants(List notifyIfLateParticipants) {
        this.notifyIfLateParticipants = notifyIfLateParticipants;
    }

    public List getNotifyOnMilestoneParticipants() {
        return notifyOnMilestoneParticipants;
    }

    public void setNotifyOnMilestoneParticipants(List notifyOnMilestoneParticipants) {
        this.notifyOnMilestoneParticipants = notifyOnMilestoneParticipants;
    }

    public List getNotifyOnExceptionParticipants() {
        return notifyOnExceptionParticipants;
    }

    public void setNotifyOnExceptionParticipants(List notifyOnExceptionParticipants) {
        this.notifyOnExceptionParticipants = notifyOnExceptionParticipants;
    }

    public List getNotifyOnExceptionResources() {
        return notifyOnExceptionResources;
    }

    public void setNotifyOnExceptionResources(List notifyOnExceptionResources) {
        this.notifyOnExceptionResources = notifyOnExceptionResources;
    }

    public List getNotifyOnExceptionSecurityGroups() {
        return notifyOnExceptionSecurityGroups;
    }

    public void setNotifyOnExceptionSecurityGroups(List notifyOnExceptionSecurityGroups) {
        this.notifyOnExceptionSecurityGroups = notifyOnExceptionSecurityGroups;
    }


    /** JiBX binding list: the binding factory of the pm binding. */
    public static final String JiBX_bindingList = "|com.melsaro.itg.pm.service.vo.JiBX_jibxFactory|";

    /**
     * Creates the empty bean that unmarshalling then fills: every boolean starts false and every
     * other field null, and the context is not used.
     */
    public static TaskNotificationSetupBean JiBX_jibx_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new TaskNotificationSetupBean();
    }

    /**
     * Reads the child elements of this bean, in any order, up to the first element that is not
     * one of them.
     */
    public final TaskNotificationSetupBean JiBX_jibx_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
        // Registers this bean on the context's object stack for the duration of the read; the
        // popObject at the end must stay paired with this call.
        ctx.pushTrackedObject(this);
        // One flag per child element, indexed in field order from 0 for isNotifyResourcesIfLate to
        // 17 for notifyOnExceptionSecurityGroups; a new field needs a new slot and a larger array.
        boolean[] seen = new boolean[18];
        // Each pass checks the current element against all eighteen names and consumes one match.
        // For input isNotifyIfLate, then notifyIfLateByDays with text 3, then the parent's end
        // tag, the loop sets seen[2] and notifyIfLate, then seen[7] and notifyIfLateByDays to 3,
        // and then finds no match and leaves.
        while (true) {
            if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "isNotifyResourcesIfLate")) {
                // A name seen a second time ends the read with an error through
                // throwNameException, rather than letting the later value replace the first.
                if (seen[0]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "isNotifyResourcesIfLate");
                }
                seen[0] = true;
                // parseElementBoolean reads the element's text as a boolean and moves the reader
                // past the element.
                notifyResourcesIfLate = ctx.parseElementBoolean("http://melsaro.com/ppm/pm/1.0", "isNotifyResourcesIfLate");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "isNotifyResourcesBeforeStart")) {
                if (seen[1]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "isNotifyResourcesBeforeStart");
                }
                seen[1] = true;
                notifyResourcesBeforeStart = ctx.parseElementBoolean("http://melsaro.com/ppm/pm/1.0", "isNotifyResourcesBeforeStart");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "isNotifyIfLate")) {
                if (seen[2]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "isNotifyIfLate");
                }
                seen[2] = true;
                notifyIfLate = ctx.parseElementBoolean("http://melsaro.com/ppm/pm/1.0", "isNotifyIfLate");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "isNotifyOnMilestone")) {
                if (seen[3]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "isNotifyOnMilestone");
                }
                seen[3] = true;
                notifyOnMilestone = ctx.parseElementBoolean("http://melsaro.com/ppm/pm/1.0", "isNotifyOnMilestone");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "isNotifyOnException")) {
                if (seen[4]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "isNotifyOnException");
                }
                seen[4] = true;
                notifyOnException = ctx.parseElementBoolean("http://melsaro.com/ppm/pm/1.0", "isNotifyOnException");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "notifyResourcesDaysBeforeStart")) {
                if (seen[5]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "notifyResourcesDaysBeforeStart");
                }
                seen[5] = true;
                // The text is read as a string first so that a null result leaves the field null;
                // otherwise new Integer parses it in base 10, so "7" gives 7 and "seven" throws
                // NumberFormatException.
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "notifyResourcesDaysBeforeStart");
                notifyResourcesDaysBeforeStart = v == null ? null : new Integer(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "notifyResourcesIfLateFrequency")) {
                if (seen[6]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "notifyResourcesIfLateFrequency");
                }
                seen[6] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "notifyResourcesIfLateFrequency");
                notifyResourcesIfLateFrequency = v == null ? null : new Integer(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "notifyIfLateByDays")) {
                if (seen[7]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "notifyIfLateByDays");
                }
                seen[7] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "notifyIfLateByDays");
                notifyIfLateByDays = v == null ? null : new Integer(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "notifyIfLateFrequency")) {
                if (seen[8]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "notifyIfLateFrequency");
                }
                seen[8] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "notifyIfLateFrequency");
                notifyIfLateFrequency = v == null ? null : new Integer(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "notifyIfLateResources")) {
                if (seen[9]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "notifyIfLateResources");
                }
                seen[9] = true;
                // The whole list element is handed to JiBX_MungeAdapter together with its name,
                // and the list it returns becomes the field value.
                notifyIfLateResources = JiBX_MungeAdapter.unmarshalIdList(ctx, "notifyIfLateResources");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "notifyIfLateSecurityGroups")) {
                if (seen[10]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "notifyIfLateSecurityGroups");
                }
                seen[10] = true;
                notifyIfLateSecurityGroups = JiBX_MungeAdapter.unmarshalIdList(ctx, "notifyIfLateSecurityGroups");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "notifyOnMilestoneResources")) {
                if (seen[11]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "notifyOnMilestoneResources");
                }
                seen[11] = true;
                notifyOnMilestoneResources = JiBX_MungeAdapter.unmarshalIdList(ctx, "notifyOnMilestoneResources");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "notifyOnMilestoneSecurityGroups")) {
                if (seen[12]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "notifyOnMilestoneSecurityGroups");
                }
                seen[12] = true;
                notifyOnMilestoneSecurityGroups = JiBX_MungeAdapter.unmarshalIdList(ctx, "notifyOnMilestoneSecurityGroups");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "notifyIfLateParticipants")) {
                if (seen[13]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "notifyIfLateParticipants");
                }
                seen[13] = true;
                notifyIfLateParticipants = JiBX_MungeAdapter.unmarshalIdList(ctx, "notifyIfLateParticipants");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "notifyOnMilestoneParticipants")) {
                if (seen[14]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "notifyOnMilestoneParticipants");
                }
                seen[14] = true;
                notifyOnMilestoneParticipants = JiBX_MungeAdapter.unmarshalIdList(ctx, "notifyOnMilestoneParticipants");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "notifyOnExceptionParticipants")) {
                if (seen[15]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "notifyOnExceptionParticipants");
                }
                seen[15] = true;
                notifyOnExceptionParticipants = JiBX_MungeAdapter.unmarshalIdList(ctx, "notifyOnExceptionParticipants");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "notifyOnExceptionResources")) {
                if (seen[16]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "notifyOnExceptionResources");
                }
                seen[16] = true;
                notifyOnExceptionResources = JiBX_MungeAdapter.unmarshalIdList(ctx, "notifyOnExceptionResources");
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "notifyOnExceptionSecurityGroups")) {
                if (seen[17]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "notifyOnExceptionSecurityGroups");
                }
                seen[17] = true;
                notifyOnExceptionSecurityGroups = JiBX_MungeAdapter.unmarshalIdList(ctx, "notifyOnExceptionSecurityGroups");
            } else {
                break;
            }
        }
        // Takes this bean back off the context's stack, balancing the pushTrackedObject at the
        // start.
        ctx.popObject();
        return this;
    }

    /**
     * Writes the child elements of this bean that have a value.
     */
    public final void JiBX_jibx_marshal_1_0(MarshallingContext ctx) throws JiBXException {
        // Pushes this bean for the write; the popObject at the end balances it.
        ctx.pushObject(this);
        // A boolean is written only when true, as the text from Utility.serializeBoolean; a false
        // value gives no element, and the reader turns that absence back into the default false.
        if (notifyResourcesIfLate) {
            ctx.element(3, "isNotifyResourcesIfLate", Utility.serializeBoolean(notifyResourcesIfLate));
        }
        if (notifyResourcesBeforeStart) {
            ctx.element(3, "isNotifyResourcesBeforeStart", Utility.serializeBoolean(notifyResourcesBeforeStart));
        }
        if (notifyIfLate) {
            ctx.element(3, "isNotifyIfLate", Utility.serializeBoolean(notifyIfLate));
        }
        if (notifyOnMilestone) {
            ctx.element(3, "isNotifyOnMilestone", Utility.serializeBoolean(notifyOnMilestone));
        }
        if (notifyOnException) {
            ctx.element(3, "isNotifyOnException", Utility.serializeBoolean(notifyOnException));
        }
        // Integers are written with toString, so 7 becomes "7", the form that new Integer reads
        // back.
        if (notifyResourcesDaysBeforeStart != null) {
            ctx.element(3, "notifyResourcesDaysBeforeStart", notifyResourcesDaysBeforeStart.toString());
        }
        if (notifyResourcesIfLateFrequency != null) {
            ctx.element(3, "notifyResourcesIfLateFrequency", notifyResourcesIfLateFrequency.toString());
        }
        if (notifyIfLateByDays != null) {
            ctx.element(3, "notifyIfLateByDays", notifyIfLateByDays.toString());
        }
        if (notifyIfLateFrequency != null) {
            ctx.element(3, "notifyIfLateFrequency", notifyIfLateFrequency.toString());
        }
        // A null list writes nothing, while a non-null one, even an empty one, is passed to
        // JiBX_MungeAdapter.marshalIdList with its element name.
        if (notifyIfLateResources != null) {
            JiBX_MungeAdapter.marshalIdList(ctx, "notifyIfLateResources", notifyIfLateResources);
        }
        if (notifyIfLateSecurityGroups != null) {
            JiBX_MungeAdapter.marshalIdList(ctx, "notifyIfLateSecurityGroups", notifyIfLateSecurityGroups);
        }
        if (notifyOnMilestoneResources != null) {
            JiBX_MungeAdapter.marshalIdList(ctx, "notifyOnMilestoneResources", notifyOnMilestoneResources);
        }
        if (notifyOnMilestoneSecurityGroups != null) {
            JiBX_MungeAdapter.marshalIdList(ctx, "notifyOnMilestoneSecurityGroups", notifyOnMilestoneSecurityGroups);
        }
        if (notifyIfLateParticipants != null) {
            JiBX_MungeAdapter.marshalIdList(ctx, "notifyIfLateParticipants", notifyIfLateParticipants);
        }
        if (notifyOnMilestoneParticipants != null) {
            JiBX_MungeAdapter.marshalIdList(ctx, "notifyOnMilestoneParticipants", notifyOnMilestoneParticipants);
        }
        if (notifyOnExceptionParticipants != null) {
            JiBX_MungeAdapter.marshalIdList(ctx, "notifyOnExceptionParticipants", notifyOnExceptionParticipants);
        }
        if (notifyOnExceptionResources != null) {
            JiBX_MungeAdapter.marshalIdList(ctx, "notifyOnExceptionResources", notifyOnExceptionResources);
        }
        if (notifyOnExceptionSecurityGroups != null) {
            JiBX_MungeAdapter.marshalIdList(ctx, "notifyOnExceptionSecurityGroups", notifyOnExceptionSecurityGroups);
        }
        // Ends the write by popping this bean; elements always come out in field order, whatever
        // order they were read in.
        ctx.popObject();
    }
}
