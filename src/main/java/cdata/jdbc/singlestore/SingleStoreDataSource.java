/*
 * A JDBC DataSource that opens connections by passing its stored URL and any supplied user and
 * password to a new SingleStoreDriver. getReference records the runtime class name and the URL,
 * which lets SingleStoreDataSourceObjectFactory rebuild an equivalent instance from a naming
 * directory. The reference keys are therefore a contract shared by both classes.
 */
package cdata.jdbc.singlestore;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;
import javax.sql.DataSource;

public class SingleStoreDataSource
        implements Referenceable, DataSource 
{
	private static final String OBJECT_FACTORY_CLASS = SingleStoreDataSourceObjectFactory.class.getName();
	
	public static final String REF_NAME_CLASS = "class";
    /**
     * These are the address types the object factory looks up, so renaming either one stops stored
     * references from being rebuilt.
     */
    public static final String REF_NAME_URL = "_url";
    
    public static final String PROPERTY_NAME_USER = "user";
    public static final String PROPERTY_NAME_PWD = "password";
    
    private String url;
    private PrintWriter logWriter;
    
    public SingleStoreDataSource()
    {
    	// url stays null until setUrl or setURL is called, and connecting before then passes a
    	// null URL to the driver.
    	this(null);
    }
    
    public SingleStoreDataSource(String url)
    {
    	this.url = url;
    }
    
    @Override
    public Connection getConnection() 
            throws SQLException 
    {
        return getConnection(null, null);
    }
    
    @Override
    public Connection getConnection(String username, String password)
            throws SQLException 
    {
        // Only non-null credentials are added, so the no-argument getConnection sends an empty
        // property set. A new driver instance is created for every call.
        Properties properties = new Properties();

        if (password != null) 
        {
        	properties.setProperty(PROPERTY_NAME_PWD, password); 
        }

        if (username != null) 
        {
            properties.setProperty(PROPERTY_NAME_USER, username); 
        }

        SingleStoreDriver driver = new SingleStoreDriver();
        return driver.connect(this.url, properties);
    }
        
    public void setRTK(String value)
    {
    	// The value goes to a static setter on the driver and is not stored in this data source.
    	SingleStoreDriver.setRTK(value);
    }
    
    @Override
    public PrintWriter getLogWriter() throws SQLException 
    {
        return logWriter;
    }
    
    @Override
    public void setLogWriter(PrintWriter out) throws SQLException 
    {
        this.logWriter = out;
    }
    
    @Override
    public void setLoginTimeout(int seconds) throws SQLException 
    {
    }   

    @Override
    public int getLoginTimeout() throws SQLException 
    {
        return 0;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException 
    {
        return null;
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException 
    {
    	// Returns this object when iface is one of its own supertypes, such as DataSource.class;
    	// any other interface causes an SQLException.
    	if (iface.isAssignableFrom(getClass()))
    	{
            return iface.cast(this);
    	}
        throw new SQLException("Cannot unwrap to " + iface.getName());
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException 
    {
        return iface.isInstance(this);
    }

    @Override
    public Reference getReference() 
    {
		// The runtime class name is used, so a SingleStoreConnectionPoolDataSource is stored as
		// itself and rebuilt as the pooled variant. A null url gives an address that the factory
		// rejects.
		Reference ref = new Reference(getClass().getName(), OBJECT_FACTORY_CLASS, null);
		ref.add(new StringRefAddr(SingleStoreDataSource.REF_NAME_CLASS, getClass().getName()));
		ref.add(new StringRefAddr(SingleStoreDataSource.REF_NAME_URL, this.url));
		
		return ref;
	}
    
    public String getUrl() 
    {
  		return this.url;
  	}
      
    public void setUrl(String url) 
    {
       this.url = url;
    }
    
    /**
     * getURL and setURL are alternate spellings that read and write the same url field as getUrl
     * and setUrl.
     */
    public String getURL() 
    {
    	  return this.url;
  	}
      
    public void setURL(String url) 
    {
    	this.url = url;
    }
}
