package com.ralvetro.crypttalk.utils;

import android.os.Build;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.Provider;
import java.security.SecureRandomSpi;
import java.security.Security;

/**
 * Android 4.1 to 4.3 (API 16 to 18) could seed SecureRandom poorly. On those levels apply puts a
 * provider first whose SecureRandom reads the kernel's /dev/urandom; on every other level it does
 * nothing.
 */
public final class PRNGFixes {

    public static final File URANDOM = new File("/dev/urandom");

    private PRNGFixes() {
    }

    public static void apply() {
        if (Build.VERSION.SDK_INT < 16 || Build.VERSION.SDK_INT > 18) {
            return;
        }
        if (Security.getProvider(UrandomProvider.NAME) == null) {
            Security.insertProviderAt(new UrandomProvider(), 1);
        }
    }

    /**
     * Offers the SHA1PRNG algorithm, the usual default of new SecureRandom(), over /dev/urandom.
     */
    public static final class UrandomProvider extends Provider {
        public static final String NAME = "UrandomPRNG";

        public UrandomProvider() {
            super(NAME, 1.0, "SecureRandom reading /dev/urandom");
            put("SecureRandom.SHA1PRNG", UrandomRandom.class.getName());
        }
    }

    /**
     * Bytes come from /dev/urandom; a given seed is written to it, which mixes it into the kernel
     * pool.
     */
    public static final class UrandomRandom extends SecureRandomSpi {
        @Override
        protected void engineSetSeed(byte[] seed) {
            try (OutputStream out = new FileOutputStream(URANDOM)) {
                out.write(seed);
            } catch (IOException ignored) {
                // The kernel pool is seeded on its own, so a refused write loses nothing.
            }
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(URANDOM))) {
                in.readFully(bytes);
            } catch (IOException e) {
                throw new SecurityException("Cannot read " + URANDOM, e);
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            byte[] seed = new byte[numBytes];
            engineNextBytes(seed);
            return seed;
        }
    }
}
