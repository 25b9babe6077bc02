/*
 * Hands out pooled connections by opening a physical connection through the inherited
 * getConnection and wrapping it in a SingleStorePooledConnection.
 */
package cdata.jdbc.singlestore;

import TorsaRia.DriverHelper;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

public class SingleStoreConnectionPoolDataSource extends SingleStoreDataSource
        implements ConnectionPoolDataSource 
{

    public SingleStoreConnectionPoolDataSource() 
    {
        super();
    }
    
    public SingleStoreConnectionPoolDataSource(String url) 
    {
        super(url);
    }
    
    @Override
    public PooledConnection getPooledConnection() throws SQLException 
    {
        // Passing null for both leaves the property set empty, so only the URL reaches the driver.
        return getPooledConnection(null, null);
    }

    @Override
    public PooledConnection getPooledConnection(String user, String password)
            throws SQLException 
    {
        Connection connection = getConnection(user, password);
        // A JDBC driver's connect returns null when it does not accept the URL; that case is
        // reported here as an invalid physical connection.
        if (connection == null) {
	        throw  DriverHelper.newSQLException("Invalid physical connection.");
        }
        
        return new SingleStorePooledConnection(connection);
    }
}
