/*
 * Stand-in for CameraX's ML Kit analyzer (androidx.camera:camera-mlkit-vision): runs the given
 * detectors on each frame of the stand-in camera and hands their values to the consumer on the
 * given executor. Coordinates stay those of the frame. Only the members the app calls are here.
 */
package androidx.camera.mlkit.vision;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;

import com.google.mlkit.vision.interfaces.Detector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class MlKitAnalyzer implements ImageAnalysis.Analyzer {
    private final List<Detector<?>> detectors;
    private final Executor executor;
    private final Consumer<Result> consumer;

    public MlKitAnalyzer(List<Detector<?>> detectors, int targetCoordinateSystem, Executor executor,
            Consumer<Result> consumer) {
        this.detectors = detectors;
        this.executor = executor;
        this.consumer = consumer;
    }

    @Override
    public void analyze(ImageProxy image) {
        final Map<Detector<?>, Object> values = new HashMap<>();
        for (Detector<?> detector : detectors) {
            values.put(detector, detector.detect(image));
        }
        image.close();
        executor.execute(() -> consumer.accept(new Result(values)));
    }

    /** What the detectors found in one frame. */
    public static final class Result {
        private final Map<Detector<?>, Object> values;

        Result(Map<Detector<?>, Object> values) {
            this.values = values;
        }

        @SuppressWarnings("unchecked")
        public <T> T getValue(Detector<T> detector) {
            return (T) values.get(detector);
        }
    }
}
