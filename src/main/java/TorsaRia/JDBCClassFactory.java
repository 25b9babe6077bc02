/*
 * Declares the factory through which the core makes each JDBC object it hands out: statements,
 * result sets, metadata and parameter metadata. Most methods take the core JdbcConnection that the
 * new object works against. DriverServices holds the one implementation, which
 * DriverHelper.getClassFactory returns.
 */
package TorsaRia;

import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

/**
 * Makes every JDBC object that the driver hands out.
 */
public interface JDBCClassFactory {

	Statement createStatement(JdbcConnection conn, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException;

	PreparedStatement createPreparedStatement(String sql, JdbcConnection conn, int resultSetType, int resultSetConcurrency, int resultSetHoldability, int fetchSize) throws SQLException;

	ResultSet createResultSet(ResultData data, JdbcConnection conn) throws SQLException;

	ResultSet createSPResultSet(ResultData data, JdbcConnection conn) throws SQLException;

	CallableStatement createCallableStatement(String sql, JdbcConnection conn, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException;

	DatabaseMetaData createDatabaseMetaData(JdbcConnection conn) throws SQLException;

	ResultSetMetaData createResultSetMetaData(JdbcConnection conn, ColumnDefinition[] definitions, ResultSetInfo resultSetInfo) throws SQLException;

	/**
	 * The context need not be a full connection: any JdbcConnection fits here, since
	 * JdbcConnection extends StatementContext.
	 */
	ParameterMetaData createPreparedParameterMetaData(List<ParameterDescriptor> descInfos, StatementContext conn) throws SQLException;

	/**
	 * Unlike createPreparedParameterMetaData, this takes no connection or context, only the
	 * ParameterInfo.
	 */
	ParameterMetaData createCallableParameterMetaData(ParameterInfo paramInfo) throws SQLException;
}
