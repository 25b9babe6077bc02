/*
 * Rebuilds data sources from naming references produced by SingleStoreDataSource.getReference. It
 * first checks both reference addresses, then picks the concrete class by an exact match on the
 * stored class name.
 */
package cdata.jdbc.singlestore;

import TorsaRia.DriverHelper;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

public class SingleStoreDataSourceObjectFactory 
		implements ObjectFactory 
{
	@Override
	public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment)
          throws Exception 
	{
			// obj is cast without a check, so any object other than a Reference fails with a
			// ClassCastException.
			Reference ref = (Reference) obj;
			
			RefAddr ra = ref.get(SingleStoreDataSource.REF_NAME_CLASS);
			if (null == ra || null == ra.getContent())
			{
				throw  DriverHelper.newSQLException("Invalid class name of the DataSource Reference.");
			}
			
			ra = ref.get(SingleStoreDataSource.REF_NAME_URL);
			// The URL address must exist and have non-empty content; any failed check throws an
			// SQLException before a data source is created.
			if (null == ra || null == ra.getContent() || ((String)ra.getContent()).length() == 0)
			{
				throw  DriverHelper.newSQLException("Invalid url connection string of DataSource Reference.");
			}
			
	        String className = (String) ref.get(SingleStoreDataSource.REF_NAME_CLASS).getContent();
	        // Only these two exact class names are recognised; any other name, including a
	        // subclass of either, falls through to the final exception.
	        if (DATA_SOURCE.equals(className)) 
	        {
	        	return new SingleStoreDataSource((String) ref.get(SingleStoreDataSource.REF_NAME_URL).getContent());
	        }
	        
	        if (POOLED_DATA_SOURCE.equals(className)) 
	        {
	        	return new SingleStoreConnectionPoolDataSource((String) ref.get(SingleStoreDataSource.REF_NAME_URL).getContent());
	        }

	        throw  DriverHelper.newSQLException("Invalid SingleStoreDataSource Reference.");
    }
    
    public static final String DATA_SOURCE = SingleStoreDataSource.class.getName();
    public static final String POOLED_DATA_SOURCE = SingleStoreConnectionPoolDataSource.class.getName();
 }
