/*
 * Reads query results from a packet stream as a forward-only cursor. readStatus reads the next
 * response header: OK packets record the update count and insert id, and an error packet throws. A
 * positive field count reads the column definitions and opens a row set, which is state 3.
 * fetchNext then reads row packets into the shared row buffer until EOF, and getObject decodes a
 * cell through a per-column reader that getColumns builds lazily. finish and drain consume the
 * remaining rows and reset state, and may release the connection. next moves on while OK or EOF
 * packets carry status flag bit 8.
 */
package EvreZa;

import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * result set wrapper.
 */

public class StreamingResultSet implements ResultCursor, QueryResult, ResultSource {
    /**
     * Taken from the connection; null when no connection handle was given. Column readers use it
     * to build values.
     */
    private ValueFactory valueFactory;
    /**
     * Passed only to the float and double readers.
     */
    private ValueFactory calendar;

    protected ProtocolInfo protocolInfo;
    private PacketReader packetReader;

    /**
     * States used here: 0 means nothing read or reset, 1 means an update result from an OK packet,
     * 2 means an error packet, and 3 means a row set is open. fetchNext reads rows only in state
     * 3.
     */
    private int resultState;
    /**
     * Stays -1 unless an OK packet supplied an affected-row count.
     */
    protected int updateCount;

    protected Object lastInsertId;
    protected boolean rowsDone;
    private ColumnDefinition[] paramDefs;
    private ColumnDefinition[] columnDefs;
    /**
     * Set from bit 8 of the status flags in OK and EOF packets. reset leaves it alone, so finish,
     * next and drainAll can still tell whether another result follows.
     */
    protected boolean hasMoreResults;
    /**
     * The first readStatus call always reads a packet. After that, readStatus returns -1 without
     * reading once hasMoreResults is false.
     */
    private boolean started = false;

    /**
     * Buffer of the current row.
     */

    protected RowBuffer rowBuffer;

    /**
     * Built lazily by getColumns and cleared by readStatus when a new row set starts.
     */
    private ColumnInfo[] columns;

    /**
     * Parallel to columns: reader i decodes column i, and it is reused for every row.
     */
    private ColumnReader[] columnReaders;

    private StatementHandle statement;

    /**
     * Only set and read through setRowIndex and getRowIndex; fetchNext does not move it.
     */
    private int cursorPosition = -1;
    /**
     * Becomes true when readStatus consumes an OK packet that has the more-results flag. It makes
     * readStatus consult hasExtraPackets.
     */
    private boolean reading;
    /**
     * Set by readStatus to the size of the reader's packet list minus one; getTotalColumns returns
     * it.
     */
    private int columnCount;
    /**
     * Both flags are passed only to the date and timestamp readers.
     */
    private boolean unsignedFlag;
    private boolean zeroFillFlag;
    private boolean noCache;
    protected ConnectionHandle connectionHandle;
    /**
     * Supplies precision, scale and display size for buildColumn. It comes from
     * ConnectionProperties when available, otherwise from a default provider.
     */
    private TypeInfoProvider typeInfo = null;

    /**
     * Chooses lazy row parsing in fetchNext and is handed to most column readers. It reaches
     * readers only if it is set before getColumns creates them.
     */
    private boolean lazyFetch;

    public StreamingResultSet(StatementHandle statement,
            ConnectionHandle source) {
        // Protocol info and packet reader start as null. init must be called with real ones before
        // readStatus or fetchNext.
        init((ProtocolInfo) null, (PacketReader) null);
        this.statement = statement;
        this.connectionHandle = source;
        if (this.connectionHandle != null) {
            this.valueFactory = this.connectionHandle.getValueFactory();
            this.calendar = this.connectionHandle.getCalendar();
        } else {
            this.valueFactory = null;
            this.calendar = null;
        }
        this.reading = false;
        this.rowsDone = false;
        this.unsignedFlag = false;
        this.zeroFillFlag = false;

        // Column metadata precision and display sizes come from the connection's provider when
        // present, otherwise from the default one.
        if (this.connectionHandle != null && this.connectionHandle.getProperties() instanceof ConnectionProperties) {
            this.typeInfo = ((ConnectionProperties) this.connectionHandle.getProperties()).getTypeInfoProvider();
        } else {
            this.typeInfo = new DefaultTypeInfoProvider(null);
        }
    }

    /**
     * Binary types get special treatment: a null cell returns null directly, and readString yields
     * no text.
     */
    public static boolean isBinaryType(int sqlType) {
        return sqlType == Types.BINARY || sqlType == Types.BLOB || sqlType == Types.VARBINARY || sqlType == Types.LONGVARBINARY;
    }

    /**
     * The cursor is forward-only, so moving back always throws.
     */
    @Override
    public boolean previous() throws Exception {
        throw Errors.rethrow(ErrorBuilder.create(
                "Moving previous is not supported by current cursor.")
                .source(ErrorSource.DATA_SOURCE).code(0).build());
    }

