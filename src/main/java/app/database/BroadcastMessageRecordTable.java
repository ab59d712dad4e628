package app.database;

import com.ralvetro.crypttalk.enums.MessageStates;

import java.math.BigInteger;
import java.util.Date;

/**
 * Maps BroadcastMessageRecord to its table. Bind positions below must follow the column order of
 * the INSERT and UPDATE statements.
 */
public final class BroadcastMessageRecordTable extends d.j.a.a.i.d_2<BroadcastMessageRecord> {
    public static final d.j.a.a.g.a.a.b_2<Long> idProperty;
    public static final d.j.a.a.g.a.a.d_2<Long, Date> dateProperty;
    public static final d.j.a.a.g.a.a.b_2<String> messageProperty;
    public static final d.j.a.a.g.a.a.e_2<String, MessageStates> stateProperty;
    public static final d.j.a.a.g.a.a.b_2<String> msgTypeProperty;
    public static final d.j.a.a.g.a.a.d_2<String, BigInteger> listIdProperty;
    public static final d.j.a.a.g.a.a.a_2[] allColumnProperties;
    public final d.j.a.a.c.b_2 listIdConverter;
    public final d.j.a.a.c.f_2 dateConverter;

    static {
        // Column names must match the CREATE TABLE statement. The recordId field is stored in
        // column id.
        idProperty = new d.j.a.a.g.a.a.b_2<>(BroadcastMessageRecord.class, "id");
        dateProperty = new d.j.a.a.g.a.a.d_2<>(BroadcastMessageRecord.class, "date", true, new BroadcastDateAdapterFactory());
        messageProperty = new d.j.a.a.g.a.a.b_2<>(BroadcastMessageRecord.class, "message");
        stateProperty = new d.j.a.a.g.a.a.e_2<>(BroadcastMessageRecord.class, "state");
        msgTypeProperty = new d.j.a.a.g.a.a.b_2<>(BroadcastMessageRecord.class, "msgType");
        listIdProperty = new d.j.a.a.g.a.a.d_2<>(BroadcastMessageRecord.class, "listId", true, new BroadcastListIdAdapterFactory());
        // Listed in table column order.
        allColumnProperties = new d.j.a.a.g.a.a.a_2[]{idProperty, dateProperty, messageProperty, stateProperty, msgTypeProperty, listIdProperty};
    }

    public BroadcastMessageRecordTable(d.j.a.a.b.c_2 databaseHolder, d.j.a.a.b.b_2 model) {
        super(model);
        // Converters are looked up by value class. The casts fail at construction if a converter
        // of another type is registered for Date or BigInteger.
        this.dateConverter = (d.j.a.a.c.f_2) databaseHolder.getTypeConverterForClass(Date.class);
        this.listIdConverter = (d.j.a.a.c.b_2) databaseHolder.getTypeConverterForClass(BigInteger.class);
    }

    /**
     * Used by the date property to reach this table's converter
     */
    public static d.j.a.a.c.f_2 getDateConverter(BroadcastMessageRecordTable table) {
        return table.dateConverter;
    }

    /**
     * Used by the list ID property to reach this table's converter
     */
    public static d.j.a.a.c.b_2 getListIdConverter(BroadcastMessageRecordTable table) {
        return table.listIdConverter;
    }

    @Override
    public final Class<BroadcastMessageRecord> e() {
        return BroadcastMessageRecord.class;
    }

    @Override
    public final String a() {
        return "`BroadcastMessageRecord`";
    }

    @Override
    public final String s() {
        // id is the primary key. message and state reject null, so saving a record with either
        // unset fails.
        return "CREATE TABLE IF NOT EXISTS `BroadcastMessageRecord`(`id` INTEGER, `date` TEXT, `message` TEXT NOT NULL ON CONFLICT FAIL, `state` TEXT NOT NULL ON CONFLICT FAIL, `msgType` TEXT, `listId` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final BroadcastMessageRecord j() {
        return new BroadcastMessageRecord();
    }

