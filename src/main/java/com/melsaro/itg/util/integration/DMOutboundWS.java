package com.melsaro.itg.util.integration;

import java.util.List;

import com.melsaro.itg.dm.vo.RemoteReference;
import com.melsaro.itg.dm.vo.Request;

/**
 * Outbound demand integration: creates requests on a remote server of the same product and keeps
 * the remote references of linked requests up to date.
 */
public interface DMOutboundWS {

    /**
     * Creates the request on the server at serviceURL on behalf of username and returns the
     * reference to the created remote request.
     */
    RemoteReference createRequest(String serviceURL, String username, Request request) throws Exception;

    /**
     * Sets the status (and the given fields, a list of SimpleField) of the remote reference that
     * links the receiver request on the server at serviceURL to the source request of this server.
     */
    int updateRemoteReference(String serviceURL, String username, String receiver, String source, String status,
            List fields) throws Exception;
}