    @Override
    public boolean fetchNext() throws Exception {
        // Columns and their readers are built on the first call, before any row is decoded.
        if (this.columns == null) {
            getColumns();
        }

        // Returns false without reading once EOF was seen or when no row set is open.
        if (this.rowsDone || this.resultState != 3) {
            if (this.rowBuffer != null && this.rowBuffer.data != null) {
                this.packetReader.recycle(this.rowBuffer.data);
            }

            return false;
        }
        int columnCount;

        // With no column definitions nothing is read. The result then only reflects whether the
        // buffer still holds a packet.
        if ((columnCount = this.columnDefs.length) > 0) {
            byte[] packet;

            // The previous packet is recycled and cleared before the next read, so the buffer
            // never points at a recycled array.
            if (this.rowBuffer.data != null) {
                this.packetReader.recycle(this.rowBuffer.data);
            }

            this.rowBuffer.data = null;
            packet = this.packetReader.readPacket(true);

            // The header is read at the payload-length offset, or at 0 when the reader returned
            // null.
            int offset = (packet == null) ? 0 : Packets.payloadLength(packet);

            try {
                int code = PacketHeaders.readHeader(packet, offset);

                // An EOF packet ends the row set. Bit 8 of its status says whether another result
                // follows, which finish and next rely on.
                if (code == 0xFE) {
                    EofPacket eof = new EofPacket();

                    PacketHeaders.readEof(packet, -1, eof);
                    this.hasMoreResults = eof.hasStatusFlag((short) 8);
                    this.rowsDone = true;

                    return false;
                } else if (code == 0x00 && this.isOkPacketRow()) {
                    // Reached only when a subclass makes isOkPacketRow return true; that
                    // override's handleOkRow result becomes the return value.
                    return this.handleOkRow(packet);
                } else if (code == 0xFF) {
                    ErrorPacket error = Packets.parseError(new PacketBuffer(
                            packet), this.protocolInfo.getCapabilities(),
                            this.protocolInfo.getDefaultCharset());

                    error.read();
                    throw Errors.rethrow(new DataException(ErrorSource.DATA_SOURCE,
                            0, error.getMessage()));
                } else {
                    // Any other header is a row. The packet is stored first so the cell layout
                    // exists, then the cells are parsed lazily with the column metadata or
                    // eagerly.
                    storeRow(packet);

                    if (this.lazyFetch) {
                        Packets.parseRowLazy(this.rowBuffer, packet, columnCount
                                , this.columns);
                    } else {
                        Packets.parseRow(this.rowBuffer, packet, columnCount);
                    }
                }
            } catch (PacketFormatException ex) {
                // Malformed row packets become a ResultException that carries the parser's
                // description as the cause.
                MessageBuilder builder = new MessageBuilder();

                builder.setMessage(Messages.get("Invalid row packet."));
                builder.addCause(Diagnostics.describe(ex));
                throw new ResultException("QueryResult",
                        builder.build());
            }
        }

        // True when a row packet was stored in this call.
        return this.rowBuffer.data != null;
    }

    /**
     * Row parsing reads this on every fetchNext. Column readers only see the value if it is set
     * before the first getColumns call.
     */
    public void setLazyFetch(boolean lazyFetch) {
        this.lazyFetch = lazyFetch;
    }

    /**
     * Hook returning false here, so packets headed 0x00 are parsed as ordinary rows.
     */
    protected boolean isOkPacketRow() {
        return false;
    }

    /**
     * Hook that receives the whole packet; its return value becomes fetchNext's result.
     */
    protected boolean handleOkRow(byte[] b) throws Exception {
        return false;
    }

    /**
     * Random access is unsupported, so this always throws.
     */
    @Override
    public boolean absolute(int rows) throws Exception {
        throw Errors.rethrow(ErrorBuilder.create(
                "Moving absolute is not supported by current cursor.")
                .source(ErrorSource.DATA_SOURCE).code(0).build());
    }

    /**
     * Ends this query, reading all remaining rows of it.
     */

    @Override
    public void finish() throws Exception {
        // Needs a non-null connection handle. drain discards the remaining rows and resets state
        // but keeps hasMoreResults, which the checks below use.
        drain();

        // The connection stays marked as in a result while more results follow.
        if (!this.hasMoreResults) {
            if (this.connectionHandle.isInResult()) {
                this.connectionHandle.setInResult(false);
            }
        }

        // A pooled auto-release connection is released only after the last result.
        if (this.connectionHandle.isAutoRelease()) {
            if (this.connectionHandle.isPooled()) {
                if (!this.hasMoreResults) {
                    this.connectionHandle.release();
                }
            }
        }
    }

    /**
     * Drain all packets related to this resultset
     */

