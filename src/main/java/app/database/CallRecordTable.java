/*
 * Maps CallRecord to the `CallRecord` SQLite table for DBFlow. There is one static property per
 * column for building queries, and two converters from the database holder handle the Date
 * timestamp and the BigInteger contact ID. Enums are stored as their constant names, the read flag
 * as 1 or 0, and the timestamp and contact ID through the converters, which the two adapter
 * factories fetch via the static getters. The bind methods must keep the column order of the
 * insert and update SQL, and loadFromCursor turns absent, NULL or unknown values into null or
 * false. Exists, update and delete identify rows by the id column.
 */
package app.database;

import com.ralvetro.crypttalk.enums.CallDirection;
import com.ralvetro.crypttalk.enums.CallResult;
import com.ralvetro.crypttalk.enums.CallStates;

import java.math.BigInteger;
import java.util.Date;

public final class CallRecordTable extends com.raizlabs.android.dbflow.structure.ModelAdapter<CallRecord> {
    /**
     * The Integer type lets a record with no ID bind as NULL.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> idProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> sipCallIdProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.WrapperProperty<String, CallDirection> directionProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.WrapperProperty<String, CallResult> resultProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long, Date> timestampProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> durationProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> readProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, BigInteger> contactIdProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.WrapperProperty<String, CallStates> stateProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allColumnProperties;
    public final com.raizlabs.android.dbflow.converter.BigIntegerConverter contactIdConverter;
    public final com.raizlabs.android.dbflow.converter.DateConverter timestampConverter;

    static {
        idProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<>(CallRecord.class, "id");
        sipCallIdProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<>(CallRecord.class, "sipCallId");
        directionProperty = new com.raizlabs.android.dbflow.sql.language.property.WrapperProperty<>(CallRecord.class, "direction");
        resultProperty = new com.raizlabs.android.dbflow.sql.language.property.WrapperProperty<>(CallRecord.class, "result");
        timestampProperty = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<>(CallRecord.class, "timestamp", true, new CallTimestampAdapterFactory());
        durationProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<>(CallRecord.class, "duration");
        readProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<>(CallRecord.class, "read");
        contactIdProperty = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<>(CallRecord.class, "contactId", true, new CallContactIdAdapterFactory());
        stateProperty = new com.raizlabs.android.dbflow.sql.language.property.WrapperProperty<>(CallRecord.class, "state");
        // Order matches the nine columns in the creation, insert and update statements.
        allColumnProperties = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{idProperty, sipCallIdProperty, directionProperty, resultProperty, timestampProperty, durationProperty, readProperty, contactIdProperty, stateProperty};
    }

    public CallRecordTable(com.raizlabs.android.dbflow.config.DatabaseHolder databaseHolder, com.raizlabs.android.dbflow.config.DatabaseDefinition model) {
        super(model);
        // The casts require that DBFlow's DateConverter and BigIntegerConverter are the ones
        // registered for Date and BigInteger; otherwise construction throws ClassCastException.
        this.timestampConverter = (com.raizlabs.android.dbflow.converter.DateConverter) databaseHolder.getTypeConverterForClass(Date.class);
        this.contactIdConverter = (com.raizlabs.android.dbflow.converter.BigIntegerConverter) databaseHolder.getTypeConverterForClass(BigInteger.class);
    }

    /**
     * Used by the timestamp property to reach this table's converter
     */
    public static com.raizlabs.android.dbflow.converter.DateConverter getTimestampConverter(CallRecordTable table) {
        return table.timestampConverter;
    }

    /**
     * Used by the contact ID property to reach this table's converter
     */
    public static com.raizlabs.android.dbflow.converter.BigIntegerConverter getContactIdConverter(CallRecordTable table) {
        return table.contactIdConverter;
    }

    @Override
    public final Class<CallRecord> getModelClass() {
        return CallRecord.class;
    }

    @Override
    public final String getTableName() {
        return "`CallRecord`";
    }

