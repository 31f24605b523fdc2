package app.messaging2;

import android.net.Uri;

import io.reactivex.rxjava3.core.Single;

import java.io.File;

/**
 * The chat screen's files: a picked document copied into the app's upload cache before it is sent,
 * a chat file downloaded from the server to a local uri a viewer can open, and a sent upload's cache
 * entry removed.
 */
public interface ChatInteractor {
    Single<File> copyToCache(Uri uri);

    Single<Uri> download(String fileId, String fileName);

    void deleteCachedFile(File file);
}