    protected void drain() {
        // Exceptions from fetchNext, including server error packets, are swallowed so reset always
        // runs.
        try {
            while (fetchNext());
        } catch (Exception exception) {
            ;
        }
        reset();
    }

    /**
     * Drain all packets till no more results avail
     */

    public void drainAll() throws Exception {
        // Each pass drains one result, then reads the next header. The loop stops when no more
        // results follow or readStatus returns anything but 0. For example, with two row sets the
        // loop drains the first, readStatus returns 0, it drains the second, and then
        // hasMoreResults is false.
        do {
            drain();
        } while (this.hasMoreResults && readStatus() == 0);
        // The pooled connection is released only if it is still marked as in a result.
        if (this.connectionHandle.isAutoRelease()) {
            if (this.connectionHandle.isPooled()) {
                if (this.connectionHandle.isInResult()) {
                    this.connectionHandle.release();
                }
            }
        }
    }

    /**
     * Built once per row set. With zero columns, columns stays null and null is returned.
     */
    @Override
    public ColumnInfo[] getColumns() throws Exception {
        if (this.columns == null) {
            int n = getColumnCount();

            if (n > 0) {
                this.columns = new ColumnMetadata[n];
                this.columnReaders = new ColumnReader[n];

                Hashtable labels = new Hashtable<>();

                for (int i = 0; i < n; i++) {
                    ColumnDefinition definition = this.columnDefs[i];
                    ColumnMetadata column = buildColumn(labels, i, definition);

                    this.columns[i] = column;

                    // The charset is resolved from the column's charset id and field type, and the
                    // reader gets its Java name.
                    CharsetInfo charset = this.protocolInfo.findCharset(definition.charsetId,
                            definition.fieldType);

                    this.columnReaders[i] = createColumnReader(column,
                            charset);
                }
            }
        }

        return this.columns;
    }

    /**
     * Picks a reader by JDBC type, using the IsUnsigned attribute that buildColumn stores.
     * Unsigned values go to the next wider reader: TINYINT and SMALLINT use IntReader, INTEGER
     * uses LongReader, and BIGINT uses DecimalReader, since an unsigned 64-bit value can exceed a
     * Java long.
     */
    private ColumnReader createColumnReader(ColumnMetadata column,
            CharsetInfo charset) throws Exception {
        ColumnReader columnReader;
        boolean isUnsigned = Strings.equalsIgnoreCase("true",
                column.getAttribute("IsUnsigned"));

        switch (column.getType()) {
        case Types.TINYINT:
            if (isUnsigned) {
                columnReader = new IntReader(charset.getJavaName(),
                        column, this.valueFactory, true);
                ((IntReader) columnReader).setLazyFetch(this.lazyFetch);
            } else {
                columnReader = new ByteReader(charset.getJavaName(),
                        column, this.valueFactory);
                ((ByteReader) columnReader).setLazyFetch(this.lazyFetch);
            }
            break;
        case Types.BIGINT:
            if (isUnsigned) {
                columnReader = new DecimalReader(charset.getJavaName(),
                        column, this.valueFactory, true);
            } else {
                columnReader = new LongReader(charset.getJavaName(),
                        column, this.valueFactory, false);
                ((LongReader) columnReader).setLazyFetch(this.lazyFetch);
            }
            break;
        case Types.LONGVARBINARY:
        case Types.VARBINARY:
        case Types.BINARY:
        case Types.BLOB:
            columnReader = new BinaryReader(charset.getJavaName(), column,
                    this.valueFactory);
            break;
        case Types.NUMERIC:
        case Types.DECIMAL:
            columnReader = new DecimalReader(charset.getJavaName(), column,
                    this.valueFactory, false);
            break;
        case Types.INTEGER:
            if (isUnsigned) {
                columnReader = new LongReader(charset.getJavaName(),
                        column, this.valueFactory, true);
                ((LongReader) columnReader).setLazyFetch(this.lazyFetch);
            } else {
                columnReader = new IntReader(charset.getJavaName(),
                        column, this.valueFactory, false);
                ((IntReader) columnReader).setLazyFetch(this.lazyFetch);
            }
            break;
        case Types.SMALLINT:
            if (isUnsigned) {
                columnReader = new IntReader(charset.getJavaName(),
                        column, this.valueFactory, true);
                ((IntReader) columnReader).setLazyFetch(this.lazyFetch);
            } else {
                columnReader = new ShortReader(charset.getJavaName(),
                        column, this.valueFactory);
                ((ShortReader) columnReader).setLazyFetch(this.lazyFetch);
            }
            break;
        case Types.FLOAT:
            columnReader = new FloatReader(charset.getJavaName(), column,
                    this.valueFactory, this.calendar);
            ((FloatReader) columnReader).setLazyFetch(this.lazyFetch);
            break;
        case Types.DOUBLE:
            columnReader = new DoubleReader(charset.getJavaName(), column,
                    this.valueFactory, this.calendar);
            ((DoubleReader) columnReader).setLazyFetch(this.lazyFetch);
            break;
        case Types.DATE:
            columnReader = new DateReader(charset.getJavaName(), column,
                    this.valueFactory, this.unsignedFlag, this.zeroFillFlag);
            ((DateReader) columnReader).setLazyFetch(this.lazyFetch);
            break;
        case Types.TIME:
            columnReader = new TimeReader(charset.getJavaName(), column,
                    this.valueFactory);
            ((TimeReader) columnReader).setLazyFetch(this.lazyFetch);
            break;
        case Types.TIMESTAMP:
            // Provider type codes 7 and 17 set the timestamp reader's server-side-prepared flag. A
            // missing attribute becomes the empty string, so the comparison never sees null.
            String providerType = Strings.defaultString(
                    column.getAttribute("MySQLProviderType"), "");

            boolean isServerSidePrepared = providerType.equals("7") ||
                    providerType.equals("17");
            columnReader = new TimestampReader(charset.getJavaName(), column,
                    this.valueFactory, this.unsignedFlag, this.zeroFillFlag,
                    isServerSidePrepared, this.protocolInfo
                            .getTimeZone());
            ((TimestampReader) columnReader).setLazyFetch(this.lazyFetch);
            break;
        default:
            // Other types are read as binary when the provider type is 16, and as text otherwise.
            if (Strings.equalsIgnoreCase("16", column
                    .getAttribute("MySQLProviderType"))) {
                columnReader = new BinaryReader(charset.getJavaName(),
                        column, this.valueFactory);
            } else {
                columnReader = new TextReader(charset.getJavaName(),
                        column, this.valueFactory);
            }
            break;
        }
        return columnReader;
    }

