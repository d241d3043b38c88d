package com.melsaro.itg.integration.plugin.quality.alm.migrate;

import com.solbevex.core.server.AppException;
import com.solbevex.core.util.AgentUtils;
import com.solbevex.core.util.DBUtils;
import com.solbevex.core.util.QueryResultConstructor;
import com.solbevex.core.util.ResourceUtil;
import com.melsaro.itg.integration.plugin.quality.alm.service.impl.ALMMappingVO;
import com.melsaro.itg.integration.plugin.quality.alm.util.QualityALMIntegrationConstants;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import oracle.jdbc.OracleDriver;

/**
 * 1) get all existing VPQ configurations
 * 2) check their SCORECARD_URL value
 * 3) if SCORECARD_URL exists, add it into the chart preference as SCORECARD_URL
 */
public class MigrateOldVPQConfigurations4ChartPreference {
	
	private static final int MAPPING_ID = 0;
	
	private static final int PROJECT_JSON = 1;
	
	private static String SELECT_OLD_PROJECT_JSON_CONF = "SELECT "
		+ "MAPPING_ID,PROJECT_JSON "
		+ "FROM PPM_INT_QUALITY_TASK_MAPPING";
	private static String UPDATE_OLD_PROJECT_JSON_CONF = "UPDATE PPM_INT_QUALITY_TASK_MAPPING "
		+ "SET PROJECT_JSON = ? "
		+ " WHERE MAPPING_ID = ?";

	public static void main(String[] args) {
		// Expects JDBC URL, user, password and the home directory, in that order; extra arguments
		// are ignored.
		if (args.length < 4) {
			System.err.println("Please input correct arguments");
			System.exit(1);
		}
		String jdbcURL = args[0];
		String dbUser = args[1];
		String dbPassword = args[2];
		String kntanaHome = args[3];
		System.out.println("kntanaHome = " + kntanaHome);
		Connection dbConnection = null;
		System.out.println("getting connection, jdbcURL = " + jdbcURL + "; dbUser = " + dbUser);
		dbConnection = getDatabaseConnection(jdbcURL, dbUser, dbPassword);
		try {
			System.out.println("Upgrading PROJECT_JSON configurations...");
			if (dbConnection != null) {
				PrintStream stream = new PrintStream(System.out);
				execute(dbConnection, kntanaHome, stream);
				// Nulling the reference after closing keeps the finally block from closing it a
				// second time.
				dbConnection.close();
				dbConnection = null;
				System.out.println("Upgrading PROJECT_JSON configurations successfully completed.");
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			System.exit(1);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		} finally {
			if (dbConnection != null) {
				try {
					dbConnection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static Connection getDatabaseConnection(String jdbcURL, String dbUser, String dbPassword) {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (Exception ex) {
			System.err.println(ResourceUtil.getMessage(
					"KNTA_Messages", "ORACLE_DRIVER_REGISTER_FAILED")
					.getMessage(ex.getMessage()));
			System.exit(1);
		}
		Connection con = null;
		try {
			con = DriverManager.getConnection(jdbcURL, dbUser, dbPassword);
			// Auto-commit is off so the batch in execute only takes effect at its single commit.
			con.setAutoCommit(false);
		} catch (Exception ex) {
			System.err.println(ResourceUtil.getMessage(
					"KNTA_Messages", "ORACLE_CONNECTION_FAILED").getMessage(
					ex.getMessage()));
			System.exit(1);
		}
		return con;
	}

	/**
	 * Rewrites every mapping row without chart preferences in one JDBC batch and commits once, so
	 * a failure on any row before the commit leaves no row changed; the connection comes in with
	 * auto-commit off.
	 */
	private static void execute(Connection dbConnection, String kntanaHome, PrintStream out) throws Exception {
		Connection conn = dbConnection;

		// the caller closes the connection
		boolean keepConnectionOpen = true;

		try {
			if (conn == null) {
				throw new Exception("No DB Connection");
			}

			PreparedStatement st = conn.prepareStatement(UPDATE_OLD_PROJECT_JSON_CONF);

			// each row is read as a list of [mapping id, project json]
			List configurationDatas = AgentUtils.runPSQuery(
					conn, SELECT_OLD_PROJECT_JSON_CONF, new String[0], sectionMaxRowQRC);
			// Must be set before any ALMMappingVO.prepareData call in the loop, since every row
			// without chart preferences is rebuilt through ALMMappingVO.
			ALMMappingVO.setALMKPIConfFilePath(kntanaHome + "/conf/"
					+ QualityALMIntegrationConstants.HP_ALM_KPI_CONFIGURATION_FILE);
			for (Object obj : configurationDatas) {
				List mappingData = (List) obj;
				Integer mappingId = (Integer) mappingData.get(MAPPING_ID);
				String mapping_project_json = (String) mappingData.get(PROJECT_JSON);
				
				String oldScorecardURL4VPQ10 = null;
				try {
					// Rows whose PROJECT_JSON is null, not a JSON object or lacks SCORECARD_URL
					// leave the URL null, and the row is still rewritten below without it.
					JSONObject jsonObject = (JSONObject)JSONSerializer.toJSON(mapping_project_json);
					oldScorecardURL4VPQ10 = jsonObject.getString("SCORECARD_URL");
				} catch (Exception e) {
					// ignore it
				}
				ALMMappingVO alm = new ALMMappingVO();
				alm.setProjectJson(mapping_project_json);
				// a row that already has its chart preferences keeps them
				if (alm.getChartPreferrence() != null) {
					continue;
				}
				alm.prepareData();
				// add old VPQ build in scorecard url into new build in chart preference
				if (oldScorecardURL4VPQ10 != null && oldScorecardURL4VPQ10.trim().length() > 0) {
					alm.getChartPreferrence().put("SCORECARD_URL", oldScorecardURL4VPQ10);
				}
	
				// Parameter 1 is the new JSON and parameter 2 the id, matching the order of the
				// placeholders in the UPDATE text rather than the order of these calls.
				st.setInt(2, mappingId.intValue());
				st.setString(1, alm.getProjectJson());
	
				st.addBatch();
			}
			st.executeBatch();
			dbConnection.commit();
		} catch (Exception e) {
			out.println("ERROR: Exception caught in MigrateOldVPQConfigurations.java!");
			e.printStackTrace(out);
			throw e;
		} finally {
			if (!keepConnectionOpen)
				DBUtils.hardClose(conn);
		}
	}

	/**
	 * Builds each row as [MAPPING_ID, PROJECT_JSON]; the indexes used by add must stay 0 and 1 so
	 * the loop's get(MAPPING_ID) and get(PROJECT_JSON) line up.
	 */
	protected static final QueryResultConstructor sectionMaxRowQRC = new QueryResultConstructor() {
		public Object create(ResultSet rs) throws SQLException, AppException {
			List fieldInfo = new ArrayList(3);
			fieldInfo.add(MAPPING_ID, new Integer(rs.getInt(1)));
			fieldInfo.add(PROJECT_JSON, rs.getString(2));
			return fieldInfo;
		}
	};

}
