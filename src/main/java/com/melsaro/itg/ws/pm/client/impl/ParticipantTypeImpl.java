package com.melsaro.itg.ws.pm.client.impl;

import com.melsaro.itg.ws.pm.client.ParticipantType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML participantType.
 *
 * This is an enumeration type. Its value can be read as a:
 * <ul>
 *   <li>{@link ParticipantType.Enum}</li>
 * </ul>
 */
public class ParticipantTypeImpl extends JavaStringEnumerationHolderEx implements ParticipantType
{
    /**
     * The false flag is passed unchanged to the enumeration holder base; the protected overload
     * lets subclasses pick it.
     */
    public ParticipantTypeImpl(SchemaType sType)
    {
        super(sType, false);
    }
    
    protected ParticipantTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