    @Override
    public final String getCreationQuery() {
        // sipCallId is UNIQUE, so inserting a second row with the same non-null SIP call ID fails.
        // direction, result, timestamp, duration, read and contactId are NOT NULL with FAIL, so a
        // record missing any of them cannot be written. state may be NULL.
        return "CREATE TABLE IF NOT EXISTS `CallRecord`(`id` INTEGER, `sipCallId` TEXT UNIQUE ON CONFLICT FAIL, `direction` TEXT NOT NULL ON CONFLICT FAIL, `result` TEXT NOT NULL ON CONFLICT FAIL, `timestamp` TEXT NOT NULL ON CONFLICT FAIL, `duration` INTEGER NOT NULL ON CONFLICT FAIL, `read` INTEGER NOT NULL ON CONFLICT FAIL, `contactId` TEXT NOT NULL ON CONFLICT FAIL, `state` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final CallRecord newInstance() {
        return new CallRecord();
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, CallRecord model, int start) {
        // A record built from a missed call has no ID, so NULL is bound here.
        wrapper.bindNumberOrNull(start + 1, model.getRecordId());
        wrapper.bindStringOrNull(start + 2, model.getSipCallId());
        wrapper.bindStringOrNull(start + 3, model.getDirection() != null ? model.getDirection().name() : null);
        wrapper.bindStringOrNull(start + 4, model.getResult() != null ? model.getResult().name() : null);
        // A null timestamp binds as NULL, which the NOT NULL column rejects; otherwise the
        // converter's numeric value is bound.
        wrapper.bindNumberOrNull(start + 5, model.getTimestamp() != null ? this.timestampConverter.getDBValue(model.getTimestamp()) : null);
        wrapper.bindLong(start + 6, model.getDuration());
        // The boolean is stored as 1 or 0 in the INTEGER column, and loadFromCursor reads it back
        // with getBoolean.
        wrapper.bindLong(start + 7, model.isRead() ? 1L : 0L);
        wrapper.bindStringOrNull(start + 8, model.getContactId() != null ? this.contactIdConverter.getDBValue(model.getContactId()) : null);
        // State is stored by constant name; a null state binds as NULL, which this column allows.
        wrapper.bindStringOrNull(start + 9, model.getState() != null ? model.getState().name() : null);
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, CallRecord model) {
        // Slot 1 is id in the SET clause and slot 10 is the same id for WHERE; with ID 7 both bind
        // 7, so the statement touches only row 7.
        wrapper.bindNumberOrNull(1, model.getRecordId());
        wrapper.bindStringOrNull(2, model.getSipCallId());
        wrapper.bindStringOrNull(3, model.getDirection() != null ? model.getDirection().name() : null);
        wrapper.bindStringOrNull(4, model.getResult() != null ? model.getResult().name() : null);
        wrapper.bindNumberOrNull(5, model.getTimestamp() != null ? this.timestampConverter.getDBValue(model.getTimestamp()) : null);
        wrapper.bindLong(6, model.getDuration());
        wrapper.bindLong(7, model.isRead() ? 1L : 0L);
        wrapper.bindStringOrNull(8, model.getContactId() != null ? this.contactIdConverter.getDBValue(model.getContactId()) : null);
        wrapper.bindStringOrNull(9, model.getState() != null ? model.getState().name() : null);
        wrapper.bindNumberOrNull(10, model.getRecordId());
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, CallRecord model) {
        // Delete matches on id; a null ID binds NULL, and in SQL `id`=NULL matches no row.
        wrapper.bindNumberOrNull(1, model.getRecordId());
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, CallRecord model) {
        // The null default keeps the boxed ID null when the column is absent or NULL.
        model.setRecordId(cursor.getIntOrDefault("id", (Integer) null));
        model.setSipCallId(cursor.getStringOrDefault("sipCallId"));
        // -1 means the column is not in the result; that case and a NULL value both leave
        // direction null.
        int index = cursor.getColumnIndex("direction");
        if (index != -1 && !cursor.isNull(index)) {
            try {
                // valueOf rejects names without a matching CallDirection constant; the catch
                // stores null instead of aborting the load.
                model.setDirection(CallDirection.valueOf(cursor.getString(index)));
            } catch (IllegalArgumentException e) {
                model.setDirection(null);
            }
        } else {
            model.setDirection(null);
        }

        index = cursor.getColumnIndex("result");
        if (index != -1 && !cursor.isNull(index)) {
            try {
                model.setResult(CallResult.valueOf(cursor.getString(index)));
            } catch (IllegalArgumentException e) {
                model.setResult(null);
            }
        } else {
            model.setResult(null);
        }

        index = cursor.getColumnIndex("timestamp");
        if (index != -1 && !cursor.isNull(index)) {
            // The stored number is converted back to a Date by the timestamp converter.
            model.setTimestamp(this.timestampConverter.getModelValue(Long.valueOf(cursor.getLong(index))));
        } else {
            model.setTimestamp(this.timestampConverter.getModelValue((Long) null));
        }

        // duration is primitive, so an absent or NULL column gives the cursor's default number
        // rather than null.
        model.setDuration(cursor.getLongOrDefault("duration"));
        index = cursor.getColumnIndex("read");
        if (index != -1 && !cursor.isNull(index)) {
            // Reads the 1 or 0 written by the bind methods; an absent or NULL column gives false,
            // matching the field's default.
            model.setRead(cursor.getBoolean(index));
        } else {
            model.setRead(false);
        }

        index = cursor.getColumnIndex("contactId");
        if (index != -1 && !cursor.isNull(index)) {
            // The text contact ID is converted back to a BigInteger.
            model.setContactId(this.contactIdConverter.getModelValue(cursor.getString(index)));
        } else {
            model.setContactId(this.contactIdConverter.getModelValue((String) null));
        }

        index = cursor.getColumnIndex("state");
        if (index != -1 && !cursor.isNull(index)) {
            try {
                // An unrecognised name, such as one written before a CallStates constant was
                // renamed, loads as a null state.
                model.setState(CallStates.valueOf(cursor.getString(index)));
            } catch (IllegalArgumentException e) {
                model.setState(null);
            }
        } else {
            model.setState(null);
        }

    }

    @Override
    public final boolean exists(CallRecord model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper databaseWrapper) {
        // True when at least one row has the model's id.
        return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf()
                .from(CallRecord.class)
                .where(this.getPrimaryConditionClause(model))
                .hasData(databaseWrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(CallRecord model) {
        com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
        // Equality on id only; sipCallId, though unique, plays no part in row identity here.
        clause.and(idProperty.eq(model.getRecordId()));
        return clause;
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Ten placeholders: nine SET values, then the WHERE id, matching the slots 1 to 10 of
        // bindToUpdateStatement.
        return "UPDATE `CallRecord` SET `id`=?,`sipCallId`=?,`direction`=?,`result`=?,`timestamp`=?,`duration`=?,`read`=?,`contactId`=?,`state`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `CallRecord` WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Nine placeholders in the same order that bindToInsertStatement fills, from start + 1 to
        // start + 9.
        return "INSERT INTO `CallRecord`(`id`,`sipCallId`,`direction`,`result`,`timestamp`,`duration`,`read`,`contactId`,`state`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