    /**
     * Reads the value of a column in the current row.
     *
     * @param index column index
     * @return the column value
     */
    @Override
    public Object getObject(int index) throws Exception {
        // The index is zero-based into columns, which must already be built by getColumns or
        // fetchNext.
        ColumnInfo column = this.columns[index];
        int sqlType = column.getType();
        boolean unsigned = isUnsigned(column);

        // Only when the protocol uses binary blob types. A provider type that does not parse
        // becomes -1 and leaves sqlType unchanged.
        if (this.protocolInfo.usesBinaryBlobTypes() && sqlType == Types.LONGVARBINARY) {
            String providerType = column.getAttribute("MySQLProviderType");

            if (providerType != null) {
                int providerTypeCode = Strings.toInt(providerType, -1);

                if (providerTypeCode == 249) // MYSQL_TYPE_TINY_BLOB
                    sqlType = Types.VARBINARY;
                else if (providerTypeCode == 250 // MYSQL_TYPE_MEDIUM_BLOB
                        || providerTypeCode == 251) // MYSQL_TYPE_LONG_BLOB
                    sqlType = Types.LONGVARBINARY;
            }
        }

        // The unsigned flag comes from the IsUnsigned attribute, or false when it is absent.
        return getValueTyped(index, sqlType, unsigned);
    }

    @Override
    public Object getValue(int index, int sqlType) throws Exception {
        // Reads the cell as signed.
        return readRaw(index, sqlType); // call raw
    }

    public Object getValueTyped(int index, int sqlType, boolean asUnsigned)
            throws Exception {
        return readRawTyped(index, sqlType, asUnsigned); // call raw
    }

    @Override
    public int getColumnCount() {
        // Returns 0 before any column definitions are read.
        return (this.columnDefs == null) ? 0 : this.columnDefs.length;
    }

    public void setRowIndex(int newIndex) {
        this.cursorPosition = newIndex;
    }

    public int getRowIndex() {
        return this.cursorPosition;
    }

    @Override
    public int getUpdateCount() {
        return this.updateCount;
    }

    @Override
    public void setListener(ResultListener listener) {
        ;
    } // do nothing

    public Object getLastInsertId() {
        return this.lastInsertId;
    }

    /**
     * Unlike reset, also clears hasMoreResults and installs the protocol info and packet reader
     * that all reads need.
     */
    public void init(ProtocolInfo protocolInfo, PacketReader packetReader) {
        this.protocolInfo = protocolInfo;
        this.packetReader = packetReader;
        this.resultState = 0;
        this.hasMoreResults = false;
        this.updateCount = -1;
        this.lastInsertId = null;

        this.paramDefs = new ColumnDefinition[0];
        this.columnDefs = new ColumnDefinition[0];
        this.rowBuffer = new RowBuffer();
        this.columnCount = 0;
    }

    /**
     * Leaves hasMoreResults, started and columns alone. readStatus clears columns when the next
     * row set begins.
     */
    private void reset() {
        this.resultState = 0;
        this.lastInsertId = null;
        this.updateCount = -1;

        this.paramDefs = new ColumnDefinition[0];
        this.columnDefs = new ColumnDefinition[0];
        this.rowBuffer = new RowBuffer();
        this.columnCount = 0;
    }

