/*
 * Maps MessageRecord objects to and from the MessageRecord table for DBFlow. It supplies column
 * properties for building queries, the SQL text for create, insert, update and delete, and the
 * bind and cursor code that turns model fields into placeholder values and back. Dates pass
 * through a shared DateConverter as numbers, and contact and broadcast ids pass through a
 * BigIntegerConverter as text. Direction is stored as the enum name and state goes through a
 * MessageRecordCache. The bind indexes, the SQL column lists and allColumns must keep one matching
 * order, and each converted column reaches this adapter's converters through a small provider
 * class.
 */
package app.database;

import app.messages.cache.MessageRecordCache;

import com.ralvetro.crypttalk.enums.MessageDirections;
import com.ralvetro.crypttalk.enums.MessageStates;

import java.math.BigInteger;
import java.util.Date;

public final class MessageRecordTable extends com.raizlabs.android.dbflow.structure.ModelAdapter<MessageRecord> {
    /**
     * One cache per adapter instance; its getDBValue and getModelValue convert state in both
     * directions, and StateProvider reaches this same object through getCache.
     */
    public final MessageRecordCache cache;

    /**
     * Set once in the constructor and shared by the sentDate, receivedDate, readDate and
     * downloadDate columns and their providers.
     */
    public final com.raizlabs.android.dbflow.converter.DateConverter dateConverter;

    /**
     * Converts contactId and broadcastListId values to text and back; ContactIdProvider and
     * BroadcastListIdProvider return this same instance.
     */
    public final com.raizlabs.android.dbflow.converter.BigIntegerConverter bigIntegerConverter;

    /**
     * Primary key column, and the only one used by getPrimaryConditionClause, exists, the WHERE of
     * the update query and the delete query.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long>
            messageIdColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MessageRecord.class, "messageId");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String>
            remoteTokenColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MessageRecord.class, "remoteToken");

    /**
     * The provider passed here returns this adapter's shared DateConverter when the column needs
     * one; the other typed columns below follow the same pattern with their own provider.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long, Date>
            sentDateColumn = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long, Date>(MessageRecord.class, "sentDate", true,
            new SentDateProvider());

    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long, Date>
            receivedDateColumn = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long, Date>(MessageRecord.class, "receivedDate", true,
            new ReceivedDateProvider());

    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long, Date>
            readDateColumn = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long, Date>(MessageRecord.class, "readDate", true,
            new ReadDateProvider());

    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long, Date>
            downloadDateColumn = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long, Date>(MessageRecord.class, "downloadDate", true,
            new DownloadDateProvider());

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String>
            messageColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MessageRecord.class, "message");

    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, BigInteger>
            contactIdColumn = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, BigInteger>(MessageRecord.class, "contactId", true,
            new ContactIdProvider());

    /**
     * Direction has no converter: it is written as the constant's name() and read back with
     * valueOf.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.WrapperProperty<String, MessageDirections>
            directionColumn = new com.raizlabs.android.dbflow.sql.language.property.WrapperProperty<String, MessageDirections>(MessageRecord.class, "direction");

    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, MessageStates>
            stateColumn = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, MessageStates>(MessageRecord.class, "state", true,
            new StateProvider());

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String>
            storeAndForwardIdColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MessageRecord.class, "storeAndForwardId");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String>
            messageTypeColumn = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MessageRecord.class, "messageType");

    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, BigInteger>
            broadcastListIdColumn = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, BigInteger>(MessageRecord.class, "broadcastListId", true,
            new BroadcastListIdProvider());

    /**
     * Kept in the same order as the INSERT column list and the bind indexes, so adding or moving a
     * column means changing all of them together.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allColumns = {messageIdColumn, remoteTokenColumn, sentDateColumn, receivedDateColumn, readDateColumn, downloadDateColumn, messageColumn, contactIdColumn, directionColumn, stateColumn, storeAndForwardIdColumn, messageTypeColumn, broadcastListIdColumn};

    /**
     * The holder must have converters for Date and BigInteger registered as DateConverter and
     * BigIntegerConverter; any other converter class makes the casts throw ClassCastException.
     */
    public MessageRecordTable(com.raizlabs.android.dbflow.config.DatabaseHolder databaseHolder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        this.cache = new MessageRecordCache();
        dateConverter = (com.raizlabs.android.dbflow.converter.DateConverter) databaseHolder.getTypeConverterForClass(Date.class);
        bigIntegerConverter = (com.raizlabs.android.dbflow.converter.BigIntegerConverter) databaseHolder.getTypeConverterForClass(BigInteger.class);
    }

