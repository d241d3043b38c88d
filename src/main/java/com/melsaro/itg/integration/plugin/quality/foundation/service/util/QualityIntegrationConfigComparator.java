package com.melsaro.itg.integration.plugin.quality.foundation.service.util;

import java.util.Comparator;

import com.melsaro.itg.integration.plugin.quality.beans.QualityIntegrationConfig;

/**
 * The default order of quality server configurations: by server name, ignoring case.
 */
public class QualityIntegrationConfigComparator implements Comparator<QualityIntegrationConfig> {

    public int compare(QualityIntegrationConfig a, QualityIntegrationConfig b) {
        // A null server name compares as an empty string. It sorts before every named
        // configuration and equal to other unnamed ones.
        String na = a.getServerName() == null ? "" : a.getServerName();
        String nb = b.getServerName() == null ? "" : b.getServerName();
        return na.compareToIgnoreCase(nb);
    }
}
