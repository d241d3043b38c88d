package com.melsaro.itg.pm.service;

import com.melsaro.itg.pm.model.MSPResource;
import com.melsaro.itg.rm.rsc.model.Resource;
import com.solbevex.core.arch.BizBeanCollection;
import com.solbevex.core.web.util.FileUpload;

import java.util.List;
import java.util.Map;

/**
 * Synchronizes a project's work plan with an uploaded Microsoft Project file.
 */
public interface MSProjectService {

    /**
     * Reads the file, maps its resources to users and saves its tasks into the project's active
     * work plan.
     *
     * @return true when the tasks were saved
     * @throws com.melsaro.itg.pm.mpp.MSPResourceMappingException when resources cannot be mapped
     * @throws com.melsaro.itg.pm.mpp.MSPPersistException when the tasks cannot be saved
     */
    boolean syncMppFile(Long projectId, FileUpload fileUpload, BizBeanCollection customFields, boolean includeActual);

    /** Keeps the uploaded file with the project. */
    void saveMPPFile(Long projectId, FileUpload fileUpload);

    /**
     * Synchronizes the project's kept file again, with the given resource mapping (by MSP UID).
     */
    void syncMppFileWithResources(Long projectId, BizBeanCollection customFields, Map<Long, MSPResource> mappedResources,
            boolean includeActual);

    /** Records the given resource mapping (by MSP UID) without synchronizing. */
    void mappingResource(Long projectId, Map<Long, MSPResource> mappedResources);

    /** @return the resources that can be mapped for the project's tasks */
    List<Resource> searchResources(long projectId);
}
