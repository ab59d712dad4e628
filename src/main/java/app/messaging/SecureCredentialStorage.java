/*
 * Persists the app's secrets in four places. The passcode is encrypted into shared preferences,
 * and the OTP key is encrypted into a private file under a random salt. The OTP counter is kept as
 * a preference, and a stored salt is used to derive database keys. One encryption service handles
 * the passcode and the other handles both salts. saveRecord chains findRecord, unlockRecords,
 * readRecord, rekeyRecords and loadRecord to move everything to a new passcode, and onWipe erases
 * stored data while keeping a few device settings.
 */
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.UserNotAuthenticatedException;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.exceptions.PersistenceException;
import com.ralvetro.crypttalk.utils.exception.EncryptionException;
import com.ralvetro.crypttalk.utils.security.SecureString;
import com.ralvetro.crypttalk.utils.security.SecureUtils;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptedData;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionService;
import com.ralvetro.crypttalk.utils.security.encryption.EncryptionUtils;
import com.ralvetro.crypttalk.utils.security.preferences.SecuredPreferences;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStoreException;
import java.security.SecureRandom;

import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.contract.SecureRecordStore;
import app.contract.SecureSession;
import app.dialogs.AppUtils;
import app.event.UnusedEvent;
import app.logging.LogManager;

public class SecureCredentialStorage implements SecureRecordStore
{
    public Context context;
    public SharedPreferences preferences;
    public EncryptionService passcodeEncryption;
    public EncryptionService saltEncryption;
    /**
     * The session is closed during a wipe, and saveRecord uses it to switch the database to the
     * new key.
     */
    public SecureSession session;

    public SecureCredentialStorage(
            Context context,
            SharedPreferences preferences,
            @Named("passcodeEncryptionService")
            EncryptionService passcodeEncryption,
            @Named("saltEncryptionService")
            EncryptionService saltEncryption,
            SecureSession session
            )
    {
        this.context = context;
        this.preferences = preferences;
        this.passcodeEncryption = passcodeEncryption;
        this.saltEncryption = saltEncryption;
        this.session = session;

        EventBus.getDefault().register(this);
    }

