package TorsaRia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A server result set and the driver's statement it belongs to (null for metadata results).
 */
public class ResultData {

	final ResultSet serverResult;
	final Statement statement;

	private ResultData(ResultSet serverResult, Statement statement) {
		this.serverResult = serverResult;
		this.statement = statement;
	}

	/**
	 * @return the factory's result set over a server result set; null gives null.
	 */
	static ResultSet toResultSet(ResultSet serverResult, Statement statement, JdbcConnection connection, boolean storedProcedure) throws SQLException {
		if (serverResult == null) {
			return null;
		}
		ResultData data = new ResultData(DriverHelper.guard(ResultSet.class, serverResult), statement);
		return storedProcedure ? DriverHelper.getClassFactory().createSPResultSet(data, connection)
				: DriverHelper.getClassFactory().createResultSet(data, connection);
	}
}
