package androidx.camera.mlkit.vision;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.interfaces.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

/**
 * Stand-in for CameraX's camera-mlkit-vision MlKitAnalyzer (the artifact is not served here), which
 * also plays the device camera this machine lacks. The camera's picture is the image file named by
 * the system property camera.image (the launcher's -Dcamera.image=PATH): when the analyzer is made,
 * the camera takes that one frame. ML Kit's barcode decoder is native code that cannot load on the
 * JVM, so the frame is decoded by zxing, and each detector's value in the Result is the list of ML
 * Kit Barcodes the app reads: raw and display value, format, value type (an http(s) link is a
 * TYPE_URL with its UrlBookmark), corner points and bounding box. A picture without a code gives an
 * empty list; with no property, or a file that is no readable picture, the camera sees nothing and
 * no Result comes. Frames CameraX itself hands to analyze are closed unread (no camera behind them).
 */
public class MlKitAnalyzer implements ImageAnalysis.Analyzer {
    /** The system property naming the picture the stand-in camera sees. */
    public static final String CAMERA_IMAGE = "camera.image";

    private final List<Detector<?>> detectors;
    private final Executor executor;
    private final Consumer<Result> consumer;

    public MlKitAnalyzer(@NonNull List<Detector<?>> detectors, int targetCoordinateSystem, @NonNull Executor executor, @NonNull Consumer<Result> consumer) {
        this.detectors = new ArrayList<>(detectors);
        this.executor = executor;
        this.consumer = consumer;
        String path = System.getProperty(CAMERA_IMAGE, "");
        if (!path.isEmpty()) {
            Thread camera = new Thread(() -> takeFrame(new File(path)), "camera-stand-in");
            camera.setDaemon(true);
            camera.start();
        }
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        image.close();
    }

    private void takeFrame(File file) {
        BufferedImage picture;
        try {
            picture = ImageIO.read(file);
        } catch (Exception unreadable) {
            picture = null;
        }
        if (picture == null) {
            return;
        }
        List<Barcode> barcodes = decode(picture);
        Map<Detector<?>, Object> values = new HashMap<>();
        for (Detector<?> detector : detectors) {
            values.put(detector, barcodes);
        }
        Result result = new Result(values, System.currentTimeMillis());
        executor.execute(() -> consumer.accept(result));
    }

    private static List<Barcode> decode(BufferedImage picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = picture.getRGB(0, 0, width, height, null, 0, width);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            com.google.zxing.Result found = new MultiFormatReader().decode(bitmap);
            return Collections.singletonList(new Barcode(new DecodedBarcode(found)));
        } catch (NotFoundException noCode) {
            return Collections.emptyList();
        }
    }

    /** One code zxing found, seen through ML Kit's barcode fields. */
    private static final class DecodedBarcode implements BarcodeSource {
        private final com.google.zxing.Result found;

        DecodedBarcode(com.google.zxing.Result found) {
            this.found = found;
        }

        private boolean isUrl() {
            String text = found.getText().toLowerCase(java.util.Locale.ROOT);
            return text.startsWith("http://") || text.startsWith("https://");
        }

        @Override
        public int getFormat() {
            switch (found.getBarcodeFormat()) {
                case QR_CODE: return Barcode.FORMAT_QR_CODE;
                case AZTEC: return Barcode.FORMAT_AZTEC;
                case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
                case PDF_417: return Barcode.FORMAT_PDF417;
                case CODE_128: return Barcode.FORMAT_CODE_128;
                case CODE_39: return Barcode.FORMAT_CODE_39;
                case CODE_93: return Barcode.FORMAT_CODE_93;
                case CODABAR: return Barcode.FORMAT_CODABAR;
                case EAN_13: return Barcode.FORMAT_EAN_13;
                case EAN_8: return Barcode.FORMAT_EAN_8;
                case ITF: return Barcode.FORMAT_ITF;
                case UPC_A: return Barcode.FORMAT_UPC_A;
                case UPC_E: return Barcode.FORMAT_UPC_E;
                default: return Barcode.FORMAT_UNKNOWN;
            }
        }

        @Override
        public int getValueType() {
            return isUrl() ? Barcode.TYPE_URL : Barcode.TYPE_TEXT;
        }

        @Override
        public Rect getBoundingBox() {
            Point[] corners = getCornerPoints();
            if (corners.length == 0) {
                return null;
            }
            Rect box = new Rect(corners[0].x, corners[0].y, corners[0].x, corners[0].y);
            for (Point corner : corners) {
                box.union(corner.x, corner.y);
            }
            return box;
        }

        @Override
        public Point[] getCornerPoints() {
            ResultPoint[] points = found.getResultPoints() == null ? new ResultPoint[0] : found.getResultPoints();
            Point[] corners = new Point[points.length];
            for (int i = 0; i < points.length; i++) {
                corners[i] = new Point(Math.round(points[i].getX()), Math.round(points[i].getY()));
            }
            return corners;
        }

        @Override
        public Barcode.UrlBookmark getUrl() {
            return isUrl() ? new Barcode.UrlBookmark("", found.getText()) : null;
        }

        @Override
        public String getDisplayValue() {
            return found.getText();
        }

        @Override
        public String getRawValue() {
            return found.getText();
        }

        @Override
        public byte[] getRawBytes() {
            return found.getRawBytes() != null ? found.getRawBytes() : found.getText().getBytes(StandardCharsets.UTF_8);
        }

        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
    }

    public static final class Result {
        private final Map<Detector<?>, Object> values;
        private final long timestamp;

        public Result(@NonNull Map<Detector<?>, Object> values, long timestamp) {
            this.values = new HashMap<>(values);
            this.timestamp = timestamp;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public <T> T getValue(@NonNull Detector<T> detector) {
            return (T) values.get(detector);
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