    /**
     * True from a row-set header until drain resets state.
     */
    public boolean isOpen() {
        return this.resultState == 3;
    }

    /**
     * Finishes the current result, which may release the connection, then reads the next header.
     * The return is true only for status 0, a row set. An update result is consumed but gives
     * false. Any exception is mapped to ResultException.
     */
    @Override
    public boolean next() throws ResultException {
        try {
            finish();
            return this.hasMoreResults && (readStatus() == 0);
        } catch (Exception ex) {
            throw ErrorMapper.toResultException(ex,
                    ErrorSource.DATA_SOURCE);
        }
    }

    @Override
    public boolean isClosed() {
        // Always reports open.
        return false;
    }

    public boolean isReading() {
        return this.reading;
    }

    /**
     * Reads a whole packet and returns its field count; a null packet is treated as length 0.
     */
    public int readRowCount() throws Exception {
        byte[] rows = this.packetReader.readPacketFully(true, true);
        int length = (rows == null) ? 0 : rows.length;

        return PacketHeaders.readFieldCount(rows, length);
    }

    /**
     * Read status of this result set, or next query that executed.
     * 1 : update result.
     * 0 : result set follows.
     * 4 : extra packets follow.
     * -1: no further result.
     *
     * @return result of read
     */
    public int readStatus() throws Exception {
        // After the first call, returns -1 without reading once the last result said no more
        // follow.
        if (this.started && !this.hasMoreResults) {
            return -1;
        }

        this.started = true;
        this.resultState = 0;
        this.reading = false;

        byte[] packet;
        int fieldCount;

        // Consumes consecutive OK packets, which have field count 0. Each one records affected
        // rows and the insert id. The method returns 1 at the first OK without the more-results
        // flag; otherwise it reads on with reading set.
        while ((fieldCount = PacketHeaders.readFieldCount(
                packet = this.packetReader.readPacket(true), -1)) == 0) {
            OkPacket ok = Packets.parseOk(new PacketBuffer(
                    packet), this.protocolInfo.getCapabilities(),
                    this.protocolInfo.getDefaultCharset());

            this.resultState = 1;
            this.updateCount = ok.getAffectedRows();

            long insertId = ok.getInsertId();

            // An insert id of 0 or less is recorded as null.
            if (insertId > 0L) {
                this.lastInsertId = insertId;
            } else {
                this.lastInsertId = null;
            }

            this.hasMoreResults = ok.hasStatusFlag((short) 8);

            if (!this.hasMoreResults) {
                return this.resultState;
            }
            this.reading = true;
        }

        // Error packet: state becomes 2 and hasMoreResults is cleared so later calls return -1,
        // then the error is thrown.
        if (fieldCount == 0xFF) {
            this.resultState = 2;

            ErrorPacket error;

            try {
                error = Packets.parseError(new PacketBuffer(
                        packet), this.protocolInfo.getCapabilities(),
                        this.protocolInfo.getDefaultCharset());
                error.read();
            } catch (PacketFormatException ex) {
                throw new ResultException("QueryResult",
                        ErrorText.of(ex));
            }

            this.hasMoreResults = false;

            throw Errors.rethrow(new DataException(ErrorSource.DATA_SOURCE,
                    0, error.getMessage()));
        } else if (fieldCount == 0xFB) {
            // A local-infile request is refused. More results are cleared first so later calls
            // stop reading.
            this.hasMoreResults = false;

            throw Errors.rethrow(Messages.error(
                    "The packet '{0}' is not supported.",
                    "Protocol::LOCAL_INFILE_Data")
                    .source(ErrorSource.DATA_SOURCE).code(0).build());
        } else if (fieldCount > 0) {
            // Reads the definitions plus their EOF, then opens a row set. Columns are cleared so
            // getColumns rebuilds them for this set.
            this.columnDefs = readColumnPackets(fieldCount);
            this.rowBuffer.clear();
            this.columns = null;
            this.resultState = 3;
            this.updateCount = -1;
            this.columnCount = this.packetReader.getPackets()
                    .size() - 1;
            this.rowsDone = false;

            // Only when OK packets were consumed in this same call, a subclass reporting extra
            // packets gets status 4.
            if (this.reading) {
                if (hasExtraPackets()) {
                    return 4;
                }

                if (this.resultState != 3) {
                    return -1;
                }
            }

            return 0;
        }

        // Only a negative field count reaches this line.
        throw Errors.rethrow(Messages.error("Invalid column count.")
                .source(ErrorSource.TCP).toException());
    }

    @Override
    public int getTotalColumns() {
        return this.columnCount;
    }

