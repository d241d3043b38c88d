/*
 * Marshal and unmarshal routines that the pm JiBX binding calls for task-bean lists, money and id
 * lists. Each writer emits a wrapper element and one child per item. Each reader passes the
 * wrapper start tag, loops while the next element is the expected child, then passes the wrapper
 * end tag. Scalar fields go through text, which leaves out nulls, and through the read helpers,
 * which return null for an absent element. Readers check one element at a time, so each writer and
 * reader pair must list children in the same sequence.
 */
package com.melsaro.itg.dm.vo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

import com.melsaro.itg.core.cost.impl.MoneyImpl;
import com.melsaro.itg.core.cost.model.Money;
import com.melsaro.itg.pm.service.vo.DependencyBean;
import com.melsaro.itg.pm.service.vo.NoteBean;
import com.melsaro.itg.pm.service.vo.SkillProficiencyBean;
import com.melsaro.itg.pm.service.vo.WorkUnitBean;
import com.melsaro.itg.rm.service.vo.ResourceBean;

/**
 * JiBX helper methods of the pm binding for the lists of the task beans and for the values that
 * are not beans of their own (money, id lists). Each list is written as a wrapper element of the
 * pm namespace holding one element per item: owners ("resource"), work units ("workUnit"),
 * predecessors ("dependency"), skill proficiencies ("skillProficiency"), notes ("note") and
 * references ("pmReference").
 */
public final class JiBX_MungeAdapter {

    /**
     * Namespace every reader matches against; an element in any other namespace is treated as
     * absent by read and ends the item loops.
     */
    private static final String NS = "http://melsaro.com/ppm/pm/1.0";

    private JiBX_MungeAdapter() {
    }

