/*
 * Enumerates permission constants bound to XML as a JAXB enumeration, where each constant's XML
 * value is its own name.
 */
package com.hp.ppm.pm.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Permission", namespace = "http://www.hp.com/ppm/pm/")
@XmlEnum
public enum Permission
{
    EDIT, VIEW, DELETE, INDENT, OUTDENT, COPY_TASK, CUT, PASTE, ADD_CHILD, ADD_SIBLING, OPEN_MSP, 
    UPLOAD_MSP, DOWNLOAD_MSP, COST_VIEW, SCHEDULE_WORKPLAN, SCHEDULE_SUMMARYTASK, ENABLE_IMPORT_EXPORT_EXCEL;

    public String value()
    {
        return name();
    }

    /**
     * As with Enum.valueOf, an unknown name throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static Permission fromValue(String v)
    {
        return valueOf(v);
    }

}
