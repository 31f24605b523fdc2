/*
 * Wraps a raw barcode result, mapping its bounds and corner points through an optional matrix once
 * at construction and exposing the format, type and parsed info of the raw result.
 */
package scanner;

import geometry.GeometryUtils;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import util.Checks;

import barcode.RawResult;

public class BarcodeResult {
    public final Rect bounds;
    public final Point[] points;
    public final RawResult result;

    public BarcodeResult(RawResult result, Matrix transformMatrix) {
        this.result = (RawResult) Checks.requireNonNull(result);
        Rect transformedBounds = result.getBounds();
        if (!(transformedBounds == null || transformMatrix == null)) {
            // The return of transformRect is ignored and the same Rect is stored as bounds; a null
            // matrix or null bounds skips the step, and points are handled the same way below.
            GeometryUtils.transformRect(transformedBounds, transformMatrix);
        }
        this.bounds = transformedBounds;
        Point[] transformedPoints = result.getPoints();
        if (!(transformedPoints == null || transformMatrix == null)) {
            GeometryUtils.transformPoints(transformedPoints, transformMatrix);
        }
        this.points = transformedPoints;
    }

    public Rect getBounds() {
        return this.bounds;
    }

    public int getFormat() {
        int result = this.result.getFormat();
        // Zero and values above 4096 become -1; all others, negatives included, pass through: 0
        // gives -1, 8192 gives -1, 32 gives 32.
        if (result <= 4096) {
            if (result != 0) {
                return result;
            }
        }
        return -1;
    }

    public ParsedInfo getParsedInfo() {
        return this.result.getParsedInfo();
    }

    public int getType() {
        return this.result.getType();
    }

    public static class ParsedInfo {
        public final String label;
        public final String value;

        public ParsedInfo(String value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getValue() {
            return this.value;
        }
    }
}