    @Override
    public final void a(d.j.a.a.i.a.g_2 wrapper, BroadcastMessageRecord model, int start) {
        // Positions 1 to 6 follow the INSERT column list, shifted by start. For example, with
        // start 6, id binds at 7 and listId at 12.
        wrapper.a(start + 1, model.getRecordId());
        // Null values skip the converters and are bound as null.
        wrapper.a(start + 2, model.getDate() != null ? dateConverter.a(model.getDate()) : null);
        wrapper.b(start + 3, model.getMessage());
        // Enums are stored by name, so renaming a constant leaves existing rows unreadable as that
        // constant.
        wrapper.b(start + 4, model.getState() != null ? model.getState().name() : null);
        wrapper.b(start + 5, model.getMsgType());
        wrapper.b(start + 6, model.getListId() != null ? this.listIdConverter.a(model.getListId()) : null);
    }

    @Override
    public final void b(d.j.a.a.i.a.g_2 wrapper, BroadcastMessageRecord model) {
        // UPDATE binding: six SET values, then the ID again at 7 for the WHERE clause.
        wrapper.a(1, model.getRecordId());
        wrapper.a(2, model.getDate() != null ? dateConverter.a(model.getDate()) : null);
        wrapper.b(3, model.getMessage());
        wrapper.b(4, model.getState() != null ? model.getState().name() : null);
        wrapper.b(5, model.getMsgType());
        wrapper.b(6, model.getListId() != null ? this.listIdConverter.a(model.getListId()) : null);
        wrapper.a(7, model.getRecordId());
    }

    @Override
    public final void a(d.j.a.a.i.a.g_2 wrapper, BroadcastMessageRecord model) {
        wrapper.a(1, model.getRecordId());
    }

    @Override
    public final void a(d.j.a.a.i.a.j_2 cursor, BroadcastMessageRecord model) {
        model.setRecordId(cursor.b("id"));
        int index = cursor.getColumnIndex("date");
        // A missing or null date column still overwrites the field, using the converter's result
        // for null, so a reused model never keeps an old date.
        if (index != -1 && !cursor.isNull(index)) {
            model.setDate(this.dateConverter.a(Long.valueOf(cursor.getLong(index))));
        } else {
            model.setDate(this.dateConverter.a((Long) null));
        }
        model.setMessage(cursor.c("message"));
        index = cursor.getColumnIndex("state");
        if (index != -1 && !cursor.isNull(index)) {
            try {
                // An unknown stored name is caught and becomes a null state instead of failing the
                // whole row.
                model.setState(MessageStates.valueOf(cursor.getString(index)));
            } catch (IllegalArgumentException e) {
                model.setState((MessageStates) null);
            }

        } else {
            model.setState((MessageStates) null);
        }

        model.setMsgType(cursor.c("msgType"));
        index = cursor.getColumnIndex("listId");
        if (index != -1 && !cursor.isNull(index)) {
            model.setListId(this.listIdConverter.a(cursor.getString(index)));
        } else {
            model.setListId(this.listIdConverter.a((String) null));
        }

    }

    @Override
    public final boolean a(BroadcastMessageRecord model, d.j.a.a.i.a.i_2 databaseWrapper) {
        return d.j.a.a.g.a.s.b()
                .a(BroadcastMessageRecord.class)
                .a(this.a(model))
                .c(databaseWrapper);
    }

    @Override
    public final d.j.a.a.g.a.p a(BroadcastMessageRecord model) {
        // Rows are matched by ID alone.
        d.j.a.a.g.a.p clause = d.j.a.a.g.a.p.k();
        clause.a(idProperty.a(model.getRecordId()));
        return clause;
    }

    @Override
    public final String A() {
        // id appears in both SET and WHERE, so an update can also rewrite the key.
        return "UPDATE `BroadcastMessageRecord` SET `id`=?,`date`=?,`message`=?,`state`=?,`msgType`=?,`listId`=? WHERE `id`=?";
    }

    @Override
    public final String u() {
        return "DELETE FROM `BroadcastMessageRecord` WHERE `id`=?";
    }

    @Override
    public final String r() {
        return "INSERT INTO `BroadcastMessageRecord`(`id`,`date`,`message`,`state`,`msgType`,`listId`) VALUES (?,?,?,?,?,?)";
    }
}
