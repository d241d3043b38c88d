package com.solbevex.core.web.util;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.Part;

import org.apache.commons.io.IOUtils;

/**
 * Reads files from multipart requests.
 */
public final class FileUploadUtils {

    private FileUploadUtils() {
    }

    /**
     * @return the file sent in the named part of the request, or null if the request has no such
     *         part
     */
    public static FileUpload getUploadedFile(String partName, HttpServletRequest request)
            throws IOException, ServletException {
        Part part = request.getPart(partName);
        if (part == null) {
            return null;
        }
        InputStream is = part.getInputStream();
        try {
            return new FileUpload(part.getSubmittedFileName(), IOUtils.toByteArray(is));
        } finally {
            is.close();
        }
    }
}
