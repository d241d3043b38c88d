/*
 * Maps a monetary amount as two optional children in the pm 1.0 namespace: a decimal "localValue"
 * and a string "localCurrencyCode". Both children follow the same pattern: lock the monitor, check
 * attachment, then address the first matching child. Getters yield null when the child is absent,
 * and setters create it before writing. The plain accessors convert through BigDecimal and String,
 * whereas the x-accessors hand over the typed XmlDecimal and XmlString nodes. The two children are
 * read and written independently, so nothing here keeps the amount and its currency code in step.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.MoneyInfo;

import java.math.BigDecimal;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlDecimal;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class MoneyInfoImpl extends XmlComplexContentImpl implements MoneyInfo
{
    public MoneyInfoImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Decimal amount child; always addressed at index 0.
     */
    private static final QName LOCALVALUE$0 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "localValue");
    /**
     * Currency code child, held as plain text with no format check in this class.
     */
    private static final QName LOCALCURRENCYCODE$2 = 
        new QName("http://melsaro.com/ppm/pm/1.0", "localCurrencyCode");
    
    
    /**
    * Gets the "localValue" element
    */
    public BigDecimal getLocalValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(LOCALVALUE$0, 0);
            if (target == null)
            {
                return null;
            }
            // Reads the element's text as xs:decimal into a BigDecimal, keeping its written scale;
            // "12.50" comes back with scale 2, not as a binary double.
            return target.getBigDecimalValue();
        }
    }
    
    /**
    * Gets (as xml) the "localValue" element
    */
    public XmlDecimal xgetLocalValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDecimal target = null;
            target = (XmlDecimal)get_store().find_element_user(LOCALVALUE$0, 0);
            // Live XmlDecimal node or null, with no conversion to BigDecimal.
            return target;
        }
    }
    
    /**
    * Sets the "localValue" element
    */
    public void setLocalValue(BigDecimal localValue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(LOCALVALUE$0, 0);
            if (target == null)
            {
                // Created on the first set only; later calls overwrite the same element.
                target = (SimpleValue)get_store().add_element_user(LOCALVALUE$0);
            }
            target.setBigDecimalValue(localValue);
        }
    }
    
    /**
    * Sets (as xml) the "localValue" element
    */
    public void xsetLocalValue(XmlDecimal localValue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlDecimal target = null;
            target = (XmlDecimal)get_store().find_element_user(LOCALVALUE$0, 0);
            if (target == null)
            {
                target = (XmlDecimal)get_store().add_element_user(LOCALVALUE$0);
            }
            // Copies the given node's value into the document's child instead of attaching the
            // argument.
            target.set(localValue);
        }
    }
    
    /**
    * Gets the "localCurrencyCode" element
    */
    public String getLocalCurrencyCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(LOCALCURRENCYCODE$2, 0);
            if (target == null)
            {
                return null;
            }
            // Text of the currency element, or null when absent; an empty element gives its empty
            // text instead of null.
            return target.getStringValue();
        }
    }
    
    /**
    * Gets (as xml) the "localCurrencyCode" element
    */
    public XmlString xgetLocalCurrencyCode()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(LOCALCURRENCYCODE$2, 0);
            // Live XmlString node of the currency code, or null when absent.
            return target;
        }
    }
    
    /**
    * Sets the "localCurrencyCode" element
    */
    public void setLocalCurrencyCode(String localCurrencyCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(LOCALCURRENCYCODE$2, 0);
            if (target == null)
            {
                // Appended only when missing, so the amount and currency children are each created
                // at most once by these setters.
                target = (SimpleValue)get_store().add_element_user(LOCALCURRENCYCODE$2);
            }
            target.setStringValue(localCurrencyCode);
        }
    }
    
    /**
    * Sets (as xml) the "localCurrencyCode" element
    */
    public void xsetLocalCurrencyCode(XmlString localCurrencyCode)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(LOCALCURRENCYCODE$2, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(LOCALCURRENCYCODE$2);
            }
            // Copies the argument's value into the existing or newly added currency element.
            target.set(localCurrencyCode);
        }
    }
}