    @Override
    public void unlockRecords(SecureString passcode) throws UserNotAuthenticatedException
    {
        // A null passcode removes the stored entry, so readRecord returns null afterwards.
        if(passcode == null)
        {
            preferences
                    .edit()
                    .remove(context.getString(R.string.passcode_key))
                    .apply();

            return;
        }

        try
        {
            // The re-authentication window defaults to 30 seconds when not set. It is applied to
            // the encryption service before each encryption.
            int re_authentication_seconds = preferences.getInt(context.getString(R.string.re_authentication_key), 30);
            passcodeEncryption.setValiditySeconds(re_authentication_seconds);
            EncryptedData encryptedPasscode = passcodeEncryption.encrypt(passcode.getBytes());
            String passcodeEncodedValue = EncryptionUtils.encodeEncryptedData(encryptedPasscode);
            preferences
                    .edit()
                    .putString(context.getString(R.string.passcode_key), passcodeEncodedValue)
                    .apply();
        }
        catch (EncryptionException | KeyStoreException ex)
        {
            LogManager.appLogger.error(ex.toString());
            ex.printStackTrace();

            // Only a wrapped UserNotAuthenticatedException is rethrown. Other failures are logged,
            // and the stored value is left as it was.
            if(ex.getCause() instanceof  UserNotAuthenticatedException)
            {
                throw ((UserNotAuthenticatedException)ex.getCause());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWipe(UnusedEvent event)
    {
        LogManager.appLogger.info("Wipeing data...");

        try
        {
            // The steps run in order, and a PersistenceException from any of them skips the rest,
            // including the preference clear.
            deleteFile("otp_key.bin");
            session.close();
            FlowManager.getDatabase("CryptTalkDatabase").reset();

            // Six settings are read before the clear and written back after it, so they survive a
            // wipe.
            String enrollment_context = preferences.getString(context.getString(R.string.enrollment_context), "");
            String deviceId = preferences.getString("DeviceId", "");
            String abs_url = preferences.getString(context.getString(R.string.abs_url), "");
            String current_language = preferences.getString(context.getString(R.string.language_key), AppUtils.getSystemLanguage());
            String root_allowed = preferences.getString(context.getString(R.string.root_allowed), "");
            String fcmToken = preferences.getString(context.getString(R.string.fcmtoken), "");

            // commit makes the clear synchronous, so the re-inserts below are applied after it.
            preferences.edit().clear().commit();

            // The enrollment context is kept only when non-empty. The other values are kept
            // whenever non-null, which with these defaults includes empty strings.
            if(enrollment_context != null && enrollment_context.length() > 0)
            {
                preferences
                    .edit()
                    .putString(context.getString(R.string.enrollment_context), enrollment_context)
                    .apply();
            }

            if(deviceId != null)
            {
                preferences
                    .edit()
                    .putString("DeviceId", deviceId)
                    .apply();
            }

            if(abs_url != null)
            {
                preferences
                    .edit()
                    .putString(context.getString(R.string.abs_url), abs_url)
                    .apply();
            }

            if(current_language != null)
            {
                preferences
                    .edit()
                    .putString(context.getString(R.string.language_key), current_language)
                    .apply();
            }

            if(root_allowed != null)
            {
                preferences
                    .edit()
                    .putString(context.getString(R.string.root_allowed), root_allowed)
                    .apply();
            }

            if(fcmToken != null)
            {
                preferences
                        .edit()
                        .putString(context.getString(R.string.fcmtoken), fcmToken)
                        .apply();
            }

            try
            {
                // A KeyStoreException here is logged without undoing the preference changes above.
                passcodeEncryption.wipe();
                saltEncryption.wipe();
            }
            catch (KeyStoreException ex)
            {
                LogManager.appLogger.error(ex.getMessage());
            }
        }
        catch (PersistenceException ex)
        {
            LogManager.appLogger.error(ex.getMessage());
        }
    }

    /**
     * Writes into the app's private files directory, deleting any existing file first. Any
     * failure, including the write, is wrapped in PersistenceException.
     */
    public void writeFile(String fileName, byte[] bytes) throws PersistenceException
    {
        try
        {
            File gpxfile = context.getFilesDir();

            File file = new File(gpxfile, fileName);
            if (file.exists())
            {
                file.delete();
            }

            FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);

            try
            {
                outputStream.write(bytes);
            }
            finally
            {
                outputStream.close();
            }
        }
        catch (Exception ex)
        {
            throw new PersistenceException(ex);
        }
    }

    /**
     * The boolean from File.delete is not checked, so a file that cannot be removed still returns
     * normally.
     */
    public void deleteFile(String fileName) throws PersistenceException
    {
        try
        {
            File gpxfile = context.getFilesDir();

            File file = new File(gpxfile, fileName);
            if (file.exists())
            {
                file.delete();
            }

        }
        catch (Exception ex)
        {
            throw new PersistenceException(ex);
        }
    }

    /**
     * Works like writeFile but logs a failure and returns false instead of throwing.
     */
    public boolean tryWriteFile(String fileName, byte[] bytes)
    {
        try
        {
            writeFile(fileName, bytes);
            return true;
        }
        catch (Exception ex)
        {
            LogManager.appLogger.error(ex.toString());
            return false;
        }
    }

    /**
     * Order matters. The OTP key is decrypted with the current passcode before anything changes.
     * Then the new passcode is stored and the OTP key re-encrypted under it; when the new passcode
     * is not stored, nothing else changes. Finally both database keys are derived with the same
     * stored salt so the session can be rekeyed.
     */
    @Override
    public void saveRecord(SecureString currentPasscode, SecureString passcode, SecureString oldPasscode) throws UserNotAuthenticatedException, PersistenceException
    {
        // If otp_key.bin or its salt is absent, otpKey is null and is still passed to
        // rekeyRecords.
        SecureString otpKey = findRecord(currentPasscode);
        // unlockRecords swallows most encryption failures, so the stored value is read back and
        // compared to prove the new passcode was written.
        unlockRecords(passcode);
        SecureString storedPasscode = readRecord();
        if (storedPasscode == null || !storedPasscode.equals(passcode))
        {
            throw new PersistenceException("The new passcode cannot be stored.");
        }
        // The OTP key found under the current passcode is re-encrypted under the new passcode with
        // a fresh salt.
        rekeyRecords(otpKey, passcode);
        SecureString oldDbKey = loadRecord(oldPasscode, currentPasscode);
        SecureString newDbKey = loadRecord(oldPasscode, passcode);
        session.changeKey(oldDbKey, newDbKey);
    }

    /**
     * Returns null on any error. A missing file fails when the stream opens, and findRecord treats
     * null and empty alike.
     */
    public byte[] readFile(String fileName)
    {
        try
        {

            File file = new File(context.getFilesDir(), fileName);

            byte[] bytes = new byte[(int) file.length()];

            //convert file into array of bytes
            FileInputStream fileInputStream = new FileInputStream(file);

            try
            {
                fileInputStream.read(bytes);
            }
            finally
            {
                fileInputStream.close();
            }

            return bytes;
	    }
	    catch (Exception ex)
        {
            LogManager.appLogger.error(ex.toString());
        }

        return null;
    }

    /**
     * Each call makes a new 32-byte OTP salt and stores it encrypted under otp_key_salt before
     * writing otp_key.bin. If encrypting the salt fails, nothing is written.
     */
    @Override
    public void rekeyRecords(SecureString otpKey, SecureString oldPasscode)
    {
        SecureString salt = createRandomSecureString(32);

        try
        {
            EncryptedData data = saltEncryption.encrypt(salt.getBytes());
            String encodedData = EncryptionUtils.encodeEncryptedData(data);
            preferences
                    .edit()
                    .putString(context.getString(R.string.otp_key_salt), encodedData)
                    .apply();
        }
        catch (EncryptionException ex)
        {
            LogManager.appLogger.error(ex.toString());
            return;
        }

        // The parameter named oldPasscode is the passcode the OTP key is encrypted with, and
        // saveRecord passes the new passcode into it.
        tryWriteFile("otp_key.bin", SecureUtils.encryptOTPKey(otpKey, oldPasscode, salt).getBytes());
        LogManager.appLogger.info("Otp key is stored successfully.");
    }

    @Override
    public SecureString readRecord()
    {
        // An absent or empty preference returns null, and so does a decryption failure.
        String passcodeEncodedData = preferences.getString(context.getString(R.string.passcode_key), "");

        byte[] passcodeData = new byte[] { (byte)0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
        if (passcodeEncodedData.equals(""))
        {
            return null;
        }
        else
        {
            EncryptedData data = EncryptionUtils.decodeEncryptedText(passcodeEncodedData);
            try
            {
                passcodeData = passcodeEncryption.decrypt(data);

                SecureString secureString = new SecureString(passcodeData, passcodeData.length);

                return secureString;
            }
            catch (EncryptionException ex)
            {
                ex.printStackTrace();
                LogManager.appLogger.error(ex.toString());
            }
        }

        return null;
    }

    @Override
    public int countRecords()
    {
        // The counter defaults to 0 when never stored, so the first OTP request uses index 1.
        int value = preferences.getInt(context.getString(R.string.otp_counter), 0);
        LogManager.appLogger.info("GET OTP: " + value);
        return value;
    }

    /**
     * Builds size random bytes from SecureRandom, and both salts here use 32.
     */
    public final SecureString createRandomSecureString(int size)
    {
        SecureString seed = new SecureString();
        SecureRandom random = new SecureRandom();

        for (int i = 0; i < size; ++i)
        {
            // values 1..255, never zero
            seed.append((byte) (1 + random.nextInt(255)));
        }

        return seed;
    }

    @Override
    public SecureString loadRecord(SecureString oldPasscode, SecureString passcode) throws PersistenceException
    {
        // Only SecuredPreferences is accepted. Any other preferences implementation makes key
        // derivation fail with PersistenceException.
        if(!(preferences instanceof SecuredPreferences))
        {
            throw new PersistenceException("Shared preferences is not secure.");
        }

        SecuredPreferences securedPreferences = (SecuredPreferences) preferences;

        SecureString salt = null;

        // The first call creates and stores the database salt, and later calls reuse it. If the
        // salt cannot be stored or decrypted, a PersistenceException is thrown.
        if (!securedPreferences.contains(context.getString(R.string.db_key_salt)))
        {
            salt = createRandomSecureString(32);
            EncryptedData data = null;
            try
            {
                data = saltEncryption.encrypt(salt.getBytes());
                String encodedData = EncryptionUtils.encodeEncryptedData(data);
                preferences
                        .edit()
                        .putString(context.getString(R.string.db_key_salt), encodedData)
                        .apply();
            }
            catch (EncryptionException ex)
            {
                LogManager.appLogger.error(ex.toString());
                throw new PersistenceException(ex);
            }
        }
        else
        {
            // The stored salt is decrypted with the salt encryption service. A failure surfaces as
            // PersistenceException and no new salt is made.
            String encodedSalt = preferences.getString(context.getString(R.string.db_key_salt), "");
            EncryptedData encodedSaltData = EncryptionUtils.decodeEncryptedText(encodedSalt);

            try
            {
                byte[] saltData = saltEncryption.decrypt(encodedSaltData);
                salt = new SecureString(saltData, saltData.length);
            }
            catch (EncryptionException ex)
            {
                LogManager.appLogger.error(ex.toString());
                throw new PersistenceException(ex);
            }
        }

        // The same salt and oldPasscode with a different second passcode give the two keys that
        // saveRecord hands to session.changeKey.
        SecureString secureString = SecureUtils.getDBKey(oldPasscode, passcode, salt);

        return secureString;
    }

    /**
     * Decrypts the OTP key using key as the passcode. It needs both otp_key.bin and the encrypted
     * salt, and returns null if either is missing.
     */
    @Override
    public SecureString findRecord(SecureString key)
    {
        byte[] otpKeyData = readFile("otp_key.bin");

        if(otpKeyData == null || otpKeyData.length == 0)
        {
            return null;
        }

        String encodedSalt = preferences.getString(context.getString(R.string.otp_key_salt), "");

        if (encodedSalt.equals(""))
        {
            return null;
        }
        else
        {
            EncryptedData data = EncryptionUtils.decodeEncryptedText(encodedSalt);
            try
            {
                // A salt decryption failure is logged and yields null, the same result as a
                // missing file.
                byte[] saltData = saltEncryption.decrypt(data);

                SecureString otpKey = SecureUtils.decryptOTPKey(
                        new SecureString(otpKeyData, otpKeyData.length),
                        key,
                        new SecureString(saltData, saltData.length));

                return otpKey;
            }
            catch (EncryptionException ex)
            {
                LogManager.appLogger.error(ex.toString());
            }
        }

        return null;

    }

    /**
     * Writes index as the OTP counter value, so the next countRecords returns it. For example, it
     * stores 5 after OtpRequestHandler advances a counter of 4.
     */
    @Override
    public void deleteRecord(int index)
    {
        LogManager.appLogger.info("SET OTP: " + index);
        preferences
                .edit()
                .putInt(context.getString(R.string.otp_counter), index)
                .apply();
    }
}
