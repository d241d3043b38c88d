/*
 * Wraps a document whose single "frequency" element holds a value of the FrequencyInfo string
 * enumeration. Each accessor locks the monitor, checks that the value is attached, and then
 * addresses the first "frequency" child. Getters return null if that child is missing. Setters
 * reuse the child if it exists or append one, then write to it. getFrequency and setFrequency
 * exchange FrequencyInfo.Enum constants, while the x-variants exchange the typed FrequencyInfo
 * node.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.FrequencyDocument;
import com.melsaro.itg.ws.pm.client.FrequencyInfo;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class FrequencyDocumentImpl extends XmlComplexContentImpl implements FrequencyDocument
{
    public FrequencyDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName FREQUENCY$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "frequency");
    
    
    /**
    * Gets the "frequency" element
    */
    public FrequencyInfo.Enum getFrequency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(FREQUENCY$0, 0);
            if (target == null)
            {
                return null;
            }
            // getEnumValue resolves the element's text to its enumeration constant, which is then
            // cast to the FrequencyInfo constant type.
            return (FrequencyInfo.Enum)target.getEnumValue();
        }
    }
    
    /**
    * Gets (as xml) the "frequency" element
    */
    public FrequencyInfo xgetFrequency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            FrequencyInfo target = null;
            // Live child node or null; no enum conversion happens on this path.
            target = (FrequencyInfo)get_store().find_element_user(FREQUENCY$0, 0);
            return target;
        }
    }
    
    /**
    * Sets the "frequency" element
    */
    public void setFrequency(FrequencyInfo.Enum frequency)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(FREQUENCY$0, 0);
            if (target == null)
            {
                // Created only when missing, so this setter never writes more than the first
                // "frequency" element.
                target = (SimpleValue)get_store().add_element_user(FREQUENCY$0);
            }
            target.setEnumValue(frequency);
        }
    }
    
    /**
    * Sets (as xml) the "frequency" element
    */
    public void xsetFrequency(FrequencyInfo frequency)
    {
        synchronized (monitor())
        {
            check_orphaned();
            FrequencyInfo target = null;
            target = (FrequencyInfo)get_store().find_element_user(FREQUENCY$0, 0);
            if (target == null)
            {
                target = (FrequencyInfo)get_store().add_element_user(FREQUENCY$0);
            }
            // Copies the argument's content into the child node already in the document, so later
            // changes to the argument are not reflected here.
            target.set(frequency);
        }
    }
}
