/*
 * JAXB root element, serialized by field, reporting the outcome of an upload or a resource
 * mapping. It holds a success flag, a summary, a detail text, a numeric error code and three
 * string lists of resource names and UIDs.
 */
package com.hp.ppm.pm.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Outcome of a work plan upload (Microsoft Project or Excel) or of a resource mapping.
 */
@XmlRootElement(name = "uploadWorkplanResponse", namespace = "http://www.hp.com/ppm/pm/")
@XmlType(name = "UploadWorkplanResponse", namespace = "http://www.hp.com/ppm/pm/")
@XmlAccessorType(XmlAccessType.FIELD)
public class UploadWorkplanResponse {

    private boolean success;
    private String summary;
    private String detail;
    /**
     * This is a primitive int, so an unset error code is 0 and cannot be told apart from an
     * explicit 0; success likewise defaults to false.
     */
    private int errorCode;
    private List<String> unMappedMspNames;
    private List<String> unMappedMspUIDs;
    private List<String> mappedMspResources;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Each list getter creates its list on first read, so callers may add to it without a null
     * check. A setter may replace the list, and a null set is replaced by a new empty list on the
     * next read.
     */
    public List<String> getUnMappedMspNames() {
        if (unMappedMspNames == null) {
            unMappedMspNames = new ArrayList<String>();
        }
        return unMappedMspNames;
    }

    public void setUnMappedMspNames(List<String> unMappedMspNames) {
        this.unMappedMspNames = unMappedMspNames;
    }

    public List<String> getUnMappedMspUIDs() {
        if (unMappedMspUIDs == null) {
            unMappedMspUIDs = new ArrayList<String>();
        }
        return unMappedMspUIDs;
    }

    public void setUnMappedMspUIDs(List<String> unMappedMspUIDs) {
        this.unMappedMspUIDs = unMappedMspUIDs;
    }

    public List<String> getMappedMspResources() {
        if (mappedMspResources == null) {
            mappedMspResources = new ArrayList<String>();
        }
        return mappedMspResources;
    }

    public void setMappedMspResources(List<String> mappedMspResources) {
        this.mappedMspResources = mappedMspResources;
    }
}
