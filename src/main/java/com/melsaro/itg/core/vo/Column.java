package com.melsaro.itg.core.vo;

import java.util.List;

/**
 * A column of a table field: its token, its string values and its dates.
 */
public class Column {

    private String token;
    /**
     * Raw lists: nothing here checks what values and dates hold, and both stay null until set.
     */
    private List values;
    private List dates;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List getValues() {
        return values;
    }

    public void setValues(List values) {
        this.values = values;
    }

    public List getDates() {
        return dates;
    }

    public void setDates(List dates) {
        this.dates = dates;
    }
}
