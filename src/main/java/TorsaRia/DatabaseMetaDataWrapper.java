/*
 * Implements java.sql.DatabaseMetaData by forwarding each call to one wrapped metadata object.
 * Most methods reach that object through delegate(); the two driver-version getters read the field
 * directly instead. Every method that returns a ResultSet hands the wrapped object's result to
 * result() before returning it. A subclass can therefore override delegate() to choose the target
 * at call time, or result() to wrap or replace the result sets handed out. Booleans, numbers,
 * strings, RowIdLifetime and Connection answers go back through no hook.
 */
package TorsaRia;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * A DatabaseMetaData that passes every call to the metadata it wraps; unwrap answers with itself.
 */
public class DatabaseMetaDataWrapper implements DatabaseMetaData {

	/**
	 * The wrapped metadata, fixed at construction. delegate() returns it by default, and the two
	 * driver-version getters read it directly, bypassing delegate().
	 */
	private final DatabaseMetaData metaData;

	/**
	 * Keeps the given metadata with no null check. If it is null, each forwarded call throws
	 * NullPointerException unless a subclass's delegate() returns something else, and the two
	 * driver-version getters throw it in every case.
	 */
	public DatabaseMetaDataWrapper(DatabaseMetaData metaData) {
		this.metaData = metaData;
	}

	/**
	 * @return the metadata each call is passed to.
	 */
	protected DatabaseMetaData delegate() throws SQLException {
		// Called anew at the start of each forwarding method except the driver-version getters,
		// and never cached. An override can therefore pick the target, or fail with SQLException,
		// on every call. The default returns the constructor's argument.
		return metaData;
	}

	/**
	 * @return the result set to hand out for one of the wrapped metadata; here that result set itself.
	 */
	protected ResultSet result(ResultSet resultSet) throws SQLException {
		// Every method here that returns a ResultSet passes the wrapped metadata's result set
		// through this hook, so one override can wrap or replace all of them. This default returns
		// a null from the wrapped metadata as null.
		return resultSet;
	}

	@Override
	public boolean allProceduresAreCallable() throws SQLException {
		// Like every forwarding method below, this calls delegate() on each call rather than
		// keeping its value, so an override of delegate() is consulted every time. A SQLException
		// from delegate() or from the wrapped call passes out unchanged.
		return delegate().allProceduresAreCallable();
	}

	@Override
	public boolean allTablesAreSelectable() throws SQLException {
		return delegate().allTablesAreSelectable();
	}

	@Override
	public String getURL() throws SQLException {
		// Returns the wrapped metadata's URL, not one kept by this wrapper; a null answer passes
		// through as null.
		return delegate().getURL();
	}

	@Override
	public String getUserName() throws SQLException {
		return delegate().getUserName();
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		return delegate().isReadOnly();
	}

	@Override
	public boolean nullsAreSortedHigh() throws SQLException {
		// Each of the four null-sorting answers is forwarded on its own call; the wrapper does not
		// combine or check them against one another.
		return delegate().nullsAreSortedHigh();
	}

	@Override
	public boolean nullsAreSortedLow() throws SQLException {
		return delegate().nullsAreSortedLow();
	}

	@Override
	public boolean nullsAreSortedAtStart() throws SQLException {
		return delegate().nullsAreSortedAtStart();
	}

	@Override
	public boolean nullsAreSortedAtEnd() throws SQLException {
		return delegate().nullsAreSortedAtEnd();
	}

	@Override
	public String getDatabaseProductName() throws SQLException {
		// Product name and version are the wrapped metadata's answers; the wrapper adds no name or
		// version of its own.
		return delegate().getDatabaseProductName();
	}

	@Override
	public String getDatabaseProductVersion() throws SQLException {
		return delegate().getDatabaseProductVersion();
	}

	@Override
	public String getDriverName() throws SQLException {
		// The driver name and version strings also come from the wrapped metadata unchanged.
		return delegate().getDriverName();
	}

	@Override
	public String getDriverVersion() throws SQLException {
		return delegate().getDriverVersion();
	}

	/**
	 * Reads the field instead of calling delegate(). This method may not throw SQLException, but
	 * delegate() declares it, so calling delegate() here would need a catch. As a result, an
	 * override of delegate() is bypassed for both driver version numbers.
	 */
	@Override
	public int getDriverMajorVersion() {
		return metaData.getDriverMajorVersion();
	}

