/*
 * Pools one physical connection and hands out a single LogicalConnection that is bound to it and
 * to this object. Registered listeners receive closed or error events through fireConnectionEvent.
 * close() shuts the logical connection first and then the physical one, and drops every listener.
 * Statement event listeners are not supported.
 */
package cdata.jdbc.singlestore;

import TorsaRia.LogicalConnection;
import TorsaRia.DriverHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

public class SingleStorePooledConnection implements PooledConnection {

	/**
	 * Every access below also locks this list, so the iteration in fireConnectionEvent cannot
	 * interleave with adds or removes.
	 */
	private final Vector<ConnectionEventListener> listeners = new Vector<>();
	private Connection physicalConnection;
	private Connection logicalConnection;


	SingleStorePooledConnection(Connection conn) throws SQLException {
		physicalConnection = conn;
		logicalConnection = null;
	}

	@Override
	public Connection getConnection() throws SQLException {
		// After close() the physical connection is null: listeners receive an error event
		// (type 2), and the caller gets the same error.
		if (physicalConnection == null) {
			SQLException error = DriverHelper.toSQLException(new Exception("Invalid physical connection."));
			fireConnectionEvent(2, error);
			throw error;
		}

		// The logical connection is created on the first call and reused after that. After
		// close(), the null check above throws first, so no new one is ever built.
		if (logicalConnection == null) {
			logicalConnection = new LogicalConnection(physicalConnection, this);
		}

		return logicalConnection;
	}

	@Override
	public void addConnectionEventListener(ConnectionEventListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	@Override
	public void close() throws SQLException {
		// The wrapper is closed while its underlying connection is still open, and each field is
		// nulled, so a second close() does nothing.
		synchronized (this) {
			if (null != logicalConnection) {
				logicalConnection.close();
				logicalConnection = null;
			}
			if (null != physicalConnection) {
				physicalConnection.close();
				physicalConnection = null;
			}
		}

		synchronized (listeners) {
			listeners.clear();
		}
	}

	@Override
	public void removeConnectionEventListener(ConnectionEventListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/**
	 * Both statement-listener methods throw UnsupportedOperationException.
	 */
	@Override
	public void addStatementEventListener(StatementEventListener listener) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void removeStatementEventListener(StatementEventListener listener) {
		throw new UnsupportedOperationException("Not supported yet.");
	}


	// eventType: 1 = connection closed, 2 = connection error
	public void fireConnectionEvent(int eventType, Exception exception) {
		synchronized (listeners) {
			// Null entries are skipped. Each listener gets its own ConnectionEvent carrying the
			// converted exception. Any event type other than 1 or 2 notifies nobody.
			for (int i = 0; i < listeners.size(); i++) {
				ConnectionEventListener listener = listeners.elementAt(i);
				if (null != listener) {
					ConnectionEvent connEvent = new ConnectionEvent(this, DriverHelper.toSQLException(exception));
					switch (eventType) {
						case 1:
							listener.connectionClosed(connEvent);
							break;
						case 2:
							listener.connectionErrorOccurred(connEvent);
							break;
						default:
							break;
					}
				}
			}
		}
	}
}
