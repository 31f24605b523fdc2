/*
 * Moves chat attachments between the device and the chat server. copyToCache copies a content Uri
 * into its own folder under cache/uploads so it can be sent, and deleteCachedFile removes it
 * afterwards. download fetches a file by id through ApiGateway.getChatFile for the current account
 * and writes it into the public Downloads collection. Downloaded Uris are kept in the
 * "chat_file_cache" preferences keyed by file id, so a repeat download returns the stored Uri
 * while it still opens. Both entry points wrap their work in a Single that runs only when
 * subscribed, on whatever scheduler the caller chooses.
 */
package app.messaging2;

import app.account.gateway.AccountGatewayExt;
import app.account.gateway.AccountRepository;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.gartador.sip.data.profile.AccountRecord;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

public final class FileCache implements ChatInteractor {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    public final AccountRepository accountGateway;
    public final ApiGateway apiGateway;
    public final Context context;
    public final SharedPreferences prefs;
    /**
     * Resolved on the first getUploadDir call, which creates cache/uploads if it is missing.
     */
    public final Lazy<File> uploadDir;

    public FileCache(Context context, ApiGateway apiGateway, AccountRepository accountGateway) {
        this.context = context;
        this.apiGateway = apiGateway;
        this.accountGateway = accountGateway;
        this.uploadDir = LazyKt.lazy(() -> createUploadDir());
        // Mode 0 is private; keys are server file ids and values are the Uri strings written by
        // storeUri.
        this.prefs = context.getSharedPreferences("chat_file_cache", 0);
    }

    @Override
    public Single<File> copyToCache(Uri uri) {
        // The copy runs only on subscription; a too-large file or an unreadable Uri reaches the
        // subscriber as an error.
        Single<File> fromCallable = Single.fromCallable(() -> copyUriToCache(uri));
        return fromCallable;
    }

    @Override
    public Single<Uri> download(String fileId, String fileName) {
        // Deferred so the stored-Uri lookup happens at subscription time, and every resubscription
        // checks again.
        Single<Uri> defer = Single.defer(() -> fetchFile(fileId, fileName));
        return defer;
    }

    public final Single<Uri> fetchFile(String fileId, String fileName) {
        // A previously downloaded copy is reused as long as it can still be opened
        Uri storedUri = getStoredUri(fileId);
        // For example, if the user deleted the earlier download, the stored Uri no longer opens,
        // the file is fetched again, and the new Uri replaces the old entry.
        if (storedUri != null && isReadable(storedUri)) {
            Single<Uri> just = Single.just(storedUri);
            return just;
        }
        Single currentAccount = AccountGatewayExt.getAccount(this.accountGateway, null);
        // Chains the account lookup into getChatFile, then saves the body; an error at either step
        // ends the Single before anything is stored.
        Single flatMap = currentAccount.flatMap(account -> requestUpload(fileId, (AccountRecord) account));
        Single<Uri> map = flatMap.map(responseBody -> saveResponse(fileName, fileId, (ResponseBody) responseBody));
        return map;
    }

    public final SingleSource<? extends ResponseBody> requestUpload(String fileId, AccountRecord account) {
        return this.apiGateway.getChatFile(account, fileId);
    }

    /**
     * storeUri runs only after the save method returns, so a failed write leaves no mapping
     * behind.
     */
    public final Uri saveResponse(String fileName, String fileId, ResponseBody responseBody) throws FileNotFoundException {
        Uri savedUri;
        // Android 10+ writes through MediaStore, older versions into the public Downloads directory
        if (Build.VERSION.SDK_INT >= 29) {
            savedUri = saveToDownloadsMediaStore(fileName, responseBody);
        } else {
            savedUri = saveToDownloadsLegacy(fileName, responseBody);
        }
        storeUri(fileId, savedUri);
        return savedUri;
    }

