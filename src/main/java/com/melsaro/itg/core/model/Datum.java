package com.melsaro.itg.core.model;

import java.io.Serializable;

/**
 * One user-data value: the stored code and the value shown to the user.
 */
public class Datum implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String visibleValue;

    /**
     * Leaves code and visibleValue null, for subclasses and reflective construction.
     */
    protected Datum() {
    }

    public Datum(String code, String visibleValue) {
        this.code = code;
        this.visibleValue = visibleValue;
    }

    public String getCode() {
        return code;
    }

    public String getVisibleValue() {
        return visibleValue;
    }
}
