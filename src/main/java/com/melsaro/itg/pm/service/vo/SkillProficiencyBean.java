package com.melsaro.itg.pm.service.vo;

import com.melsaro.itg.core.service.vo.SkillBean;
import com.melsaro.itg.dm.vo.JiBX_MungeAdapter;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * A skill and proficiency of a task, as carried by the task beans and their XML.
 */
public class SkillProficiencyBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer proficiencyLevel;
    /**
     * The JiBX methods below bind only id and proficiencyLevel, so skill is left out of the XML
     * form.
     */
    private SkillBean skill;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getProficiencyLevel() {
        return proficiencyLevel;
    }

    public void setProficiencyLevel(Integer proficiencyLevel) {
        this.proficiencyLevel = proficiencyLevel;
    }

    public SkillBean getSkill() {
        return skill;
    }

    public void setSkill(SkillBean skill) {
        this.skill = skill;
    }


    /** JiBX binding list: the binding factory of the pm binding. */
    public static final String JiBX_bindingList = "|com.melsaro.itg.pm.service.vo.JiBX_jibxFactory|";

    public static SkillProficiencyBean JiBX_jibx_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new SkillProficiencyBean();
    }

    /**
     * Reads the child elements of this bean, in any order, up to the first element that is not
     * one of them.
     */
    public final SkillProficiencyBean JiBX_jibx_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(this);
        // Flag 0 is id and 1 is proficiencyLevel. A repeated child throws, and neither child is
        // required.
        boolean[] seen = new boolean[2];
        while (true) {
            if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "id")) {
                if (seen[0]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "id");
                }
                seen[0] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "id");
                id = v == null ? null : new Long(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "proficiencyLevel")) {
                if (seen[1]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "proficiencyLevel");
                }
                seen[1] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "proficiencyLevel");
                // Text that is not an int, such as "1.5" or a value beyond Integer.MAX_VALUE,
                // makes the Integer constructor throw NumberFormatException.
                proficiencyLevel = v == null ? null : new Integer(v);
            } else {
                // The unknown element is left unread for the enclosing element's reader.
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
        ctx.pushObject(this);
        // Null fields write no element, so a bean with neither value writes nothing at all.
        if (id != null) {
            ctx.element(3, "id", id.toString());
        }
        if (proficiencyLevel != null) {
            ctx.element(3, "proficiencyLevel", proficiencyLevel.toString());
        }
        ctx.popObject();
    }
}
