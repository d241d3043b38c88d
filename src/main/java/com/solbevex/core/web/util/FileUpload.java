package com.solbevex.core.web.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;

/**
 * A file uploaded in a multipart request, held in memory so that it can be read more than once.
 */
public class FileUpload implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String fileName;
    private final byte[] data;

    public FileUpload(String fileName, byte[] data) {
        this.fileName = fileName;
        this.data = data;
    }

    public String getFileName() {
        return fileName;
    }

    /** @return a new stream over the file's contents */
    public InputStream getContents() {
        return new ByteArrayInputStream(data);
    }

    public int getLength() {
        return data.length;
    }
}
