package app.database;

import app.audio.SecureBuffer;
import d.d.a.f.fetch.ByteArrayConverter;

/**
 * Model adapter for the {@code KeysRecord} table.
 */
public final class KeysRecordAdapter extends d.j.a.a.i.d_2<ParticipantPair> {

    /**
     * Property columns map as privateKey to primary, csr to tertiary and certificate to secondary,
     * in every binder and in the cursor reader below.
     */
    public static final d.j.a.a.g.a.a.d_2<byte[], SecureBuffer> privateKeyProperty = new d.j.a.a.g.a.a.d_2<>(
            ParticipantPair.class, "privateKey", true, new PrimaryPairAdapterFactory());
    public static final d.j.a.a.g.a.a.d_2<byte[], SecureBuffer> csrProperty = new d.j.a.a.g.a.a.d_2<>(ParticipantPair.class,
            "csr", true, new SecondaryPairAdapterFactory());
    public static final d.j.a.a.g.a.a.d_2<byte[], SecureBuffer> certificateProperty = new d.j.a.a.g.a.a.d_2<>(ParticipantPair.class,
            "certificate", true, new TertiaryPairAdapterFactory());
    /**
     * Order follows the table's column order: privateKey, csr, certificate.
     */
    public static final d.j.a.a.g.a.a.a_2[] allProperties = { privateKeyProperty, csrProperty, certificateProperty
    };
    public final ByteArrayConverter blobConverter = new ByteArrayConverter();

    public KeysRecordAdapter(d.j.a.a.b.b_2 database) {
        super(database);
    }

    @Override
    public final Class<ParticipantPair> e() {
        return ParticipantPair.class;
    }

    @Override
    public final void b(d.j.a.a.i.a.g_2 statement, ParticipantPair model) {
        // The key bytes are computed once because they fill both the first and the fourth
        // placeholder.
        byte[] primaryBytes = model.getPrimary() != null ? blobConverter.toBytes(model.getPrimary()) : null;
        statement.b(1, primaryBytes);
        // Position 2 is csr and takes the tertiary value; position 3 is certificate and takes the
        // secondary value.
        statement.b(2, model.getTertiary() != null ? blobConverter.toBytes(model.getTertiary()) : null);
        statement.b(3, model.getSecondary() != null ? blobConverter.toBytes(model.getSecondary()) : null);
        // Matches the WHERE placeholder in the UPDATE text from A(). The row is found by the
        // model's current key, so a changed primary updates only a row already stored under the
        // new key.
        statement.b(4, primaryBytes);
    }

    @Override
    public final ParticipantPair j() {
        return new ParticipantPair();
    }

    public static ByteArrayConverter getBlobConverter(KeysRecordAdapter adapter) {
        return adapter.blobConverter;
    }

    @Override
    public final void a(d.j.a.a.i.a.g_2 statement, ParticipantPair model, int offset) {
        // Insert positions are offset plus one, two and three, in the INSERT column order.
        statement.b(offset + 1, model.getPrimary() != null ? blobConverter.toBytes(model.getPrimary()) : null);
        statement.b(offset + 2, model.getTertiary() != null ? blobConverter.toBytes(model.getTertiary()) : null);
        statement.b(offset + 3, model.getSecondary() != null ? blobConverter.toBytes(model.getSecondary()) : null);
    }

    @Override
    public final void a(d.j.a.a.i.a.g_2 statement, ParticipantPair model) {
        // Binds only the key, the single placeholder of the DELETE text from u().
        statement.b(1, model.getPrimary() != null ? blobConverter.toBytes(model.getPrimary()) : null);
    }

    @Override
    public final void a(d.j.a.a.i.a.j_2 cursor, ParticipantPair model) {
        int index = cursor.getColumnIndex("privateKey");
        if (index != -1 && !cursor.isNull(index)) {
            model.setPrimary(blobConverter.toSecureBuffer(cursor.getBlob(index)));
        } else {
            // An absent column and an SQL NULL are handled alike. The converter is still called
            // with null, so the field is always overwritten.
            model.setPrimary(blobConverter.toSecureBuffer((byte[]) null));
        }

        index = cursor.getColumnIndex("csr");
        if (index != -1 && !cursor.isNull(index)) {
            model.setTertiary(blobConverter.toSecureBuffer(cursor.getBlob(index)));
        } else {
            model.setTertiary(blobConverter.toSecureBuffer((byte[]) null));
        }

        index = cursor.getColumnIndex("certificate");
        if (index != -1 && !cursor.isNull(index)) {
            model.setSecondary(blobConverter.toSecureBuffer(cursor.getBlob(index)));
        } else {
            model.setSecondary(blobConverter.toSecureBuffer((byte[]) null));
        }

    }

    @Override
    public final boolean a(ParticipantPair model, d.j.a.a.i.a.i_2 wrapper) {
        return d.j.a.a.g.a.s.b().a(ParticipantPair.class).a(this.a(model)).c(wrapper);
    }

    @Override
    public final d.j.a.a.g.a.p a(ParticipantPair model) {
        d.j.a.a.g.a.p clause = d.j.a.a.g.a.p.k();
        byte[] primaryBytes = model.getPrimary() != null ? blobConverter.toBytes(model.getPrimary()) : null;
        // Only privateKey, the table's primary key, goes into the clause.
        clause.a(privateKeyProperty.c().a(primaryBytes));
        return clause;
    }

    @Override
    public final String A() {
        return "UPDATE `KeysRecord` SET `privateKey`=?,`csr`=?,`certificate`=? WHERE `privateKey`=?";
    }

    @Override
    public final String a() {
        return "`KeysRecord`";
    }

    @Override
    public final String r() {
        return "INSERT INTO `KeysRecord`(`privateKey`,`csr`,`certificate`) VALUES (?,?,?)";
    }

    @Override
    public final String s() {
        // Columns are declared TEXT but receive byte arrays. SQLite keeps a bound BLOB as a BLOB
        // whatever the declared type.
        return "CREATE TABLE IF NOT EXISTS `KeysRecord`(`privateKey` TEXT, `csr` TEXT, `certificate` TEXT, PRIMARY KEY(`privateKey`))";
    }

    @Override
    public final String u() {
        return "DELETE FROM `KeysRecord` WHERE `privateKey`=?";
    }
}
