/*
 * Finds an image's orientation or type by asking each parser in a list in turn, returning the
 * first definite answer. The public entry points accept an InputStream, a ByteBuffer or a
 * ParcelFileDescriptorRewinder and wrap it in a g_2 (orientation) or h_2 (type) callback. d and h
 * then run that callback over every parser until one answers. Each callback rewinds its source
 * after every attempt, whether it succeeds or throws, so the next parser reads from the same
 * starting point.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.util.ByteBufferUtil;

/**
 * 用于确定图片的类型以及图像的方向。
 */
public abstract class a_2 {

    /**
     * Reads an orientation from one parser; d calls it once per parser, and each implementation
     * must leave its source back at the start before returning.
     */
    public interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Type counterpart of g_2, driven by h, with the same rewind duty.
     */
    public interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * A null stream yields -1 at once without consulting any parser.
     */
    public static int b(
            List<ImageHeaderParser> parsers,
            InputStream is,
            final ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return -1;
        }

        // Streams without mark support are wrapped in a buffered stream backed by the pooled byte
        // arrays, because every attempt ends with reset(); reset on a stream that cannot mark
        // would throw.
        final InputStream rewindable = (is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool));
        // 标记可回退读取的上限（5MB）
        rewindable.mark(5242880);
        return d(
                parsers,
                new g_2() {
                    @Override
                    public int a(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getOrientation(rewindable, byteArrayPool);
                        } finally {
                            // Resetting in finally returns the stream to the mark after each
                            // parser, so a parser that answers -1 does not leave the next one
                            // reading mid-stream.
                            rewindable.reset();
                        }
                    }
                });
    }

    public static int c(
            List<ImageHeaderParser> parsers,
            final ByteBuffer buffer,
            final ArrayPool byteArrayPool)
            throws IOException {
        // A null buffer yields -1 without consulting any parser.
        if (buffer == null) {
            return -1;
        }

        return d(
                parsers,
                new g_2() {
                    @Override
                    public int a(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getOrientation(buffer, byteArrayPool);
                        } finally {
                            // Puts the buffer position back to zero so each parser, and the caller
                            // afterwards, sees the whole buffer.
                            ByteBufferUtil.rewind(buffer);
                        }
                    }
                });
    }

    /**
     * Each attempt rewinds the descriptor and opens a fresh FileInputStream over it, wrapped in a
     * pooled buffered stream, so no stream state carries over between parsers.
     */
    public static int a(
            List<ImageHeaderParser> parsers,
            final ParcelFileDescriptorRewinder rewinder,
            final ArrayPool byteArrayPool)
            throws IOException {

        return d(
                parsers,
                new g_2() {
                    @Override
                    public int a(ImageHeaderParser parser) throws IOException {
                        RecyclableBufferedInputStream is = null;
                        try {

                            is =
                                    new RecyclableBufferedInputStream(
                                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                            return parser.getOrientation(is, byteArrayPool);
                        } finally {
                            // The null check covers a failure in rewindAndGet or in a constructor
                            // before is was assigned; release hands the borrowed array back to the
                            // pool.
                            if (is != null) {
                                is.release();
                            }
                            // 读取后重置文件描述符的位置
                            rewinder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * Stops at the first parser that answers other than -1. For example, parsers [A, B, C] where A
     * gives -1 and B gives 6 return 6, and C is never called. An empty list returns -1, and an
     * IOException from any parser ends the loop and propagates.
     */
    public static int d(List<ImageHeaderParser> parsers, g_2 reader)
            throws IOException {
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            int orientation = reader.a(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    /**
     * A null stream yields UNKNOWN; otherwise the stream is made resettable and marked exactly as
     * in b.
     */
    public static ImageHeaderParser.ImageType f(
            List<ImageHeaderParser> parsers,
            InputStream is,
            final ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        final InputStream rewindable = (is.markSupported() ? is : new RecyclableBufferedInputStream(is, byteArrayPool));
        // 标记可回退读取的上限（5MB）
        rewindable.mark(5242880);
        return h(
                parsers,
                new h_2() {
                    @Override
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getType(rewindable);
                        } finally {
                            rewindable.reset();
                        }
                    }
                });
    }

    /**
     * No pool is needed here because the parsers read the buffer directly; a null buffer yields
     * UNKNOWN.
     */
    public static ImageHeaderParser.ImageType g(
            List<ImageHeaderParser> parsers, final ByteBuffer buffer)
            throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return h(
                parsers,
                new h_2() {
                    @Override
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getType(buffer);
                        } finally {
                            ByteBufferUtil.rewind(buffer);
                        }
                    }
                });
    }

    /**
     * Same fresh-stream-per-parser scheme as the descriptor variant of orientation, but returning
     * a type.
     */
    public static ImageHeaderParser.ImageType e(
            List<ImageHeaderParser> parsers,
            final ParcelFileDescriptorRewinder rewinder,
            final ArrayPool byteArrayPool)
            throws IOException {
        return h(
                parsers,
                new h_2() {
                    @Override
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                        RecyclableBufferedInputStream is = null;
                        try {
                            is =
                                    new RecyclableBufferedInputStream(
                                            new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                            return parser.getType(is);
                        } finally {
                            if (is != null) {
                                is.release();
                            }
                            // 读取后重置文件描述符的位置
                            rewinder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * Returns the first type other than UNKNOWN. An empty list, or every parser answering UNKNOWN,
     * gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, h_2 reader)
            throws IOException {
        int parsersSize = parsers.size();
        for (int i = 0; i < parsersSize; i++) {
            ImageHeaderParser.ImageType type = reader.a(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
