/*
 * Lets a fragment get a bitmap from the camera or the gallery through two activity-result
 * launchers the caller registers with Companion. The camera path checks or requests camera
 * permission, then points the capture at a fixed file in the app's files directory, shared through
 * a FileProvider. The gallery path opens an image picker. Results return to the fragment's
 * callbacks, which turn them into bitmaps with getCapturedBitmap or getPickedBitmap. The captured
 * image is read back from the same fixed file name, so launchCamera and getCapturedBitmap must
 * keep that name in step.
 */
package app.ui.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.permission.PermissionManager;

import java.io.File;
import java.io.IOException;

public final class PhotoPicker {

    public final Fragment fragment;
    public final PermissionManager permissionHolder;
    public final ActivityResultLauncher<Intent> takePictureLauncher;
    public final ActivityResultLauncher<Intent> pickImageLauncher;
    /**
     * Set by launchCamera to the FileProvider URI of the capture file; null until the first camera
     * launch.
     */
    public Uri imageUri;

    public PhotoPicker(
            @NotNull Fragment fragment,
            @NotNull PermissionManager permissionHolder,
            @NotNull ActivityResultLauncher<Intent> takePictureLauncher,
            @NotNull ActivityResultLauncher<Intent> pickImageLauncher
    ) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(permissionHolder, "permissionHolder");
        Intrinsics.checkNotNullParameter(takePictureLauncher, "takePictureLauncher");
        Intrinsics.checkNotNullParameter(pickImageLauncher, "pickImageLauncher");

        this.fragment = fragment;
        this.permissionHolder = permissionHolder;
        this.takePictureLauncher = takePictureLauncher;
        this.pickImageLauncher = pickImageLauncher;
    }

    /**
     * Index 0 starts the camera flow and 1 the gallery; any other index does nothing.
     */
    public final void onOptionSelected(int index) {
        switch (index) {
            case 0: {
                requestCameraPermission();
            } break;
            case 1: {
                launchGalleryPicker();
            } break;
            default: // skip...!
        }
    }

    public final void launchGalleryPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        // The pick result arrives in the callback given to Companion.registerPickImage.
        pickImageLauncher.launch(intent);
    }

    public final void requestCameraPermission() {
        // With permission already granted, the camera opens at once. Otherwise the request is made
        // with a callback that opens the camera, and the remaining arguments keep their defaults.
        if (permissionHolder.hasCamera()) {
            launchCamera();
        } else {
            PhotoPicker self = PhotoPicker.this;
            PermissionManager.requestCamera$default(permissionHolder,
                    () -> {
                        self.launchCamera();
                        return kotlin.Unit.INSTANCE;
                    },
                    null,
                    2, null
            );
        }
    }

    public final void launchCamera() {
        try {
            Context context = fragment.requireContext();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Deleting and recreating the file means each capture starts from an empty file at the
            // same path getCapturedBitmap reads.
            File imageFile = new File(context.getFilesDir(), "temp_camera_image.jpg");
            if (imageFile.exists()) {
                imageFile.delete();
            }
            imageFile.createNewFile();

            // The authority must match a FileProvider registered for this package, or
            // getUriForFile throws.
            String authority = context.getPackageName() + ".fileprovider";
            imageUri = FileProvider.getUriForFile(context, authority, imageFile);

            // With EXTRA_OUTPUT the camera app writes the image to this URI, so the image is read
            // back from the file rather than from the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            takePictureLauncher.launch(intent);
        } catch (IOException e) {
            // Any IOException from the file steps reaches the caller unchanged, though unchecked.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Java infers T as RuntimeException at the call site, so the checked exception is thrown
        // as is without a throws clause. The return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * Both register methods perform the same StartActivityForResult registration. Like any
         * registerForActivityResult call, they must run before the fragment is created, and their
         * launchers are then passed to the constructor.
         */
        public final ActivityResultLauncher<Intent> registerTakePicture(@NotNull Fragment fragment, @NotNull Function1<? super ActivityResult, Unit> onResult) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(onResult, "onResult");

            ActivityResultLauncher<Intent> result = fragment.registerForActivityResult(new StartActivityForResult(), onResult::invoke);
            Intrinsics.checkNotNullExpressionValue(result, "registerForActivityResult(...)");
            return result;
        }

        public final ActivityResultLauncher<Intent> registerPickImage(@NotNull Fragment fragment, @NotNull Function1<? super ActivityResult, Unit> onResult) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(onResult, "onResult");

            ActivityResultLauncher<Intent> result = fragment.registerForActivityResult(new StartActivityForResult(), onResult::invoke);
            Intrinsics.checkNotNullExpressionValue(result, "registerForActivityResult(...)");
            return result;
        }

        /**
         * Returns null for a null URI or when decoding fails; the exception is printed, not
         * thrown.
         */
        public final Bitmap loadBitmap(@NotNull Context context, @Nullable Uri uri) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (uri != null) {
                try {
                    return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public final Bitmap getCapturedBitmap(@NotNull Context context, @NotNull ActivityResult result) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(result, "result");

            // -1 is Activity.RESULT_OK, so canceled or failed captures return null.
            if (result.getResultCode() == -1) {
                File imageFile = new File(context.getFilesDir(), "temp_camera_image.jpg");

                // Rebuilds a content URI for the fixed file launchCamera wrote, using the same
                // authority, then decodes it through loadBitmap.
                if (imageFile.exists()) {
                    String authority = context.getPackageName() + ".fileprovider";
                    Uri uri = FileProvider.getUriForFile(context, authority, imageFile);
                    return (Bitmap) loadBitmap(context, uri);
                }
            }

            return null;
        }

        public final Bitmap getPickedBitmap(@NotNull Context context, @NotNull ActivityResult result) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(result, "result");

            // Decodes the URI the picker returned. A missing intent, a missing URI or a decode
            // error gives null.
            if (result.getResultCode() == -1) {
                Intent data = result.getData();
                if (data != null) {
                    Uri uri = data.getData();

                    if (uri != null) {
                        try {
                            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            return null;
        }

        public Companion() {
        }
    }

}
