/*
 * Holds one string enumeration value of the FrequencyInfo schema type; the public constructor
 * passes false to the base holder, while subclasses choose that flag themselves.
 */
package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.FrequencyInfo;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class FrequencyInfoImpl extends JavaStringEnumerationHolderEx implements FrequencyInfo
{
    public FrequencyInfoImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    protected FrequencyInfoImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
