/*
 * Command-line migration that connects to an Oracle database with a JDBC URL, user and password
 * taken from the arguments, reads the PPM_INT_CONFIGURATIONS rows for solution id 1300, and writes
 * a driver class name chosen from its QC version into each configuration that has none. main gets
 * a non-auto-commit connection from getDatabaseConnection and hands it to execute. execute reads
 * the rows through sectionMaxRowQRC, batches one update per changed row and commits once.
 * Connection failures and migration errors end the process with exit status 1.
 */
package com.melsaro.itg.integration.plugin.quality.migrate;

import com.solbevex.core.server.AppException;
import com.solbevex.core.util.AgentUtils;
import com.solbevex.core.util.CLOBUtil;
import com.solbevex.core.util.DBUtils;
import com.solbevex.core.util.QueryResultConstructor;
import com.solbevex.core.util.ResourceUtil;
import com.melsaro.itg.integration.plugin.quality.beans.QualityIntegrationConfig;
import com.melsaro.itg.integration.service.util.ProjectQualityConfig;

import java.io.PrintStream;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.jdbc.OracleDriver;

import org.apache.commons.lang.StringUtils;

public class MigrateOldVPQConfigurations {
	/**
	 * Positions in each row list built by sectionMaxRowQRC and read back in execute;
	 * List.add(index, value) on an empty list accepts only the next free index, so these must stay
	 * 0 and 1.
	 */
	private final static int CONFIGURATION_ID = 0;
	private final static int CONFIGURATION = 1;
	
	/**
	 * Column order must match the getInt(1) and getClob(2) reads in sectionMaxRowQRC.
	 */
	private static String SELECT_OLD_VPQ_CONF = "SELECT CONFIGURATION_ID," +
															"CONFIGURATION " +
													"  FROM PPM_INT_CONFIGURATIONS " +
													" WHERE SOLUTION_ID = 1300";

	/**
	 * Parameter 1 is the new configuration text and parameter 2 the row id.
	 */
	private static String UPDATE_OLD_VPQ_CONF = "UPDATE PPM_INT_CONFIGURATIONS SET CONFIGURATION = ? " +
													" WHERE CONFIGURATION_ID = ?";

