/*
 * Serves sync status records as a system table named sys_syncstatus. initialize declares its ten
 * columns before the base initialization runs. getRows opens a reader on the session's native
 * connection and turns each record into a row, optionally narrowed by a filter parsed from the
 * Query column's filter value. The keys set on each row must match the column names declared in
 * initialize.
 */
package TorsaRia;

import java.util.ArrayList;
import java.util.List;

class SyncStatusTable extends AbstractSystemTable {
  public SyncStatusTable() {
    super("sys_syncstatus");
  }

  @Override
  public void initialize() throws Exception {
    // Each column's index argument equals its array slot, and the base initialize is called only
    // after the array is filled.
    columns = new ColumnDefinition[10];
    columns[0] = stringColumn(0, "ReplicateId", 255);
    columns[1] = stringColumn(1, "Source", 4000);
    columns[2] = stringColumn(2, "Destination", 4000);
    columns[3] = stringColumn(3, "Query", 4000);
    columns[4] = dateTimeColumn(4, "LastModTime");
    columns[5] = dateTimeColumn(5, "LastRunTime");
    columns[6] = stringColumn(6, "Status", 255);
    columns[7] = stringColumn(7, "Info", 255);
    columns[8] = numberColumn(8, "AffectedRows");
    columns[9] = stringColumn(9, "Other", 4000);
    super.initialize();
  }

  @Override
  public List<ResultRow> getRows(StatementContext sessionHolder, RowContext filterHolder, ValueSpec selectedColumns) throws Exception {
    // The statement context is cast to SessionHolder, so callers must pass a context of that type.
    NativeConnection connection = (NativeConnection) ((SessionHolder) sessionHolder).getConnection();
    return buildSyncStatusRows(
            getFilterValue(filterHolder, "Query", selectedColumns),
            connection);
  }

  private List<ResultRow> buildSyncStatusRows(String queryTextFilter, NativeConnection connection) throws Exception {
    List<ResultRow> results = new ArrayList();
    QueryFilter filter = null;
    // A null or empty Query value leaves filter null, and that null is handed to the reader as is;
    // otherwise the text is parsed as a query and its filter is used.
    if (!SettingsUtils.isNullOrEmpty(queryTextFilter))
      filter = QueryParser.parse(queryTextFilter).getFilter();

    SyncStatusReader syncStatusReader = SyncStatusReader.open(connection, connection.getSyncStatusSource());
    syncStatusReader.setFilter(filter);

    while (syncStatusReader.next()) {
      ResultRow result = ResultRowFactory.create();
      result.set("ReplicateId", syncStatusReader.getReplicateId());
      result.set("Source", syncStatusReader.getSource());
      result.set("Destination", syncStatusReader.getDestination());
      result.set("Query", syncStatusReader.getQuery());
      if (syncStatusReader.getLastModTime() != null)
        result.set("LastModTime", syncStatusReader.getLastModTime().format("yyyy-MM-dd'T'HH:mm:ssZ"));
      else
        result.set("LastModTime", null);
      if (syncStatusReader.getLastRunTime() != null)
        result.set("LastRunTime", syncStatusReader.getLastRunTime().format("yyyy-MM-dd'T'HH:mm:ssZ"));
      else
        result.set("LastRunTime", null);
      result.set("Status", syncStatusReader.getStatus());
      result.set("Info", syncStatusReader.getInfo());
      // The affected row count is stored in its decimal string form.
      result.set("AffectedRows", syncStatusReader.getAffectedRows() + "");
      result.set("Other", syncStatusReader.getOther());
      results.add(result);
    }
    return results;
  }
}
