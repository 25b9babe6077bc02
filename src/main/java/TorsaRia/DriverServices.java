package TorsaRia;

import cdata.jdbc.singlestore.SingleStoreJDBCClassFactory;

/**
 * What the driver hands the core: the factory that makes every JDBC object.
 */
public class DriverServices {

	private final JDBCClassFactory classFactory = new SingleStoreJDBCClassFactory();

	/**
	 * @return the factory that makes statements, result sets and metadata.
	 */
	public JDBCClassFactory getClassFactory() {
		return classFactory;
	}
}
