/*
 * Converts between a SecureBuffer held in a model field and the raw byte array that DBFlow stores
 * in the database column, in both directions.
 */
package d.d.a.f.fetch;

import app.audio.SecureBuffer;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class ByteArrayConverter extends TypeConverter<byte[], SecureBuffer> {
    @Override
    public byte[] getDBValue(SecureBuffer dbValue) {
        return dbValue.getData();
    }

    public SecureBuffer getModelValue(byte[] modelValue) {
        return new SecureBuffer(modelValue);
    }
}
