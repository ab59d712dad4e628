/*
 * Reads facts about a file given by Uri: its bytes, display name, size, and which allowed file
 * type it matches. Content Uris are queried through the ContentResolver and file Uris are read
 * from their path. Any other scheme yields an empty name or a size of 0. The size falls back to
 * reading the whole stream when metadata is missing. The type check matches the display name
 * against the semicolon-separated remote parameter "AllowedFileTypes".
 */
package app.enrollment;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.ralvetro.crypttalk.managers.RemoteParametersManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import app.dialogs.AppUtils;
import app.logging.LogManager;

public class FileInfoResolver {

    public Application application;
    public RemoteParametersManager parameters;

    public FileInfoResolver(Application application, RemoteParametersManager parameters) {
        this.application = application;
        this.parameters = parameters;
    }

    public byte[] readBytes(Uri uri) {
        // try-with-resources closes the stream. Any failure is logged and returns an empty array,
        // including a null stream, whose read() call throws; callers cannot tell an empty file
        // from an error.
        try (InputStream inputStream = application.getContentResolver().openInputStream(uri)) {

            ByteArrayOutputStream output = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024]; // Adjust if you want
            int bytes;

            while ((bytes = inputStream.read(buffer)) != -1)
            {
                output.write(buffer, 0, bytes);
            }

            return output.toByteArray();

        } catch(Exception e) {

            LogManager.appLogger.error(e.getMessage());
            return new byte[0];

        }
    }

    public String getDisplayName(Uri uri) {

        String filename = "";

        String uriString = uri.toString();

        if (uriString.toLowerCase().startsWith("content")) {
            Cursor cursor = application.getContentResolver().query(uri, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                filename = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                // Without a DISPLAY_NAME the name falls back to the text after the last slash, so
                // ".../document/42" gives "42".
                if (filename == null) {
                    filename = uriString.substring(uriString.lastIndexOf('/') + 1);
                }

                // When the name has an extension, the MIME type is looked up for it. Only if that
                // extension is unknown does the resolver's type append a further extension, so
                // "scan.xyz" with a PDF type could become "scan.xyz.pdf".
                int index = filename.lastIndexOf('.');
                if (index >= 0) {
                    String extension = filename.substring(index + 1).toLowerCase();

                    String fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                    if (fileType == null) {
                        fileType = application.getContentResolver().getType(uri);

                        String fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType);

                        if (fileExtension != null) {
                            filename = filename + "." + fileExtension;
                        }
                    }

                } else {
                    // erst den mime type aus dem uri herausholen
                    String fileType = application.getContentResolver().getType(uri);

                    // dann die extension zum mime type herausholen
                    String fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType);

                    if (fileExtension != null) {
                        filename = filename + "." + fileExtension;
                    }
                }

            }

            // The cursor is closed whenever the query returned one.
            if (cursor != null) {
                cursor.close();
            }
        } else if (uriString.toLowerCase().startsWith("file")) {
            // For file Uris the name is the raw text after the last slash, taken without
            // percent-decoding.
            filename = uriString.substring(uriString.lastIndexOf('/') + 1);
        }

        return filename;
    }

    public long getFileSize(Uri uri) {

        long fileSize = 0;

        String uriString = uri.toString();

        if (uriString.toLowerCase().startsWith("content")) {
            Cursor cursor = application.getContentResolver().query(uri, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                // The provider's SIZE is used as given. When the query returns no row, the whole
                // stream is read into memory just to count its bytes.
                fileSize = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                fileSize = readBytes(uri).length;
            }
        } else if (uriString.toLowerCase().startsWith("file")) {

            File file = new File(uri.getPath());

            fileSize = file.length();

            // A length of 0 also covers a path that File cannot reach, so the Uri is then read
            // through the resolver instead.
            if (fileSize == 0) {
                fileSize = readBytes(uri).length;
            }
        }

        return fileSize;
    }

    public String getAllowedFileType(Uri uri) {
        String filename = getDisplayName(uri);
        String extension = null;

        String string = parameters.getParameterValue("AllowedFileTypes");

        // The first entry whose getFirstPartLower value occurs anywhere in the lowercased name is
        // returned unchanged, and null means no match. Because this is a substring test, "pdf"
        // also matches "mypdfnotes.txt".
        List<String> allowedFileTypes = Arrays.asList(AppUtils.splitSemicolon(string));

        for (String fileType : allowedFileTypes) {
            String firstPartLower = AppUtils.getFirstPartLower(fileType);

            if (filename.toLowerCase().contains(firstPartLower)) {
                extension = fileType;
                break;
            }
        }

        return extension;
    }
}
