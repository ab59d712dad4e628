/*
 * Reads rows of an aggregate query into ContactMaxId objects. As a query adapter it only loads
 * from a cursor and carries no table, insert, update or delete SQL. The contact ID comes through
 * the BigInteger converter that is shared with the property factory, and maxId is taken as a
 * nullable Long.
 */
package app.database;

import java.math.BigInteger;

public final class ContactMaxIdTable extends com.raizlabs.android.dbflow.structure.QueryModelAdapter<ContactMaxId> {
    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, BigInteger> contactIdProperty;
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> maxIdProperty;
    public final com.raizlabs.android.dbflow.converter.BigIntegerConverter contactIdConverter;

    static {
        contactIdProperty = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<>(ContactMaxId.class, "contactId", true, new ContactMaxIdAdapterFactory());
        maxIdProperty = new com.raizlabs.android.dbflow.sql.language.property.Property<>(ContactMaxId.class, "maxId");
    }

    public ContactMaxIdTable(com.raizlabs.android.dbflow.config.DatabaseHolder databaseHolder, com.raizlabs.android.dbflow.config.DatabaseDefinition model) {
        super(model);
        // The cast requires DBFlow's BigIntegerConverter to be the one registered for BigInteger,
        // or construction throws ClassCastException.
        this.contactIdConverter = (com.raizlabs.android.dbflow.converter.BigIntegerConverter) databaseHolder.getTypeConverterForClass(BigInteger.class);
    }

    @Override
    public final Class<ContactMaxId> getModelClass() {
        return ContactMaxId.class;
    }

    /**
     * Used by the contact ID property to reach this table's converter
     */
    public static com.raizlabs.android.dbflow.converter.BigIntegerConverter getContactIdConverter(ContactMaxIdTable table) {
        return table.contactIdConverter;
    }

    @Override
    public final ContactMaxId newInstance() {
        return new ContactMaxId();
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, ContactMaxId model) {
        // The query must select columns named contactId and maxId; an absent column is handled
        // like NULL and passes null to the converter.
        int index = cursor.getColumnIndex("contactId");
        if (index != -1 && !cursor.isNull(index)) {
            model.contactId = this.contactIdConverter.getModelValue(cursor.getString(index));
        } else {
            model.contactId = this.contactIdConverter.getModelValue((String) null);
        }

        // The null default keeps maxId null, not zero, when the column is absent or NULL.
        model.maxId = cursor.getLongOrDefault("maxId", (Long) null);
    }
}
