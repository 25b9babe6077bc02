package TorsaRia;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A result set over a server result; its metadata is made by the JDBCClassFactory.
 */
public class ResultSetBase extends ResultSetWrapper {

	private final ResultData data;
	private final JdbcConnection connection;

	public ResultSetBase(ResultData data, JdbcConnection connection) {
		super(data.serverResult);
		this.data = data;
		this.connection = connection;
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		return ResultSetInfo.toMetaData(super.getMetaData(), connection);
	}

	@Override
	public Statement getStatement() {
		return data.statement;
	}
}
