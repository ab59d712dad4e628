/*
 * Encrypts user-chosen files for sending, keeps their ciphertext in app-private storage, and turns
 * stored ciphertext back into files other apps can open. importFile validates a file, encrypts it
 * with a fresh key and nonce, and stages it. sendToRecipients uploads it, and UploadListener
 * renames the staged file to the server's file ID. attachWithIndex downloads by ID and
 * DownloadListener stores the file under that ID, while attachWithUri decrypts a stored file into
 * a temporary cache file. Files are found by the names in each message's EncryptedFileInfo, so
 * stored names and info must stay in step.
 */
package app.messaging;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.abs.service.bean.Recipient;
import com.ralvetro.crypttalk.enums.Alerts;
import com.ralvetro.crypttalk.managers.RemoteParametersManager;
import com.ralvetro.crypttalk.models.message.EncryptedFile;
import com.ralvetro.crypttalk.models.message.EncryptedFileInfo;
import com.ralvetro.crypttalk.utils.Validator;
import com.ralvetro.crypttalk.utils.exception.EncryptionException;

import app.contract.AttachmentManager;
import app.crypto.FileEncryptor;
import app.dialogs.AppUtils;
import app.enrollment.FileInfoResolver;
import app.event.AlertEvent;
import app.event.UnusedEvent;
import app.logging.LogManager;
import app.messages.cache.Message;
import d.d.a.f.message.MessageRepository;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Key;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Represents implementation for encrypted attachment transfer.
 */

public class FileManager implements AttachmentManager {
    public ABSService api;
    public MessageRepository fileDownloader;
    public FileInfoResolver uriHelper;
    public RemoteParametersManager remoteParams;
    public Application application;


    public FileManager(ABSService api, Application application, RemoteParametersManager remoteParams, FileInfoResolver uriHelper, MessageRepository fileDownloader) {
        this.api = api;
        this.application = application;
        this.remoteParams = remoteParams;
        this.uriHelper = uriHelper;
        this.fileDownloader = fileDownloader;
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }


    /**
     * The checks run in order (empty, too large, bad name), and each failure logs, posts one alert
     * and returns null, so a null result has already been reported to the user. The info records
     * the plaintext size from the resolver, not the ciphertext length. The whole file is read into
     * memory before it is encrypted.
     */
    @Override
    public EncryptedFile importFile(Uri src, String fileName) {
        long fileSize = this.uriHelper.getFileSize(src);
        if (fileSize == 0) {
            LogManager.appLogger.error("File is empty.");
            org.greenrobot.eventbus.EventBus.getDefault().post(new AlertEvent(Alerts.Alert_FileEmpty));
            return null;
        }

        // The comparison treats the parsed parameter as bytes. The alert argument divides it by
        // 1024² and truncates, so 10485760 shows as 10 and 15728639 as 14.
        long maxFileSize = AppUtils.parseSizeToBytes(this.remoteParams.getParameterValue("MaxFileSize"));
        if (fileSize > maxFileSize) {
            LogManager.appLogger.error("File is too large. " + fileSize);

            List<String> args = new ArrayList<>();
            args.add(String.valueOf((int)(maxFileSize / Math.pow(1024, 2))));
            org.greenrobot.eventbus.EventBus.getDefault().post(new AlertEvent(Alerts.Alert_FileSizeExceed, args));
            return null;
        }

        if (!Validator.isValid(Validator.DataType.FILENAME, fileName)) {
            LogManager.appLogger.error("Invalid filename: " + fileName);
            org.greenrobot.eventbus.EventBus.getDefault().post(new AlertEvent(Alerts.Alert_InvalidFileName));
            return null;
        }

        // The ciphertext is staged in private storage under the user's file name (a HEIC name as
        // JPG), which the info carries. A successful upload later renames it to the server ID.
        EncryptedFile data = encryptData(this.uriHelper.readBytes(src));
        data.getInfo().setFileSize(fileSize);

        // Stores the name writeFile actually used, which differs from fileName after a HEIC
        // rename, so later reads find the file.
        data.getInfo().setFileName(writeFile(fileName, data.getData()));
        return data;
    }


