/*
 * Holds immutable barcode scanner settings: a bit mask of formats, an auto-zoom flag and an
 * executor. These are usually set through the nested Builder. The constructor accepts zoom
 * settings but does not store them, and getZoomOptions returns null. equals and hashCode use only
 * the three stored values.
 */
package app.barcode;

import j6.o_2;

import java.util.concurrent.Executor;

public class BarcodeScannerOptions {

    public static class Builder {
        public int formats = 0;

        public boolean autoZoom;
        public Executor executor;

        /**
         * The mask starts from format and ORs in each extra value, so 1 followed by 2 and 4 gives
         * 7. Any mask set on an earlier call is overwritten, not merged.
         */
        public Builder setFormats(int format, int... formats) {
            this.formats = format;
            if (formats != null) {
                for (int i = 0; i < formats.length; i++) {
                    this.formats = formats[i] | this.formats;
                }
            }
            return this;
        }


        public BarcodeScannerOptions build() {
            // Both zoom arguments are always null here.
            return new BarcodeScannerOptions(formats, autoZoom, executor, null, null);
        }


    }

    public final int formats;

    public final Executor executor;
    public final boolean autoZoom;

    public final int getFormats() {
        return this.formats;
    }

    public final ZoomOptions getZoomOptions() {
        return null;
    }

    public final Executor getExecutor() {
        return this.executor;
    }

    public final boolean isAutoZoom() {
        return this.autoZoom;
    }

    /**
     * zoomOptions and zoomOptionsFactory are accepted but never kept.
     */
    public BarcodeScannerOptions(int formats, boolean autoZoom, Executor executor, ZoomOptions zoomOptions, ZoomOptionsFactory zoomOptionsFactory) {
        this.formats = formats;

        this.autoZoom = autoZoom;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BarcodeScannerOptions)) {
            return false;
        }
        BarcodeScannerOptions barcodeScannerOptions = (BarcodeScannerOptions) obj;
        return this.formats == barcodeScannerOptions.formats && this.autoZoom == barcodeScannerOptions.autoZoom && o_2.a(this.executor, barcodeScannerOptions.executor) && o_2.a(null, null);

    }

    @Override
    public int hashCode() {
        // This hashes the same fields that equals compares, so equal options produce equal hashes.
        return o_2.b(Integer.valueOf(this.formats), Boolean.valueOf(this.autoZoom), this.executor, null);
    }

}
