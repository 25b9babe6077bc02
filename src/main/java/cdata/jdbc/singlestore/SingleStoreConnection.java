package cdata.jdbc.singlestore;

import TorsaRia.AbstractConnection;
import TorsaRia.ConnectionAdapter;
import TorsaRia.ConnectionPoolManager;
import TorsaRia.DriverHelper;
import TorsaRia.ExceptionMapper;
import TorsaRia.FunctionDefinition;
import TorsaRia.FunctionRegistry;
import TorsaRia.JdbcConnection;
import TorsaRia.LogCategory;
import TorsaRia.NativeConnection;
import TorsaRia.ObjectSchemaAdapter;
import TorsaRia.ResourceScope;
import TorsaRia.SchemaAdapter;
import TorsaRia.SettingsUtils;

import java.security.PrivilegedExceptionAction;
import java.sql.Connection;
import java.sql.SQLException;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * The {@code SingleStoreConnection} class extends {@link AbstractConnection}, which provides 
 * a partial implementation of the {@link java.sql.Connection} interface. It provides additional
 * SingleStore-specific properties and methods.
 */
public class SingleStoreConnection extends AbstractConnection implements PrivilegedExceptionAction<Boolean>, Connection {
	
	private NativeConnection nativeConnection;
	
	public SingleStoreConnection(NativeConnection connection) {
		// The same native connection backs both the adapter and this field, so both paths act on
		// one connection.
		super(new ConnectionAdapter(connection));
		nativeConnection = connection;
	}
	
    /**
     * Checks to see if the connection is still usable.
     * @throws Exception
    **/
	public void testConnection() throws Exception {
		// The scope is closed after the test, even when the test throws.
		try (ResourceScope resourceScope = ResourceScope.open()) {
			nativeConnection.testConnection();
		} 
	}
	
	/**
	 * Assign a {@link ISchemaDefinition} instance to supply your application’s own custom definitions of the connected data source's schemas.
	 * Passing null removes a previously assigned definition.
	 * @param definition -- An implementation of the {@link ISchemaDefinition}
	 */
	public void setSchemaDefinition(ISchemaDefinition definition) {
		if(definition == null) {
			nativeConnection.setSchemaProvider(null);
		}else {
			nativeConnection.setSchemaProvider(new SchemaAdapter(definition));
		}
	}
	
	/**
     * Obtains a Kerberos token through SPNEGO for the configured KerberosSPN and stores it
     * as the kerberostoken connection property.
    **/
	@Override
	public Boolean run() throws Exception {
		try (ResourceScope resourceScope = ResourceScope.open()) {
			NativeConnection nativeConnection = this.getImpl().getNativeConnection();
			try
			{
				String kerberosSPN = SettingsUtils.toStringOrDefault(nativeConnection.getProperty("kerberosspn"), "");
				// 1.3.6.1.5.5.2 is the SPNEGO mechanism OID
				GSSName name = GSSManager.getInstance().createName("HTTP@" + kerberosSPN, GSSName.NT_HOSTBASED_SERVICE, new Oid("1.3.6.1.5.5.2"));
				// The lifetime argument is passed as 0.
				GSSContext context = GSSManager.getInstance().createContext(name, new Oid("1.3.6.1.5.5.2"), null, 0);
				context.requestMutualAuth(true);
				context.requestConf(true);
				context.requestInteg(true);
				context.requestReplayDet(true);
				context.requestSequenceDet(true);
				// Only the first token from an empty input is produced and stored, encoded as text
				// under kerberostoken; no further rounds of the exchange happen here.
				byte[] kerberostoken = context.initSecContext(new byte[0], 0,  0);
				nativeConnection.setProperty("kerberostoken", SettingsUtils.encodeBytes(kerberostoken));
			    if (nativeConnection.getLogger() != null)
			    {
				    nativeConnection.getLogger().log(3, LogCategory.AUTHENTICATION, "Successfully obtained Kerberos Token. KerberosSPN={0}", new Object[]{kerberosSPN});
				}
		    }
			catch (Exception ex)
		    {
			    // The error is logged at level 3 when a logger exists and is always thrown again.
			    if (nativeConnection.getLogger() != null)
				    nativeConnection.getLogger().logError(3, LogCategory.AUTHENTICATION, ex);
				throw ex;
			}
		  // Returns true only after the token has been stored; every failure throws instead.
		  return true;
		}
	}

	/**
	* Set a connection property.
	* @param key -- The key of a connection property.
	* @param value -- The value that is assigned to the connection property specified by the key. 
	*/
	public void setConnectionProperty(String key, Object value){
		this.getImpl().getNativeConnection().setProperty(key, value);
	}
	
	/**
	 * Assign an object that supplies your application’s own custom definitions of the connected data source's schemas.
	 * Passing null removes a previously assigned definition.
	 * @param definition -- An object providing the schema definitions
	 */
	public void setSchemaDefinition(Object definition) {
		// Unlike the ISchemaDefinition overload, this one reaches the native connection through
		// the JDBC implementation.
		NativeConnection nativeConnection = this.getImpl().getNativeConnection();
		if(definition == null) {
			nativeConnection.setSchemaProvider(null);
		}else {
			nativeConnection.setSchemaProvider(new ObjectSchemaAdapter(definition));
		}
	}
	
	/**
	 * Register a scalar function of {@link FunctionDefinition} interface for use in queries against connected data source.
	 * @param functionDefinition -- An implementation of the {@link FunctionDefinition}
	 * @throws SQLException
	 */
	public static void registerFunction(FunctionDefinition functionDefinition) throws SQLException{
		try {
	   		// Registration is static, so it is not tied to this connection; failures become
	   		// SQLExceptions.
	   		FunctionRegistry.register(functionDefinition);
	    } catch(Exception ex) {
	   		throw  DriverHelper.newSQLException(ExceptionMapper.map(ex));
	    }
	}
	   
	/**
	 * Clears all connections in the pool. If this connection belongs to a connection pool, it clears every
	 * connection in the pool, regardless of the credentials that were used to connect.
	 * @param connection - The connection whose pool is cleared.
	 * @throws SQLException
	 */
	public static void clearPool(JdbcConnection connection) throws SQLException {
		try {
			// A null connection, or one without a native connection, does nothing.
			if (connection != null && connection.getNativeConnection() != null) {
				ConnectionPoolManager.getInstance().clearPool(connection.getNativeConnection().getPoolKey());
			}
		} catch (Exception ex) {
			throw  DriverHelper.toSQLException(ex);
		}
	}
	   
	/**
	 * Clears all connections in the pool. If this connection belongs to a connection pool, it clears every
	 * connection in the pool, regardless of the credentials that were used to connect.
	 * @param connection - A <code>Connection</code> object that represents a connection to a data source from which you want to clear all connections from the pool.
	 * @throws SQLException
	 */
	public static void clearPool(Connection connection) throws SQLException {
		// The unwrapped object is cast, so a connection that does not unwrap to a JdbcConnection
		// throws a ClassCastException.
		clearPool((JdbcConnection) DriverHelper.unwrapConnection(connection));
	}
	
	/**
	 * Clears all connections in all pools.
	 * @throws SQLException
	 */
	public static void clearAllPools() throws SQLException
	{
		try {
			ConnectionPoolManager.getInstance().clearAllPools();
		} catch (Exception ex) {
			throw  DriverHelper.toSQLException(ex);
		}
	}
	
}
