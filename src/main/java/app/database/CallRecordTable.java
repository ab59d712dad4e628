package app.database;

import com.ralvetro.crypttalk.enums.CallDirection;
import com.ralvetro.crypttalk.enums.CallResult;
import com.ralvetro.crypttalk.enums.CallStates;

import java.math.BigInteger;
import java.util.Date;

/**
 * Maps CallRecord to its table. Bind positions below must follow the column order of the INSERT
 * and UPDATE statements.
 */
public final class CallRecordTable extends d.j.a.a.i.d_2<CallRecord> {
    public static final d.j.a.a.g.a.a.b_2<Integer> idProperty;
    public static final d.j.a.a.g.a.a.b_2<String> sipCallIdProperty;
    public static final d.j.a.a.g.a.a.e_2<String, CallDirection> directionProperty;
    public static final d.j.a.a.g.a.a.e_2<String, CallResult> resultProperty;
    public static final d.j.a.a.g.a.a.d_2<Long, Date> timestampProperty;
    public static final d.j.a.a.g.a.a.b_2<Long> durationProperty;
    public static final d.j.a.a.g.a.a.b_2<Boolean> readProperty;
    public static final d.j.a.a.g.a.a.d_2<String, BigInteger> contactIdProperty;
    public static final d.j.a.a.g.a.a.e_2<String, CallStates> stateProperty;
    public static final d.j.a.a.g.a.a.a_2[] allColumnProperties;
    public final d.j.a.a.c.b_2 contactIdConverter;
    public final d.j.a.a.c.f_2 timestampConverter;

    static {
        // Column names must match the CREATE TABLE statement. The recordId field is stored in
        // column id.
        idProperty = new d.j.a.a.g.a.a.b_2<>(CallRecord.class, "id");
        sipCallIdProperty = new d.j.a.a.g.a.a.b_2<>(CallRecord.class, "sipCallId");
        directionProperty = new d.j.a.a.g.a.a.e_2<>(CallRecord.class, "direction");
        resultProperty = new d.j.a.a.g.a.a.e_2<>(CallRecord.class, "result");
        timestampProperty = new d.j.a.a.g.a.a.d_2<>(CallRecord.class, "timestamp", true, new CallTimestampAdapterFactory());
        durationProperty = new d.j.a.a.g.a.a.b_2<>(CallRecord.class, "duration");
        readProperty = new d.j.a.a.g.a.a.b_2<>(CallRecord.class, "read");
        contactIdProperty = new d.j.a.a.g.a.a.d_2<>(CallRecord.class, "contactId", true, new CallContactIdAdapterFactory());
        stateProperty = new d.j.a.a.g.a.a.e_2<>(CallRecord.class, "state");
        allColumnProperties = new d.j.a.a.g.a.a.a_2[]{idProperty, sipCallIdProperty, directionProperty, resultProperty, timestampProperty, durationProperty, readProperty, contactIdProperty, stateProperty};
    }

    public CallRecordTable(d.j.a.a.b.c_2 databaseHolder, d.j.a.a.b.b_2 model) {
        super(model);
        // The casts fail at construction if a converter of another type is registered for Date or
        // BigInteger.
        this.timestampConverter = (d.j.a.a.c.f_2) databaseHolder.getTypeConverterForClass(Date.class);
        this.contactIdConverter = (d.j.a.a.c.b_2) databaseHolder.getTypeConverterForClass(BigInteger.class);
    }

    /**
     * Used by the timestamp property to reach this table's converter
     */
    public static d.j.a.a.c.f_2 getTimestampConverter(CallRecordTable table) {
        return table.timestampConverter;
    }

    /**
     * Used by the contact ID property to reach this table's converter
     */
    public static d.j.a.a.c.b_2 getContactIdConverter(CallRecordTable table) {
        return table.contactIdConverter;
    }

    @Override
    public final Class<CallRecord> e() {
        return CallRecord.class;
    }

    @Override
    public final String a() {
        return "`CallRecord`";
    }

    @Override
    public final String s() {
        // sipCallId is unique, and every column except id and state rejects null. A duplicate SIP
        // call ID, or an unset direction, result, timestamp or contact, fails the save.
        return "CREATE TABLE IF NOT EXISTS `CallRecord`(`id` INTEGER, `sipCallId` TEXT UNIQUE ON CONFLICT FAIL, `direction` TEXT NOT NULL ON CONFLICT FAIL, `result` TEXT NOT NULL ON CONFLICT FAIL, `timestamp` TEXT NOT NULL ON CONFLICT FAIL, `duration` INTEGER NOT NULL ON CONFLICT FAIL, `read` INTEGER NOT NULL ON CONFLICT FAIL, `contactId` TEXT NOT NULL ON CONFLICT FAIL, `state` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final CallRecord j() {
        return new CallRecord();
    }