    // Accessors for the type converters, used by the column converter providers.
    public static MessageRecordCache getCache(MessageRecordTable table) {
        return table.cache;
    }

    public static com.raizlabs.android.dbflow.converter.BigIntegerConverter getBigIntegerConverter(MessageRecordTable table) {
        return table.bigIntegerConverter;
    }

    public static com.raizlabs.android.dbflow.converter.DateConverter getDateConverter(MessageRecordTable table) {
        return table.dateConverter;
    }

    @Override
    public final Class<MessageRecord> getModelClass() {
        // DBFlow uses this to know which model class the adapter serves.
        return MessageRecord.class;
    }

    @Override
    public final MessageRecord newInstance() {
        // Gives the empty model that loadFromCursor then fills field by field.
        return new MessageRecord();
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement contentValues, MessageRecord model) {
        // Model properties map to columns by position, not by name: id to messageId, messageKey to
        // remoteToken, sentDate to sentDate, deliveredDate to receivedDate, receivedDate to
        // readDate, createdDate to downloadDate, content to message, customerId to contactId,
        // recipientId to storeAndForwardId, signature to messageType, serial to broadcastListId.
        contentValues.bindNumberOrNull(1, model.getId());
        contentValues.bindStringOrNull(2, model.getMessageKey());
        // A null date is bound as SQL NULL without calling the converter; otherwise the
        // converter's numeric value is bound.
        contentValues.bindNumberOrNull(3, (model.getSentDate() != null ? dateConverter.getDBValue(model.getSentDate()) : null));
        contentValues.bindNumberOrNull(4, (model.getDeliveredDate() != null ? dateConverter.getDBValue(model.getDeliveredDate()) : null));
        contentValues.bindNumberOrNull(5, (model.getReceivedDate() != null ? dateConverter.getDBValue(model.getReceivedDate()) : null));
        contentValues.bindNumberOrNull(6, (model.getCreatedDate() != null ? dateConverter.getDBValue(model.getCreatedDate()) : null));
        contentValues.bindStringOrNull(7, model.getContent());
        contentValues.bindStringOrNull(8, (model.getCustomerId() != null ? bigIntegerConverter.getDBValue(model.getCustomerId()) : null));
        // Stores the constant's name() text, which loadFromCursor turns back with valueOf.
        contentValues.bindStringOrNull(9, (model.getDirection() != null ? model.getDirection().name() : null));
        // State text comes from the cache, the same object that turns it back into a MessageStates
        // on load.
        contentValues.bindStringOrNull(10, (model.getState() != null ? cache.getDBValue(model.getState()) : null));
        contentValues.bindStringOrNull(11, model.getRecipientId());
        contentValues.bindStringOrNull(12, model.getSignature());
        contentValues.bindStringOrNull(13, (model.getSerial() != null ? bigIntegerConverter.getDBValue(model.getSerial()) : null));
        // The id is bound a second time for the WHERE placeholder, so the row is matched by
        // messageId while SET writes the same value back into it.
        contentValues.bindNumberOrNull(14, model.getId());
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, MessageRecord model, int start) {
        // Every index is shifted by start, so with start 0 the 13 values fill placeholders 1 to 13
        // of getCompiledStatementQuery in its column order.
        sqLiteStatement.bindNumberOrNull(start + 1, model.getId());
        sqLiteStatement.bindStringOrNull(start + 2, model.getMessageKey());
        sqLiteStatement.bindNumberOrNull(start + 3, (model.getSentDate() != null ? dateConverter.getDBValue(model.getSentDate()) : null));
        sqLiteStatement.bindNumberOrNull(start + 4, (model.getDeliveredDate() != null ? dateConverter.getDBValue(model.getDeliveredDate()) : null));
        sqLiteStatement.bindNumberOrNull(start + 5, (model.getReceivedDate() != null ? dateConverter.getDBValue(model.getReceivedDate()) : null));
        sqLiteStatement.bindNumberOrNull(start + 6, (model.getCreatedDate() != null ? dateConverter.getDBValue(model.getCreatedDate()) : null));
        sqLiteStatement.bindStringOrNull(start + 7, model.getContent());
        sqLiteStatement.bindStringOrNull(start + 8, (model.getCustomerId() != null ? bigIntegerConverter.getDBValue(model.getCustomerId()) : null));
        sqLiteStatement.bindStringOrNull(start + 9, (model.getDirection() != null ? model.getDirection().name() : null));
        sqLiteStatement.bindStringOrNull(start + 10, (model.getState() != null ? cache.getDBValue(model.getState()) : null));
        sqLiteStatement.bindStringOrNull(start + 11, model.getRecipientId());
        sqLiteStatement.bindStringOrNull(start + 12, model.getSignature());
        sqLiteStatement.bindStringOrNull(start + 13, (model.getSerial() != null ? bigIntegerConverter.getDBValue(model.getSerial()) : null));
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, MessageRecord model) {
        // Fills the single placeholder of getDeleteStatementQuery.
        sqLiteStatement.bindNumberOrNull(1, model.getId());
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, MessageRecord model) {
        // Columns are read by name, so the cursor may hold them in any order; a missing or NULL
        // messageId leaves id null through the null default.
        model.setId(cursor.getLongOrDefault("messageId", (Long) null));
        model.setMessageKey(cursor.getStringOrDefault("remoteToken"));
        // getColumnIndex returns -1 for a column the cursor lacks; that case and a NULL value both
        // pass null to the converter, so the setter always runs and a reused model never keeps an
        // old date.
        int index_getSentDate = cursor.getColumnIndex("sentDate");
        if(index_getSentDate != -1 && !cursor.isNull(index_getSentDate)) {
            model.setSentDate(dateConverter.getModelValue(cursor.getLong(index_getSentDate)));
        } else {
            model.setSentDate(dateConverter.getModelValue((Long) null));
        }

        // The receivedDate column fills deliveredDate, following the bind order; below, readDate
        // fills receivedDate and downloadDate fills createdDate.
        int index_getDeliveredDate = cursor.getColumnIndex("receivedDate");
        if(index_getDeliveredDate != -1 && !cursor.isNull(index_getDeliveredDate)) {
            model.setDeliveredDate(dateConverter.getModelValue(cursor.getLong(index_getDeliveredDate)));
        } else {
            model.setDeliveredDate(dateConverter.getModelValue((Long) null));
        }

        int index_getReceivedDate = cursor.getColumnIndex("readDate");
        if(index_getReceivedDate != -1 && !cursor.isNull(index_getReceivedDate)) {
            model.setReceivedDate(dateConverter.getModelValue(cursor.getLong(index_getReceivedDate)));
        } else {
            model.setReceivedDate(dateConverter.getModelValue((Long) null));
        }

        int index_getCreatedDate = cursor.getColumnIndex("downloadDate");
        if(index_getCreatedDate != -1 && !cursor.isNull(index_getCreatedDate)) {
            model.setCreatedDate(dateConverter.getModelValue(cursor.getLong(index_getCreatedDate)));
        } else {
            model.setCreatedDate(dateConverter.getModelValue((Long) null));
        }

        model.setContent(cursor.getStringOrDefault("message"));
        // contactId is stored as text and turned back into a BigInteger for customerId by the
        // shared converter.
        int index_getCustomerId3 = cursor.getColumnIndex("contactId");
        if(index_getCustomerId3 != -1 && !cursor.isNull(index_getCustomerId3)) {
            model.setCustomerId(bigIntegerConverter.getModelValue(cursor.getString(index_getCustomerId3)));
        } else {
            model.setCustomerId(bigIntegerConverter.getModelValue((String) null));
        }

        int index_getDirection = cursor.getColumnIndex("direction");
        if(index_getDirection != -1 && !cursor.isNull(index_getDirection)) {
            // Stored text that names no MessageDirections constant makes valueOf throw
            // IllegalArgumentException; it is caught and direction becomes null, so the rest of
            // the row still loads.
            try {
                model.setDirection(MessageDirections.valueOf(cursor.getString(index_getDirection)));
            } catch (IllegalArgumentException ignore) {
                model.setDirection((MessageDirections) null);
            }
        } else {
            model.setDirection((MessageDirections) null);
        }

        int index_getState = cursor.getColumnIndex("state");
        if(index_getState != -1 && !cursor.isNull(index_getState)) {
            // Text written by cache.getDBValue in the bind methods is turned back here by the same
            // cache.
            model.setState(cache.getModelValue(cursor.getString(index_getState)));
        } else {
            model.setState(cache.getModelValue((String) null));
        }

        // storeAndForwardId fills recipientId and messageType fills signature, following the bind
        // order.
        model.setRecipientId(cursor.getStringOrDefault("storeAndForwardId"));
        model.setSignature(cursor.getStringOrDefault("messageType"));
        int index_getSerial = cursor.getColumnIndex("broadcastListId");
        if(index_getSerial != -1 && !cursor.isNull(index_getSerial)) {
            // broadcastListId text becomes the model's serial through the BigInteger converter.
            model.setSerial(bigIntegerConverter.getModelValue(cursor.getString(index_getSerial)));
        } else {
            model.setSerial(bigIntegerConverter.getModelValue((String) null));
        }
    }

