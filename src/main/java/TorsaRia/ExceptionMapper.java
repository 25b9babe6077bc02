package TorsaRia;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns an exception into the driver's error records.
 */
public class ExceptionMapper {

	/**
	 * @return the error records of the exception and its causes, top first. An SQLException with
	 * a positive vendor code came from the server and keeps the server's code and SQL state; any
	 * other error is the driver's, with code 0.
	 */
	public static NativeError map(Throwable e) {
		if (e instanceof NativeError) {
			return (NativeError) e;
		}
		if (e instanceof SQLException && ((SQLException) e).getNextException() instanceof NativeError) {
			return (NativeError) ((SQLException) e).getNextException();
		}
		List<NativeError.Record> records = new ArrayList<NativeError.Record>();
		for (Throwable cause = e; cause != null; cause = cause.getCause()) {
			NativeError.Record record = new NativeError.Record();
			record.message = cause.getMessage() != null ? cause.getMessage() : cause.toString();
			record.sqlState = "HY000";
			if (cause instanceof SQLException) {
				SQLException sqlException = (SQLException) cause;
				record.code = Math.max(sqlException.getErrorCode(), 0);
				record.sqlState = sqlException.getSQLState() != null ? sqlException.getSQLState() : record.sqlState;
			}
			record.source = record.code > 0 ? NativeError.SERVER_SOURCE : NativeError.DRIVER_SOURCE;
			StackTraceElement[] trace = cause.getStackTrace();
			record.context = trace.length > 0 ? trace[0].toString() : "";
			record.properties = new HashMap<String, String>();
			record.properties.put("ExceptionClass", cause.getClass().getName());
			records.add(record);
		}
		return new NativeError(records);
	}
}