    /**
     * With no recipients this reports code 0 and no file ID without touching storage or the
     * network. An unreadable staged file reports UNKNOWN_ERROR. The staging name also goes to the
     * listener so that a success renames that exact file.
     */
    @Override
    public void sendToRecipients(final String stagingName, List<Recipient> recipients, final RecipientCallback callback) {
        if (recipients.isEmpty()) {
            if (callback != null) {
                callback.onRecipientResult(0, null);
            }
            return;
        }

        EncryptedFile file = readEncryptedFile(stagingName);
        if (file == null) {
            LogManager.appLogger.error("File doesn't exist.");
            if (callback != null) {
                callback.onRecipientResult(ABSResultCodes.UNKNOWN_ERROR.getRc(), null);
            }
            return;
        }
        api.uploadFile(file.getData(), stagingName, recipients, new UploadListener(this, stagingName, callback));
    }


    /**
     * Decrypts with the key and nonce recorded in the message and writes the plaintext to a new
     * external cache file named after the original file. The callback gets (null, null) when the
     * file is missing or decryption fails, and a null MIME type when the cache write fails.
     */
    @Override
    public void attachWithUri(Message message, UriCallback callback) {
        EncryptedFileInfo info = EncryptedFileInfo.fromJSON(message.getContent());
        // file ID is used if available, otherwise cached file is used
        String name = info.getFileId();
        // Only a successful upload sets the file ID (see UploadResultTask), so without one the
        // ciphertext is still under its staging name.
        if (name == null) {
            name = info.getFileName();
        }

        EncryptedFile file = readEncryptedFile(name);
        if (file == null) {
            LogManager.appLogger.error("File doesn't exist.");
            if (callback != null) {
                callback.onUriReady(null, null);
            }
            return;
        }

        byte[] nonce = Base64.decode(info.getNonce(), Base64.DEFAULT);
        Key key = FileEncryptor.toSecretKey(Base64.decode(info.getKey(), Base64.DEFAULT));

        FileEncryptor decryptor = FileEncryptor.builder()
                .key(key)
                .nonce(nonce)
                .build();

        try {
            byte[] data = decryptor.decrypt(file.getData());
            Uri uri = saveToCache(info.getFileName(), data);
            String mimeType = uri != null ? this.uriHelper.getAllowedFileType(uri) : null;
            if (callback != null) {
                callback.onUriReady(uri, mimeType);
            }
        }
        catch (EncryptionException ex) {
            LogManager.appLogger.error("Failed to decrypt file: " + ex.getMessage());
            if (callback != null) {
                callback.onUriReady(null, null);
            }
        }
    }


    @Override
    public void attach(Message message) {
        // Asks the repository how many messages reference this file; FileInfoCallback deletes the
        // stored ciphertext only when that count is zero.
        this.fileDownloader.countFileReferences(message, new FileInfoCallback(this, message));
    }


