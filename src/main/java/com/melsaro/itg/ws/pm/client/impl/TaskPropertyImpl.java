/*
 * Declares no child elements of its own: all content and behaviour come from the base class and
 * the schema type passed to the constructor.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.TaskProperty;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * This is a complex type.
 */
public class TaskPropertyImpl extends XmlComplexContentImpl implements TaskProperty
{
    public TaskPropertyImpl(SchemaType sType)
    {
        super(sType);
    }
    
}