    /**
     * Reads parameter definitions, then column definitions. hasMoreResults ends up taken from the
     * later block's EOF packet when that block is not empty.
     */
    public void readColumnDefs(int paramLength, int columnLength) throws Exception {
        this.paramDefs = readColumnPackets(paramLength);
        this.columnDefs = readColumnPackets(columnLength);
        this.rowBuffer.clear();
    }

    public void setUnsigned(boolean set) {
        this.unsignedFlag = set;
    }

    public void setZeroFill(boolean set) {
        this.zeroFillFlag = set;
    }

    public void setNoCache(boolean set) {
        this.noCache = set;
    }

    /**
     * Hook returning false, so readStatus returns 4 only in subclasses.
     */
    protected boolean hasExtraPackets() throws Exception {
        return false;
    }

    /**
     * Build a column from server description packet.
     */

    private ColumnMetadata buildColumn(Hashtable labels, int index,
            ColumnDefinition def) throws Exception {
        // Builds metadata from one definition packet. The JDBC type, size, display width and
        // decimals are derived per field type, and IsUnsigned and provider-type attributes are
        // attached for the readers.
        String tableOrAlias = def.tableName;
        String column = "";

        // In name-only mode the table name becomes the column value and no table or alias is
        // reported.
        if (PacketHeaders.isNameOnlyMode(this.connectionHandle.getProperties())) {
            column = tableOrAlias;
            tableOrAlias = null;
        }

        String catalog = def.catalogName;
        String schema = def.schemaName;
        String label = def.columnLabel;
        String name = def.columnName;

        // A blank label falls back to the column name.
        if (Strings.isBlank(label)) {
            label = name;
        }

        CharsetInfo charset = def.getCharset();
        // The TinyInt1Type property defaults to TINYINT and feeds the JDBC type mapping.
        String tinyIntType = Strings.defaultString(this.connectionHandle
                .getProperties().getProperty("TinyInt1Type"),
                "TINYINT");

        int vendorType;
        int octets;
        int displaySize;
        int decimalDigits = 0;

        vendorType = Packets.toJdbcType(def.fieldType, def.length, def.isUnsigned(), def.isBinary(), tinyIntType);
        // Special check for YEAR
        if (def.fieldType == 13) {
            // YearIsDateType defaults to true. When it is false, field type 13 reports SMALLINT.
            if (!Strings.toBoolean(this.connectionHandle.getProperties()
                    .getProperty("YearIsDateType"), true)) {
                vendorType = Types.SMALLINT;
            }
        }

        // The size starts as the server's byte length and is adjusted per field type below.
        octets = def.length;

        switch (def.fieldType) {
        case 0:
        case 246:
            // DECIMAL, NEWDECIMAL
            displaySize = octets;
            // The sign and decimal point are removed from the width. For example, length 7,
            // signed, with 2 decimals gives displaySize 5 and decimalDigits 2.
            if (!def.isUnsigned()) {
                displaySize--;
            }
            if (def.decimals > 0) {
                displaySize--;
            }
            decimalDigits = def.decimals;
            octets = this.typeInfo.getPrecision(vendorType);
            break;
        case 1:
        case 2:
        case 3:
            // tiny, short, long
            decimalDigits = 0;
            // Size and width come from the type-info provider, not from the packet.
            displaySize = this.typeInfo.getDisplaySize(vendorType);
            octets = this.typeInfo.getPrecision(vendorType);
            break;
        case 4:
        case 5:
            // float, double
            displaySize = this.typeInfo.getDisplaySize(vendorType);
            decimalDigits = this.typeInfo.getScale(vendorType);
            octets = this.typeInfo.getPrecision(vendorType);
            break;
        case 7:
        case 10:
        case 11:
        case 12:
        case 13:
        case 17:
        case 18:
        case 19:
            // Date/time
            displaySize = octets;
            decimalDigits = def.decimals;
            break;
        case 8:
            decimalDigits = 0;
            displaySize = def.isUnsigned() ? 20 : 19;
            octets = this.typeInfo.getPrecision(vendorType);
            break;
        case 9:
            displaySize = def.isUnsigned() ? 8 : 7;
            octets = this.typeInfo.getPrecision(vendorType);
            break;
        // The byte length is divided by the charset's maximum bytes per character to give
        // characters. For example, 1020 bytes in a 4-byte charset gives 255.
        case 15:
        case 247:
        case 248:
        case 253:
        case 254:
            // VARCHAR, ENUM, SET, VAR_STRING, STRING
            octets /= charset.getMaxBytesPerChar();
            displaySize = octets;
            break;
        case 16:
            // A length of 1 is replaced by the provider precision for type 16.
            if (octets == 1) {
                octets = this.typeInfo.getPrecision(16);
            }
            displaySize = octets;
            decimalDigits = 0;
            break;
        case 245:
            octets = -1;
            displaySize = -1;
            decimalDigits = 0;
            break;
        // For types 249, 250 and 251, a negative length is replaced by that type's fixed maximum.
        case 249:
            // TINY_BLOB
            if (octets < 0) {
                octets = 255;
            }
            displaySize = octets;
            decimalDigits = 0;
            break;
        case 250:
            // MEDIUM_BLOB
            if (octets < 0) {
                octets = 16777215;
            }
            displaySize = octets;
            decimalDigits = 0;
            break;
        case 251:
            // LONG_BLOB
            if (octets < 0) {
                octets = Integer.MAX_VALUE;
            }
            displaySize = octets;
            decimalDigits = 0;
            break;
        case 252:
            // BLOB, TEXT
            if (octets < 0) {
                octets = Integer.MAX_VALUE;
            }
            // Text columns are converted to characters. Binary data or a binary charset keeps the
            // byte length.
            if (!def.isBinary() && !def.isBinaryCharset()) {
                octets /= charset.getMaxBytesPerChar();
                displaySize = octets;
            } else {
                displaySize = octets;
            }
            decimalDigits = 0;
            break;
        // Fixed maximum size and width, with decimals set to -1.
        case 255:
            // Geometry
            octets = Integer.MAX_VALUE;
            displaySize = Integer.MAX_VALUE;
            decimalDigits = -1;
            break;
        default:
            displaySize = octets;
            decimalDigits = 0;
            break;
        }

        // The list alternates key and value. createColumnReader and getObject read the IsUnsigned
        // and MySQLProviderType entries back.
        List attributes = new ArrayList<>();
        String type = Packets.toTypeName(def.fieldType, def.length, def.isUnsigned(), def.isBinary(), def.extendedInfo);

        attributes.add("SystemDataType");
        attributes.add(type);
        attributes.add("IsUnsigned");

        boolean reportSigned = Strings.toBoolean(this.connectionHandle.getProperties().getProperty(
                "ReportSignedTypes"), false);

        // When ReportSignedTypes is true, unsigned columns are reported as not unsigned, so
        // getObject and the readers treat them as signed.
        attributes.add(def.isUnsigned() ? (reportSigned ? "false"
                : "true") : "false");
        attributes.add("MySQLProviderType");
        attributes.add(def.getProviderType() + "");

        return new ColumnMetadata(index, tableOrAlias, column, catalog,
                schema, label, name, vendorType, 0, octets,
                displaySize, decimalDigits, false, false, false, !def.isNotNull(), def
                        .isAutoIncrement(), def.isPrimaryKey(), def
                        .isAutoIncrement(),
                null, null, attributes);
    }

