/*
 * Carries a request sent to another server as mutable fields. Its five collections are raw Lists,
 * so nothing here fixes their element types and a reader must cast what it takes out. Getters
 * return the stored list itself, so changes made through a returned list show in this object.
 */
package com.melsaro.itg.dm.vo;

import java.util.List;

/**
 * A request as sent to another server: its type, its fields, tables and notes, and its URL and
 * remote references.
 */
public class Request {

    private String id;
    private String requestType;
    /**
     * Raw List, so element types go unchecked at compile time.
     */
    private List simpleFields;
    private List tables;
    private List notes;
    private List urlReferences;
    private List remoteReferences;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public List getSimpleFields() {
        return simpleFields;
    }

    public void setSimpleFields(List simpleFields) {
        this.simpleFields = simpleFields;
    }

    public List getTables() {
        return tables;
    }

    public void setTables(List tables) {
        this.tables = tables;
    }

    public List getNotes() {
        return notes;
    }

    public void setNotes(List notes) {
        this.notes = notes;
    }

    /**
     * The accessors say URLReferences while the field says urlReferences. JavaBeans rules keep the
     * property name as URLReferences, because the name after get starts with two capitals.
     */
    public List getURLReferences() {
        return urlReferences;
    }

    public void setURLReferences(List urlReferences) {
        this.urlReferences = urlReferences;
    }

    public List getRemoteReferences() {
        return remoteReferences;
    }

    public void setRemoteReferences(List remoteReferences) {
        this.remoteReferences = remoteReferences;
    }
}
