/*
 * Holds one activity's id, name and two flags as a serializable bean and moves them to and from
 * XML through JiBX. A static factory creates an empty instance, the unmarshal method fills it from
 * child elements, and the marshal method writes back only the fields that are set. Reading and
 * writing use the same four element names in the same namespace.
 */
package com.melsaro.itg.pm.service.vo;

import com.melsaro.itg.dm.vo.JiBX_MungeAdapter;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * An activity of a task, as carried by the task beans and their XML.
 */
public class ActivityBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    /**
     * Null means the element is absent, both when it is read and when it is written.
     */
    private Boolean capitalized;
    private Boolean enabled;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getCapitalized() {
        return capitalized;
    }

    public void setCapitalized(Boolean capitalized) {
        this.capitalized = capitalized;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }


    /** JiBX binding list: the binding factory of the pm binding. */
    public static final String JiBX_bindingList = "|com.melsaro.itg.pm.service.vo.JiBX_jibxFactory|";

    /**
     * Creates a blank bean for the unmarshaller to fill; the context is not used.
     */
    public static ActivityBean JiBX_jibx_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new ActivityBean();
    }

    /**
     * Reads the child elements of this bean, in any order, up to the first element that is not
     * one of them.
     */
    public final ActivityBean JiBX_jibx_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
        // Registers this bean with the context while its elements are read; the popObject at the
        // end must pair with this call.
        ctx.pushTrackedObject(this);
        // Has one flag per element, at index 0 for the id, 1 for the name, 2 for capitalized and 3
        // for enabled, so a repeated element throws instead of overwriting the earlier value.
        boolean[] seen = new boolean[4];
        while (true) {
            if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "activityId")) {
                if (seen[0]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "activityId");
                }
                seen[0] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "activityId");
                // new Long throws NumberFormatException when the text is not a whole number.
                id = v == null ? null : new Long(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "activityName")) {
                if (seen[1]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "activityName");
                }
                seen[1] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "activityName");
                name = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "capitalized")) {
                if (seen[2]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "capitalized");
                }
                seen[2] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "capitalized");
                capitalized = v == null ? null : Utility.deserializeBoolean(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "enabled")) {
                if (seen[3]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "enabled");
                }
                seen[3] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "enabled");
                enabled = v == null ? null : Utility.deserializeBoolean(v);
            } else {
                // Stops at any other element or at the end of the parent, leaving it for the
                // caller; elements that never appeared leave their fields as they were.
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
        // The push and the popObject at the end bracket the writes of this bean.
        ctx.pushObject(this);
        // Null fields are skipped, so the XML carries only the values that are set.
        if (id != null) {
            ctx.element(3, "activityId", id.toString());
        }
        if (name != null) {
            ctx.element(3, "activityName", name);
        }
        if (capitalized != null) {
            ctx.element(3, "capitalized", Utility.serializeBoolean(capitalized));
        }
        if (enabled != null) {
            ctx.element(3, "enabled", Utility.serializeBoolean(enabled));
        }
        ctx.popObject();
    }
}
