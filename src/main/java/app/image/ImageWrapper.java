/*
 * Holds an android.media.Image and exposes it and its planes; getPlanes asks the image on every
 * call instead of caching the array.
 */
package app.image;

import android.media.Image;

import androidx.annotation.NonNull;

public final class ImageWrapper {
    public final Image image;

    public ImageWrapper(@NonNull Image image) {
        this.image = image;
    }

    @NonNull
    public final Image getImage() {
        return image;
    }

    @NonNull
    public final Image.Plane[] getPlanes() {
        return image.getPlanes();
    }
}
