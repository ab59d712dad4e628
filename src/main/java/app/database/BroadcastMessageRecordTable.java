/*
 * Maps BroadcastMessageRecord to the `BroadcastMessageRecord` SQLite table for DBFlow. The static
 * properties name the six columns for query building. Per-instance converters taken from the
 * database holder turn dates and BigInteger list IDs into column values and back, and the adapter
 * factories reach those converters through the static getters. The bind methods fill statement
 * slots in exactly the column order of the insert and update SQL, and loadFromCursor reverses the
 * mapping, turning NULLs, missing columns and unknown enum names into null fields. The primary key
 * clause, used by exists, matches on id only.
 */
package app.database;

import com.ralvetro.crypttalk.enums.MessageStates;

import java.math.BigInteger;
import java.util.Date;

public final class BroadcastMessageRecordTable extends com.raizlabs.android.dbflow.structure.ModelAdapter<BroadcastMessageRecord> {
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> idProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long, Date> dateProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> messageProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.WrapperProperty<String, MessageStates> stateProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> msgTypeProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, BigInteger> listIdProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allColumnProperties;
    /**
     * These are instance fields set once in the constructor, so the static properties can reach
     * them only through an adapter instance via the static getters.
     */
    public final com.raizlabs.android.dbflow.converter.BigIntegerConverter listIdConverter;
    public final com.raizlabs.android.dbflow.converter.DateConverter dateConverter;

    static {
        idProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<>(BroadcastMessageRecord.class, "id");
        // The factory lets this property fetch the adapter's date converter when it needs to
        // convert a value.
        dateProperty = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<>(BroadcastMessageRecord.class, "date", true, new BroadcastDateAdapterFactory());
        messageProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<>(BroadcastMessageRecord.class, "message");
        // State is a WrapperProperty because the enum is kept in the column as its String name.
        stateProperty = new com.raizlabs.android.dbflow.sql.language.property.WrapperProperty<>(BroadcastMessageRecord.class, "state");
        msgTypeProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<>(BroadcastMessageRecord.class, "msgType");
        listIdProperty = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<>(BroadcastMessageRecord.class, "listId", true, new BroadcastListIdAdapterFactory());
        // Order matches the column order of the creation, insert and update statements.
        allColumnProperties = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{idProperty, dateProperty, messageProperty, stateProperty, msgTypeProperty, listIdProperty};
    }

    public BroadcastMessageRecordTable(com.raizlabs.android.dbflow.config.DatabaseHolder databaseHolder, com.raizlabs.android.dbflow.config.DatabaseDefinition model) {
        super(model);
        // The casts require that the holder registered DBFlow's DateConverter and
        // BigIntegerConverter for these classes; any other converter type makes construction throw
        // ClassCastException.
        this.dateConverter = (com.raizlabs.android.dbflow.converter.DateConverter) databaseHolder.getTypeConverterForClass(Date.class);
        this.listIdConverter = (com.raizlabs.android.dbflow.converter.BigIntegerConverter) databaseHolder.getTypeConverterForClass(BigInteger.class);
    }

    /**
     * Used by the date property to reach this table's converter
     */
    public static com.raizlabs.android.dbflow.converter.DateConverter getDateConverter(BroadcastMessageRecordTable table) {
        return table.dateConverter;
    }

    /**
     * Used by the list ID property to reach this table's converter
     */
    public static com.raizlabs.android.dbflow.converter.BigIntegerConverter getListIdConverter(BroadcastMessageRecordTable table) {
        return table.listIdConverter;
    }

    @Override
    public final Class<BroadcastMessageRecord> getModelClass() {
        return BroadcastMessageRecord.class;
    }

    @Override
    public final String getTableName() {
        // Backticks quote the identifier so it is used as written in the SQL built from it.
        return "`BroadcastMessageRecord`";
    }

