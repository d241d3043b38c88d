/*
 * Binds the XML error body of an ALM REST call with JAXB, keeping its Id, Title and StackTrace
 * children as untyped values read and set through plain accessors.
 */
package com.melsaro.itg.integration.qc.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The error body of an ALM REST call: {@code <QCRestException><Id/><Title/><StackTrace/>
 * </QCRestException>}; each part is kept as its DOM element.
 */
@XmlType(name = "")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "QCRestException")
public class QCRestException {

    /**
     * Declared as Object, so JAXB keeps each child as a DOM element rather than converting it to a
     * string. Callers read the text from the element, and a missing child leaves the field null.
     */
    @XmlElement(name = "Id")
    protected Object id;
    @XmlElement(name = "Title")
    protected Object title;
    @XmlElement(name = "StackTrace")
    protected Object stackTrace;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public Object getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(Object stackTrace) {
        this.stackTrace = stackTrace;
    }
}
