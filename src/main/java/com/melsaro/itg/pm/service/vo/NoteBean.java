/*
 * Carries one note's id, text, author and creation date, and converts them to and from
 * pm-namespace child elements for the JiBX binding: the marshal method writes each non-null field
 * as an element, and the unmarshal method reads those elements back in any order.
 */
package com.melsaro.itg.pm.service.vo;

import com.melsaro.itg.dm.vo.JiBX_MungeAdapter;
import java.util.Date;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * A note of a task, as carried by the task beans and their XML.
 */
public class NoteBean implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String text;
    private String author;
    private Date creationDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }


    /** JiBX binding list: the binding factory of the pm binding. */
    public static final String JiBX_bindingList = "|com.melsaro.itg.pm.service.vo.JiBX_jibxFactory|";

    /**
     * The binding calls this to get an empty note before reading; the context argument is not
     * used.
     */
    public static NoteBean JiBX_jibx_newinstance_1_0(UnmarshallingContext ctx) throws JiBXException {
        return new NoteBean();
    }

    /**
     * Reads the child elements of this bean, in any order, up to the first element that is not
     * one of them.
     */
    public final NoteBean JiBX_jibx_unmarshal_1_0(UnmarshallingContext ctx) throws JiBXException {
        // Registers the bean with the context while its children are read; popObject at the end
        // pairs with this call.
        ctx.pushTrackedObject(this);
        // One flag per element, in the order id, text, author, creationDate, so a second
        // occurrence throws; e.g. an id, then a text, then a second id fails at the second id.
        boolean[] seen = new boolean[4];
        while (true) {
            if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "id")) {
                if (seen[0]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "id");
                }
                seen[0] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "id");
                // Non-numeric text such as "abc" throws NumberFormatException from the Long
                // constructor.
                id = v == null ? null : new Long(v);
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "text")) {
                if (seen[1]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "text");
                }
                seen[1] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "text");
                text = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "author")) {
                if (seen[2]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "author");
                }
                seen[2] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "author");
                author = v == null ? null : v;
            } else if (ctx.isAt("http://melsaro.com/ppm/pm/1.0", "creationDate")) {
                if (seen[3]) {
                    ctx.throwNameException("Duplicate element ", "http://melsaro.com/ppm/pm/1.0", "creationDate");
                }
                seen[3] = true;
                String v = ctx.parseElementText("http://melsaro.com/ppm/pm/1.0", "creationDate");
                // The text must be in the date-time form that JiBX's Utility parses, which is the
                // same form serializeDateTime writes in the marshal method.
                creationDate = v == null ? null : Utility.deserializeDateTime(v);
            } else {
                // Any other element, or an end tag, ends the loop without being consumed and is
                // left to the caller; fields whose elements are absent from the input keep their
                // current values.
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
        if (id != null) {
            // Index 3 is the pm namespace in the factory's table, the same namespace the reader
            // matches, so this output reads back through this class.
            ctx.element(3, "id", id.toString());
        }
        if (text != null) {
            ctx.element(3, "text", text);
        }
        if (author != null) {
            ctx.element(3, "author", author);
        }
        if (creationDate != null) {
            ctx.element(3, "creationDate", Utility.serializeDateTime(creationDate));
        }
        ctx.popObject();
    }
}
