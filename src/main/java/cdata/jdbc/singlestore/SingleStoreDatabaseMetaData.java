package cdata.jdbc.singlestore;

import TorsaRia.AbstractDatabaseMetaData;
import TorsaRia.JdbcConnection;

import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * The {@code SingleStoreDatabaseMetaData} class extends {@code AbstractDatabaseMetaData} and
 * provides SingleStore-specific implementations of the methods in the {@code java.sql.DatabaseMetaData}
 * interface. This class supplies metadata about the SingleStore database and driver used to access it.
 */
public class SingleStoreDatabaseMetaData extends AbstractDatabaseMetaData implements DatabaseMetaData {

    /**
     * Creates a new {@code SingleStoreDatabaseMetaData} instance associated with the specified {@code JdbcConnection}.
     * 
     * @param connection the {@link JdbcConnection} representing the active connection to the SingleStore database
     */
    public SingleStoreDatabaseMetaData(JdbcConnection connection) {
		// Version and name values below are fixed literals; keep the string and the major and
		// minor numbers in step.
		super(connection);
	}

    
    /**
     * Returns the name of the JDBC driver for SingleStore.
     * 
     * @return the name of the SingleStore JDBC driver
     * @throws SQLException if a database access error occurs (not thrown in this implementation)
     */
	@Override
	public String getDriverName() throws SQLException {
		// Fixed text that does not depend on the server.
		return "Acme JDBC Driver for SingleStore 2026";
	}

	/**
     * Retrieves the name of this database product.
     * 
     * @return the name of the database product
     * @throws SQLException if a database access error occurs (not thrown in this implementation)
     */
	@Override
	public String getDatabaseProductName() throws SQLException	{
        return "SingleStore";
	}

	/**
     * Retrieves the version number of this database product.
     *
     * @return the version number of the database product
     * @throws SQLException if a database access error occurs (not thrown in this implementation)
     */
	@Override
	public String getDatabaseProductVersion() throws SQLException	{
        // Reports the driver's version, not the version of the connected server.
        return "26.0.9655";
	}

    /**
     * Retrieves the driver's major version number as an integer.
     * 
     * @return the major version number of the driver
     */
	@Override
	public int getDriverMajorVersion() {
        return 26;
	}

	/**
     * Retrieves the driver's minor version number as an integer.
     * 
     * @return the minor version number of the driver
     */
    @Override
	public int getDriverMinorVersion() {
        return 0;
	}

	/**
     * Retrieves the version number of this driver as a string.
     * 
     * @return the version number of the driver
     * @throws SQLException if a database access error occurs (not thrown in this implementation)
     */
    @Override
	public String getDriverVersion() throws SQLException {
		// Must agree with getDriverMajorVersion (26) and getDriverMinorVersion (0).
		return "26.0.9655.0";
	}
}
