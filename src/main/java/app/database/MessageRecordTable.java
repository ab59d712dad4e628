package app.database;

import app.messages.cache.MessageRecordCache;

import com.ralvetro.crypttalk.enums.MessageDirections;
import com.ralvetro.crypttalk.enums.MessageStates;

import java.math.BigInteger;
import java.util.Date;

/**
 * Maps MessageRecord to the MessageRecord table. Column names differ from model properties:
 * remoteToken holds messageKey, receivedDate holds deliveredDate, readDate holds receivedDate,
 * downloadDate holds createdDate, message holds content, contactId holds customerId,
 * storeAndForwardId holds recipientId, messageType holds signature, broadcastListId holds serial.
 */
public final class MessageRecordTable extends d.j.a.a.i.d_2<MessageRecord> {
    public final MessageRecordCache cache;

    /**
     * Taken once from the database holder; the column providers reach it through getDateConverter.
     */
    public final d.j.a.a.c.f_2 dateConverter;

    public final d.j.a.a.c.b_2 bigIntegerConverter;

    public static final d.j.a.a.g.a.a.b_2<Long>
            messageIdColumn = new d.j.a.a.g.a.a.b_2<>(MessageRecord.class, "messageId");

    public static final d.j.a.a.g.a.a.b_2<String>
            remoteTokenColumn = new d.j.a.a.g.a.a.b_2<>(MessageRecord.class, "remoteToken");

    public static final d.j.a.a.g.a.a.d_2<Long, Date>
            sentDateColumn = new d.j.a.a.g.a.a.d_2<Long, Date>(MessageRecord.class, "sentDate", true,
            new SentDateProvider());

    public static final d.j.a.a.g.a.a.d_2<Long, Date>
            receivedDateColumn = new d.j.a.a.g.a.a.d_2<Long, Date>(MessageRecord.class, "receivedDate", true,
            new ReceivedDateProvider());

    public static final d.j.a.a.g.a.a.d_2<Long, Date>
            readDateColumn = new d.j.a.a.g.a.a.d_2<Long, Date>(MessageRecord.class, "readDate", true,
            new ReadDateProvider());

    public static final d.j.a.a.g.a.a.d_2<Long, Date>
            downloadDateColumn = new d.j.a.a.g.a.a.d_2<Long, Date>(MessageRecord.class, "downloadDate", true,
            new DownloadDateProvider());

    public static final d.j.a.a.g.a.a.b_2<String>
            messageColumn = new d.j.a.a.g.a.a.b_2<>(MessageRecord.class, "message");

    public static final d.j.a.a.g.a.a.d_2<String, BigInteger>
            contactIdColumn = new d.j.a.a.g.a.a.d_2<String, BigInteger>(MessageRecord.class, "contactId", true,
            new ContactIdProvider());

    public static final d.j.a.a.g.a.a.e_2<String, MessageDirections>
            directionColumn = new d.j.a.a.g.a.a.e_2<String, MessageDirections>(MessageRecord.class, "direction");

    public static final d.j.a.a.g.a.a.d_2<String, MessageStates>
            stateColumn = new d.j.a.a.g.a.a.d_2<String, MessageStates>(MessageRecord.class, "state", true,
            new StateProvider());

    public static final d.j.a.a.g.a.a.b_2<String>
            storeAndForwardIdColumn = new d.j.a.a.g.a.a.b_2<>(MessageRecord.class, "storeAndForwardId");

    public static final d.j.a.a.g.a.a.b_2<String>
            messageTypeColumn = new d.j.a.a.g.a.a.b_2<>(MessageRecord.class, "messageType");

    public static final d.j.a.a.g.a.a.d_2<String, BigInteger>
            broadcastListIdColumn = new d.j.a.a.g.a.a.d_2<String, BigInteger>(MessageRecord.class, "broadcastListId", true,
            new BroadcastListIdProvider());

    /**
     * Same order as the INSERT and UPDATE column lists; keep all three in step.
     */
    public static final d.j.a.a.g.a.a.a_2[] allColumns = {messageIdColumn, remoteTokenColumn, sentDateColumn, receivedDateColumn, readDateColumn, downloadDateColumn, messageColumn, contactIdColumn, directionColumn, stateColumn, storeAndForwardIdColumn, messageTypeColumn, broadcastListIdColumn};

    public MessageRecordTable(d.j.a.a.b.c_2 databaseHolder, d.j.a.a.b.b_2 databaseDefinition) {
        super(databaseDefinition);
        this.cache = new MessageRecordCache();
        // The casts throw at construction unless the holder's converters for Date and BigInteger
        // have exactly these types.
        dateConverter = (d.j.a.a.c.f_2) databaseHolder.getTypeConverterForClass(Date.class);
        bigIntegerConverter = (d.j.a.a.c.b_2) databaseHolder.getTypeConverterForClass(BigInteger.class);
    }

