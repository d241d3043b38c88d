package com.melsaro.itg.pm.service.vo;

import com.melsaro.itg.dm.vo.JiBX_MungeAdapter;
import com.melsaro.itg.pm.model.ConstraintType;
import java.util.Date;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * The schedule of a task, as carried by the task beans and their XML.
 */
public class TaskSchedulingBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every field is an object type and may be null; null means unset, and a null field is never
     * written to the XML.
     */
    private Date scheduledStart;
    private Date scheduledFinish;
    private Double scheduledDuration;
    private Double scheduledEffort;
    /**
     * Written as the text from getCode and read back with ConstraintType.decode, so those two must
     * agree for a value to survive a round trip.
     */
    private ConstraintType schedulingConstraintType;
    private Date schedulingConstraintDate;
    private Date earlyStart;
    private Date earlyFinish;
    private Date lateStart;
    private Date lateFinish;

    public Date getScheduledStart() {
        return scheduledStart;
    }

    /**
     * Keeps the given Date object itself, not a copy, so changing that Date afterwards also
     * changes this bean.
     */
    public void setScheduledStart(Date scheduledStart) {
        this.scheduledStart = scheduledStart;
    }

    public Date getScheduledFinish() {
        return scheduledFinish;
    }

    public void setScheduledFinish(Date scheduledFinish) {
        this.scheduledFinish = scheduledFinish;
    }

    public Double getScheduledDuration() {
        return scheduledDuration;
    }

    public void setScheduledDuration(Double scheduledDuration) {
        this.scheduledDuration = scheduledDuration;
    }

    public Double getScheduledEffort() {
        return scheduledEffort;
    }

    public void setScheduledEffort(Double scheduledEffort) {
        this.scheduledEffort = scheduledEffort;
    }

    public ConstraintType getSchedulingConstraintType() {
        return schedulingConstraintType;
    }

    public void setSchedulingConstraintType(ConstraintType schedulingConstraintType) {
        this.schedulingConstraintType = schedulingConstraintType;
    }

    public Date getSchedulingConstraintDate() {
        return schedulingConstraintDate;
    }

    public void setSchedulingConstraintDate(Date schedulingConstraintDate) {
        this.schedulingConstraintDate = schedulingConstraintDate;
    }

    public Date getEarlyStart() {
        return earlyStart;
    }

    public void setEarlyStart(Date earlyStart) {
        this.earlyStart = earlyStart;
    }

    public Date getEarlyFinish() {
        return earlyFinish;
    }

    public void setEarlyFinish(Date earlyFinish) {
        this.earlyFinish = earlyFinish;
    }

    public Date getLateStart() {
        return lateStart;
    }

    public void setLateStart(Date lateStart) {
        this.lateStart = lateStart;
    }

    public Date getLateFinish() {
        return lateFinish;
    }

    public void setLateFinish(Date lateFinish) {
        this.lateFinish = lateFinish;
    }


    /** JiBX binding list: the binding factory of the pm binding. */
    public static final String JiBX_bindingList = "|com.melsaro.itg.pm.service.vo.JiBX_jibxFactory|";

    /**
     * Creates the empty bean that unmarshalling then fills: every field starts null, and the
     * context is not used.
     */
    public static TaskSchedulingBean JiBX_jibx_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new TaskSchedulingBean();
    }

    /**
     * Reads the child elements of this bean, in any order, up to the first element that is not
     * one of them.
     */
    public final TaskSchedulingBean JiBX_jibx_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
        // Registers this bean on the context's object stack for the read; the popObject at the end
        // balances it.
        ctx.pushTrackedObject(this);
        // One flag per element, from 0 for scheduledStart to 9 for lateFinish in field order; a
        // repeated element ends the read with a name exception.
        boolean[] seen = new boolean[10];
        // For input scheduledStart, then schedulingConstraintType, then the parent's end tag, the
        // loop sets seen[0] and scheduledStart, then seen[4] and the type, and then matches
        // nothing and breaks, leaving every other field as it was.
        while (true) {
            if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "scheduledStart")) {
                if (seen[0]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "scheduledStart");
                }
                seen[0] = true;
                // A null text leaves the date null; otherwise Utility.deserializeDateTime parses
                // it as an XML Schema dateTime.
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "scheduledStart");
                scheduledStart = v == null ? null : Utility.deserializeDateTime(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "scheduledFinish")) {
                if (seen[1]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "scheduledFinish");
                }
                seen[1] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "scheduledFinish");
                scheduledFinish = v == null ? null : Utility.deserializeDateTime(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "scheduledDuration")) {
                if (seen[2]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "scheduledDuration");
                }
                seen[2] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "scheduledDuration");
                // new Double parses the text, so "2.5" gives 2.5 and text that is not a number
                // throws NumberFormatException.
                scheduledDuration = v == null ? null : new Double(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "scheduledEffort")) {
                if (seen[3]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "scheduledEffort");
                }
                seen[3] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "scheduledEffort");
                scheduledEffort = v == null ? null : new Double(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "schedulingConstraintType")) {
                if (seen[4]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "schedulingConstraintType");
                }
                seen[4] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "schedulingConstraintType");
                // decode turns the stored code back into a ConstraintType; what an unknown code
                // yields is up to ConstraintType.
                schedulingConstraintType = v == null ? null : ConstraintType.decode(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "schedulingConstraintDate")) {
                if (seen[5]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "schedulingConstraintDate");
                }
                seen[5] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "schedulingConstraintDate");
                schedulingConstraintDate = v == null ? null : Utility.deserializeDateTime(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "earlyStart")) {
                if (seen[6]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "earlyStart");
                }
                seen[6] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "earlyStart");
                earlyStart = v == null ? null : Utility.deserializeDateTime(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "earlyFinish")) {
                if (seen[7]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "earlyFinish");
                }
                seen[7] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "earlyFinish");
                earlyFinish = v == null ? null : Utility.deserializeDateTime(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "lateStart")) {
                if (seen[8]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "lateStart");
                }
                seen[8] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "lateStart");
                lateStart = v == null ? null : Utility.deserializeDateTime(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "lateFinish")) {
                if (seen[9]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "lateFinish");
                }
                seen[9] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "lateFinish");
                lateFinish = v == null ? null : Utility.deserializeDateTime(v);
            } else {
                break;
            }
        }
        ctx.popObject();
        return this;
    }

    /**
     * Writes the child elements of this bean that have a value.
     */
    public final void JiBX_jibx_marshal_1_0(MarshallingContext ctx) throws JiBXException {
        // Pushes this bean for the write; the popObject at the end balances it.
        ctx.pushObject(this);
        // Dates are written with Utility.serializeDateTime, the form that deserializeDateTime
        // reads back.
        if (scheduledStart != null) {
            ctx.element(3, "scheduledStart", Utility.serializeDateTime(scheduledStart));
        }
        if (scheduledFinish != null) {
            ctx.element(3, "scheduledFinish", Utility.serializeDateTime(scheduledFinish));
        }
        if (scheduledDuration != null) {
            ctx.element(3, "scheduledDuration", scheduledDuration.toString());
        }
        if (scheduledEffort != null) {
            ctx.element(3, "scheduledEffort", scheduledEffort.toString());
        }
        if (schedulingConstraintType != null) {
            ctx.element(3, "schedulingConstraintType", schedulingConstraintType.getCode());
        }
        if (schedulingConstraintDate != null) {
            ctx.element(3, "schedulingConstraintDate", Utility.serializeDateTime(schedulingConstraintDate));
        }
        if (earlyStart != null) {
            ctx.element(3, "earlyStart", Utility.serializeDateTime(earlyStart));
        }
        if (earlyFinish != null) {
            ctx.element(3, "earlyFinish", Utility.serializeDateTime(earlyFinish));
        }
        if (lateStart != null) {
            ctx.element(3, "lateStart", Utility.serializeDateTime(lateStart));
        }
        if (lateFinish != null) {
            ctx.element(3, "lateFinish", Utility.serializeDateTime(lateFinish));
        }
        // Pops this bean; output is always in field order, whatever order the input came in.
        ctx.popObject();
    }
}
