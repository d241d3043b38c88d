package com.hp.itg.rest;

import com.hp.ppm.exception.PPMSecurityException;
import com.hp.ppm.exception.ResourceNotFoundException;
import com.hp.ppm.exception.ServiceException;
import com.hp.ppm.exception.ValidationException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/**
 * Answers a REST call that failed with a service exception with the status its kind means (403
 * refused, 404 not found, 400 invalid, else 500) and its error code as the body.
 */
@Provider
public class ServiceExceptionMapper implements ExceptionMapper<ServiceException> {

    /**
     * The first matching kind wins, so an exception that is both a security and a validation
     * exception gets 403. Only the error code is sent, never the message arguments.
     */
    public Response toResponse(ServiceException e) {
        Response.Status status = Response.Status.INTERNAL_SERVER_ERROR;
        if (e instanceof PPMSecurityException) {
            status = Response.Status.FORBIDDEN;
        } else if (e instanceof ResourceNotFoundException) {
            status = Response.Status.NOT_FOUND;
        } else if (e instanceof ValidationException) {
            status = Response.Status.BAD_REQUEST;
        }
        return Response.status(status).type(MediaType.TEXT_PLAIN).entity(e.getErrorCode()).build();
    }
}
