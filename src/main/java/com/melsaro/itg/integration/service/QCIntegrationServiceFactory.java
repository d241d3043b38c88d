/*
 * Finds the QC solution's project-quality configurations whose password is neither empty nor
 * already encrypted, and replaces each password with its cipher wrapped in PasswordManager.MARKER
 * on both sides. The configurations are changed in place on the solution bean the integration
 * service returns. If at least one changed, the service is asked to save and then refresh the
 * solution by its id.
 */
package com.melsaro.itg.integration.service;

import com.melsaro.itg.exceptions.ITGException;
import com.melsaro.itg.integration.plugin.quality.foundation.service.util.QualityIntegrationConstants;
import com.melsaro.itg.integration.service.util.ConfigurationBean;
import com.melsaro.itg.integration.service.util.ProjectQualityConfig;
import com.melsaro.itg.integration.service.vo.IntegrationSolutionBean;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.util.PasswordManager;

/**
 * Services of the quality-center (QC) integration, solution 1300.
 */
public final class QCIntegrationServiceFactory {

    private static final Logger logger = LogManager.getLogger(QCIntegrationServiceFactory.class);

    private static final long QC_SOLUTION_ID = QualityIntegrationConstants.QUALITY_SERVER_CONFIGURATION_SOLUTION;

    private QCIntegrationServiceFactory() {
    }

    /**
     * Stores every QC configuration password that is still kept in clear text in its encrypted
     * form ("#!#" + cipher + "#!#").
     */
    public static void encryptQCpassword() {
        IntegrationSolutionBean solution = IntegrationServiceFactory.getService().getSolution(QC_SOLUTION_ID);
        // No solution stored under the QC id means there is nothing to encrypt.
        if (solution == null) {
            return;
        }
        boolean changed = false;
        for (ConfigurationBean bean : solution.getConfigurations().values()) {
            // Other configuration types in the solution are skipped.
            if (bean instanceof ProjectQualityConfig) {
                ProjectQualityConfig config = (ProjectQualityConfig) bean;
                String password = config.getPassword();
                // Values PasswordManager already sees as encrypted are skipped, so a repeated run
                // does not wrap a password twice.
                if (password != null && password.length() > 0
                        && !PasswordManager.isEncryptedPasswordString(password)) {
                    config.setPassword(PasswordManager.MARKER + PasswordManager.encrypt(password)
                            + PasswordManager.MARKER);
                    changed = true;
                }
            }
        }
        if (changed) {
            try {
                IntegrationServiceFactory.getService().saveSolution(QC_SOLUTION_ID);
            } catch (ITGException e) {
                logger.error("cannot store the encrypted QC passwords", e);
            }
            IntegrationServiceFactory.getService().refreshSolution(QC_SOLUTION_ID);
        }
    }
}