	@Override
	public int getDriverMinorVersion() {
		// Uses the same direct field read as the major version. A null wrapped metadata fails here
		// with NullPointerException even when delegate() is overridden.
		return metaData.getDriverMinorVersion();
	}

	@Override
	public boolean usesLocalFiles() throws SQLException {
		return delegate().usesLocalFiles();
	}

	@Override
	public boolean usesLocalFilePerTable() throws SQLException {
		return delegate().usesLocalFilePerTable();
	}

	@Override
	public boolean supportsMixedCaseIdentifiers() throws SQLException {
		// The identifier-case answers, plain and quoted, are forwarded one to one. The wrapper
		// changes no identifier case itself, so callers act on the wrapped metadata's rules.
		return delegate().supportsMixedCaseIdentifiers();
	}

	@Override
	public boolean storesUpperCaseIdentifiers() throws SQLException {
		return delegate().storesUpperCaseIdentifiers();
	}

	@Override
	public boolean storesLowerCaseIdentifiers() throws SQLException {
		return delegate().storesLowerCaseIdentifiers();
	}

	@Override
	public boolean storesMixedCaseIdentifiers() throws SQLException {
		return delegate().storesMixedCaseIdentifiers();
	}

	@Override
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		return delegate().supportsMixedCaseQuotedIdentifiers();
	}

	@Override
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		return delegate().storesUpperCaseQuotedIdentifiers();
	}

	@Override
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		return delegate().storesLowerCaseQuotedIdentifiers();
	}

	@Override
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		return delegate().storesMixedCaseQuotedIdentifiers();
	}

	@Override
	public String getIdentifierQuoteString() throws SQLException {
		// The quote string is returned as given; the wrapper quotes no identifiers itself.
		return delegate().getIdentifierQuoteString();
	}

	@Override
	public String getSQLKeywords() throws SQLException {
		// The keyword and function lists are the wrapped metadata's comma-separated strings,
		// passed on without parsing or merging.
		return delegate().getSQLKeywords();
	}

	@Override
	public String getNumericFunctions() throws SQLException {
		return delegate().getNumericFunctions();
	}

	@Override
	public String getStringFunctions() throws SQLException {
		return delegate().getStringFunctions();
	}

	@Override
	public String getSystemFunctions() throws SQLException {
		return delegate().getSystemFunctions();
	}

	@Override
	public String getTimeDateFunctions() throws SQLException {
		return delegate().getTimeDateFunctions();
	}

	@Override
	public String getSearchStringEscape() throws SQLException {
		// The escape string for pattern arguments comes from the wrapped metadata. The pattern
		// arguments of the result-set methods below are passed on exactly as given, with no
		// escaping added here.
		return delegate().getSearchStringEscape();
	}

	@Override
	public String getExtraNameCharacters() throws SQLException {
		return delegate().getExtraNameCharacters();
	}

	@Override
	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		return delegate().supportsAlterTableWithAddColumn();
	}

	@Override
	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		return delegate().supportsAlterTableWithDropColumn();
	}

	@Override
	public boolean supportsColumnAliasing() throws SQLException {
		return delegate().supportsColumnAliasing();
	}

	@Override
	public boolean nullPlusNonNullIsNull() throws SQLException {
		return delegate().nullPlusNonNullIsNull();
	}

	/**
	 * The no-argument form asks about CONVERT in general; the two-argument form below asks about
	 * one pair of types. Each is forwarded on its own.
	 */
	@Override
	public boolean supportsConvert() throws SQLException {
		return delegate().supportsConvert();
	}

	@Override
	public boolean supportsConvert(int fromType, int toType) throws SQLException {
		// Both java.sql.Types codes are passed on as given.
		return delegate().supportsConvert(fromType, toType);
	}

	@Override
	public boolean supportsTableCorrelationNames() throws SQLException {
		return delegate().supportsTableCorrelationNames();
	}

	@Override
	public boolean supportsDifferentTableCorrelationNames() throws SQLException {
		return delegate().supportsDifferentTableCorrelationNames();
	}

	@Override
	public boolean supportsExpressionsInOrderBy() throws SQLException {
		return delegate().supportsExpressionsInOrderBy();
	}

	@Override
	public boolean supportsOrderByUnrelated() throws SQLException {
		return delegate().supportsOrderByUnrelated();
	}

	@Override
	public boolean supportsGroupBy() throws SQLException {
		return delegate().supportsGroupBy();
	}

	@Override
	public boolean supportsGroupByUnrelated() throws SQLException {
		return delegate().supportsGroupByUnrelated();
	}

	@Override
	public boolean supportsGroupByBeyondSelect() throws SQLException {
		return delegate().supportsGroupByBeyondSelect();
	}

	@Override
	public boolean supportsLikeEscapeClause() throws SQLException {
		return delegate().supportsLikeEscapeClause();
	}

	@Override
	public boolean supportsMultipleResultSets() throws SQLException {
		return delegate().supportsMultipleResultSets();
	}

	@Override
	public boolean supportsMultipleTransactions() throws SQLException {
		return delegate().supportsMultipleTransactions();
	}

	@Override
	public boolean supportsNonNullableColumns() throws SQLException {
		return delegate().supportsNonNullableColumns();
	}

	@Override
	public boolean supportsMinimumSQLGrammar() throws SQLException {
		return delegate().supportsMinimumSQLGrammar();
	}

	@Override
	public boolean supportsCoreSQLGrammar() throws SQLException {
		return delegate().supportsCoreSQLGrammar();
	}

	@Override
	public boolean supportsExtendedSQLGrammar() throws SQLException {
		return delegate().supportsExtendedSQLGrammar();
	}

	@Override
	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		return delegate().supportsANSI92EntryLevelSQL();
	}

	@Override
	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		return delegate().supportsANSI92IntermediateSQL();
	}

	@Override
	public boolean supportsANSI92FullSQL() throws SQLException {
		return delegate().supportsANSI92FullSQL();
	}

	@Override
	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		return delegate().supportsIntegrityEnhancementFacility();
	}

	@Override
	public boolean supportsOuterJoins() throws SQLException {
		return delegate().supportsOuterJoins();
	}

	@Override
	public boolean supportsFullOuterJoins() throws SQLException {
		return delegate().supportsFullOuterJoins();
	}

	@Override
	public boolean supportsLimitedOuterJoins() throws SQLException {
		return delegate().supportsLimitedOuterJoins();
	}

	@Override
	public String getSchemaTerm() throws SQLException {
		return delegate().getSchemaTerm();
	}

	@Override
	public String getProcedureTerm() throws SQLException {
		return delegate().getProcedureTerm();
	}

	@Override
	public String getCatalogTerm() throws SQLException {
		return delegate().getCatalogTerm();
	}

	@Override
	public boolean isCatalogAtStart() throws SQLException {
		return delegate().isCatalogAtStart();
	}

	@Override
	public String getCatalogSeparator() throws SQLException {
		return delegate().getCatalogSeparator();
	}

	@Override
	public boolean supportsSchemasInDataManipulation() throws SQLException {
		return delegate().supportsSchemasInDataManipulation();
	}

	@Override
	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		return delegate().supportsSchemasInProcedureCalls();
	}

	@Override
	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		return delegate().supportsSchemasInTableDefinitions();
	}

	@Override
	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		return delegate().supportsSchemasInIndexDefinitions();
	}

	@Override
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		return delegate().supportsSchemasInPrivilegeDefinitions();
	}

	@Override
	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		return delegate().supportsCatalogsInDataManipulation();
	}

	@Override
	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		return delegate().supportsCatalogsInProcedureCalls();
	}

	@Override
	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		return delegate().supportsCatalogsInTableDefinitions();
	}

	@Override
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		return delegate().supportsCatalogsInIndexDefinitions();
	}

	@Override
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
		return delegate().supportsCatalogsInPrivilegeDefinitions();
	}

	@Override
	public boolean supportsPositionedDelete() throws SQLException {
		return delegate().supportsPositionedDelete();
	}

	@Override
	public boolean supportsPositionedUpdate() throws SQLException {
		return delegate().supportsPositionedUpdate();
	}

	@Override
	public boolean supportsSelectForUpdate() throws SQLException {
		return delegate().supportsSelectForUpdate();
	}

	@Override
	public boolean supportsStoredProcedures() throws SQLException {
		return delegate().supportsStoredProcedures();
	}

	@Override
	public boolean supportsSubqueriesInComparisons() throws SQLException {
		return delegate().supportsSubqueriesInComparisons();
	}

	@Override
	public boolean supportsSubqueriesInExists() throws SQLException {
		return delegate().supportsSubqueriesInExists();
	}

	@Override
	public boolean supportsSubqueriesInIns() throws SQLException {
		return delegate().supportsSubqueriesInIns();
	}

	@Override
	public boolean supportsSubqueriesInQuantifieds() throws SQLException {
		return delegate().supportsSubqueriesInQuantifieds();
	}

	@Override
	public boolean supportsCorrelatedSubqueries() throws SQLException {
		return delegate().supportsCorrelatedSubqueries();
	}

	@Override
	public boolean supportsUnion() throws SQLException {
		return delegate().supportsUnion();
	}

	@Override
	public boolean supportsUnionAll() throws SQLException {
		return delegate().supportsUnionAll();
	}

	@Override
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
		return delegate().supportsOpenCursorsAcrossCommit();
	}

	@Override
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
		return delegate().supportsOpenCursorsAcrossRollback();
	}

	@Override
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
		return delegate().supportsOpenStatementsAcrossCommit();
	}

	@Override
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
		return delegate().supportsOpenStatementsAcrossRollback();
	}

	@Override
	public int getMaxBinaryLiteralLength() throws SQLException {
		// The getMax answers from here on are ints in the wrapped metadata's own units, passed on
		// unscaled.
		return delegate().getMaxBinaryLiteralLength();
	}

	@Override
	public int getMaxCharLiteralLength() throws SQLException {
		return delegate().getMaxCharLiteralLength();
	}

	@Override
	public int getMaxColumnNameLength() throws SQLException {
		return delegate().getMaxColumnNameLength();
	}

	@Override
	public int getMaxColumnsInGroupBy() throws SQLException {
		return delegate().getMaxColumnsInGroupBy();
	}

	@Override
	public int getMaxColumnsInIndex() throws SQLException {
		return delegate().getMaxColumnsInIndex();
	}

	@Override
	public int getMaxColumnsInOrderBy() throws SQLException {
		return delegate().getMaxColumnsInOrderBy();
	}

	@Override
	public int getMaxColumnsInSelect() throws SQLException {
		return delegate().getMaxColumnsInSelect();
	}

	@Override
	public int getMaxColumnsInTable() throws SQLException {
		return delegate().getMaxColumnsInTable();
	}

	/**
	 * By JDBC convention, zero from these limits means no limit or an unknown limit, and the
	 * wrapper returns that zero unchanged.
	 */
	@Override
	public int getMaxConnections() throws SQLException {
		return delegate().getMaxConnections();
	}

	@Override
	public int getMaxCursorNameLength() throws SQLException {
		return delegate().getMaxCursorNameLength();
	}

	@Override
	public int getMaxIndexLength() throws SQLException {
		return delegate().getMaxIndexLength();
	}

	@Override
	public int getMaxSchemaNameLength() throws SQLException {
		return delegate().getMaxSchemaNameLength();
	}

	@Override
	public int getMaxProcedureNameLength() throws SQLException {
		return delegate().getMaxProcedureNameLength();
	}

	@Override
	public int getMaxCatalogNameLength() throws SQLException {
		return delegate().getMaxCatalogNameLength();
	}

	@Override
	public int getMaxRowSize() throws SQLException {
		return delegate().getMaxRowSize();
	}

	/**
	 * Tells whether getMaxRowSize above counts BLOB data. The two answers are read from the
	 * wrapped metadata on separate calls.
	 */
	@Override
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
		return delegate().doesMaxRowSizeIncludeBlobs();
	}

	@Override
	public int getMaxStatementLength() throws SQLException {
		return delegate().getMaxStatementLength();
	}

	@Override
	public int getMaxStatements() throws SQLException {
		return delegate().getMaxStatements();
	}

	@Override
	public int getMaxTableNameLength() throws SQLException {
		return delegate().getMaxTableNameLength();
	}

	@Override
	public int getMaxTablesInSelect() throws SQLException {
		return delegate().getMaxTablesInSelect();
	}

	@Override
	public int getMaxUserNameLength() throws SQLException {
		return delegate().getMaxUserNameLength();
	}

	@Override
	public int getDefaultTransactionIsolation() throws SQLException {
		// Returns the Connection TRANSACTION_ constant that the wrapped metadata reports,
		// unchanged.
		return delegate().getDefaultTransactionIsolation();
	}

	@Override
	public boolean supportsTransactions() throws SQLException {
		return delegate().supportsTransactions();
	}

	@Override
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
		// The level code is passed on as given.
		return delegate().supportsTransactionIsolationLevel(level);
	}

	@Override
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
		return delegate().supportsDataDefinitionAndDataManipulationTransactions();
	}

	@Override
	public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
		return delegate().supportsDataManipulationTransactionsOnly();
	}

	/**
	 * The transaction answers are forwarded on each call; the wrapper itself issues no commit or
	 * rollback.
	 */
	@Override
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
		return delegate().dataDefinitionCausesTransactionCommit();
	}

	@Override
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
		return delegate().dataDefinitionIgnoredInTransactions();
	}

	@Override
	public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
		// This is the first method whose result goes through result(). The wrapped call runs first
		// and result() then sees its ResultSet, so if that call throws, result() is never reached.
		return result(delegate().getProcedures(catalog, schemaPattern, procedureNamePattern));
	}

	@Override
	public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
		return result(delegate().getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern));
	}

	@Override
	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
		// The types array is passed on as the same reference, not copied here. A null, which by
		// JDBC convention means all table types, passes through as null.
		return result(delegate().getTables(catalog, schemaPattern, tableNamePattern, types));
	}

	@Override
	public ResultSet getSchemas() throws SQLException {
		// This is the no-argument form; the two-argument getSchemas further down also goes through
		// result().
		return result(delegate().getSchemas());
	}

	@Override
	public ResultSet getCatalogs() throws SQLException {
		return result(delegate().getCatalogs());
	}

	@Override
	public ResultSet getTableTypes() throws SQLException {
		return result(delegate().getTableTypes());
	}

	@Override
	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
		// Pattern arguments may use the % and _ wildcards. They, and null catalog or schema
		// values, reach the wrapped metadata untouched.
		return result(delegate().getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern));
	}

	@Override
	public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
		return result(delegate().getColumnPrivileges(catalog, schema, table, columnNamePattern));
	}

	@Override
	public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
		return result(delegate().getTablePrivileges(catalog, schemaPattern, tableNamePattern));
	}

	@Override
	public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
		// scope and nullable are passed on unchanged.
		return result(delegate().getBestRowIdentifier(catalog, schema, table, scope, nullable));
	}

	@Override
	public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
		return result(delegate().getVersionColumns(catalog, schema, table));
	}

	@Override
	public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
		return result(delegate().getPrimaryKeys(catalog, schema, table));
	}

	@Override
	public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
		return result(delegate().getImportedKeys(catalog, schema, table));
	}

	@Override
	public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
		return result(delegate().getExportedKeys(catalog, schema, table));
	}

	@Override
	public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
		// The six names are passed on in the same order. The parent triple comes first and the
		// foreign triple second; the wrapper does not reorder them.
		return result(delegate().getCrossReference(parentCatalog, parentSchema, parentTable, foreignCatalog, foreignSchema, foreignTable));
	}

	@Override
	public ResultSet getTypeInfo() throws SQLException {
		return result(delegate().getTypeInfo());
	}

	@Override
	public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
		// unique and approximate are forwarded as given.
		return result(delegate().getIndexInfo(catalog, schema, table, unique, approximate));
	}

	@Override
	public boolean supportsResultSetType(int type) throws SQLException {
		// The type, concurrency and holdability codes in this part are ResultSet constants,
		// forwarded as given.
		return delegate().supportsResultSetType(type);
	}

	@Override
	public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
		return delegate().supportsResultSetConcurrency(type, concurrency);
	}

	@Override
	public boolean ownUpdatesAreVisible(int type) throws SQLException {
		return delegate().ownUpdatesAreVisible(type);
	}

	@Override
	public boolean ownDeletesAreVisible(int type) throws SQLException {
		return delegate().ownDeletesAreVisible(type);
	}

	@Override
	public boolean ownInsertsAreVisible(int type) throws SQLException {
		return delegate().ownInsertsAreVisible(type);
	}

	@Override
	public boolean othersUpdatesAreVisible(int type) throws SQLException {
		return delegate().othersUpdatesAreVisible(type);
	}

	@Override
	public boolean othersDeletesAreVisible(int type) throws SQLException {
		return delegate().othersDeletesAreVisible(type);
	}

	@Override
	public boolean othersInsertsAreVisible(int type) throws SQLException {
		return delegate().othersInsertsAreVisible(type);
	}

	@Override
	public boolean updatesAreDetected(int type) throws SQLException {
		return delegate().updatesAreDetected(type);
	}

	@Override
	public boolean deletesAreDetected(int type) throws SQLException {
		return delegate().deletesAreDetected(type);
	}

	@Override
	public boolean insertsAreDetected(int type) throws SQLException {
		return delegate().insertsAreDetected(type);
	}

	@Override
	public boolean supportsBatchUpdates() throws SQLException {
		return delegate().supportsBatchUpdates();
	}

	@Override
	public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
		// types is an int array of java.sql.Types codes, passed on as the same reference; a null
		// passes through too.
		return result(delegate().getUDTs(catalog, schemaPattern, typeNamePattern, types));
	}

	@Override
	public Connection getConnection() throws SQLException {
		// Returns the wrapped metadata's connection unchanged. Unlike result sets, it goes through
		// no hook, so a subclass that wants another connection returned must override this method.
		return delegate().getConnection();
	}

	@Override
	public boolean supportsSavepoints() throws SQLException {
		return delegate().supportsSavepoints();
	}

	@Override
	public boolean supportsNamedParameters() throws SQLException {
		return delegate().supportsNamedParameters();
	}

	@Override
	public boolean supportsMultipleOpenResults() throws SQLException {
		return delegate().supportsMultipleOpenResults();
	}

	@Override
	public boolean supportsGetGeneratedKeys() throws SQLException {
		return delegate().supportsGetGeneratedKeys();
	}

	@Override
	public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
		return result(delegate().getSuperTypes(catalog, schemaPattern, typeNamePattern));
	}

	@Override
	public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
		return result(delegate().getSuperTables(catalog, schemaPattern, tableNamePattern));
	}

	@Override
	public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
		return result(delegate().getAttributes(catalog, schemaPattern, typeNamePattern, attributeNamePattern));
	}

	@Override
	public boolean supportsResultSetHoldability(int holdability) throws SQLException {
		return delegate().supportsResultSetHoldability(holdability);
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
		return delegate().getResultSetHoldability();
	}

	@Override
	public int getDatabaseMajorVersion() throws SQLException {
		return delegate().getDatabaseMajorVersion();
	}

	@Override
	public int getDatabaseMinorVersion() throws SQLException {
		return delegate().getDatabaseMinorVersion();
	}

	@Override
	public int getJDBCMajorVersion() throws SQLException {
		// The JDBC version getters go through delegate(), unlike the driver-version getters above,
		// because these declare SQLException.
		return delegate().getJDBCMajorVersion();
	}

	@Override
	public int getJDBCMinorVersion() throws SQLException {
		return delegate().getJDBCMinorVersion();
	}

	@Override
	public int getSQLStateType() throws SQLException {
		// Returns the wrapped metadata's sqlStateXOpen or sqlStateSQL code unchanged.
		return delegate().getSQLStateType();
	}

	@Override
	public boolean locatorsUpdateCopy() throws SQLException {
		return delegate().locatorsUpdateCopy();
	}

	@Override
	public boolean supportsStatementPooling() throws SQLException {
		return delegate().supportsStatementPooling();
	}

	@Override
	public RowIdLifetime getRowIdLifetime() throws SQLException {
		// The RowIdLifetime enum value is returned as is.
		return delegate().getRowIdLifetime();
	}

	@Override
	public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
		return result(delegate().getSchemas(catalog, schemaPattern));
	}

	@Override
	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
		return delegate().supportsStoredFunctionsUsingCallSyntax();
	}

	@Override
	public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
		return delegate().autoCommitFailureClosesAllResultSets();
	}

	@Override
	public ResultSet getClientInfoProperties() throws SQLException {
		// The client-info result set also goes through result().
		return result(delegate().getClientInfoProperties());
	}

	@Override
	public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
		return result(delegate().getFunctions(catalog, schemaPattern, functionNamePattern));
	}

	@Override
	public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
		return result(delegate().getFunctionColumns(catalog, schemaPattern, functionNamePattern, columnNamePattern));
	}

	@Override
	public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
		return result(delegate().getPseudoColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern));
	}

	@Override
	public boolean generatedKeyAlwaysReturned() throws SQLException {
		return delegate().generatedKeyAlwaysReturned();
	}

	@Override
	public long getMaxLogicalLobSize() throws SQLException {
		// This is the only limit here typed long, and it is forwarded without narrowing to int.
		return delegate().getMaxLogicalLobSize();
	}

	@Override
	public boolean supportsRefCursors() throws SQLException {
		return delegate().supportsRefCursors();
	}

	@Override
	public boolean supportsSharding() throws SQLException {
		return delegate().supportsSharding();
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// Only this wrapper and iface are passed to DriverHelper.unwrapSelf; the wrapped metadata
		// is not handed over by this call.
		return DriverHelper.unwrapSelf(this, iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		// Returns true only when this wrapper is itself an instance of iface, such as
		// DatabaseMetaData or DatabaseMetaDataWrapper. An interface that only the wrapped metadata
		// implements gives false. A null iface throws NullPointerException.
		return iface.isInstance(this);
	}
}
