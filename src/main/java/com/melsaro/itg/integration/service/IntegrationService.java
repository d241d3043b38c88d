package com.melsaro.itg.integration.service;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import com.melsaro.itg.exceptions.ITGException;
import com.melsaro.itg.exceptions.InfrastructureException;
import com.melsaro.itg.integration.service.util.ConfigurationBean;
import com.melsaro.itg.integration.service.vo.IntegrationSolutionBean;
import com.solbevex.core.logging.LogManager;
import com.solbevex.core.logging.Logger;
import com.solbevex.core.server.Server;
import com.solbevex.core.server.ServerConnectionImpl;
import com.solbevex.core.util.CLOBUtil;

/**
 * The configuration store of the integration solutions: each configuration is a row of
 * PPM_INT_CONFIGURATIONS (id, solution id, key, JSON text). A solution's configurations are read
 * once and kept; {@link #saveSolution} writes them back and {@link #refreshSolution} drops the
 * kept copy. The class of a solution's configurations is named by the setting
 * {@code INTEGRATION_CONFIGURATION_CLASS_<solutionId>}; a solution without one has no
 * configurations (null).
 */
public class IntegrationService {

    private static final Logger logger = LogManager.getLogger(IntegrationService.class);

    /**
     * Solutions already read, by id. Every public method is synchronized on this instance, which
     * guards the map. A solution without a configuration class is never put here, so it is looked
     * up again on each call.
     */
    private final Map<Long, IntegrationSolutionBean> solutions = new HashMap<Long, IntegrationSolutionBean>();

    /**
     * @return the solution with its configurations, or null when the solution has no
     *         configuration class.
     */
    public synchronized IntegrationSolutionBean getSolution(long solutionId) {
        IntegrationSolutionBean solution = solutions.get(Long.valueOf(solutionId));
        if (solution != null) {
            return solution;
        }
        // The setting is read only on a cache miss, so a changed class name takes effect only
        // after refreshSolution.
        String className = Server.getStringServerProperty("INTEGRATION_CONFIGURATION_CLASS_" + solutionId);
        if (className == null || className.length() == 0) {
            return null;
        }
        solution = new IntegrationSolutionBean(solutionId);
        // The connection is closed in the finally block, even when the class lookup or the query
        // fails.
        Connection c = ServerConnectionImpl.openConnection();
        try {
            // The class is resolved before the query, so an unknown class name fails before any
            // row is read.
            Class<?> beanClass = Class.forName(className);
            PreparedStatement ps = c.prepareStatement("SELECT CONFIGURATION_ID, CONFIGURATION_KEY, CONFIGURATION"
                    + " FROM PPM_INT_CONFIGURATIONS WHERE SOLUTION_ID = ?");
            ps.setLong(1, solutionId);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                // The class needs a public no-argument constructor. A class that is not a
                // ConfigurationBean fails the cast with a ClassCastException, which is not
                // wrapped.
                ConfigurationBean bean = (ConfigurationBean) beanClass.newInstance();
                bean.setId(Long.valueOf(rs.getLong(1)));
                bean.setKey(rs.getString(2));
                bean.setConfigurationText(CLOBUtil.getStringFromClob(rs.getClob(3)));
                // init runs only after the id, key and text are set.
                bean.init();
                // The query has no ORDER BY, so when two rows share a key, whichever comes later
                // replaces the earlier one.
                solution.updateConfiguration(bean.getKey(), bean);
            }
            // These are closed only on success. On an exception they are left to the connection's
            // close.
            rs.close();
            ps.close();
        } catch (SQLException e) {
            throw new InfrastructureException("cannot read the configurations of solution " + solutionId, e);
        } catch (ReflectiveOperationException e) {
            throw new InfrastructureException("cannot create a configuration of solution " + solutionId, e);
        } finally {
            close(c);
        }
        // The solution is kept only after every row has loaded. A failure keeps nothing, so the
        // next call reads again.
        solutions.put(Long.valueOf(solutionId), solution);
        return solution;
    }

    /**
     * Stores every configuration of the solution: a new one (no id) gets an id and a row, the
     * others have their row updated.
     */
    public synchronized void saveSolution(long solutionId) throws ITGException {
        // Only a kept solution is written. Without a prior getSolution nothing is stored.
        IntegrationSolutionBean solution = solutions.get(Long.valueOf(solutionId));
        if (solution == null) {
            return;
        }
        Connection c = ServerConnectionImpl.openConnection();
        try {
            for (ConfigurationBean bean : solution.getConfigurations().values()) {
                if (bean.getId() == null) {
                    // Each new bean costs one sequence query and then one insert.
                    PreparedStatement seq = c.prepareStatement("SELECT PPM_INT_CONFIGURATIONS_S.NEXTVAL FROM DUAL");
                    ResultSet rs = seq.executeQuery();
                    rs.next();
                    long id = rs.getLong(1);
                    rs.close();
                    seq.close();
                    PreparedStatement ps = c.prepareStatement("INSERT INTO PPM_INT_CONFIGURATIONS"
                            + " (CONFIGURATION_ID, SOLUTION_ID, CONFIGURATION_KEY, CONFIGURATION) VALUES (?, ?, ?, ?)");
                    ps.setLong(1, id);
                    ps.setLong(2, solutionId);
                    ps.setString(3, bean.getKey());
                    ps.setString(4, bean.getConfigurationText());
                    ps.executeUpdate();
                    ps.close();
                    // The id is set only after the insert returns, so a bean whose insert failed
                    // stays new and is inserted on a later save.
                    bean.setId(Long.valueOf(id));
                } else {
                    PreparedStatement ps = c.prepareStatement("UPDATE PPM_INT_CONFIGURATIONS"
                            + " SET CONFIGURATION_KEY = ?, CONFIGURATION = ? WHERE CONFIGURATION_ID = ?");
                    ps.setString(1, bean.getKey());
                    ps.setString(2, bean.getConfigurationText());
                    ps.setLong(3, bean.getId().longValue());
                    ps.executeUpdate();
                    ps.close();
                }
            }
        } catch (SQLException e) {
            logger.error("cannot save the configurations of solution " + solutionId, e);
            throw new ITGException("cannot save the configurations of solution " + solutionId, e);
        } finally {
            close(c);
        }
    }

    /**
     * Drops the kept configurations of the solution; the next {@link #getSolution} reads them
     * again.
     */
    public synchronized void refreshSolution(long solutionId) {
        // Unsaved changes to the kept beans are dropped too.
        solutions.remove(Long.valueOf(solutionId));
    }

    /**
     * A failed close is only logged, so it never replaces the caller's result or its exception.
     */
    private static void close(Connection c) {
        try {
            c.close();
        } catch (SQLException e) {
            logger.warn("cannot close a connection", e);
        }
    }
}
