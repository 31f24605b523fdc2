package app.messaging2;

import android.graphics.Bitmap;

import io.reactivex.rxjava3.core.Single;

import java.io.File;

/**
 * Local files made for an upload: a picture picked for a new group chat written out as a PNG file
 * that the chat creation request sends.
 */
public interface StorageRepository {
    Single<File> saveImage(Bitmap bitmap);
}
