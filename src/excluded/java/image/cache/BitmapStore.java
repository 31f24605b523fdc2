package image.cache;

import android.graphics.Bitmap;

import hb.Completable;
import hb.Single;

/**
 * Saves bitmaps; the path a save emits is what deleteImage takes.
 */
public interface BitmapStore {

    Single<String> saveBitmap(Bitmap imageBitmap);

    Completable deleteImage(String path);
}