	public static void main(String[] args)
	{
		//get JDBC URL, user and password from the arguments passed
		if (args.length < 3) {
			System.err.println("Please input correct arguments");
			System.exit(1);
		}
		String jdbcURL = args[0];
		String dbUser = args[1];
		String dbPassword = args[2];
		
		System.out.println("getting connection, jdbcURL = " + jdbcURL + "; dbUser = " + dbUser);
		Connection dbConnection = getDatabaseConnection(jdbcURL, dbUser, dbPassword);
		try {
			System.out.println("Upgrading vpq configurations...");
			if(dbConnection != null) {
				PrintStream stream = new PrintStream(System.out);
				// run and commit
				execute(dbConnection, stream);				
				// Closing and clearing the reference here stops the finally block from closing it
				// a second time.
				dbConnection.close();
				dbConnection = null;			
				System.out.println("Upgrading vpq configurations successfully completed.");
			}
		} 
		catch (SQLException sqle) {
			sqle.printStackTrace();
			System.exit(1);
		}
		catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
		finally {
			if(dbConnection != null) {
				try {
					dbConnection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 *creates a database connection and sets the auto commit to false.
	 */
	private static Connection getDatabaseConnection(String jdbcURL, String dbUser, String dbPassword)
	{
		// Either failure below prints a KNTA_Messages text and exits, so this method returns only
		// a connected, non-null connection.
		try
		{
			DriverManager.registerDriver(new OracleDriver());
		}
		catch(Exception ex)
		{
			System.err.println(ResourceUtil
					.getMessage("KNTA_Messages",
							"ORACLE_DRIVER_REGISTER_FAILED")
					.getMessage(ex.getMessage()));
			System.exit(1);
		}

		Connection con = null;

		try
		{
			con = DriverManager.getConnection(jdbcURL,
					dbUser, dbPassword);
			// With auto-commit off, the batched updates become visible only at execute's single
			// commit.
			con.setAutoCommit(false);
		}
		catch(Exception ex)
		{
			System.err.println(ResourceUtil
					.getMessage("KNTA_Messages",
							"ORACLE_CONNECTION_FAILED").getMessage(
							ex.getMessage()));
			System.exit(1);
		}
		return con;
	}
	
	/**
	 * Main execution function of this step. Note: this may throw any
	 * exception. It accepts an open connection and throws if none is given.
	 * 
	 * @param dbConnection The open connection to migrate and commit on.
	 * @param out The print location for step information.
	 * @throws Exception
	 */
	private static void execute(Connection dbConnection, PrintStream out) throws Exception
	{
		Connection conn = dbConnection;
		boolean keepConnectionOpen = true;
		try
		{
			if (conn == null)
				throw new Exception("No DB Connection");
			// One statement is reused for every row added to the batch.
			PreparedStatement st = conn.prepareStatement(UPDATE_OLD_VPQ_CONF);
			// The select takes no placeholders, hence the empty parameter array; each element
			// returned is a two-item list from sectionMaxRowQRC.
			List configurationDatas = AgentUtils.runPSQuery(conn, SELECT_OLD_VPQ_CONF, new String[] {  }, sectionMaxRowQRC);
			for (Iterator it = configurationDatas.iterator(); it.hasNext();) {
				List configurationData = (List) it.next();
				Integer configurationId = (Integer)configurationData.get(CONFIGURATION_ID);
				Clob configurationText = (Clob)configurationData.get(CONFIGURATION);
				
				// The same CLOB text is parsed twice: pqc supplies the QC version numbers, and qc
				// carries the driver class name and produces the text written back.
				ProjectQualityConfig pqc = new ProjectQualityConfig();
				pqc.setConfigurationText(CLOBUtil.getStringFromClob(configurationText));
				
				QualityIntegrationConfig qc = new QualityIntegrationConfig();
				qc.setConfigurationText(CLOBUtil.getStringFromClob(configurationText));
				String driverClassName = "";
				// Rows that already name a driver class are left out of the batch and are not
				// rewritten.
				if (!StringUtils.isEmpty(qc.getDriverClassName())) {
					continue;
				}
				// Versions other than 11.0, 11.2, 11.5 and 12.0 get an empty driver class name, but
				// they are still written back.
				if (pqc.getQcMajorVersion() == 11 && pqc.getQcMinorVersion() == 0) {
					driverClassName = "com.melsaro.itg.integration.plugin.quality.alm.driver.QualityALM110Driver";
				} else if(pqc.getQcMajorVersion() == 11 && pqc.getQcMinorVersion() == 2) {
					driverClassName = "com.melsaro.itg.integration.plugin.quality.alm.driver.QualityALM112Driver";
				} else if(pqc.getQcMajorVersion() == 11 && pqc.getQcMinorVersion() == 5) {
					driverClassName = "com.melsaro.itg.integration.plugin.quality.alm.driver.QualityALM115Driver";
				} else if(pqc.getQcMajorVersion() == 12 && pqc.getQcMinorVersion() == 0) {
					driverClassName = "com.melsaro.itg.integration.plugin.quality.alm.driver.QualityALM120Driver";
				} 
				qc.setDriverClassName(driverClassName);
				st.setInt(2, configurationId);			
				st.setString(1, qc.getConfigurationText());
				st.addBatch();
			}
			// One batch and one commit cover every collected row, so an exception before the
			// commit leaves the rows unchanged by this method.
			st.executeBatch();
			dbConnection.commit();
		}
		catch(Exception e)
		{
			out.println("ERROR: Exception caught in MigrateOldVPQConfigurations.java!");
			e.printStackTrace(out);
			// Rethrowing lets main print the trace and exit with status 1.
			throw e;
		}
		finally
		{
			// keepConnectionOpen stays true, so the connection is left open here and main closes
			// it.
			if (!keepConnectionOpen) DBUtils.hardClose(conn);
		}
	}
	protected static final QueryResultConstructor sectionMaxRowQRC = new QueryResultConstructor()
			{
		public Object create(ResultSet rs) throws SQLException, AppException
		{
			List fieldInfo = new ArrayList(3);
			// A SQL NULL id is read by getInt as 0.
			fieldInfo.add(CONFIGURATION_ID, new Integer(rs.getInt(1)));
			fieldInfo.add(CONFIGURATION, rs.getClob(2));
			return fieldInfo;
		}
			};
	

}
