package app.database;

import java.math.BigInteger;

/**
 * Read-only mapping for an aggregated result. It defines no table name and no create, insert,
 * update or delete SQL, only cursor reading.
 */
public final class ContactMaxIdTable extends d.j.a.a.i.f_2<ContactMaxId> {
    public static final d.j.a.a.g.a.a.d_2<String, BigInteger> contactIdProperty;
    public static final d.j.a.a.g.a.a.b_2<Long> maxIdProperty;
    public final d.j.a.a.c.b_2 contactIdConverter;

    static {
        // Property names must match the column names the query returns.
        contactIdProperty = new d.j.a.a.g.a.a.d_2<>(ContactMaxId.class, "contactId", true, new ContactMaxIdAdapterFactory());
        maxIdProperty = new d.j.a.a.g.a.a.b_2<>(ContactMaxId.class, "maxId");
    }

    public ContactMaxIdTable(d.j.a.a.b.c_2 databaseHolder, d.j.a.a.b.b_2 model) {
        super(model);
        this.contactIdConverter = (d.j.a.a.c.b_2) databaseHolder.getTypeConverterForClass(BigInteger.class);
    }

    @Override
    public final Class<ContactMaxId> e() {
        return ContactMaxId.class;
    }

    /**
     * Used by the contact ID property to reach this table's converter
     */
    public static d.j.a.a.c.b_2 getContactIdConverter(ContactMaxIdTable table) {
        return table.contactIdConverter;
    }

    @Override
    public final ContactMaxId j() {
        return new ContactMaxId();
    }

    @Override
    public final void a(d.j.a.a.i.a.j_2 cursor, ContactMaxId model) {
        int index = cursor.getColumnIndex("contactId");
        if (index != -1 && !cursor.isNull(index)) {
            model.contactId = this.contactIdConverter.a(cursor.getString(index));
        } else {
            // A missing or null contactId still passes through the converter with null rather than
            // leaving the field untouched.
            model.contactId = this.contactIdConverter.a((String) null);
        }

        model.maxId = cursor.a("maxId", (Long) null);
    }
}
