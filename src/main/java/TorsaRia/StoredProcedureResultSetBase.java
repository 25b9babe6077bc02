package TorsaRia;

/**
 * A result set that a stored procedure call returned.
 */
public class StoredProcedureResultSetBase extends ResultSetBase {

	public StoredProcedureResultSetBase(ResultData data, JdbcConnection connection) {
		super(data, connection);
	}
}
