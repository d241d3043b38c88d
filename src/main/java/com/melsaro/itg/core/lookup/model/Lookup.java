package com.melsaro.itg.core.lookup.model;

import com.melsaro.itg.core.persistency.HibernatedObject;

/**
 * A value of a lookup type (a validation list): its code and meaning.
 */
public class Lookup extends HibernatedObject {

    private static final long serialVersionUID = 1L;

    private String lookupType;
    private String lookupCode;
    private String meaning;

    public String getLookupCode() {
        return lookupCode;
    }

    /**
     * The text shown to users for lookupCode.
     */
    public String getMeaning() {
        return meaning;
    }
}
