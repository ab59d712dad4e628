/*
 * Stand-in for Android's "AndroidKeyStore" JCA provider, which the JVM under Robolectric lacks: a
 * KeyStore of the keys generated in this process, and an AES KeyGenerator that stores each key
 * under the alias of the KeyGenParameterSpec it is given (read by reflection, so that the spec of
 * any class loader is understood). Registered by the host: src/test/resources/java.security.
 *
 * As on a device, a key's material never leaves the store (getEncoded is null): only this
 * provider's AES/GCM/NoPadding cipher takes it, and it keeps the key's user-authentication rules.
 * A key made with user authentication and a validity of N seconds can start an operation only
 * within N seconds of the user's last authentication (the device's unlock, or a recognised
 * finger); later, Cipher.init fails with the app's UserNotAuthenticatedException. A key made with
 * user authentication and no validity starts operations that work only once a fingerprint
 * authentication has let them through. The host tells it the device's clock and each
 * authentication (deviceUnlocked, fingerRecognised; through the system class loader).
 */
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.LongSupplier;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.ShortBufferException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AndroidKeyStoreProvider extends Provider {

    /** The keys of this process, by alias: what the device's key store holds. */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    /** The device's clock (elapsed milliseconds), and the time the user last authenticated on it. */
    static LongSupplier clock = () -> 0;
    static long lastAuthentication;
    /** Operations begun with a key that needs a fingerprint for each use, and not let through yet. */
    static final Set<GcmCipher> WAITING = Collections.newSetFromMap(new WeakHashMap<>());

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Key store of this process, standing in for Android's");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
        put("Cipher.AES/GCM/NoPadding", GcmCipher.class.getName());
        put("Cipher.AES/GCM/NoPadding SupportedKeyClasses", StoreKey.class.getName());
    }

    /** The user has just unlocked the device; a new process of the app passes the device's clock. */
    public static synchronized void deviceUnlocked(LongSupplier deviceClock) {
        if (deviceClock != null) clock = deviceClock;
        lastAuthentication = clock.getAsLong();
    }

    /** A finger was recognised: the user authenticated now, and the waiting operations go through. */
    public static synchronized void fingerRecognised() {
        lastAuthentication = clock.getAsLong();
        WAITING.clear();
    }

    /** An AES key of this store, with the user-authentication rules of the spec it was made from. */
    static class StoreKey implements SecretKey {
        final byte[] material;
        final boolean authenticationRequired;
        final int validitySeconds;
        final ClassLoader appLoader;

        StoreKey(byte[] material, boolean authenticationRequired, int validitySeconds, ClassLoader appLoader) {
            this.material = material;
            this.authenticationRequired = authenticationRequired;
            this.validitySeconds = validitySeconds;
            this.appLoader = appLoader;
        }

        @Override public String getAlgorithm() { return "AES"; }
        @Override public String getFormat() { return null; }
        @Override public byte[] getEncoded() { return null; }
    }

    /** AES/GCM/NoPadding on a key of this store, under its user-authentication rules. */
    public static class GcmCipher extends CipherSpi {
        private Cipher cipher;

        private Cipher begin(Key key) throws InvalidKeyException {
            if (!(key instanceof StoreKey)) throw new InvalidKeyException("Not a key of this store");
            StoreKey storeKey = (StoreKey) key;
            synchronized (AndroidKeyStoreProvider.class) {
                if (storeKey.authenticationRequired && storeKey.validitySeconds > 0
                        && clock.getAsLong() - lastAuthentication > storeKey.validitySeconds * 1000L) {
                    try {
                        throw (InvalidKeyException) storeKey.appLoader
                                .loadClass("android.security.keystore.UserNotAuthenticatedException")
                                .getConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new InvalidKeyException("User not authenticated", e);
                    }
                }
                WAITING.remove(this);
                if (storeKey.authenticationRequired && storeKey.validitySeconds <= 0) WAITING.add(this);
            }
            try {
                cipher = Cipher.getInstance("AES/GCM/NoPadding", "SunJCE");
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            return cipher;
        }

        private Cipher authorized() throws IllegalBlockSizeException {
            synchronized (AndroidKeyStoreProvider.class) {
                if (WAITING.contains(this)) throw new IllegalBlockSizeException("Key user not authenticated");
            }
            return cipher;
        }

        private static Key material(Key key) {
            return new SecretKeySpec(((StoreKey) key).material, "AES");
        }

        @Override protected void engineSetMode(String mode) { }
        @Override protected void engineSetPadding(String padding) { }
        @Override protected int engineGetBlockSize() { return 16; }
        @Override protected int engineGetOutputSize(int inputLen) { return cipher.getOutputSize(inputLen); }
        @Override protected byte[] engineGetIV() { return cipher == null ? null : cipher.getIV(); }
        @Override protected AlgorithmParameters engineGetParameters() { return cipher == null ? null : cipher.getParameters(); }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            begin(key).init(opmode, material(key), random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            begin(key).init(opmode, material(key), params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            begin(key).init(opmode, material(key), params, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int offset, int len) {
            try {
                return authorized().update(input, offset, len);
            } catch (IllegalBlockSizeException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }

        @Override
        protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outputOffset) throws ShortBufferException {
            try {
                return authorized().update(input, offset, len, output, outputOffset);
            } catch (IllegalBlockSizeException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }

        @Override
        protected void engineUpdateAAD(byte[] src, int offset, int len) {
            cipher.updateAAD(src, offset, len);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int offset, int len) throws IllegalBlockSizeException, BadPaddingException {
            return authorized().doFinal(input, offset, len);
        }

        @Override
        protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return authorized().doFinal(input, offset, len, output, outputOffset);
        }
    }

    public static class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Keys are set through a KeyGenerator");
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("No certificate entries");
        }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
        @Override public void engineLoad(KeyStore.LoadStoreParameter param) { }
    }

    public static class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int keySize = 256;
        private boolean authenticationRequired;
        private int validitySeconds;
        private ClassLoader appLoader;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("AndroidKeyStore keys need a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            try {
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                int size = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
                if (size > 0) keySize = size;
                authenticationRequired = (Boolean) spec.getClass().getMethod("isUserAuthenticationRequired").invoke(spec);
                validitySeconds = (Integer) spec.getClass().getMethod("getUserAuthenticationValidityDurationSeconds").invoke(spec);
                appLoader = spec.getClass().getClassLoader();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Not a KeyGenParameterSpec: " + spec, e);
            }
            if (random != null) this.random = random;
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new IllegalStateException("AndroidKeyStore keys need a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[keySize / 8];
            random.nextBytes(bytes);
            SecretKey key = new StoreKey(bytes, authenticationRequired, validitySeconds, appLoader);
            KEYS.put(alias, key);
            return key;
        }
    }
}
