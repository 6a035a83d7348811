/*
 * Asks an ordered list of ImageHeaderParser instances in turn for an image's orientation or type,
 * returning the first answer that is not the unknown value (-1 or ImageType.UNKNOWN). The stream
 * methods wrap a stream lacking mark support in a RecyclableBufferedInputStream backed by the
 * ArrayPool, and mark its start once. A null source or an exhausted list yields the unknown value.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class a_2 {

    /**
     * Returns the first orientation other than -1; e.g. if the first parser gives -1 and the
     * second 6, the stream is reset twice and 6 is returned. A parser's exception propagates after
     * the reset.
     */
    public static int a(@NonNull ArrayPool bufferPool, @Nullable InputStream stream, @NonNull List parsers) throws IOException {
        int orientation;
        if (stream == null) {
            orientation = -1;
        } else {
            orientation = -1;
            // The resets below need mark support, so streams without it are wrapped in a buffering
            // stream drawn from the pool.
            if (!stream.markSupported()) {
                stream = new RecyclableBufferedInputStream(stream, bufferPool);
            }

            // Every parser reads from the marked start, so the stream is reset after each attempt.
            stream.mark(5242880);
            int size = parsers.size();

            for(int index = 0; index < size; ++index) {
                ImageHeaderParser parser = (ImageHeaderParser)parsers.get(index);

                int result;
                try {
                    result = parser.getOrientation(stream, bufferPool);
                    if (result != -1) {
                        orientation = result;
                        // The finally block runs before this return, so the caller gets the stream
                        // rewound to its mark.
                        return orientation;
                    }
                } finally {
                    stream.reset();
                }
            }
        }

        return orientation;
    }

    /**
     * Tries each parser on the same buffer and stops at the first type other than UNKNOWN; a null
     * buffer or an empty list gives UNKNOWN.
     */
    @NonNull
    public static ImageType b(@NonNull List<ImageHeaderParser> parsers, @Nullable ByteBuffer buffer) throws IOException {
        ImageType type;
        if (buffer == null) {
            type = ImageType.UNKNOWN;
        } else {
            int size = parsers.size();
            int index = 0;

            while(true) {
                if (index >= size) {
                    type = ImageType.UNKNOWN;
                    break;
                }

                type = ((ImageHeaderParser)parsers.get(index)).getType(buffer);
                if (type != ImageType.UNKNOWN) {
                    break;
                }

                ++index;
            }
        }

        return type;
    }

    @NonNull
    public static ImageType c(@NonNull ArrayPool bufferPool, @Nullable InputStream stream, @NonNull List parsers) throws IOException {
        ImageType type;
        if (stream == null) {
            type = ImageType.UNKNOWN;
        } else {
            if (!stream.markSupported()) {
                stream = new RecyclableBufferedInputStream(stream, bufferPool);
            }

            stream.mark(5242880);
            int size = parsers.size();
            int index = 0;

            while(true) {
                if (index >= size) {
                    type = ImageType.UNKNOWN;
                    break;
                }

                ImageHeaderParser parser = (ImageHeaderParser)parsers.get(index);

                // Because the reset is in finally, an exception from getType still rewinds the
                // stream before propagating.
                try {
                    type = parser.getType(stream);
                } finally {
                    stream.reset();
                }

                if (type != ImageType.UNKNOWN) {
                    break;
                }

                ++index;
            }
        }

        return type;
    }
}
