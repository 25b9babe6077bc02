package cdata.jdbc.singlestore;

import TorsaRia.AbstractCallableStatement;
import TorsaRia.JdbcConnection;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * The {@code SingleStoreCallableStatement} class extends {@code AbstractCallableStatement} and 
 * supports execution of stored procedures or functions defined in the database.
 */
public class SingleStoreCallableStatement extends AbstractCallableStatement implements CallableStatement {
	
	/**
	 * Constructs a new {@code SingleStoreCallableStatement}.
	 * 
	 * @param sql the SQL call string to prepare
	 * @param connection the parent {@link JdbcConnection}
	 * @param resultSetType the type of result set
	 * @param resultSetConcurrency the concurrency mode
	 * @param resultSetHoldability the holdability of result sets across commits
	 * @throws SQLException if a database access error occurs
	 */
    public SingleStoreCallableStatement(String sql, JdbcConnection connection, int resultSetType, int resultSetConcurrency,
    		int resultSetHoldability) throws SQLException {
        // Adds nothing to the base class; the arguments are passed through unchanged.
        super(sql, connection, resultSetType, resultSetConcurrency, resultSetHoldability);
    }
}
