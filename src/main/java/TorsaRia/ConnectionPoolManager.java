package TorsaRia;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Pools of server connections, one a pool key. An idle connection is handed out again only
 * for equal settings; a pool holds PoolMaxSize connections at most, and a thread closes
 * those idle for longer than PoolIdleTimeout.
 */
public class ConnectionPoolManager {

	private static final ConnectionPoolManager manager = new ConnectionPoolManager();

	private static class Idle {
		final Connection connection;
		final Map<String, Object> settings;
		final long since = System.currentTimeMillis();

		Idle(Connection connection, Map<String, Object> settings) {
			this.connection = connection;
			this.settings = settings;
		}
	}

	private static class Pool {
		final Map<String, Object> settings;
		final List<Idle> idle = new ArrayList<Idle>();
		/** Open connections of the pool, in use or idle. */
		int size;

		Pool(Map<String, Object> settings) {
			this.settings = settings;
		}
	}

	private final Map<String, Pool> pools = new HashMap<String, Pool>();
	private final Map<Connection, Map<String, Object>> inUse = new IdentityHashMap<Connection, Map<String, Object>>();
	private Thread reaper;

	/**
	 * @return the one pool manager of the driver.
	 */
	public static ConnectionPoolManager getInstance() {
		return manager;
	}

	synchronized Map<String, Object> lookup(String poolKey) {
		Pool pool = pools.get(poolKey);
		return pool == null ? null : pool.settings;
	}

	/**
	 * @return an idle server connection with the same settings, else a new one while the pool has
	 * room, else the first that is given back within PoolWaitTime.
	 */
	Connection acquire(NativeConnection connection) throws Exception {
		Map<String, Object> settings = new HashMap<String, Object>(connection.settings);
		Pool pool;
		synchronized (this) {
			pool = pools.computeIfAbsent(connection.getPoolKey(), key -> new Pool(settings));
			long waitTime = number(settings, "poolwaittime") * 1000;
			long deadline = System.currentTimeMillis() + waitTime;
			while (true) {
				Idle match = null;
				for (Idle idle : pool.idle) {
					if (idle.settings.equals(settings)) {
						match = idle;
					}
				}
				if (match != null) {
					pool.idle.remove(match);
					inUse.put(match.connection, settings);
					return match.connection;
				}
				if (pool.size < number(settings, "poolmaxsize")) {
					pool.size++;
					break;
				}
				long wait = deadline - System.currentTimeMillis();
				if (wait <= 0) {
					throw DriverHelper.newSQLException("No pooled connection became free within PoolWaitTime (" + waitTime / 1000 + " seconds).");
				}
				wait(wait);
			}
		}
		try {
			Connection server = connection.openServerConnection();
			synchronized (this) {
				inUse.put(server, settings);
			}
			return server;
		} catch (Exception e) {
			synchronized (this) {
				pool.size--;
				notifyAll();
			}
			throw e;
		}
	}

	/**
	 * Takes a server connection back: an open one waits idle, with its transaction rolled back.
	 */
	void release(NativeConnection connection, Connection server) throws SQLException {
		boolean open = !server.isClosed();
		if (open && !server.getAutoCommit()) {
			server.rollback();
			server.setAutoCommit(true);
		}
		synchronized (this) {
			Pool pool = pools.get(connection.getPoolKey());
			Map<String, Object> settings = inUse.remove(server);
			if (open) {
				pool.idle.add(new Idle(server, settings));
				if (reaper == null) {
					reaper = ThreadManager.instance.newThread(this::reap);
					reaper.start();
				}
			} else {
				pool.size--;
			}
			notifyAll();
		}
	}

	private void reap() {
		while (true) {
			List<Idle> expired = new ArrayList<Idle>();
			boolean done;
			synchronized (this) {
				boolean anyIdle = false;
				long now = System.currentTimeMillis();
				for (Pool pool : pools.values()) {
					long timeout = number(pool.settings, "poolidletimeout") * 1000;
					for (Iterator<Idle> it = pool.idle.iterator(); it.hasNext();) {
						Idle idle = it.next();
						if (now - idle.since >= timeout) {
							it.remove();
							pool.size--;
							expired.add(idle);
						}
					}
					anyIdle |= !pool.idle.isEmpty();
				}
				notifyAll();
				done = !anyIdle;
				if (done) {
					reaper = null;
				}
			}
			try {
				close(expired);
				if (done) {
					return;
				}
				Thread.sleep(250);
			} catch (SQLException | InterruptedException e) {
				// a connection that fails to close is gone all the same
			}
		}
	}

	/**
	 * Closes the idle connections of the pool with that key.
	 */
	public void clearPool(String poolKey) throws SQLException {
		List<Idle> idle = new ArrayList<Idle>();
		synchronized (this) {
			Pool pool = pools.get(poolKey);
			if (pool != null) {
				idle.addAll(pool.idle);
				pool.size -= pool.idle.size();
				pool.idle.clear();
				notifyAll();
			}
		}
		close(idle);
	}

	/**
	 * Closes the idle connections of every pool.
	 */
	public void clearAllPools() throws SQLException {
		List<String> keys;
		synchronized (this) {
			keys = new ArrayList<String>(pools.keySet());
		}
		for (String key : keys) {
			clearPool(key);
		}
	}

	private static void close(List<Idle> idle) throws SQLException {
		for (Idle entry : idle) {
			entry.connection.close();
		}
	}

	private static long number(Map<String, Object> settings, String key) {
		return Long.parseLong(String.valueOf(settings.get(key)).trim());
	}
}