    /**
     * Gives JiBX a fresh empty list to pass to the list readers below, which append to the list
     * they receive and return it.
     */
    public static ArrayList JiBX_jibx_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new ArrayList();
    }

    // ---- plain values

    private static void text(MarshallingContext ctx, String name, Object value) throws JiBXException {
        // A null value writes nothing, so readers must treat each element as optional; a Date is
        // written by Utility.serializeDateTime and any other value by toString, so Long 42 becomes
        // "42" and Double 1.5 becomes "1.5".
        if (value != null) {
            ctx.element(3, name, value instanceof java.util.Date ? Utility.serializeDateTime((java.util.Date) value) : value.toString());
        }
    }

    private static String read(UnmarshallingContext ctx, String name) throws JiBXException {
        // isAt looks only at the current element, so a named element that is absent or comes later
        // yields null without moving the parser; callers must ask in the order the writer emits.
        return ctx.isAt(NS, name) ? ctx.parseElementText(NS, name) : null;
    }

    private static Long readLong(UnmarshallingContext ctx, String name) throws JiBXException {
        String v = read(ctx, name);
        // Text that is not a number ends in a NumberFormatException from Long.valueOf, not in a
        // JiBXException.
        return v == null ? null : Long.valueOf(v);
    }

    private static Double readDouble(UnmarshallingContext ctx, String name) throws JiBXException {
        String v = read(ctx, name);
        // Parses with Double.valueOf, so "2" and "2.0" both give 2.0; bad text throws
        // NumberFormatException.
        return v == null ? null : Double.valueOf(v);
    }

    private static java.util.Date readDate(UnmarshallingContext ctx, String name) throws JiBXException {
        String v = read(ctx, name);
        // Inverse of the Date branch in text.
        return v == null ? null : Utility.deserializeDateTime(v);
    }

    /**
     * Writes money as an element holding its local value, base value and currency.
     */
    public static void marshalMoney(MarshallingContext ctx, String name, Money money) throws JiBXException {
        // money itself must not be null, since its getters are called directly; any of its three
        // values that is null is left out and comes back as null from unmarshalMoney.
        ctx.startTag(3, name);
        text(ctx, "localValue", money.getLocalValue());
        text(ctx, "baseValue", money.getBaseValue());
        text(ctx, "currencyCode", money.getLocalCurrencyCode());
        ctx.endTag(3, name);
    }

    public static Money unmarshalMoney(UnmarshallingContext ctx, String name) throws JiBXException {
        // Passes the start tag, then reads the three children in the order marshalMoney writes
        // them, so a missing child stays null rather than taking another child's text.
        ctx.parsePastStartTag(NS, name);
        String local = read(ctx, "localValue");
        String base = read(ctx, "baseValue");
        String currency = read(ctx, "currencyCode");
        ctx.parsePastCurrentEndTag(NS, name);
        // Amounts are rebuilt as BigDecimal from their text and keep its scale: "12.50" becomes
        // 12.50 with scale 2, not 12.5.
        return new MoneyImpl(local == null ? null : new BigDecimal(local), base == null ? null : new BigDecimal(base), currency);
    }

    /**
     * Writes a list of ids as an element holding one "id" element per id.
     */
    public static void marshalIdList(MarshallingContext ctx, String name, List ids) throws JiBXException {
        // ids must be non-null; null entries are skipped by text, so [1, null, 3] is written as
        // two id elements and read back as [1, 3].
        ctx.startTag(3, name);
        for (Iterator it = ids.iterator(); it.hasNext();) {
            text(ctx, "id", it.next());
        }
        ctx.endTag(3, name);
    }

    public static List unmarshalIdList(UnmarshallingContext ctx, String name) throws JiBXException {
        List ids = new ArrayList();
        ctx.parsePastStartTag(NS, name);
        while (ctx.isAt(NS, "id")) {
            // Every id comes back as a Long, whatever type was written: an Integer 5 is written as
            // "5" and read as Long 5.
            ids.add(Long.valueOf(ctx.parseElementText(NS, "id")));
        }
        ctx.parsePastCurrentEndTag(NS, name);
        return ids;
    }

    // ---- resources (owners) and work units

    private static void marshalResource(MarshallingContext ctx, ResourceBean r) throws JiBXException {
        // Children are written in the fixed order that unmarshalResource reads them; null fields
        // are left out and read back as null.
        ctx.startTag(3, "resource");
        text(ctx, "resourceId", r.getId());
        text(ctx, "userName", r.getUserName());
        text(ctx, "firstName", r.getFirstName());
        text(ctx, "lastName", r.getLastName());
        text(ctx, "fullName", r.getFullName());
        text(ctx, "mspUID", r.getMspUID());
        ctx.endTag(3, "resource");
    }

    private static ResourceBean unmarshalResource(UnmarshallingContext ctx) throws JiBXException {
        ResourceBean r = new ResourceBean();
        ctx.parsePastStartTag(NS, "resource");
        r.setId(readLong(ctx, "resourceId"));
        r.setUserName(read(ctx, "userName"));
        r.setFirstName(read(ctx, "firstName"));
        r.setLastName(read(ctx, "lastName"));
        r.setFullName(read(ctx, "fullName"));
        // mspUID is read as a Long, so its text must be a whole number.
        r.setMspUID(readLong(ctx, "mspUID"));
        ctx.parsePastCurrentEndTag(NS, "resource");
        return r;
    }

    /** Reads the owners: "owners" holding "resource" elements. */
    public static List JiBX_jibx_unmarshal_1_86(ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        // Appends to the list it is given rather than clearing it, and keeps reading resource
        // elements until a different element comes next.
        ctx.parsePastStartTag(NS, "owners");
        while (ctx.isAt(NS, "resource")) {
            list.add(unmarshalResource(ctx));
        }
        ctx.parsePastCurrentEndTag(NS, "owners");
        return list;
    }

    /** Writes the owners. */
    public static void JiBX_jibx_marshal_1_100(ArrayList list, MarshallingContext ctx) throws JiBXException {
        // Each item must be a ResourceBean or the cast fails; an empty list still writes an empty
        // owners element.
        ctx.startTag(3, "owners");
        for (Iterator it = list.iterator(); it.hasNext();) {
            marshalResource(ctx, (ResourceBean) it.next());
        }
        ctx.endTag(3, "owners");
    }

    /** Reads the work units: "workUnits" holding "workUnit" elements. */
    public static List JiBX_jibx_unmarshal_1_87(ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        ctx.parsePastStartTag(NS, "workUnits");
        while (ctx.isAt(NS, "workUnit")) {
            ctx.parsePastStartTag(NS, "workUnit");
            WorkUnitBean wu = new WorkUnitBean();
            wu.setId(readLong(ctx, "workUnitId"));
            // The resource child is optional, matching the writer, which leaves it out for a null
            // resource; it must come right after workUnitId.
            if (ctx.isAt(NS, "resource")) {
                wu.setResource(unmarshalResource(ctx));
            }
            // The numeric and date fields follow in the same sequence as in
            // JiBX_jibx_marshal_1_101, and each absent one stays null.
            wu.setScheduledEffort(readDouble(ctx, "scheduledEffort"));
            wu.setActualEffort(readDouble(ctx, "actualEffort"));
            wu.setActualDuration(readDouble(ctx, "actualDuration"));
            wu.setEstimatedRemainingEffort(readDouble(ctx, "estimatedRemainingEffort"));
            wu.setPercentComplete(readDouble(ctx, "percentComplete"));
            wu.setActualStart(readDate(ctx, "actualStart"));
            wu.setActualFinish(readDate(ctx, "actualFinish"));
            wu.setEstimatedFinish(readDate(ctx, "estimatedFinish"));
            ctx.parsePastCurrentEndTag(NS, "workUnit");
            list.add(wu);
        }
        ctx.parsePastCurrentEndTag(NS, "workUnits");
        return list;
    }

    /** Writes the work units. */
    public static void JiBX_jibx_marshal_1_101(ArrayList list, MarshallingContext ctx) throws JiBXException {
        ctx.startTag(3, "workUnits");
        for (Iterator it = list.iterator(); it.hasNext();) {
            WorkUnitBean wu = (WorkUnitBean) it.next();
            // One workUnit element per bean, each cast from the list, so an item that is not a
            // WorkUnitBean fails with ClassCastException.
            ctx.startTag(3, "workUnit");
            text(ctx, "workUnitId", wu.getId());
            if (wu.getResource() != null) {
                marshalResource(ctx, wu.getResource());
            }
            text(ctx, "scheduledEffort", wu.getScheduledEffort());
            text(ctx, "actualEffort", wu.getActualEffort());
            text(ctx, "actualDuration", wu.getActualDuration());
            text(ctx, "estimatedRemainingEffort", wu.getEstimatedRemainingEffort());
            text(ctx, "percentComplete", wu.getPercentComplete());
            // Dates go through the Date branch of text and are read back with readDate.
            text(ctx, "actualStart", wu.getActualStart());
            text(ctx, "actualFinish", wu.getActualFinish());
            text(ctx, "estimatedFinish", wu.getEstimatedFinish());
            ctx.endTag(3, "workUnit");
        }
        ctx.endTag(3, "workUnits");
    }

    // ---- predecessors

    /** Reads the predecessors: "predecessors" holding "dependency" elements. */
    public static List JiBX_jibx_unmarshal_1_88(ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        ctx.parsePastStartTag(NS, "predecessors");
        while (ctx.isAt(NS, "dependency")) {
            // The adapter handles the dependency start and end tags itself; DependencyBean's own
            // JiBX methods create the bean and read only the content between those tags.
            ctx.parsePastStartTag(NS, "dependency");
            list.add(DependencyBean.JiBX_jibx_newinstance_1_0(ctx).JiBX_jibx_unmarshal_1_0(ctx));
            ctx.parsePastCurrentEndTag(NS, "dependency");
        }
        ctx.parsePastCurrentEndTag(NS, "predecessors");
        return list;
    }

    /** Writes the predecessors. */
    public static void JiBX_jibx_marshal_1_102(ArrayList list, MarshallingContext ctx) throws JiBXException {
        ctx.startTag(3, "predecessors");
        for (Iterator it = list.iterator(); it.hasNext();) {
            // Mirror of the reader: the adapter writes the dependency tags and the bean writes
            // what goes between them.
            ctx.startTag(3, "dependency");
            ((DependencyBean) it.next()).JiBX_jibx_marshal_1_0(ctx);
            ctx.endTag(3, "dependency");
        }
        ctx.endTag(3, "predecessors");
    }

    // ---- skill proficiencies and notes

    /** Reads the skill proficiencies: "skillProficiencies" holding "skillProficiency" elements. */
    public static List JiBX_jibx_unmarshal_1_98(ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        ctx.parsePastStartTag(NS, "skillProficiencies");
        while (ctx.isAt(NS, "skillProficiency")) {
            ctx.parsePastStartTag(NS, "skillProficiency");
            // Same wrapper handling as for dependencies, with SkillProficiencyBean's own JiBX
            // methods reading each item's content.
            list.add(SkillProficiencyBean.JiBX_jibx_newinstance_1_0(ctx).JiBX_jibx_unmarshal_1_0(ctx));
            ctx.parsePastCurrentEndTag(NS, "skillProficiency");
        }
        ctx.parsePastCurrentEndTag(NS, "skillProficiencies");
        return list;
    }

    /** Writes the skill proficiencies. */
    public static void JiBX_jibx_marshal_1_112(ArrayList list, MarshallingContext ctx) throws JiBXException {
        ctx.startTag(3, "skillProficiencies");
        for (Iterator it = list.iterator(); it.hasNext();) {
            ctx.startTag(3, "skillProficiency");
            ((SkillProficiencyBean) it.next()).JiBX_jibx_marshal_1_0(ctx);
            ctx.endTag(3, "skillProficiency");
        }
        ctx.endTag(3, "skillProficiencies");
    }

    /** Reads the notes: "notes" holding "note" elements. */
    public static List JiBX_jibx_unmarshal_1_99(ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        ctx.parsePastStartTag(NS, "notes");
        while (ctx.isAt(NS, "note")) {
            ctx.parsePastStartTag(NS, "note");
            // Each note's content is read by NoteBean's own JiBX methods between the note tags
            // passed here.
            list.add(NoteBean.JiBX_jibx_newinstance_1_0(ctx).JiBX_jibx_unmarshal_1_0(ctx));
            ctx.parsePastCurrentEndTag(NS, "note");
        }
        ctx.parsePastCurrentEndTag(NS, "notes");
        return list;
    }

    /** Writes the notes. */
    public static void JiBX_jibx_marshal_1_113(ArrayList list, MarshallingContext ctx) throws JiBXException {
        ctx.startTag(3, "notes");
        for (Iterator it = list.iterator(); it.hasNext();) {
            ctx.startTag(3, "note");
            ((NoteBean) it.next()).JiBX_jibx_marshal_1_0(ctx);
            ctx.endTag(3, "note");
        }
        ctx.endTag(3, "notes");
    }

    // ---- references

    /** Reads the references: "pmReferences" holding "pmReference" elements, each as its text. */
    public static List JiBX_jibx_unmarshal_1_78(ArrayList list, UnmarshallingContext ctx) throws JiBXException {
        ctx.parsePastStartTag(NS, "pmReferences");
        while (ctx.isAt(NS, "pmReference")) {
            // References stay as the plain strings read from each element; an empty pmReferences
            // element gives no items.
            list.add(ctx.parseElementText(NS, "pmReference"));
        }
        ctx.parsePastCurrentEndTag(NS, "pmReferences");
        return list;
    }

    /** Writes the references, each as its text. */
    public static void JiBX_jibx_marshal_1_84(ArrayList list, MarshallingContext ctx) throws JiBXException {
        ctx.startTag(3, "pmReferences");
        for (Iterator it = list.iterator(); it.hasNext();) {
            // A null reference is skipped, and a reference that is not a string is written by
            // toString and comes back as a String.
            text(ctx, "pmReference", it.next());
        }
        ctx.endTag(3, "pmReferences");
    }
}
