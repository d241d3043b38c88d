/*
 * Holds one note as three optional child elements: a string author, a dateTime creationDate and a
 * string content, each kept at index 0 in the XMLBeans store owned by the base class. Plain
 * getters convert the stored text to String or Calendar and return null when the element is
 * absent. Setters create the element on first use and overwrite it afterwards. x-prefixed
 * accessors expose the live XML value objects, isSet tests presence by count, and unset removes
 * the first element. Every method takes the store's shared monitor and calls check_orphaned()
 * first.
 */
package com.melsaro.ppm.common._1_0.impl;

import com.melsaro.ppm.common._1_0.Note;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML Note.
 *
 * This is a complex type.
 */
public class NoteImpl extends XmlComplexContentImpl implements Note
{
    
    public NoteImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each child is matched on both namespace and local name; changing either part breaks reading
     * of notes that were written earlier.
     */
    private static final QName AUTHOR$0 = 
        new QName("http://melsaro.com/ppm/common/1.0", "author");
    private static final QName CREATIONDATE$2 = 
        new QName("http://melsaro.com/ppm/common/1.0", "creationDate");
    private static final QName CONTENT$4 = 
        new QName("http://melsaro.com/ppm/common/1.0", "content");
    
    
    /**
     * Gets the "author" element
     */
    public String getAuthor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(AUTHOR$0, 0);
            // Absent author gives null; an empty author element gives an empty string, so use
            // isSetAuthor to test presence.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "author" element
     */
    public XmlString xgetAuthor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the live XmlString or null and never creates one.
            target = (XmlString)get_store().find_element_user(AUTHOR$0, 0);
            return target;
        }
    }
    
    /**
     * True if has "author" element
     */
    public boolean isSetAuthor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Any count above zero means set, including an empty author element.
            return get_store().count_elements(AUTHOR$0) != 0;
        }
    }
    
    /**
     * Sets the "author" element
     */
    public void setAuthor(String author)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(AUTHOR$0, 0);
            // Only one author element is ever written: it is created when absent and its value is
            // replaced after that.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(AUTHOR$0);
            }
            target.setStringValue(author);
        }
    }
    
    /**
     * Sets (as xml) the "author" element
     */
    public void xsetAuthor(XmlString author)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(AUTHOR$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(AUTHOR$0);
            }
            // Copies the argument's value into the stored element instead of attaching the
            // argument.
            target.set(author);
        }
    }
    
    /**
     * Unsets the "author" element
     */
    public void unsetAuthor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the author at index 0.
            get_store().remove_element(AUTHOR$0, 0);
        }
    }
    
    /**
     * Gets the "creationDate" element
     */
    public Calendar getCreationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CREATIONDATE$2, 0);
            // A missing creationDate gives null rather than a default time.
            if (target == null)
            {
                return null;
            }
            // getCalendarValue parses the element's XML Schema dateTime text into a Calendar,
            // keeping the time zone written in the text if there is one.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "creationDate" element
     */
    public XmlDateTime xgetCreationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            // Returns the live XmlDateTime or null and does not create the element.
            target = (XmlDateTime)get_store().find_element_user(CREATIONDATE$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "creationDate" element
     */
    public boolean isSetCreationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(CREATIONDATE$2) != 0;
        }
    }
    
    /**
     * Sets the "creationDate" element
     */
    public void setCreationDate(Calendar creationDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CREATIONDATE$2, 0);
            // When no creationDate exists, one is appended before the Calendar is written out as
            // dateTime text.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(CREATIONDATE$2);
            }
            target.setCalendarValue(creationDate);
        }
    }
    
    /**
     * Sets (as xml) the "creationDate" element
     */
    public void xsetCreationDate(XmlDateTime creationDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDateTime target = null;
            target = (XmlDateTime)get_store().find_element_user(CREATIONDATE$2, 0);
            if (target == null)
            {
                target = (XmlDateTime)get_store().add_element_user(CREATIONDATE$2);
            }
            // Copies the XmlDateTime's value, so the argument itself is not attached to this note.
            target.set(creationDate);
        }
    }
    
    /**
     * Unsets the "creationDate" element
     */
    public void unsetCreationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first creationDate; getCreationDate then returns null.
            get_store().remove_element(CREATIONDATE$2, 0);
        }
    }
    
    /**
     * Gets the "content" element
     */
    public String getContent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CONTENT$4, 0);
            // Absent content gives null, the same convention as author.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "content" element
     */
    public XmlString xgetContent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(CONTENT$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "content" element
     */
    public boolean isSetContent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(CONTENT$4) != 0;
        }
    }
    
    /**
     * Sets the "content" element
     */
    public void setContent(String content)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(CONTENT$4, 0);
            // Content is created on first set and overwritten on later sets, never appended twice
            // by this method.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(CONTENT$4);
            }
            target.setStringValue(content);
        }
    }
    
    /**
     * Sets (as xml) the "content" element
     */
    public void xsetContent(XmlString content)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(CONTENT$4, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(CONTENT$4);
            }
            target.set(content);
        }
    }
    
    /**
     * Unsets the "content" element
     */
    public void unsetContent()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the content at index 0 only.
            get_store().remove_element(CONTENT$4, 0);
        }
    }
}