    @Override
    public final String getCreationQuery() {
        // message and state are NOT NULL with ON CONFLICT FAIL, so writing a record whose message
        // or state is null fails the statement; id is the primary key.
        return "CREATE TABLE IF NOT EXISTS `BroadcastMessageRecord`(`id` INTEGER, `date` TEXT, `message` TEXT NOT NULL ON CONFLICT FAIL, `state` TEXT NOT NULL ON CONFLICT FAIL, `msgType` TEXT, `listId` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final BroadcastMessageRecord newInstance() {
        return new BroadcastMessageRecord();
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, BroadcastMessageRecord model, int start) {
        // Slots are offset by start so the binding can fill placeholders that begin after earlier
        // ones; with start 0 the six values take slots 1 to 6 in the order of
        // getCompiledStatementQuery.
        wrapper.bindLong(start + 1, model.getRecordId());
        // A null date is bound as SQL NULL; otherwise the converter's numeric value is bound.
        wrapper.bindNumberOrNull(start + 2, model.getDate() != null ? dateConverter.getDBValue(model.getDate()) : null);
        wrapper.bindStringOrNull(start + 3, model.getMessage());
        // The enum is stored by name() so loadFromCursor can rebuild it with valueOf; if a
        // MessageStates constant is renamed, rows written with the old name load with a null
        // state.
        wrapper.bindStringOrNull(start + 4, model.getState() != null ? model.getState().name() : null);
        wrapper.bindStringOrNull(start + 5, model.getMsgType());
        // The BigInteger list ID is stored as the converter's String value, or NULL when absent.
        wrapper.bindStringOrNull(start + 6, model.getListId() != null ? this.listIdConverter.getDBValue(model.getListId()) : null);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, BroadcastMessageRecord model) {
        // Slot 1 rewrites id in the SET clause and slot 7 binds it again for the WHERE clause, so
        // the row updated is the one with the model's current ID.
        wrapper.bindLong(1, model.getRecordId());
        wrapper.bindNumberOrNull(2, model.getDate() != null ? dateConverter.getDBValue(model.getDate()) : null);
        wrapper.bindStringOrNull(3, model.getMessage());
        wrapper.bindStringOrNull(4, model.getState() != null ? model.getState().name() : null);
        wrapper.bindStringOrNull(5, model.getMsgType());
        wrapper.bindStringOrNull(6, model.getListId() != null ? this.listIdConverter.getDBValue(model.getListId()) : null);
        wrapper.bindLong(7, model.getRecordId());
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, BroadcastMessageRecord model) {
        // Delete matches on id alone.
        wrapper.bindLong(1, model.getRecordId());
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, BroadcastMessageRecord model) {
        // The id is read with the cursor's default used when the column is absent or NULL.
        model.setRecordId(cursor.getLongOrDefault("id"));
        // Each converted column is looked up by name; -1 means the query did not select it, and
        // that is handled the same as a NULL value.
        int index = cursor.getColumnIndex("date");
        if (index != -1 && !cursor.isNull(index)) {
            // The stored number is handed to the date converter to rebuild the Date.
            model.setDate(this.dateConverter.getModelValue(Long.valueOf(cursor.getLong(index))));
        } else {
            // A missing or NULL date passes null to the converter, so any earlier date on the
            // model is always overwritten.
            model.setDate(this.dateConverter.getModelValue((Long) null));
        }
        model.setMessage(cursor.getStringOrDefault("message"));
        index = cursor.getColumnIndex("state");
        if (index != -1 && !cursor.isNull(index)) {
            try {
                // valueOf throws IllegalArgumentException for a name with no MessageStates
                // constant; that case yields a null state instead of failing the whole load.
                model.setState(MessageStates.valueOf(cursor.getString(index)));
            } catch (IllegalArgumentException e) {
                model.setState((MessageStates) null);
            }

        } else {
            model.setState((MessageStates) null);
        }

        model.setMsgType(cursor.getStringOrDefault("msgType"));
        index = cursor.getColumnIndex("listId");
        if (index != -1 && !cursor.isNull(index)) {
            // The String column is converted back to a BigInteger list ID.
            model.setListId(this.listIdConverter.getModelValue(cursor.getString(index)));
        } else {
            model.setListId(this.listIdConverter.getModelValue((String) null));
        }

    }

    @Override
    public final boolean exists(BroadcastMessageRecord model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper databaseWrapper) {
        // Counts rows matching the primary key clause; the result is true when at least one row
        // has this ID.
        return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf()
                .from(BroadcastMessageRecord.class)
                .where(this.getPrimaryConditionClause(model))
                .hasData(databaseWrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(BroadcastMessageRecord model) {
        com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
        // A single equality on id; a model with ID 42 gives the condition `id`=42.
        clause.and(idProperty.eq(model.getRecordId()));
        return clause;
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Seven placeholders: six SET values, then the WHERE id, matching the slots 1 to 7 of
        // bindToUpdateStatement.
        return "UPDATE `BroadcastMessageRecord` SET `id`=?,`date`=?,`message`=?,`state`=?,`msgType`=?,`listId`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `BroadcastMessageRecord` WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `BroadcastMessageRecord`(`id`,`date`,`message`,`state`,`msgType`,`listId`) VALUES (?,?,?,?,?,?)";
    }
}
