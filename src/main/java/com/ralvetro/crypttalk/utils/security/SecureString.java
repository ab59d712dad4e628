/*
 * Holds up to 256 bytes in a fixed buffer with a separate length count, so the contents can be
 * zeroed in place. Both constructors and every set call wipe the whole buffer before copying, so
 * under these methods the bytes past length stay zero. getBytes and getChars return new arrays
 * that hold only the used part.
 */
package com.ralvetro.crypttalk.utils.security;

import java.util.Arrays;

public class SecureString {
    public static final int MAX_LENGTH = 256;

    public byte[] value = new byte[MAX_LENGTH];
    public int length;

    public SecureString() {
        super();
        wipe();
    }

    /**
     * length must not exceed MAX_LENGTH or value.length, otherwise the copy loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public SecureString(byte[] value, int length) {
        super();
        wipe();
        this.length = length;
        for (int i = 0; i < length; i++) {
            this.value[i] = value[i];
        }
    }

    public void append(byte b) {
        if (length >= MAX_LENGTH) {
            throw new IllegalStateException("SecureString content is too long. Maximum length is: " + MAX_LENGTH);
        } else {
            value[length++] = b;
        }
    }

    public boolean equals(SecureString secureString) {
        if (length != secureString.length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (value[i] != secureString.value[i]) {
                return false;
            }
        }
        return true;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = value[i];
        }
        return bytes;
    }

    public char[] getChars() {
        char[] chars = new char[length()];
        for (int i = 0; i < length(); i++) {
            // Shifts each signed byte up by 128, which maps -128..127 onto chars 0..255; for
            // example, byte 65 becomes char 193.
            chars[i] = (char) (value[i] + 128);
        }
        return chars;
    }

    public int length() {
        return length;
    }

    public void removeLast() {
        int length = length();
        if (length > 0) {
            // Zeroes the dropped byte, so nothing of it remains past length.
            value[length - 1] = 0;
            this.length--;
        }
    }

    /**
     * getBytes copies the content before set wipes the buffer, so setting a SecureString to itself
     * keeps its content.
     */
    public void set(SecureString secureString) {
        set(secureString.getBytes(), secureString.length());
    }

    public void wipe() {
        if (value != null) {
            Arrays.fill(value, (byte) 0);
            length = 0;
        }
    }

    public void set(byte[] bytes, int length) {
        wipe();
        for (int i = 0; i < length; i++) {
            value[i] = bytes[i];
        }
        this.length = length;
    }

}
