/*
 * Wraps a byte array and registers it in a process-wide list. wipeAll zeroes every registered
 * array and then empties the list. Both constructors add themselves to the list under the same
 * static lock.
 */
package app.audio;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SecureBuffer {
    public static Object lock = new Object();
    public static List<SecureBuffer> instances = new ArrayList<>();
    public byte[] data = null;

    public SecureBuffer(byte[] data) {
        synchronized (lock) {
            instances.add(this);
            // The caller's array is stored by reference, not copied, so wiping this buffer also
            // zeroes the caller's array.
            this.data = data;
        }
    }

    public static void wipeAll() {
        synchronized (lock) {
            if (instances == null)
                return;

            for (int i = 0; i < instances.size(); i++) {
                instances.get(i).wipe();
            }
            // Once cleared, buffers are no longer registered. Their arrays stay zeroed, but a
            // later wipeAll does not reach them.
            instances.clear();
        }
    }

    public SecureBuffer(String base64Data) {
        byte[] decoded = Base64.decode(base64Data, Base64.DEFAULT);
        synchronized (lock) {
            instances.add(this);
            this.data = decoded;
        }
    }

    public String toBase64(int encodeFlags) {
        if (data == null || data.length == 0)
            return "";
        return Base64.encodeToString(data, encodeFlags);
    }

    public void wipe() {
        if (data != null && data.length > 0)
            Arrays.fill(data, (byte) 0);
    }

    public byte[] getData() {
        return data;
    }
}
