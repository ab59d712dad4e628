/*
 * Maps ParticipantPair objects to rows of the KeysRecord table through DBFlow, with privateKey as
 * the table's primary key. Each model value passes through blobConverter to a byte array before
 * binding, and back through it when a cursor row is read. The model's primary value maps to
 * privateKey, tertiary to csr and secondary to certificate, and insert and update bind them in
 * that column order. exists, update and delete all locate a row by the converted primary value
 * alone.
 */
package app.database;

import app.audio.SecureBuffer;
import d.d.a.f.fetch.ByteArrayConverter;

/**
 * Model adapter for the {@code KeysRecord} table.
 */
public final class KeysRecordAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter<ParticipantPair> {

    /**
     * Typed column handles whose converters come from the factory classes;
     * getPrimaryConditionClause uses privateKeyProperty to build its key match.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<byte[], SecureBuffer> privateKeyProperty = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<>(
            ParticipantPair.class, "privateKey", true, new PrimaryPairAdapterFactory());
    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<byte[], SecureBuffer> csrProperty = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<>(ParticipantPair.class,
            "csr", true, new SecondaryPairAdapterFactory());
    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<byte[], SecureBuffer> certificateProperty = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<>(ParticipantPair.class,
            "certificate", true, new TertiaryPairAdapterFactory());
    /**
     * Listed in the same column order as the INSERT and UPDATE statement text.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allProperties = { privateKeyProperty, csrProperty, certificateProperty
    };
    public final ByteArrayConverter blobConverter = new ByteArrayConverter();

    public KeysRecordAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<ParticipantPair> getModelClass() {
        return ParticipantPair.class;
    }

    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ParticipantPair model) {
        // Converted once and bound twice: as the new key value at index 1 and again as the WHERE
        // match at index 4.
        byte[] primaryBytes = model.getPrimary() != null ? blobConverter.getDBValue(model.getPrimary()) : null;
        statement.bindBlobOrNull(1, primaryBytes);
        // Index 2 is csr, fed from getTertiary, and index 3 is certificate, fed from getSecondary,
        // matching the SET order in getUpdateStatementQuery().
        statement.bindBlobOrNull(2, model.getTertiary() != null ? blobConverter.getDBValue(model.getTertiary()) : null);
        statement.bindBlobOrNull(3, model.getSecondary() != null ? blobConverter.getDBValue(model.getSecondary()) : null);
        // Matches the WHERE placeholder in the UPDATE text from getUpdateStatementQuery(). The row is found by the
        // model's current key, so a changed primary updates only a row already stored under the
        // new key.
        statement.bindBlobOrNull(4, primaryBytes);
    }

    @Override
    public final ParticipantPair newInstance() {
        return new ParticipantPair();
    }

    /**
     * Static accessor for an adapter's converter, the same instance every binding method here
     * uses.
     */
    public static ByteArrayConverter getBlobConverter(KeysRecordAdapter adapter) {
        return adapter.blobConverter;
    }

    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ParticipantPair model, int offset) {
        // Placeholders start after offset, so these values can follow offset earlier parameters in
        // a statement; with offset 0 they fill placeholders 1 to 3 of the INSERT text.
        statement.bindBlobOrNull(offset + 1, model.getPrimary() != null ? blobConverter.getDBValue(model.getPrimary()) : null);
        statement.bindBlobOrNull(offset + 2, model.getTertiary() != null ? blobConverter.getDBValue(model.getTertiary()) : null);
        statement.bindBlobOrNull(offset + 3, model.getSecondary() != null ? blobConverter.getDBValue(model.getSecondary()) : null);
    }

    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ParticipantPair model) {
        // Binds only the key, the single placeholder of the DELETE text from getDeleteStatementQuery().
        statement.bindBlobOrNull(1, model.getPrimary() != null ? blobConverter.getDBValue(model.getPrimary()) : null);
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, ParticipantPair model) {
        // A missing column (index -1) and an SQL NULL are handled alike: the converter receives
        // null, and whatever it returns is stored on the model.
        int index = cursor.getColumnIndex("privateKey");
        if (index != -1 && !cursor.isNull(index)) {
            model.setPrimary(blobConverter.getModelValue(cursor.getBlob(index)));
        } else {
            model.setPrimary(blobConverter.getModelValue((byte[]) null));
        }

        index = cursor.getColumnIndex("csr");
        if (index != -1 && !cursor.isNull(index)) {
            model.setTertiary(blobConverter.getModelValue(cursor.getBlob(index)));
        } else {
            model.setTertiary(blobConverter.getModelValue((byte[]) null));
        }

        index = cursor.getColumnIndex("certificate");
        if (index != -1 && !cursor.isNull(index)) {
            model.setSecondary(blobConverter.getModelValue(cursor.getBlob(index)));
        } else {
            model.setSecondary(blobConverter.getModelValue((byte[]) null));
        }

    }

    @Override
    public final boolean exists(ParticipantPair model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        // Counts rows whose privateKey equals the model's converted primary value and reports
        // whether any such row is found.
        return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(ParticipantPair.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(ParticipantPair model) {
        com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
        byte[] primaryBytes = model.getPrimary() != null ? blobConverter.getDBValue(model.getPrimary()) : null;
        // invertProperty() switches to the byte-array side of the column, so eq compares against
        // the converted bytes rather than against a SecureBuffer.
        clause.and(privateKeyProperty.invertProperty().eq(primaryBytes));
        return clause;
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `KeysRecord` SET `privateKey`=?,`csr`=?,`certificate`=? WHERE `privateKey`=?";
    }

    @Override
    public final String getTableName() {
        return "`KeysRecord`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `KeysRecord`(`privateKey`,`csr`,`certificate`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // privateKey is the primary key, so a second insert with the same key bytes is rejected by
        // the table.
        return "CREATE TABLE IF NOT EXISTS `KeysRecord`(`privateKey` TEXT, `csr` TEXT, `certificate` TEXT, PRIMARY KEY(`privateKey`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `KeysRecord` WHERE `privateKey`=?";
    }
}
