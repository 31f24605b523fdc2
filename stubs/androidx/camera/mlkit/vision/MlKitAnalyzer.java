package androidx.camera.mlkit.vision;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;

import com.google.mlkit.vision.interfaces.Detector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's camera-mlkit-vision MlKitAnalyzer (the artifact is not served here):
 * same constructor and Result.getValue; a frame is closed without running the detectors, so the
 * consumer hears nothing unless a test calls it with a Result.
 */
public class MlKitAnalyzer implements ImageAnalysis.Analyzer {
    private final List<Detector<?>> detectors;
    private final Executor executor;
    private final Consumer<Result> consumer;

    public MlKitAnalyzer(@NonNull List<Detector<?>> detectors, int targetCoordinateSystem, @NonNull Executor executor, @NonNull Consumer<Result> consumer) {
        this.detectors = detectors;
        this.executor = executor;
        this.consumer = consumer;
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        image.close();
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
