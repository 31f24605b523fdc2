/*
 * Asks an ordered list of ImageHeaderParser objects for an image type (f, g, e) or an int answer
 * (b, c, a), reading from an InputStream, a ByteBuffer or a ParcelFileDescriptorRewinder. Each
 * entry method wraps its source in an h_2 or g_2 callback and passes it to h or d. Those two call
 * the callback once per parser, in list order, and stop at the first answer that is not UNKNOWN or
 * -1. Each callback has a finally step that runs after every parser call: a reset to a single mark
 * for streams, N4.a_2.d for buffers, and closing work on a per-parser stream for descriptors.
 */
package com.bumptech.glide.load;

import A4.F_2;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import u4.b_2;

public abstract class a_2 {

    /**
     * Returns UNKNOWN for a null stream without calling any parser. The mark is set once, before
     * the loop. After each parser call, the reset in finally returns the stream to that mark, so
     * the next parser reads from the same position; if a parser throws, the reset still runs
     * before the exception propagates.
     */
    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, InputStream is, final b_2 byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new F_2(is, byteArrayPool);
        }

        // 5 MiB mark limit
        is.mark(5242880);

        // An anonymous class may capture only effectively final locals, and is may have been
        // reassigned to the F_2 wrapper above, so this copy is required.
        final InputStream finalIs = is;
        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.c(finalIs);
                } finally {
                    finalIs.reset();
                }
            }
        });

    }

    /**
     * A null buffer yields UNKNOWN. After each parser call, N4.a_2.d is applied to the same buffer
     * in finally, before the next parser receives it.
     */
    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.a(buffer);
                } finally {
                    N4.a_2.d(buffer);
                }
            }
        });
    }

    /**
     * rewinder is used without a null check. For each parser, a new FileInputStream over
     * rewinder.a()'s file descriptor is wrapped in F_2 and given to that parser, so parsers never
     * share a stream object; h() is called on the wrapper only if it was created.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool) throws IOException {

        return h(parsers, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                F_2 is = null;
                try {
                    is = new F_2(
                            new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
                    return parser.c(is);
                } finally {
                    if (is != null) {
                        is.h();
                    }
                    rewinder.a();
                }
            }
        });
    }

    /**
     * Same flow as f, but returns an int: -1 for a null stream or when every parser answers -1.
     * byteArrayPool goes both to the wrapper and to each parser call.
     */
    public static int b(List<ImageHeaderParser> parsers,
                                     InputStream is, final b_2 byteArrayPool) throws IOException {

        if (is == null) {
            return -1;
        }

        //noinspection resource
        if (!is.markSupported()) {
            is = new F_2(is, byteArrayPool);
        }

        // 5 MiB mark limit
        is.mark(5242880);
        final InputStream finalIs = is;
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.b(finalIs, byteArrayPool);
                } finally {
                    finalIs.reset();
                }
            }
        });
    }

    /**
     * Buffer variant of b; a null buffer gives -1 and no parser is called.
     */
    public static int c(List<ImageHeaderParser> parsers, final ByteBuffer buffer,
                          final b_2 byteArrayPool) throws IOException {
        if (buffer == null) {
            return -1;
        }

        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.d(buffer, byteArrayPool);
                } finally {
                    N4.a_2.d(buffer);
                }
            }
        });
    }

    /**
     * Descriptor variant of b, with the same per-parser stream as e.
     */
    public static int a(List<ImageHeaderParser> parsers,
                                      final ParcelFileDescriptorRewinder rewinder, final b_2 byteArrayPool) throws IOException {

        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                F_2 is = null;
                try {
                    is = new F_2(
                            new FileInputStream(rewinder.a().getFileDescriptor()), byteArrayPool);
                    return parser.b(is, byteArrayPool);
                } finally {
                    if (is != null) {
                        is.h();
                    }
                    rewinder.a();
                }
            }
        });
    }

    /**
     * First non-UNKNOWN answer wins, and later parsers are not called. Example: if parser 1
     * returns UNKNOWN and parser 2 a known type, parser 2's type is returned and parser 3 never
     * runs. An empty list gives UNKNOWN, and an IOException from the callback ends the loop.
     */
    public static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, h_2 callback) throws IOException {
        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            final ImageHeaderParser.ImageType type = callback.a(parser);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Same loop for int answers, with -1 meaning no answer: answers -1 then 3 return 3, and the
     * third parser is skipped.
     */
    public static int d(List<ImageHeaderParser> parsers, g_2 callback) throws IOException {
        final int size = parsers.size();
        for (int i = 0; i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            final int orientation = callback.a(parser);
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }


    /**
     * Per-parser callback for d; the answer -1 lets d move on to the next parser.
     */
    public interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Per-parser callback for h; the answer UNKNOWN lets h move on to the next parser.
     */
    public interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

}
