package com.melsaro.itg.core.service.vo;

import com.melsaro.itg.dm.vo.JiBX_MungeAdapter;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * A role of a task, as carried by the task beans and their XML.
 */
public class RoleBean implements java.io.Serializable {

    /**
     * Java serialization compares this value when reading, so changing it makes instances
     * serialized before the change fail to load.
     */
    private static final long serialVersionUID = 1L;

    private Long roleId;
    private String name;
    private String description;
    /**
     * Boolean rather than boolean, so null can record that no primary element was present; the
     * writer then emits nothing for it.
     */
    private Boolean primary;
    private Boolean enabled;

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getPrimary() {
        return primary;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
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
     * Returns a fresh bean with every field null; the context argument is not read.
     */
    public static RoleBean JiBX_jibx_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new RoleBean();
    }

    /**
     * Reads the child elements of this bean, in any order, up to the first element that is not
     * one of them.
     */
    public final RoleBean JiBX_jibx_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
        // Registers this bean with the context while its children are read; the popObject at the
        // end of the method balances it.
        ctx.pushTrackedObject(this);
        // One presence flag per element, from index 0 for roleId to 4 for enabled, so the order
        // name then roleId is accepted but a second name element throws.
        boolean[] seen = new boolean[5];
        while (true) {
            if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "roleId")) {
                if (seen[0]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "roleId");
                }
                seen[0] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "roleId");
                // The text goes through new Long, so roleId text 42 gives 42L, while text that is
                // not a decimal long, such as 4.2, raises NumberFormatException rather than a
                // JiBXException.
                roleId = v == null ? null : new Long(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "name")) {
                if (seen[1]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "name");
                }
                seen[1] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "name");
                name = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "description")) {
                if (seen[2]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "description");
                }
                seen[2] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "description");
                description = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "primary")) {
                if (seen[3]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "primary");
                }
                seen[3] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "primary");
                // The boolean from Utility.deserializeBoolean is boxed into the Boolean field, so
                // a present element always leaves primary non-null.
                primary = v == null ? null : Utility.deserializeBoolean(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "enabled")) {
                if (seen[4]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "enabled");
                }
                seen[4] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "enabled");
                enabled = v == null ? null : Utility.deserializeBoolean(v);
            } else {
                // Any other element, or the parent's end tag, stops the loop without being
                // consumed, and the caller continues from that position; fields whose elements
                // were absent keep their previous values.
                break;
            }
        }
        // Balances pushTrackedObject and returns this same bean, now filled.
        ctx.popObject();
        return this;
    }

    /**
     * Writes the child elements of this bean that have a value.
     */
    public final void JiBX_jibx_marshal_1_0(MarshallingContext ctx) throws JiBXException {
        // The elements are always written as roleId, name, description, primary, enabled, whatever
        // order they were read in.
        ctx.pushObject(this);
        if (roleId != null) {
            // roleId 42L is written as the text 42, which new Long in the reader turns back into
            // 42L.
            ctx.element(3, "roleId", roleId.toString());
        }
        if (name != null) {
            ctx.element(3, "name", name);
        }
        if (description != null) {
            ctx.element(3, "description", description);
        }
        if (primary != null) {
            // A null primary writes nothing, so reading the output into a fresh bean leaves
            // primary null again.
            ctx.element(3, "primary", Utility.serializeBoolean(primary));
        }
        if (enabled != null) {
            ctx.element(3, "enabled", Utility.serializeBoolean(enabled));
        }
        ctx.popObject();
    }
}