    /**
     * Reads from the current row buffer as signed.
     */
    protected Object readRaw(int index, int type) throws Exception {
        return readCell(this.rowBuffer, index, type);
    }

    protected Object readRawTyped(int index, int type, boolean unsigned)
            throws Exception {
        return readCellTyped(this.rowBuffer, index, type, unsigned);
    }

    /**
     * Delegates to readCellTyped with the unsigned flag off.
     */
    protected Object readCell(RowBuffer buffer, int index, int sqlType)
            throws Exception {
        return readCellTyped(buffer, index, sqlType, false); // call typed with false
    }

    protected Object readCellTyped(RowBuffer buffer, int index, int sqlType,
            boolean asUnsigned)
            throws Exception {
        // One reader per column is reused. The SQL type may be adjusted before the reader decodes
        // the cell's slice of the row packet.
        CellInfo cell = buffer.cells[index];
        ColumnReader columnReader = this.columnReaders[index];

        // A negative cell length marks a null binary value.
        if (isBinaryType(sqlType) &&
                cell.length < 0) {
            // null binary value
            return null;
        } else {
            int type = sqlType;
            int length = cell.length;
            int offset = cell.offset;
            int scale = -1;

            switch (sqlType) {
                // The new type only changes what the reader is asked for; the BOOLEAN string path
                // below is not taken.
                case Types.BIT:
                    type = Types.BOOLEAN;
                    break;

                case Types.TINYINT:
                case Types.SMALLINT:
                    // Unsigned values widen one step. The YearIsDateType check below then forces
                    // SMALLINT for both types, overriding that widening.
                    if (asUnsigned) {
                        type = Types.INTEGER;
                    }

                    if (!Strings.toBoolean(this.connectionHandle.getProperties().getProperty(
                            "YearIsDateType"), true)) {
                        type = Types.SMALLINT; // YearIsDateType = false
                    }

                    break;

                case Types.VARBINARY:
                    // The byte length is derived from the bit count. For example, a column size of
                    // 10 gives ceil(10 / 8.0) = 2 bytes.
                    if (16 == cell.type) { // BIT column
                        length = (int) Math
                                .ceil(this.columns[index].getColumnSize() / 8.0);
                    }

                    break;

                // Unsigned INTEGER is read as BIGINT, since its maximum exceeds a Java int.
                case Types.INTEGER:
                    if (asUnsigned) {
                        type = Types.BIGINT;
                    }

                    break;

                case Types.BOOLEAN:
                    {
                        // Only reached when the requested type is BOOLEAN. If conversion fails,
                        // the result is whether a string was present.
                        String valueAsString = readString(buffer, type, cell);

                        try {
                            return this.valueFactory.convert((Object) valueAsString, type,
                                    scale);
                        } catch (Exception ex) {
                            return valueAsString != null;
                        }
                    }

                default:
                    break;
            }

            // The reader is reset and pointed at this cell before each read, since it still holds
            // the previous row's position.
            columnReader.reset();
            columnReader.setBuffer(buffer.data, offset, length);

            return columnReader.read(type);
        }
    }

