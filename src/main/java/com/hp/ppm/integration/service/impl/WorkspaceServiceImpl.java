/*
 * Looks up a workspace's driver class by its connector configuration key with one native SQL
 * query. The query runs through a HibernateTemplate under the supports transaction attribute, and
 * a Workspace is built only when a row is found.
 */
package com.hp.ppm.integration.service.impl;

import com.hp.ppm.integration.model.Workspace;
import com.hp.ppm.integration.service.api.WorkspaceService;
import com.melsaro.itg.util.HibernateTemplate;

/**
 * The workspaces kept in PPMIC_WORKSPACES.
 */
public class WorkspaceServiceImpl implements WorkspaceService {

    public Workspace getWorkspace(final String connectorConfigurationKey) {
        HibernateTemplate template = new HibernateTemplate() {
            protected void run() {
                Object driverClass = getSession().createSQLQuery(
                        "SELECT DRIVER_CLASS FROM PPMIC_WORKSPACES WHERE CONNECTOR_CONFIG_KEY = ?")
                        .setString(0, connectorConfigurationKey).uniqueResult();
                // No row gives null; uniqueResult throws if the key matches more than one row.
                setResult(driverClass == null ? null : new Workspace(connectorConfigurationKey, driverClass.toString()));
            }
        };
        template.setTxAttribute(HibernateTemplate.TX_SUPPORTS);
        template.doRun();
        return (Workspace) template.getResult();
    }
}
