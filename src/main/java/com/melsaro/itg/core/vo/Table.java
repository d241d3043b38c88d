/*
 * Value object that pairs a table field's token with its raw list of columns; neither value is
 * checked or copied.
 */
package com.melsaro.itg.core.vo;

import java.util.List;

/**
 * A table field by token, with its columns.
 */
public class Table {

    private String token;
    private List columns;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List getColumns() {
        return columns;
    }

    public void setColumns(List columns) {
        this.columns = columns;
    }
}
