/*
 * Maps a Note to three child elements in the common namespace: author and content as strings and
 * creationDate as a dateTime. Each field comes with a plain accessor pair that converts through
 * SimpleValue, an x-prefixed pair that works on the typed XmlString or XmlDateTime node, an isSet
 * test and an unset. Getters return null when the element is absent, and setters create it on
 * first use. Every method locks on monitor() and calls check_orphaned() before touching
 * get_store().
 */
package com.melsaro.itg.ws.dm.client.impl;

import com.melsaro.itg.ws.dm.client.Note;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class NoteImpl extends XmlComplexContentImpl implements Note
{
    
    /**
     * Called by XmlBeans with the schema type for each Note element.
     */
    public NoteImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName AUTHOR$0 = new QName("http://melsaro.com/ppm/common/1.0", "author");
    private static final QName CREATIONDATE$2 = new QName("http://melsaro.com/ppm/common/1.0", "creationDate");
    /**
     * All three fields share the common namespace; a lookup with any other namespace would find
     * nothing.
     */
    private static final QName CONTENT$4 = new QName("http://melsaro.com/ppm/common/1.0", "content");
    
    /**
     * Gets the "author" element
     */
    public String getAuthor()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Only the first author child is used; absence returns null rather than an empty
            // string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(AUTHOR$0, 0);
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
            target = (XmlString)get_store().find_element_user(AUTHOR$0, 0);
            // Gives the typed node, or null when no author element exists.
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
            // True when at least one author element exists, even if its text is empty.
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
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(AUTHOR$0, 0);
            if (target == null)
            {
                // The author element is created on first set and reused afterwards.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(AUTHOR$0);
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
            // Copies the given XmlString's content into the stored author node.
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
            // Removes the first author child; check isSetAuthor() first when it may be absent.
            get_store().remove_element(AUTHOR$0, 0);
        }
    }
    
    /**
     * Gets the "creationDate" element
     */
    public java.util.Calendar getCreationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CREATIONDATE$2, 0);
            if (target == null)
            {
                return null;
            }
            // Converts the element's dateTime text into a Calendar; a missing element has already
            // returned null above.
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
            target = (XmlDateTime)get_store().find_element_user(CREATIONDATE$2, 0);
            // Returns the XmlDateTime node as stored, or null when there is no creationDate
            // element.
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
            // Counts creationDate elements, so any present element counts as set.
            return get_store().count_elements(CREATIONDATE$2) != 0;
        }
    }
    
    /**
     * Sets the "creationDate" element
     */
    public void setCreationDate(java.util.Calendar creationDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CREATIONDATE$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CREATIONDATE$2);
            }
            // Writes the Calendar into the element as its dateTime value, creating the element
            // first when it is missing.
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
            // Overwrites the stored creationDate node with the given XmlDateTime's content.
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
            // Drops the first creationDate child; guard with isSetCreationDate() when it may be
            // absent.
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
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CONTENT$4, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the text of the first content element, or null when there is none.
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
            // Returns the typed content node, or null when it is absent.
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
            // Presence test by count, independent of the text inside.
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
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(CONTENT$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(CONTENT$4);
            }
            // Creates the content element on demand and then writes the text into it.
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
            // Replaces the stored content node's value with the given XmlString's.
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
            // Removes the first content child; call isSetContent() first when it may be absent.
            get_store().remove_element(CONTENT$4, 0);
        }
    }
}
