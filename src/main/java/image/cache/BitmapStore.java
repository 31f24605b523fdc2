/*
 * Declares an RxJava contract for saving bitmaps to paths and deleting them.
 */
package image.cache;

import android.graphics.Bitmap;




public interface BitmapStore {

    io.reactivex.rxjava3.core.Single<String> saveBitmap(Bitmap imageBitmap);

    io.reactivex.rxjava3.core.Completable deleteImage(String path);
}
