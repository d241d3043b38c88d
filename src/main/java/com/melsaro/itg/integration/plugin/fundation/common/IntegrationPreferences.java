package com.melsaro.itg.integration.plugin.fundation.common;

/**
 * What the integration framework shows of a plug-in: its solution id, the text of its navigation
 * entry and its configuration page.
 */
public interface IntegrationPreferences {

    /**
     * This is the plug-in's key in IntegrationDriversManager and in the servlet's URLs.
     */
    long getSolutionId();

    String getNavigationText();

    String getConfigurationPageURL();
}
