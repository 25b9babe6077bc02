package TorsaRia;

import cdata.jdbc.singlestore.SingleStorePooledConnection;

import java.sql.Connection;

/**
 * The handle a pooled connection hands out over its physical connection: closing it tells the
 * pooled connection's listeners and leaves the physical connection open.
 */
public class LogicalConnection extends AbstractConnection {

	private final SingleStorePooledConnection pooledConnection;

	public LogicalConnection(Connection physicalConnection, SingleStorePooledConnection pooledConnection) {
		super((JdbcConnection) DriverHelper.unwrapConnection(physicalConnection));
		this.pooledConnection = pooledConnection;
	}

	@Override
	public void close() {
		pooledConnection.fireConnectionEvent(1, null);
	}
}
