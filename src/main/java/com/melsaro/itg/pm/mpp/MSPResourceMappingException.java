package com.melsaro.itg.pm.mpp;

import com.melsaro.itg.pm.model.MSPResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Raised when resources of an uploaded Microsoft Project file cannot all be mapped to users: it
 * carries the names and UIDs of the unmapped ones and the mapped ones.
 */
public class MSPResourceMappingException extends MSPPersistException {

    private static final long serialVersionUID = 1L;

    /**
     * The lists start empty and have no setters, so callers fill them through the getters, which
     * return the lists themselves.
     */
    private final List<String> unMappedMSPResourceName = new ArrayList<String>();
    private final List<String> unMappedMspUID = new ArrayList<String>();
    private final List<MSPResource> mappedMSPResources = new ArrayList<MSPResource>();

    /**
     * Only a message constructor exists, so summary, detail and error code have to be set
     * afterwards.
     */
    public MSPResourceMappingException(String message) {
        super(message);
    }

    public List<String> getUnMappedMSPResourceName() {
        return unMappedMSPResourceName;
    }

    public List<String> getUnMappedMspUID() {
        return unMappedMspUID;
    }

    public List<MSPResource> getMappedMSPResources() {
        return mappedMSPResources;
    }
}
