package app.messaging2;

import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes pictures for upload into the app's cache directory (one new file each, so two uploads
 * never share a file). The API gateway is the one the uploads go through.
 */
public final class FileGateway implements StorageRepository {
    public final Context context;
    public final ApiGateway api;

    public FileGateway(Context context, ApiGateway api) {
        this.context = context;
        this.api = api;
    }

    @Override
    public Single<File> saveImage(Bitmap bitmap) {
        return Single.fromCallable(() -> {
            File file = File.createTempFile("chat_avatar", ".png", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        });
    }
}
