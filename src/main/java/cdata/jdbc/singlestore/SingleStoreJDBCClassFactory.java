/*
 * Implements JDBCClassFactory so the shared JDBC layer can build SingleStore objects. Each create
 * method constructs the matching SingleStore class from its arguments and returns it inside the
 * generic wrapper for that JDBC interface. Statements, result sets, database and result-set
 * metadata, and parameter metadata all come from here. Nothing is cached, so every call yields new
 * objects.
 */
package cdata.jdbc.singlestore;

import TorsaRia.ParameterInfo;
import TorsaRia.CallableStatementWrapper;
import TorsaRia.ResultSetInfo;
import TorsaRia.ResultData;
import TorsaRia.DatabaseMetaDataWrapper;
import TorsaRia.JdbcConnection;
import TorsaRia.ParameterMetaDataWrapper;
import TorsaRia.PreparedStatementWrapper;
import TorsaRia.JDBCClassFactory;
import TorsaRia.ResultSetWrapper;
import TorsaRia.ParameterDescriptor;
import TorsaRia.ResultSetMetaDataWrapper;
import TorsaRia.ColumnDefinition;
import TorsaRia.StatementWrapper;
import TorsaRia.StatementContext;

import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class SingleStoreJDBCClassFactory implements JDBCClassFactory {

	/**
	 * The requested result-set type is passed through, but SingleStoreStatement reports
	 * TYPE_FORWARD_ONLY whatever type is given here.
	 */
	@Override
	public Statement createStatement(JdbcConnection conn, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
			return new StatementWrapper(new SingleStoreStatement(conn, resultSetType, resultSetConcurrency, resultSetHoldability));
	}

	@Override
	public PreparedStatement createPreparedStatement(String sql, JdbcConnection conn, int resultSetType, int resultSetConcurrency, int resultSetHoldability, int fetchSize) throws SQLException {
			// The fetch size is forwarded unchanged as the last constructor argument of the
			// statement.
			return new PreparedStatementWrapper(new SingleStorePreparedStatement(sql, conn, resultSetType, resultSetConcurrency, resultSetHoldability, fetchSize));
	}

	@Override
	public ResultSet createResultSet(ResultData data, JdbcConnection conn) throws SQLException {
			return new ResultSetWrapper(new SingleStoreResultSet(data, conn));
	}

	/**
	 * Differs from createResultSet only in the class built: SingleStoreSPResultSet, which rests on
	 * StoredProcedureResultSetBase and is used for stored-procedure output.
	 */
	@Override
	public ResultSet createSPResultSet(ResultData data, JdbcConnection conn) throws SQLException {
			return new ResultSetWrapper(new SingleStoreSPResultSet(data, conn));
	}

	/**
	 * Unlike prepared statements, callable statements receive no fetch size.
	 */
	@Override
	public CallableStatement createCallableStatement(String sql, JdbcConnection conn, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
			return new CallableStatementWrapper(new SingleStoreCallableStatement(sql, conn, resultSetType, resultSetConcurrency, resultSetHoldability));
	}

	@Override
	public DatabaseMetaData createDatabaseMetaData(JdbcConnection conn) throws SQLException {
			return new DatabaseMetaDataWrapper(new SingleStoreDatabaseMetaData(conn));
	}

	@Override
	public ResultSetMetaData createResultSetMetaData(JdbcConnection conn, ColumnDefinition[] definitions, ResultSetInfo resultSetInfo) throws SQLException {
			return new ResultSetMetaDataWrapper(new SingleStoreResultSetMetaData(conn, definitions, resultSetInfo));
	}

	/**
	 * Prepared-statement parameter metadata is built from a descriptor list and a statement
	 * context. Callable-statement parameter metadata, in the next method, comes from a single
	 * ParameterInfo instead.
	 */
	@Override
	public ParameterMetaData createPreparedParameterMetaData(List<ParameterDescriptor> descInfos, StatementContext conn) throws SQLException {
			return new ParameterMetaDataWrapper(new SingleStorePreparedParameterMetaData(descInfos, conn));
	}

	@Override
	public ParameterMetaData createCallableParameterMetaData(ParameterInfo paramInfo) throws SQLException {
			return new ParameterMetaDataWrapper(new SingleStoreCallableParameterMetaData(paramInfo));
	}

}
