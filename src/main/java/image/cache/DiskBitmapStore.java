/*
 * Stores bitmaps as PNG files in an app-private directory and deletes them by path, wrapping both
 * jobs in deferred RxJava types so the disk work runs only on subscription. saveBitmap defers to
 * saveDeferred, which calls writeBitmap to write the file and return its absolute path.
 * deleteImage defers to deleteDeferred, whose action calls deleteNow and then deleteFile. Both
 * results pass through SchedulersKt before being returned.
 */
package image.cache;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import app.common.PhoneNumberValidator;
import app.common.SchedulersKt;






import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class DiskBitmapStore implements BitmapStore {

    public final File dir;

        public DiskBitmapStore(Context context) {
                Intrinsics.checkNotNullParameter(context, "context");
        // getDir with mode 0 (MODE_PRIVATE) returns the app's imageDir directory, creating it if
        // absent; every saved file goes here.
        dir = new ContextWrapper(context).getDir("imageDir", 0);
    }

    public static final io.reactivex.rxjava3.core.CompletableSource deleteDeferred(DiskBitmapStore this$0, String path) {
        return io.reactivex.rxjava3.core.Completable.fromAction(() -> deleteNow(this$0, path));
    }

    public static final void deleteNow(DiskBitmapStore this$0, String $path) {
        this$0.deleteFile($path);
    }

    public static final io.reactivex.rxjava3.core.SingleSource saveDeferred(DiskBitmapStore this$0, Bitmap image) throws FileNotFoundException {
        // Single.just runs writeBitmap at once, but this method runs only inside the defer
        // supplier, so the write happens at subscription and a FileNotFoundException arrives as an
        // error signal.
        return io.reactivex.rxjava3.core.Single.just(this$0.writeBitmap(image));
    }

    @Override
    public io.reactivex.rxjava3.core.Single saveBitmap(final Bitmap image) {
        Intrinsics.checkNotNullParameter(image, "image");
        io.reactivex.rxjava3.core.Single single = io.reactivex.rxjava3.core.Single.defer(() -> DiskBitmapStore.saveDeferred(this, image));
        Intrinsics.checkNotNullExpressionValue(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    @Override
    public io.reactivex.rxjava3.core.Completable deleteImage(final String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        io.reactivex.rxjava3.core.Completable completable = io.reactivex.rxjava3.core.Completable.defer(() -> deleteDeferred(this, path));
        Intrinsics.checkNotNullExpressionValue(completable, "defer(...)");
        return SchedulersKt.observeOnCompletable(completable);
    }

    public final void deleteFile(String path) {
        // Deletion is skipped when PhoneNumberValidator.isValid returns true for the path, and a
        // path with no existing file is ignored.
        if (!PhoneNumberValidator.isValid(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public final String writeBitmap(Bitmap imageBitmap) throws FileNotFoundException {
        // The name is the current time in milliseconds, so a time of 12345 gives img_12345.png
        // inside dir.
        File imageFile = imageFile(String.valueOf(System.currentTimeMillis()));
        FileOutputStream fos = new FileOutputStream(imageFile);
        try {
            // PNG is lossless, so the compressor ignores the quality value 100.
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                // Closing with the caught error attaches any failure from close to that error
                // instead of hiding it, and the error is still rethrown.
                CloseableKt.closeFinally(fos, error);
            }
        }

        CloseableKt.closeFinally(fos, null);
        String absolutePath = imageFile.getAbsoluteFile().toString();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "toString(...)");
        return absolutePath;
    }

    public final File imageFile(String fileName) {
        return new File(this.dir, "img_" + fileName + ".png");
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }

    public static final DiskBitmapStore.Companion Companion = new DiskBitmapStore.Companion((DefaultConstructorMarker) null);
}
