/*
 * Holds one request field keyed by a token, with a raw list of string values and a separate date
 * value. Nothing ties the two together, so either, both or neither may be set.
 */
package com.melsaro.itg.dm.vo;

import java.util.Date;
import java.util.List;

/**
 * A request field by token: its string values and its date value.
 */
public class SimpleField {

    private String token;
    private List stringValue;
    private Date dateValue;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List getStringValue() {
        return stringValue;
    }

    public void setStringValue(List stringValue) {
        this.stringValue = stringValue;
    }

    public Date getDateValue() {
        return dateValue;
    }

    public void setDateValue(Date dateValue) {
        this.dateValue = dateValue;
    }
}
