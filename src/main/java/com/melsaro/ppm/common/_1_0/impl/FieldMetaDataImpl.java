/*
 * Holds metadata for one field as four child elements, description, prompt, required and token,
 * each reached at index 0 through the XMLBeans store that the base class owns. The three string
 * children can be tested with isSet, are created on demand by their setters and can be removed
 * with unset. The required child is read as a boolean that falls back to false when absent. Plain
 * accessors convert through SimpleValue to Java types, and x-prefixed ones hand out the live XML
 * value object or null. Each method takes the store's shared monitor and calls check_orphaned()
 * before any store access.
 */
package com.melsaro.ppm.common._1_0.impl;

import com.melsaro.ppm.common._1_0.FieldMetaData;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class FieldMetaDataImpl extends XmlComplexContentImpl implements FieldMetaData
{
    
    public FieldMetaDataImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All four names share one namespace; lookups need both namespace and local name to match, so
     * editing either part breaks reading existing documents.
     */
    private static final QName DESCRIPTION$0 = 
        new QName("http://melsaro.com/ppm/common/1.0", "description");
    private static final QName PROMPT$2 = 
        new QName("http://melsaro.com/ppm/common/1.0", "prompt");
    private static final QName REQUIRED$4 = 
        new QName("http://melsaro.com/ppm/common/1.0", "required");
    private static final QName TOKEN$6 = 
        new QName("http://melsaro.com/ppm/common/1.0", "token");
    
    
    /**
     * Gets the "description" element
     */
    public String getDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DESCRIPTION$0, 0);
            // A missing description gives null, while a present but empty one gives an empty
            // string; isSetDescription answers the presence question directly.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "description" element
     */
    public XmlString xgetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            // Returns the live XmlString or null and never creates the element, so a null check is
            // needed before calling methods on the result.
            target = (XmlString)get_store().find_element_user(DESCRIPTION$0, 0);
            return target;
        }
    }
    
    /**
     * True if has "description" element
     */
    public boolean isSetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is a count test: zero means absent, and any positive count, even of an
            // empty element, counts as set.
            return get_store().count_elements(DESCRIPTION$0) != 0;
        }
    }
    
    /**
     * Sets the "description" element
     */
    public void setDescription(String description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DESCRIPTION$0, 0);
            // Creating only when absent keeps a single description, so calling setDescription
            // twice overwrites the first value instead of appending a second element.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(DESCRIPTION$0);
            }
            target.setStringValue(description);
        }
    }
    
    /**
     * Sets (as xml) the "description" element
     */
    public void xsetDescription(XmlString description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(DESCRIPTION$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(DESCRIPTION$0);
            }
            // XmlObject.set copies the argument's value into the stored element, so the stored
            // element stays part of this document and the argument stays outside it.
            target.set(description);
        }
    }
    
    /**
     * Unsets the "description" element
     */
    public void unsetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first description element; the next getDescription then returns
            // null and isSetDescription returns false.
            get_store().remove_element(DESCRIPTION$0, 0);
        }
    }
    
    /**
     * Gets the "prompt" element
     */
    public String getPrompt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROMPT$2, 0);
            // Same rule as description: null means no prompt element, and an empty element reads
            // as an empty string.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "prompt" element
     */
    public XmlString xgetPrompt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(PROMPT$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "prompt" element
     */
    public boolean isSetPrompt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PROMPT$2) != 0;
        }
    }
    
    /**
     * Sets the "prompt" element
     */
    public void setPrompt(String prompt)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(PROMPT$2, 0);
            if (target == null)
            {
                // The prompt element is created on first set and reused afterwards, so only one
                // prompt is ever written by this method.
                target = (SimpleValue)get_store().add_element_user(PROMPT$2);
            }
            target.setStringValue(prompt);
        }
    }
    
    /**
     * Sets (as xml) the "prompt" element
     */
    public void xsetPrompt(XmlString prompt)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(PROMPT$2, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(PROMPT$2);
            }
            target.set(prompt);
        }
    }
    
    /**
     * Unsets the "prompt" element
     */
    public void unsetPrompt()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes the prompt at index 0 only.
            get_store().remove_element(PROMPT$2, 0);
        }
    }
    
    /**
     * Gets the "required" element
     */
    public boolean getRequired()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REQUIRED$4, 0);
            // An absent required element reads as false, the same as an explicit false; only
            // xgetRequired returning null tells the two cases apart.
            if (target == null)
            {
                return false;
            }
            // getBooleanValue reads the XML Schema boolean forms, so element text of true or 1
            // gives true, and false or 0 gives false.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "required" element
     */
    public XmlBoolean xgetRequired()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            // Returns null when the element is absent, which is the one way in this class to
            // detect that required was never written.
            target = (XmlBoolean)get_store().find_element_user(REQUIRED$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "required" element
     */
    public void setRequired(boolean required)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(REQUIRED$4, 0);
            if (target == null)
            {
                // Because the element is created when absent, even setRequired(false) makes a
                // required element appear in the serialised XML.
                target = (SimpleValue)get_store().add_element_user(REQUIRED$4);
            }
            target.setBooleanValue(required);
        }
    }
    
    /**
     * Sets (as xml) the "required" element
     */
    public void xsetRequired(XmlBoolean required)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(REQUIRED$4, 0);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_element_user(REQUIRED$4);
            }
            // Copies the XmlBoolean's value, so the argument itself is never attached to this
            // document.
            target.set(required);
        }
    }
    
    /**
     * Gets the "token" element
     */
    public String getToken()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // token uses the same name and namespace as the token child in FieldImpl. This class
            // extends XmlComplexContentImpl directly rather than FieldImpl, so these accessors
            // form their own separate implementation.
            target = (SimpleValue)get_store().find_element_user(TOKEN$6, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "token" element
     */
    public XmlString xgetToken()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(TOKEN$6, 0);
            return target;
        }
    }
    
    /**
     * True if has "token" element
     */
    public boolean isSetToken()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Unlike Field's token, this one is optional here: zero matching elements means the
            // token is unset.
            return get_store().count_elements(TOKEN$6) != 0;
        }
    }
    
    /**
     * Sets the "token" element
     */
    public void setToken(String token)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(TOKEN$6, 0);
            if (target == null)
            {
                // The token is created on the first set and overwritten at index 0 after that.
                target = (SimpleValue)get_store().add_element_user(TOKEN$6);
            }
            target.setStringValue(token);
        }
    }
    
    /**
     * Sets (as xml) the "token" element
     */
    public void xsetToken(XmlString token)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(TOKEN$6, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(TOKEN$6);
            }
            target.set(token);
        }
    }
    
    /**
     * Unsets the "token" element
     */
    public void unsetToken()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first token only; after this, getToken returns null.
            get_store().remove_element(TOKEN$6, 0);
        }
    }
}
