package d.d.a.f.fetch;

import app.audio.SecureBuffer;
import d.j.a.a.c.h_2;

/**
 * Maps a SecureBuffer to its bytes and back. A null SecureBuffer in the first method throws
 * NullPointerException.
 */
public class ByteArrayConverter extends h_2<byte[], SecureBuffer> {
    @Override
    public byte[] a(SecureBuffer dbValue) {
        return dbValue.getData();
    }

    public SecureBuffer a(byte[] modelValue) {
        return new SecureBuffer(modelValue);
    }
}
