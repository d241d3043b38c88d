/*
 * Base for read adapters: fixes the HTTP method to GET and leaves the URL and parsing to
 * subclasses.
 */
package com.melsaro.itg.integration.plugin.quality.alm.service.impl.adapter;

public abstract class ALMRESTReadAdapter extends ALMIntegrationRESTTemplate {

    protected String getRequestMethod() {
        return GET_METHOD;
    }

}