    private String readString(RowBuffer buffer, int sqlType, CellInfo cell)
            throws IOException {
        // Binary types always give null. Non-binary cells with a non-negative length decode as
        // follows: type 16 becomes its numeric bit value as text, and other types decode with the
        // cell's charset. Types 12 and 7 decode only when VARCHAR is requested.
        String stringValue = null;
        boolean isBinaryData = isBinaryType(sqlType);

        if (!isBinaryData) {
            if (cell.length > -1) {
                if (16 == cell.type) {
                    stringValue = "" + BitValues.toLong(buffer
                            .data, cell.offset, cell.length);
                } else if (12 != cell.type && 7 != cell.type) {
                    stringValue = new String(buffer.data,
                            cell.offset, cell.length, cell.charsetName);
                } else if (sqlType == Types.VARCHAR) {
                    stringValue = new String(
                            buffer.data, cell.offset, cell.length,
                            cell.charsetName);
                }
            }

            if (stringValue == null && 12 != cell.type
                    && 7 != cell.type) {
                return null;
            }
        }

        return stringValue;
    }

    /**
     * Reads len definition packets and resolves each charset. Then, only when len is positive, it
     * reads one EOF packet whose bit 8 updates hasMoreResults. A len of 0 reads nothing and
     * returns an empty array.
     */
    private ColumnDefinition[] readColumnPackets(int len) throws Exception {
        /* read all packets for a single resultQuery */
        List<ColumnDefinition> defs = new ArrayList<ColumnDefinition>();
        Charset defaultCharset = this.protocolInfo
                .getDefaultCharset();

        for (int index = 0; index < len; index++) {
            byte[] buffer = this.packetReader.readPacket(true);
            int size = (buffer == null) ? 0 : buffer.length;

            // A missing or empty packet where a definition is expected is an error.
            if (size == 0) {
                throw Errors.rethrow(Messages.error(
                        "No expected response packet from server.")
                        .source(ErrorSource.TCP).toException());
            }

            ColumnDefinition def = Packets.parseColumnDefinition(new PacketBuffer(
                    buffer), defaultCharset, false);
            CharsetInfo charset = this.protocolInfo.findCharset(def.charsetId,
                    def.fieldType);

            // An unknown charset id fails here, so later steps that use the definition's charset
            // have one to use.
            if (charset == null) {
                throw Errors.rethrow(Messages.error(
                        "The Charset {0} is not supported",
                        Short.valueOf(def.charsetId)).source(ErrorSource.TCP)
                        .toException());
            }

            def.setCharset(charset);
            defs.add(def);
        }

        if (len > 0) {
            byte[] buffer = this.packetReader.readPacket(true);
            int size = (buffer == null) ? 0 : buffer.length;
            EofPacket eof = new EofPacket();

            PacketHeaders.readEof(buffer, size, eof);
            this.hasMoreResults = (eof.getStatusFlags() & 8) > 0;
        }

        return defs.toArray(new ColumnDefinition[defs.size()]);
    }

    /**
     * The packet is always stored. Per-cell type and charset are set only when the buffer reports
     * that it needs a layout.
     */
    private void storeRow(byte[] packet) throws Exception {
        this.rowBuffer.data = packet;
        if (this.rowBuffer.needsLayout()) {
            this.rowBuffer.allocate(this.columnDefs.length);

            Charset charset = this.protocolInfo.getDefaultCharset();

            for (int index = 0; index < this.columnDefs.length; index++) {
                ColumnDefinition def = this.columnDefs[index];
                CellInfo cell = this.rowBuffer.cells[index];

                cell.type = def.fieldType;

                final CharsetInfo columnCharset = def.getCharset();

                // A column without a charset falls back to the connection's default charset name.
                if (columnCharset == null) {
                    cell.charsetName = charset.name();
                } else {
                    cell.charsetName = columnCharset.getJavaName();
                }
            }
        }
    }

    // helper func
    private boolean isUnsigned(ColumnInfo column) throws Exception {
        // A null column, or a missing attribute, counts as signed.
        if (column == null) {
            return false;
        }

        return Strings.toBoolean(column.getAttribute("IsUnsigned"), false);
    }

}