    @Override
    public void attachWithIndex(Message message, IndexCallback callback) {
        EncryptedFileInfo info = EncryptedFileInfo.fromJSON(message.getContent());

        // DownloadListener writes the result under this same ID, which is the name attachWithUri
        // tries first.
        api.downloadFile(info.getFileId(), new DownloadListener(this, info, callback));
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onWipe(UnusedEvent e) {
        // Runs on the main thread because of the subscription mode; cache attachments are cleared
        // first, then the extensionless internal files.
        clearAttachments();
        clearInternalFiles();
    }


    /**
     * Writes to app-private storage and replaces any file of the same name, and returns the name
     * written. Errors are only logged.
     */
    public final String writeFile(String fileName, byte[] data) {
        // openFileOutput rejects names that contain a path separator; that error, like any I/O
        // error, is only logged, and the name is still returned.
        try
        {
            // store HEIC names with a JPG extension
            if (fileName.contains("HEIC")) {
                // HEIC has no regex metacharacters, so every occurrence anywhere in the name is
                // swapped, e.g. HEIC_1.HEIC becomes JPG_1.JPG. Mixed case such as Heic is left
                // unchanged.
                fileName = fileName.replaceAll("HEIC", "JPG");
            }
            if (fileName.contains("heic")) {
                fileName = fileName.replaceAll("heic", "jpg");
            }

            FileOutputStream fos = this.application.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(data);
            fos.close();
        }
        catch (Exception ex) {
            LogManager.appLogger.error(ex.getMessage());
        }
        return fileName;
    }


    /**
     * Each call generates its own key and nonce, so no two staged files share them. Both are
     * Base64 encoded into the info, which attachWithUri later decodes to rebuild the decryptor. On
     * EncryptionException the error is only logged, and the returned file has neither data nor
     * info set.
     */
    public final EncryptedFile encryptData(byte[] data) {
        EncryptedFile file = new EncryptedFile();
        try {
            Key key = FileEncryptor.generateKey();
            byte[] iv = FileEncryptor.randomIv();

            FileEncryptor encryptor = FileEncryptor.builder()
                    .key(key)
                    .nonce(iv)
                    .build();

            file.setData(encryptor.encrypt(data));

            EncryptedFileInfo info = new EncryptedFileInfo();
            info.setKey(Base64.encodeToString(key.getEncoded(), Base64.DEFAULT));
            info.setNonce(Base64.encodeToString(iv, Base64.DEFAULT));

            file.setInfo(info);
        }
        catch (EncryptionException ex) {
            LogManager.appLogger.error("Failed to encrypt data: " + ex.getMessage());
        }
        return file;
    }


    /**
     * Returns the stored ciphertext, or null when the name leaves the files directory or the read
     * fails. A missing file has length 0, so the buffer is empty and opening the stream throws
     * FileNotFoundException. The catch turns that into null, which is what callers check to report
     * a missing file.
     */
    public final EncryptedFile readEncryptedFile(String name) {
        EncryptedFile file = null;
        File directory = this.application.getFilesDir();

        File f = new File(directory, name);
        if (!isInsideDirectory(directory, f)) {
            LogManager.appLogger.error("Invalid file name: " + name);
            return null;
        }
        byte[] encryptedBuffer = new byte[(int)f.length()];

        try
        {
            BufferedInputStream stream = new BufferedInputStream(new FileInputStream(f));

            stream.read(encryptedBuffer, 0, encryptedBuffer.length);
            stream.close();

            file = new EncryptedFile();
            file.setData(encryptedBuffer);
        }
        catch (Exception ex) {
            LogManager.appLogger.error(ex.getMessage());
        }

        return file;
    }


    public final void renameFile(String oldName, String newName) {
        File directory = this.application.getFilesDir();
        File fileSrc = new File(directory, oldName);
        File fileDst = new File(directory, newName);

        // Both names are checked, so neither a source nor a target outside the files directory is
        // touched.
        if (!isInsideDirectory(directory, fileSrc) || !isInsideDirectory(directory, fileDst)) {
            LogManager.appLogger.error("Invalid file name: " + newName);
            return;
        }

        fileSrc.renameTo(fileDst);
    }


    public final void deleteFile(String name) {
        // A null name, as passed by FileInfoCallback for info without a file ID, is ignored.
        if (name != null) {
            File directory = this.application.getFilesDir();
            File f = new File(directory, name);
            if (!isInsideDirectory(directory, f)) {
                LogManager.appLogger.error("Invalid file name: " + name);
                return;
            }
            f.delete();
        }
    }


    /**
     * Canonical paths resolve "..", so a name like ../x is rejected. The trailing separator makes
     * the prefix test match whole directory names: with base /data/files/, the sibling
     * /data/files2/x fails, and so does the directory itself, because its canonical path has no
     * trailing separator.
     */
    private static boolean isInsideDirectory(File directory, File f) {
        try {
            String base = directory.getCanonicalPath() + File.separator;
            return f.getCanonicalPath().startsWith(base);
        }
        catch (IOException ex) {
            LogManager.appLogger.error(ex.getMessage());
            return false;
        }
    }


    /**
     * Returns a URI another app can open, or null on any error. Only the last path part of
     * fileName is used, split at its last dot into prefix and suffix. createTempFile adds random
     * characters between them, so opening the same attachment twice makes two files instead of
     * overwriting one.
     */
    public final Uri saveToCache(String fileName, byte[] data) {
        Uri uri = null;
        try
        {
            fileName = new File(fileName).getName();

            // use original base name as prefix
            int dot = fileName.lastIndexOf('.');
            String baseName = dot >= 0 ? fileName.substring(0, dot) : fileName;

            // use original extension as suffix
            String extension = dot >= 0 ? fileName.substring(dot) : "";

            // ensure minimum length needed by temp-file creation
            while (baseName.length() < 3) {
                // For example, a.pdf becomes prefix a00 with suffix .pdf, and a name with no dot
                // such as x becomes x00 with an empty suffix.
                baseName += "0";
            }

            File temp = File.createTempFile(baseName, extension, this.application.getExternalCacheDir());

            FileOutputStream fos = new FileOutputStream(temp);
            fos.write(data);
            fos.close();

            uri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                    ? Uri.fromFile(temp)
                    : FileProvider.getUriForFile(this.application, "com.ralvetro.crypttalk.provider", temp.getAbsoluteFile());
        }
        catch (Exception ex) {
            LogManager.appLogger.error(ex.getMessage());
        }

        return uri;
    }


    /**
     * Deletes regular files in the files directory whose names contain no dot anywhere and skips
     * subdirectories: abc123 is removed, report.pdf is kept.
     */
    public final void clearInternalFiles() {
        File file = this.application.getFilesDir();
        if (file.isDirectory()) {
            String[] files = file.list();
            for (int i = 0; i < files.length; i++) {
                File entry = new File(file, files[i]);
                if (!entry.isDirectory()) {
                    // keep files with an extension
                    if (files[i].contains(".")) {
                        continue;
                    }
                    entry.delete();
                }
            }
        }
    }


    @Override
    public void clearAttachments() {
        // Keys from the AllowedFileTypes parameter are matched as substrings of the lowercased
        // file name, so with key pdf both a.PDF and pdfnotes.txt are deleted. The break ensures
        // each file is deleted at most once.
        String result = this.remoteParams.getParameterValue("AllowedFileTypes");
        List<String> extensions = Arrays.asList(AppUtils.getKeysLower(result));

        File file = this.application.getExternalCacheDir();
        String[] files = file.list();
        for (int i = 0; i < files.length; i++) {
            for (String extension : extensions) {
                if (!files[i].toLowerCase().contains(extension)) {
                    continue;
                }
                boolean deleted = new File(file, files[i]).delete();
                if (!deleted) {
                    LogManager.appLogger.error("Failed to remove cache file.");
                }
                break;
            }
        }
    }


    @Override
    public File getCacheDir() {
        File f = null;

        try {
            f = File.createTempFile("Image_" + System.nanoTime(), ".jpg", this.application.getExternalCacheDir());
        }
        catch (IOException e) {
            LogManager.appLogger.error(e.getMessage());
        }

        return f;
    }


    /**
     * These static helpers give UploadListener, DownloadListener and FileInfoCallback access to
     * the instance methods.
     */
    public static void renameFileOf(FileManager manager, String oldName, String newName) {
        manager.renameFile(oldName, newName);
    }


    public static void writeFileOf(FileManager manager, String fileName, byte[] data) {
        manager.writeFile(fileName, data);
    }


    public static void deleteFileOf(FileManager manager, String fileName) {
        manager.deleteFile(fileName);
    }
}
