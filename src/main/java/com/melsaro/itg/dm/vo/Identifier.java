package com.melsaro.itg.dm.vo;

/**
 * Identifies a request on a server: the request id and the server's service URL.
 */
public class Identifier {

    private String id;
    /**
     * Kept as plain text; nothing here checks that it is a well-formed URL.
     */
    private String serverURL;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServerURL() {
        return serverURL;
    }

    public void setServerURL(String serverURL) {
        this.serverURL = serverURL;
    }
}
