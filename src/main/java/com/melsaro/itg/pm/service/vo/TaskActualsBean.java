/*
 * Carries a task's actual and estimated progress figures and dates, and converts them to and from
 * pm-namespace child elements for the JiBX binding. The reader accepts the seven bound elements in
 * any order, each at most once, and stops at the first other element. The writer emits each
 * non-null field in a fixed order. The last update date is held only in Java, because neither XML
 * method reads or writes it, so it does not survive a round trip through XML.
 */
package com.melsaro.itg.pm.service.vo;

import com.melsaro.itg.dm.vo.JiBX_MungeAdapter;
import java.util.Date;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * The actuals of a task, as carried by the task beans and their XML.
 */
public class TaskActualsBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The four figures are boxed so that null can stand for no value, and the writer omits null
     * figures.
     */
    private Double actualDuration;
    private Double percentComplete;
    private Double actualEffort;
    private Double estimatedRemainingEffort;
    private Date actualStart;
    private Date estimatedFinish;
    private Date actualFinish;
    private Date actualLastUpdateDate;

    public Double getActualDuration() {
        return actualDuration;
    }

    public void setActualDuration(Double actualDuration) {
        this.actualDuration = actualDuration;
    }

    public Double getPercentComplete() {
        return percentComplete;
    }

    public void setPercentComplete(Double percentComplete) {
        this.percentComplete = percentComplete;
    }

    public Double getActualEffort() {
        return actualEffort;
    }

    public void setActualEffort(Double actualEffort) {
        this.actualEffort = actualEffort;
    }

    public Double getEstimatedRemainingEffort() {
        return estimatedRemainingEffort;
    }

    public void setEstimatedRemainingEffort(Double estimatedRemainingEffort) {
        this.estimatedRemainingEffort = estimatedRemainingEffort;
    }

    public Date getActualStart() {
        return actualStart;
    }

    public void setActualStart(Date actualStart) {
        this.actualStart = actualStart;
    }

    public Date getEstimatedFinish() {
        return estimatedFinish;
    }

    public void setEstimatedFinish(Date estimatedFinish) {
        this.estimatedFinish = estimatedFinish;
    }

    public Date getActualFinish() {
        return actualFinish;
    }

    public void setActualFinish(Date actualFinish) {
        this.actualFinish = actualFinish;
    }

    public Date getActualLastUpdateDate() {
        return actualLastUpdateDate;
    }

    public void setActualLastUpdateDate(Date actualLastUpdateDate) {
        this.actualLastUpdateDate = actualLastUpdateDate;
    }


    /** JiBX binding list: the binding factory of the pm binding. */
    public static final String JiBX_bindingList = "|com.melsaro.itg.pm.service.vo.JiBX_jibxFactory|";

    /**
     * The binding uses this to create an empty bean before unmarshalling; the context is ignored.
     */
    public static TaskActualsBean JiBX_jibx_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new TaskActualsBean();
    }

    /**
     * Reads the child elements of this bean, in any order, up to the first element that is not
     * one of them.
     */
    public final TaskActualsBean JiBX_jibx_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
        // Pushed while the children are read so that the context tracks this bean; popObject after
        // the loop pairs with it.
        ctx.pushTrackedObject(this);
        // Seven flags, one per bound element, indexed from actualDuration at 0 to actualFinish at
        // 6; e.g. a second percentComplete element triggers throwNameException because seen[1] is
        // already true.
        boolean[] seen = new boolean[7];
        while (true) {
            if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "actualDuration")) {
                if (seen[0]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "actualDuration");
                }
                seen[0] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "actualDuration");
                // Parsed with the Double constructor, so "2.5" gives 2.5 and text that is not a
                // number throws NumberFormatException; the same holds for the other three figures.
                actualDuration = v == null ? null : new Double(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "percentComplete")) {
                if (seen[1]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "percentComplete");
                }
                seen[1] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "percentComplete");
                percentComplete = v == null ? null : new Double(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "actualEffort")) {
                if (seen[2]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "actualEffort");
                }
                seen[2] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "actualEffort");
                actualEffort = v == null ? null : new Double(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "estimatedRemainingEffort")) {
                if (seen[3]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "estimatedRemainingEffort");
                }
                seen[3] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "estimatedRemainingEffort");
                estimatedRemainingEffort = v == null ? null : new Double(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "actualStart")) {
                if (seen[4]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "actualStart");
                }
                seen[4] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "actualStart");
                // Dates use JiBX's date-time text form, parsed here and written by
                // serializeDateTime in the marshal method, so both sides agree.
                actualStart = v == null ? null : Utility.deserializeDateTime(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "estimatedFinish")) {
                if (seen[5]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "estimatedFinish");
                }
                seen[5] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "estimatedFinish");
                estimatedFinish = v == null ? null : Utility.deserializeDateTime(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "actualFinish")) {
                if (seen[6]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "actualFinish");
                }
                seen[6] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "actualFinish");
                actualFinish = v == null ? null : Utility.deserializeDateTime(v);
            } else {
                // An unmatched element or end tag is left unconsumed for the caller; fields whose
                // elements never appear keep their current values, so reading into a populated
                // bean overwrites only what the XML supplies.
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
        // Writes under namespace index 3, the pm namespace, in field order; a null field produces
        // no element at all rather than an empty one.
        ctx.pushObject(this);
        if (actualDuration != null) {
            // Uses the Double.toString form, e.g. 50 becomes "50.0" and 12000000 becomes "1.2E7";
            // the Double constructor in the reader parses both back.
            ctx.element(3, "actualDuration", actualDuration.toString());
        }
        if (percentComplete != null) {
            ctx.element(3, "percentComplete", percentComplete.toString());
        }
        if (actualEffort != null) {
            ctx.element(3, "actualEffort", actualEffort.toString());
        }
        if (estimatedRemainingEffort != null) {
            ctx.element(3, "estimatedRemainingEffort", estimatedRemainingEffort.toString());
        }
        if (actualStart != null) {
            ctx.element(3, "actualStart", Utility.serializeDateTime(actualStart));
        }
        if (estimatedFinish != null) {
            ctx.element(3, "estimatedFinish", Utility.serializeDateTime(estimatedFinish));
        }
        if (actualFinish != null) {
            ctx.element(3, "actualFinish", Utility.serializeDateTime(actualFinish));
        }
        ctx.popObject();
    }
}