    // Accessors for the type converters, used by the column converter providers.
    public static MessageRecordCache getCache(MessageRecordTable table) {
        return table.cache;
    }

    public static d.j.a.a.c.b_2 getBigIntegerConverter(MessageRecordTable table) {
        return table.bigIntegerConverter;
    }

    public static d.j.a.a.c.f_2 getDateConverter(MessageRecordTable table) {
        return table.dateConverter;
    }

    @Override
    public final Class<MessageRecord> e() {
        return MessageRecord.class;
    }

    @Override
    public final MessageRecord j() {
        return new MessageRecord();
    }

    @Override
    public final void b(d.j.a.a.i.a.g_2 contentValues, MessageRecord model) {
        contentValues.a(1, model.getId());
        contentValues.b(2, model.getMessageKey());
        // Null dates are bound as null and never reach the converter.
        contentValues.a(3, (model.getSentDate() != null ? dateConverter.a(model.getSentDate()) : null));
        contentValues.a(4, (model.getDeliveredDate() != null ? dateConverter.a(model.getDeliveredDate()) : null));
        contentValues.a(5, (model.getReceivedDate() != null ? dateConverter.a(model.getReceivedDate()) : null));
        contentValues.a(6, (model.getCreatedDate() != null ? dateConverter.a(model.getCreatedDate()) : null));
        contentValues.b(7, model.getContent());
        contentValues.b(8, (model.getCustomerId3() != null ? bigIntegerConverter.a(model.getCustomerId3()) : null));
        // Stored as the enum name, which the cursor read parses back with valueOf.
        contentValues.b(9, (model.getDirection() != null ? model.getDirection().name() : null));
        contentValues.b(10, (model.getState() != null ? cache.a(model.getState()) : null));
        contentValues.b(11, model.getRecipientId());
        contentValues.b(12, model.getSignature());
        contentValues.b(13, (model.getSerial() != null ? bigIntegerConverter.a(model.getSerial()) : null));
        // Fourteenth placeholder is the WHERE `messageId`=? of the UPDATE statement.
        contentValues.a(14, model.getId());
    }

    @Override
    public final void a(d.j.a.a.i.a.g_2 sqLiteStatement, MessageRecord model, int start) {
        sqLiteStatement.a(start + 1, model.getId());
        sqLiteStatement.b(start + 2, model.getMessageKey());
        sqLiteStatement.a(start + 3, (model.getSentDate() != null ? dateConverter.a(model.getSentDate()) : null));
        sqLiteStatement.a(start + 4, (model.getDeliveredDate() != null ? dateConverter.a(model.getDeliveredDate()) : null));
        sqLiteStatement.a(start + 5, (model.getReceivedDate() != null ? dateConverter.a(model.getReceivedDate()) : null));
        sqLiteStatement.a(start + 6, (model.getCreatedDate() != null ? dateConverter.a(model.getCreatedDate()) : null));
        sqLiteStatement.b(start + 7, model.getContent());
        sqLiteStatement.b(start + 8, (model.getCustomerId3() != null ? bigIntegerConverter.a(model.getCustomerId3()) : null));
        sqLiteStatement.b(start + 9, (model.getDirection() != null ? model.getDirection().name() : null));
        sqLiteStatement.b(start + 10, (model.getState() != null ? cache.a(model.getState()) : null));
        sqLiteStatement.b(start + 11, model.getRecipientId());
        sqLiteStatement.b(start + 12, model.getSignature());
        sqLiteStatement.b(start + 13, (model.getSerial() != null ? bigIntegerConverter.a(model.getSerial()) : null));
    }

    @Override
    public final void a(d.j.a.a.i.a.g_2 sqLiteStatement, MessageRecord model) {
        // Binds only the key, for the single placeholder of the DELETE statement.
        sqLiteStatement.a(1, model.getId());
    }

