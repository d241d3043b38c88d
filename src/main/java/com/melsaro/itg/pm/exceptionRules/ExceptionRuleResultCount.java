/*
 * Immutable value holder for one exception row in a list; each field is set once by a constructor
 * and only read afterwards.
 */
package com.melsaro.itg.pm.exceptionRules;

import java.io.Serializable;

/**
 * An exception as shown in a list: its name, type, formatted details and how many times it
 * occurs, optionally with further information lines.
 */
public class ExceptionRuleResultCount implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String exceptionName;
    private final String type;
    private final String details;
    private final String[] infos;
    private final int count;

    /**
     * Leaves infos null, so anyone reading getInfos must handle null when no information lines
     * were given.
     */
    public ExceptionRuleResultCount(String exceptionName, String type, String details, int count) {
        this(exceptionName, type, details, null, count);
    }

    public ExceptionRuleResultCount(String exceptionName, String type, String details, String[] infos, int count) {
        this.exceptionName = exceptionName;
        this.type = type;
        this.details = details;
        this.infos = infos;
        this.count = count;
    }

    public String getExceptionName() {
        return exceptionName;
    }

    public String getType() {
        return type;
    }

    public String getDetails() {
        return details;
    }

    /**
     * Hands out the stored array itself, so changes made to it show in this object.
     */
    public String[] getInfos() {
        return infos;
    }

    public int getCount() {
        return count;
    }
}