    @Override
    public final void a(d.j.a.a.i.a.g_2 wrapper, CallRecord model, int start) {
        // Positions 1 to 9 follow the INSERT column list, shifted by start. For example, with
        // start 9, id binds at 10 and state at 18.
        wrapper.a(start + 1, model.getRecordId());
        wrapper.b(start + 2, model.getSipCallId());
        // Enums are stored by name, so renaming a constant leaves existing rows unreadable as that
        // constant.
        wrapper.b(start + 3, model.getDirection() != null ? model.getDirection().name() : null);
        wrapper.b(start + 4, model.getResult() != null ? model.getResult().name() : null);
        wrapper.a(start + 5, model.getTimestamp() != null ? this.timestampConverter.a(model.getTimestamp()) : null);
        wrapper.a(start + 6, model.getDuration());
        // read is stored as 1 or 0 in an INTEGER column.
        wrapper.a(start + 7, model.isRead() ? 1L : 0L);
        wrapper.b(start + 8, model.getContactId() != null ? this.contactIdConverter.a(model.getContactId()) : null);
        wrapper.b(start + 9, model.getState() != null ? model.getState().name() : null);
    }

    @Override
    public final void b(d.j.a.a.i.a.g_2 wrapper, CallRecord model) {
        // UPDATE binding: nine SET values, then the ID again at 10 for the WHERE clause.
        wrapper.a(1, model.getRecordId());
        wrapper.b(2, model.getSipCallId());
        wrapper.b(3, model.getDirection() != null ? model.getDirection().name() : null);
        wrapper.b(4, model.getResult() != null ? model.getResult().name() : null);
        wrapper.a(5, model.getTimestamp() != null ? this.timestampConverter.a(model.getTimestamp()) : null);
        wrapper.a(6, model.getDuration());
        wrapper.a(7, model.isRead() ? 1L : 0L);
        wrapper.b(8, model.getContactId() != null ? this.contactIdConverter.a(model.getContactId()) : null);
        wrapper.b(9, model.getState() != null ? model.getState().name() : null);
        wrapper.a(10, model.getRecordId());
    }

    @Override
    public final void a(d.j.a.a.i.a.g_2 wrapper, CallRecord model) {
        wrapper.a(1, model.getRecordId());
    }

    @Override
    public final void a(d.j.a.a.i.a.j_2 cursor, CallRecord model) {
        model.setRecordId(cursor.a("id", (Integer) null));
        model.setSipCallId(cursor.c("sipCallId"));
        int index = cursor.getColumnIndex("direction");
        if (index != -1 && !cursor.isNull(index)) {
            try {
                // An unknown stored name becomes null instead of throwing. result and state are
                // read the same way.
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
            model.setTimestamp(this.timestampConverter.a(Long.valueOf(cursor.getLong(index))));
        } else {
            // A missing or null timestamp still overwrites the field, using the converter's result
            // for null.
            model.setTimestamp(this.timestampConverter.a((Long) null));
        }

        model.setDuration(cursor.b("duration"));
        index = cursor.getColumnIndex("read");
        if (index != -1 && !cursor.isNull(index)) {
            model.setRead(cursor.a(index));
        } else {
            // A missing or null read column counts as unread.
            model.setRead(false);
        }

        index = cursor.getColumnIndex("contactId");
        if (index != -1 && !cursor.isNull(index)) {
            model.setContactId(this.contactIdConverter.a(cursor.getString(index)));
        } else {
            model.setContactId(this.contactIdConverter.a((String) null));
        }

        index = cursor.getColumnIndex("state");
        if (index != -1 && !cursor.isNull(index)) {
            try {
                model.setState(CallStates.valueOf(cursor.getString(index)));
            } catch (IllegalArgumentException e) {
                model.setState(null);
            }
        } else {
            model.setState(null);
        }

    }

    @Override
    public final boolean a(CallRecord model, d.j.a.a.i.a.i_2 databaseWrapper) {
        return d.j.a.a.g.a.s.b()
                .a(CallRecord.class)
                .a(this.a(model))
                .c(databaseWrapper);
    }

    @Override
    public final d.j.a.a.g.a.p a(CallRecord model) {
        d.j.a.a.g.a.p clause = d.j.a.a.g.a.p.k();
        // Rows are matched by ID alone, not by sipCallId.
        clause.a(idProperty.a(model.getRecordId()));
        return clause;
    }

    @Override
    public final String A() {
        // id appears in both SET and WHERE, so an update can also rewrite the key.
        return "UPDATE `CallRecord` SET `id`=?,`sipCallId`=?,`direction`=?,`result`=?,`timestamp`=?,`duration`=?,`read`=?,`contactId`=?,`state`=? WHERE `id`=?";
    }

    @Override
    public final String u() {
        return "DELETE FROM `CallRecord` WHERE `id`=?";
    }

    @Override
    public final String r() {
        return "INSERT INTO `CallRecord`(`id`,`sipCallId`,`direction`,`result`,`timestamp`,`duration`,`read`,`contactId`,`state`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