    @Override
    public final void a(d.j.a.a.i.a.j_2 cursor, MessageRecord model) {
        model.setId(cursor.a("messageId", (Long) null));
        model.setMessageKey(cursor.c("remoteToken"));
        // getColumnIndex returns -1 when the projection lacks the column; then the field gets the
        // converter's result for null.
        int index_getSentDate = cursor.getColumnIndex("sentDate");
        if(index_getSentDate != -1 && !cursor.isNull(index_getSentDate)) {
            model.setSentDate(dateConverter.a(cursor.getLong(index_getSentDate)));
        } else {
            model.setSentDate(dateConverter.a((Long) null));
        }

        // The receivedDate column feeds deliveredDate, matching position 4 on the write side.
        int index_getDeliveredDate = cursor.getColumnIndex("receivedDate");
        if(index_getDeliveredDate != -1 && !cursor.isNull(index_getDeliveredDate)) {
            model.setDeliveredDate(dateConverter.a(cursor.getLong(index_getDeliveredDate)));
        } else {
            model.setDeliveredDate(dateConverter.a((Long) null));
        }

        int index_getReceivedDate = cursor.getColumnIndex("readDate");
        if(index_getReceivedDate != -1 && !cursor.isNull(index_getReceivedDate)) {
            model.setReceivedDate(dateConverter.a(cursor.getLong(index_getReceivedDate)));
        } else {
            model.setReceivedDate(dateConverter.a((Long) null));
        }

        int index_getCreatedDate = cursor.getColumnIndex("downloadDate");
        if(index_getCreatedDate != -1 && !cursor.isNull(index_getCreatedDate)) {
            model.setCreatedDate(dateConverter.a(cursor.getLong(index_getCreatedDate)));
        } else {
            model.setCreatedDate(dateConverter.a((Long) null));
        }

        model.setContent(cursor.c("message"));
        int index_getCustomerId3 = cursor.getColumnIndex("contactId");
        if(index_getCustomerId3 != -1 && !cursor.isNull(index_getCustomerId3)) {
            model.setCustomerId(bigIntegerConverter.a(cursor.getString(index_getCustomerId3)));
        } else {
            model.setCustomerId(bigIntegerConverter.a((String) null));
        }

        int index_getDirection = cursor.getColumnIndex("direction");
        // valueOf throws for an unknown name; such a row loads with a null direction instead of
        // failing the read.
        if(index_getDirection != -1 && !cursor.isNull(index_getDirection)) {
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
            model.setState(cache.a(cursor.getString(index_getState)));
        } else {
            model.setState(cache.a((String) null));
        }

        model.setRecipientId(cursor.c("storeAndForwardId"));
        model.setSignature(cursor.c("messageType"));
        int index_getSerial = cursor.getColumnIndex("broadcastListId");
        if(index_getSerial != -1 && !cursor.isNull(index_getSerial)) {
            model.setSerial(bigIntegerConverter.a(cursor.getString(index_getSerial)));
        } else {
            model.setSerial(bigIntegerConverter.a((String) null));
        }
    }

    @Override
    public final boolean a(MessageRecord model, d.j.a.a.i.a.i_2 wrapper) {
        return d.j.a.a.g.a.s.b().a(MessageRecord.class).a(a(model)).c(wrapper);
    }

    @Override
    public final d.j.a.a.g.a.p a(MessageRecord model) {
        d.j.a.a.g.a.p clause = d.j.a.a.g.a.p.k();
        // Rows are matched by messageId alone, the primary key.
        clause.a(messageIdColumn.a(model.getId()));
        return clause;
    }

    @Override
    public final String A() {
        // Thirteen SET placeholders plus one WHERE placeholder, 14 in all, as bound by
        // b(contentValues, model).
        return "UPDATE `MessageRecord` SET `messageId`=?,`remoteToken`=?,`sentDate`=?,`receivedDate`=?,`readDate`=?,`downloadDate`=?,`message`=?,`contactId`=?,`direction`=?,`state`=?,`storeAndForwardId`=?,`messageType`=?,`broadcastListId`=? WHERE `messageId`=?";
    }

    @Override
    public final String a() {
        return "`MessageRecord`";
    }

    @Override
    public final String r() {
        return "INSERT INTO `MessageRecord`(`messageId`,`remoteToken`,`sentDate`,`receivedDate`,`readDate`,`downloadDate`,`message`,`contactId`,`direction`,`state`,`storeAndForwardId`,`messageType`,`broadcastListId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String s() {
        // Binding null to message, contactId, direction or state makes the statement fail, because
        // these columns are NOT NULL ON CONFLICT FAIL.
        return "CREATE TABLE IF NOT EXISTS `MessageRecord`(`messageId` INTEGER, `remoteToken` TEXT, `sentDate` TEXT, `receivedDate` TEXT, `readDate` TEXT, `downloadDate` TEXT, `message` TEXT NOT NULL ON CONFLICT FAIL, `contactId` TEXT NOT NULL ON CONFLICT FAIL, `direction` TEXT NOT NULL ON CONFLICT FAIL, `state` TEXT NOT NULL ON CONFLICT FAIL, `storeAndForwardId` TEXT, `messageType` TEXT, `broadcastListId` TEXT, PRIMARY KEY(`messageId`))";
    }

    @Override
    public final String u() {
        return "DELETE FROM `MessageRecord` WHERE `messageId`=?";
    }
}
