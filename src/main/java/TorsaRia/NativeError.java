package TorsaRia;

import cdata.jdbc.singlestore.IDriverExceptionVisitor;
import cdata.jdbc.singlestore.IDriverSQLException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * The error records of an exception and its causes, top first. The driver's SQLExceptions carry
 * it as their next exception.
 */
public class NativeError extends SQLException implements IDriverSQLException {

	/**
	 * The error source of a record that the server reported.
	 */
	public static final String SERVER_SOURCE = "Server";

	/**
	 * The error source of a record that the driver raised itself.
	 */
	public static final String DRIVER_SOURCE = "Driver";

	/**
	 * One error record.
	 */
	static class Record {
		String message;
		int code;
		String sqlState;
		String context;
		Map<String, String> properties;
		String source;
	}

	private final List<Record> records;

	NativeError(List<Record> records) {
		super(records.get(0).message, records.get(0).sqlState, records.get(0).code);
		this.records = records;
	}

	private Record recordFrom(String errorSource) {
		for (Record record : records) {
			if (record.source.equalsIgnoreCase(errorSource)) {
				return record;
			}
		}
		return null;
	}

	@Override
	public boolean containsErrorSource(String errorSource) {
		return recordFrom(errorSource) != null;
	}

	@Override
	public int getErrorCodeFromSource(String errorSource) {
		Record record = recordFrom(errorSource);
		return record == null ? -1 : record.code;
	}

	@Override
	public boolean containsErrorCode(int errorCode) {
		for (Record record : records) {
			if (record.code == errorCode) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String findErrorProperty(String propertyName) {
		for (Record record : records) {
			if (record.properties.containsKey(propertyName)) {
				return record.properties.get(propertyName);
			}
		}
		return null;
	}

	/**
	 * @return one line a record, as "ERROR code (SQL state): message".
	 */
	@Override
	public String formatErrorRecords() {
		StringBuilder result = new StringBuilder();
		for (Record record : records) {
			if (result.length() > 0) {
				result.append('\n');
			}
			result.append("ERROR ").append(record.code).append(" (").append(record.sqlState).append("): ").append(record.message);
		}
		return result.toString();
	}

	@Override
	public void visit(Object exceptionVisitor) throws Exception {
		if (!(exceptionVisitor instanceof IDriverExceptionVisitor)) {
			throw new UnsupportedOperationException("The visitor does not implement IDriverExceptionVisitor.");
		}
		IDriverExceptionVisitor visitor = (IDriverExceptionVisitor) exceptionVisitor;
		visitor.exceptionInfo(formatErrorRecords());
		for (Record record : records) {
			visitor.nextRecordFromTop(record.message, record.code, record.sqlState, record.context, record.properties);
		}
	}

	@Override
	public NativeError unwrap() {
		return this;
	}
}