    @Override
    public final boolean exists(MessageRecord model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        // Runs a count query restricted to the model's messageId and reports whether it finds a
        // row; no other field is compared.
        return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(MessageRecord.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(MessageRecord model) {
        com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
        // Only messageId identifies a row; the other fields play no part in matching for exists,
        // update or delete.
        clause.and(messageIdColumn.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Thirteen SET placeholders plus one WHERE placeholder, 14 in all, as bound by
        // bindToUpdateStatement(contentValues, model).
        return "UPDATE `MessageRecord` SET `messageId`=?,`remoteToken`=?,`sentDate`=?,`receivedDate`=?,`readDate`=?,`downloadDate`=?,`message`=?,`contactId`=?,`direction`=?,`state`=?,`storeAndForwardId`=?,`messageType`=?,`broadcastListId`=? WHERE `messageId`=?";
    }

    @Override
    public final String getTableName() {
        return "`MessageRecord`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The column order here must match the start + 1 to start + 13 binds in
        // bindToInsertStatement.
        return "INSERT INTO `MessageRecord`(`messageId`,`remoteToken`,`sentDate`,`receivedDate`,`readDate`,`downloadDate`,`message`,`contactId`,`direction`,`state`,`storeAndForwardId`,`messageType`,`broadcastListId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // message, contactId, direction and state are NOT NULL with ON CONFLICT FAIL, so an insert
        // or update with any of them null fails that statement. messageId is the single-column
        // primary key. IF NOT EXISTS leaves an existing table as it is.
        return "CREATE TABLE IF NOT EXISTS `MessageRecord`(`messageId` INTEGER, `remoteToken` TEXT, `sentDate` TEXT, `receivedDate` TEXT, `readDate` TEXT, `downloadDate` TEXT, `message` TEXT NOT NULL ON CONFLICT FAIL, `contactId` TEXT NOT NULL ON CONFLICT FAIL, `direction` TEXT NOT NULL ON CONFLICT FAIL, `state` TEXT NOT NULL ON CONFLICT FAIL, `storeAndForwardId` TEXT, `messageType` TEXT, `broadcastListId` TEXT, PRIMARY KEY(`messageId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // One placeholder, bound with the model's id by bindToDeleteStatement.
        return "DELETE FROM `MessageRecord` WHERE `messageId`=?";
    }
}