    /**
     * Opening and at once closing a stream is the test; a null stream or any exception, such as
     * FileNotFoundException or SecurityException, counts as unreadable.
     */
    public final boolean isReadable(Uri uri) {
        try {
            InputStream openInputStream = this.context.getContentResolver().openInputStream(uri);
            if (openInputStream != null) {
                openInputStream.close();
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public final File copyUriToCache(Uri uri) throws FileNotFoundException {
        String name;
        DocumentFile documentFile = DocumentFile.fromSingleUri(this.context, uri);
        if (documentFile == null || (name = documentFile.getName()) == null) {
            name = "file";
        }
        // Strips any directory parts from the reported name, e.g. "docs/report.pdf" becomes
        // "report.pdf"; an empty name, "." or ".." becomes "file".
        name = lastPathSegment(name, "file");
        // Stays 0 when no DocumentFile is available, so the size check then lets the copy through.
        long size = 0;
        if (documentFile != null) {
            size = documentFile.length();
        }
        // 26214400 bytes is 25 × 1024 × 1024, the 25 MB in the message; the check runs before any
        // directory is created, so a rejected file leaves nothing behind.
        if (size > 26214400) {
            throw new RuntimeException("File too large (max 25 MB)");
        }
        // Each upload gets its own directory so the original file name can be kept
        File directory = new File(getUploadDir(), UUID.randomUUID().toString());
        directory.mkdirs();
        File target = new File(directory, name);
        try {
            InputStream openInputStream = this.context.getContentResolver().openInputStream(uri);
            if (openInputStream == null) {
                throw new RuntimeException("Failed to read file");
            }
            // The nested blocks close the output stream first and then the input, on success and
            // on failure alike, rethrowing the original exception.
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(target);
                try {
                    ByteStreamsKt.copyTo(openInputStream, fileOutputStream, 8192);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(fileOutputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (Throwable th) {
                CloseableKt.closeFinally(openInputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(openInputStream, null);
            return target;
        } catch (Exception e) {
            FilesKt.deleteRecursively(directory);
            throw e;
        }
    }

    @Override
    public void deleteCachedFile(File file) {
        file.delete();
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            File grandParentFile = parentFile.getParentFile();
            // Only the per-upload directory inside the upload cache is removed
            boolean areEqual = Objects.equals(grandParentFile == null ? null : grandParentFile.getAbsolutePath(), getUploadDir().getAbsolutePath());
            // For a file anywhere else only the file itself is removed; deleting the parent
            // succeeds only when it is empty, as it is once its single copied file is gone.
            if (areEqual) {
                parentFile.delete();
            }
        }
    }

    private File createUploadDir() {
        File file = new File(this.context.getCacheDir(), "uploads");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public final File getUploadDir() {
        return this.uploadDir.getValue();
    }

    private static String lastPathSegment(String name, String fallback) {
        String segment = new File(name).getName();
        if (segment.isEmpty() || segment.equals(".") || segment.equals("..")) {
            return fallback;
        }
        return segment;
    }

    public final boolean existsInDownloads(String name, ContentResolver contentResolver) {
        // Matches the exact display name in the Downloads collection and projects only _id, since
        // only the row count is used; a null cursor counts as no match.
        Cursor query = contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, new String[]{"_id"}, MediaStore.MediaColumns.DISPLAY_NAME + " = ?", new String[]{name}, null);
        if (query != null) {
            boolean exists;
            try {
                exists = query.getCount() > 0;
            } catch (Throwable th) {
                CloseableKt.closeFinally(query, th);
                throw th;
            }
            CloseableKt.closeFinally(query, null);
            return exists;
        }
        return false;
    }

    /**
     * Example: with report.pdf present, the loop tries report(1).pdf, then report(2).pdf, until
     * one is free. A name without a dot gets no extension, so notes becomes notes(1), and only the
     * last dot splits, so a.tar.gz becomes a.tar(1).gz. The counter has no upper bound.
     */
    public final String uniqueFileName(String name, File directory) {
        if (!new File(directory, name).exists()) {
            return name;
        }
        String baseName = StringsKt.substringBeforeLast(name, '.', name);
        String extension = StringsKt.contains(name, '.', false) ? "." + StringsKt.substringAfterLast(name, '.', name) : "";
        int i = 1;
        while (true) {
            String candidate = baseName + '(' + i + ')' + extension;
            if (!new File(directory, candidate).exists()) {
                return candidate;
            }
            i++;
        }
    }

    /**
     * Same numbering scheme as uniqueFileName, but each candidate is checked with a MediaStore
     * query instead of the file system.
     */
    public final String uniqueDownloadName(String name, ContentResolver contentResolver) {
        String extension;
        if (!existsInDownloads(name, contentResolver)) {
            return name;
        }
        String baseName = StringsKt.substringBeforeLast(name, '.', name);
        if (StringsKt.contains(name, '.', false)) {
            extension = "." + StringsKt.substringAfterLast(name, '.', name);
        } else {
            extension = "";
        }
        int i = 1;
        while (true) {
            String candidate = baseName + '(' + i + ')' + extension;
            if (!existsInDownloads(candidate, contentResolver)) {
                return candidate;
            }
            i++;
        }
    }

    public final Uri saveToDownloadsLegacy(String fileName, ResponseBody responseBody) throws FileNotFoundException {
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!externalStoragePublicDirectory.exists()) {
            externalStoragePublicDirectory.mkdirs();
        }
        // The name is cut to its last path segment before the collision check, so the file lands
        // directly inside Downloads.
        String uniqueFileName = uniqueFileName(lastPathSegment(fileName, "file"), externalStoragePublicDirectory);
        // Written to a temporary file first and renamed once complete
        File tempFile = new File(externalStoragePublicDirectory, uniqueFileName + ".tmp");
        File targetFile = new File(externalStoragePublicDirectory, uniqueFileName);
        try {
            InputStream inputStream = responseBody.byteStream();
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                try {
                    ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(fileOutputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (Throwable th) {
                CloseableKt.closeFinally(inputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(inputStream, null);
            // A failed rename deletes the temporary file and throws; the outer catch deletes it
            // again, which is harmless.
            if (!tempFile.renameTo(targetFile)) {
                tempFile.delete();
                throw new RuntimeException("Failed to save file to Downloads");
            }
        } catch (Exception e) {
            tempFile.delete();
            throw e;
        }
        Context context = this.context;
        // The authority is the package name plus ".fileprovider"; it has to match a FileProvider
        // declared for this app whose paths cover Downloads, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", targetFile);
        return uri;
    }

    public final Uri saveToDownloadsMediaStore(String fileName, ResponseBody responseBody) throws FileNotFoundException {
        ContentResolver contentResolver = this.context.getContentResolver();
        // Collisions are checked against MediaStore display names, not against files on disk.
        String uniqueDownloadName = uniqueDownloadName(fileName, contentResolver);
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, uniqueDownloadName);
        // The mime type comes from the name passed in, not from the response.
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(fileName));
        // The entry stays pending until the content has been written
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, (Integer) 1);
        Uri insert = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        if (insert == null) {
            throw new RuntimeException("Failed to create MediaStore entry for " + uniqueDownloadName);
        }
        try {
            OutputStream outputStream = contentResolver.openOutputStream(insert);
            if (outputStream == null) {
                throw new RuntimeException("Failed to open output stream for " + uniqueDownloadName);
            }
            try {
                InputStream inputStream = responseBody.byteStream();
                try {
                    ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(inputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(inputStream, null);
            } catch (Throwable th) {
                CloseableKt.closeFinally(outputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(outputStream, null);
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put(MediaStore.MediaColumns.IS_PENDING, (Integer) 0);
            // Clearing IS_PENDING publishes the finished file; the returned Uri is the MediaStore
            // row itself.
            contentResolver.update(insert, contentValues2, null, null);
            return insert;
        } catch (Exception e) {
            // Removes the pending row so no half-written entry remains in Downloads.
            contentResolver.delete(insert, null, null);
            throw e;
        }
    }

    public final void storeUri(String fileId, Uri uri) {
        // apply() writes asynchronously; a later download of the same id overwrites the earlier
        // Uri.
        this.prefs.edit().putString(fileId, uri.toString()).apply();
    }

    /**
     * Null for ids never downloaded; fetchFile then goes to the network just as for an unreadable
     * Uri.
     */
    public final Uri getStoredUri(String fileId) {
        String string = this.prefs.getString(fileId, null);
        if (string == null) {
            return null;
        }
        return Uri.parse(string);
    }

    public final String getMimeType(String fileName) {
        // Example: "Photo.JPG" yields "jpg", lowercased with Locale.ROOT so the result does not
        // depend on the device language, and maps to image/jpeg; a name without a dot yields ""
        // and falls back to application/octet-stream.
        String extension = StringsKt.substringAfterLast(fileName, '.', "");
        Locale locale = Locale.ROOT;
        String lowerCase = extension.toLowerCase(locale);
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerCase);
        if (mimeTypeFromExtension == null) {
            return "application/octet-stream";
        }
        return mimeTypeFromExtension;
    }

    /**
     * Empty holder with no members.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
