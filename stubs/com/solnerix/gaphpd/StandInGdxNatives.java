// Stand-in for libGDX 0.9.9's native library (x86 and x86_64 only): Robolectric shadows that do the native part
// of Matrix4 (maths), BufferUtils (copies into NIO buffers) and Gdx2DPixmap (image decoding and pixels) in Java.
package com.solnerix.gaphpd;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.BufferUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadows that do in Java the native work of libGDX's Matrix4, BufferUtils and
 * Gdx2DPixmap: matrix maths, copies into NIO buffers, and image decoding and pixel drawing. The
 * pixmap shadow keeps each pixmap's pixels in a static map under the id it writes to
 * nativeData[0]. Later calls look the pixmap up by that id. The blend and scale settings are
 * static fields shared by every pixmap.
 */
public final class StandInGdxNatives
{
   /** Matrix4's natives on column-major float[16] matrices. */
   @Implements(value = Matrix4.class, isInAndroidSdk = false)
   public static final class ShadowMatrix4
   {
      private static float m(float[] a, int row, int col)
      {
         return a[col * 4 + row];
      }

      /** a = a * b */
      @Implementation
      public static void mul(float[] a, float[] b)
      {
         float[] r = new float[16];
         for (int row = 0; row < 4; row++)
            for (int col = 0; col < 4; col++)
               for (int k = 0; k < 4; k++)
                  r[col * 4 + row] += m(a, row, k) * m(b, k, col);
         System.arraycopy(r, 0, a, 0, 16);
      }

      /** The vector at v[o..o+2] times the matrix, as a point; divided by w when project, rotation only when rotate. */
      private static void transform(float[] mat, float[] v, int o, boolean project, boolean rotate)
      {
         float x = v[o], y = v[o + 1], z = v[o + 2], t = rotate ? 0 : 1;
         float w = project ? m(mat, 3, 0) * x + m(mat, 3, 1) * y + m(mat, 3, 2) * z + m(mat, 3, 3) : 1;
         for (int row = 0; row < 3; row++)
            v[o + row] = (m(mat, row, 0) * x + m(mat, row, 1) * y + m(mat, row, 2) * z + m(mat, row, 3) * t) / w;
      }

      @Implementation
      public static void mulVec(float[] mat, float[] vec)
      {
         transform(mat, vec, 0, false, false);
      }

      @Implementation
      public static void mulVec(float[] mat, float[] vecs, int offset, int numVecs, int stride)
      {
         for (int i = 0; i < numVecs; i++)
            transform(mat, vecs, offset + i * stride, false, false);
      }

      @Implementation
      public static void prj(float[] mat, float[] vec)
      {
         transform(mat, vec, 0, true, false);
      }

      @Implementation
      public static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride)
      {
         for (int i = 0; i < numVecs; i++)
            transform(mat, vecs, offset + i * stride, true, false);
      }

      @Implementation
      public static void rot(float[] mat, float[] vec)
      {
         transform(mat, vec, 0, false, true);
      }

      @Implementation
      public static void rot(float[] mat, float[] vecs, int offset, int numVecs, int stride)
      {
         for (int i = 0; i < numVecs; i++)
            transform(mat, vecs, offset + i * stride, false, true);
      }

      /** The determinant of the matrix without the given row and column. */
      private static float minor(float[] a, int skipRow, int skipCol)
      {
         float[] s = new float[9];
         int n = 0;
         for (int col = 0; col < 4; col++)
            for (int row = 0; row < 4; row++)
               if (row != skipRow && col != skipCol)
                  s[n++] = a[col * 4 + row];
         return s[0] * (s[4] * s[8] - s[5] * s[7]) - s[3] * (s[1] * s[8] - s[2] * s[7])
               + s[6] * (s[1] * s[5] - s[2] * s[4]);
      }

      @Implementation
      public static float det(float[] a)
      {
         float det = 0;
         for (int col = 0; col < 4; col++)
            det += ((col & 1) == 0 ? 1 : -1) * m(a, 0, col) * minor(a, 0, col);
         return det;
      }

      /** Inverts in place; false, and the matrix unchanged, when it has no inverse. */
      @Implementation
      public static boolean inv(float[] a)
      {
         float det = det(a);
         if (det == 0)
            return false;
         float[] r = new float[16];
         for (int row = 0; row < 4; row++)
            for (int col = 0; col < 4; col++)
               r[row * 4 + col] = (((row + col) & 1) == 0 ? 1 : -1) * minor(a, row, col) / det;
         System.arraycopy(r, 0, a, 0, 16);
         return true;
      }
   }

   /** BufferUtils' natives: offsets and counts in bytes as the Java side passes them, floats in the 4-argument copy. */
   @Implements(value = BufferUtils.class, isInAndroidSdk = false)
   public static final class ShadowBufferUtils
   {
      private static ByteBuffer bytes(int numBytes)
      {
         return ByteBuffer.allocate(numBytes).order(ByteOrder.nativeOrder());
      }

      /**
       * Writes the bytes into the buffer's memory at the byte offset, in elements of the buffer's type. Memory knows
       * no limit, so the buffer's limit is set aside meanwhile.
       */
      private static void write(ByteBuffer src, Buffer dst, int offset)
      {
         int limit = dst.limit();
         dst.limit(dst.capacity());
         if (dst instanceof ByteBuffer)
            for (int i = 0; i < src.capacity(); i++)
               ((ByteBuffer) dst).put(offset + i, src.get(i));
         else if (dst instanceof FloatBuffer)
            for (int i = 0; i < src.capacity() / 4; i++)
               ((FloatBuffer) dst).put(offset / 4 + i, src.getFloat(i * 4));
         else if (dst instanceof ShortBuffer)
            for (int i = 0; i < src.capacity() / 2; i++)
               ((ShortBuffer) dst).put(offset / 2 + i, src.getShort(i * 2));
         else if (dst instanceof CharBuffer)
            for (int i = 0; i < src.capacity() / 2; i++)
               ((CharBuffer) dst).put(offset / 2 + i, src.getChar(i * 2));
         else if (dst instanceof IntBuffer)
            for (int i = 0; i < src.capacity() / 4; i++)
               ((IntBuffer) dst).put(offset / 4 + i, src.getInt(i * 4));
         else if (dst instanceof LongBuffer)
            for (int i = 0; i < src.capacity() / 8; i++)
               ((LongBuffer) dst).put(offset / 8 + i, src.getLong(i * 8));
         else
            for (int i = 0; i < src.capacity() / 8; i++)
               ((DoubleBuffer) dst).put(offset / 8 + i, src.getDouble(i * 8));
         dst.limit(limit);
      }

      /** The buffer's memory from the byte offset on, numBytes long. */
      private static ByteBuffer read(Buffer src, int offset, int numBytes)
      {
         ByteBuffer r = bytes(numBytes);
         int limit = src.limit();
         src.limit(src.capacity());
         if (src instanceof ByteBuffer)
            for (int i = 0; i < numBytes; i++)
               r.put(i, ((ByteBuffer) src).get(offset + i));
         else if (src instanceof FloatBuffer)
            for (int i = 0; i < numBytes / 4; i++)
               r.putFloat(i * 4, ((FloatBuffer) src).get(offset / 4 + i));
         else if (src instanceof ShortBuffer)
            for (int i = 0; i < numBytes / 2; i++)
               r.putShort(i * 2, ((ShortBuffer) src).get(offset / 2 + i));
         else if (src instanceof CharBuffer)
            for (int i = 0; i < numBytes / 2; i++)
               r.putChar(i * 2, ((CharBuffer) src).get(offset / 2 + i));
         else if (src instanceof IntBuffer)
            for (int i = 0; i < numBytes / 4; i++)
               r.putInt(i * 4, ((IntBuffer) src).get(offset / 4 + i));
         else if (src instanceof LongBuffer)
            for (int i = 0; i < numBytes / 8; i++)
               r.putLong(i * 8, ((LongBuffer) src).get(offset / 8 + i));
         else
            for (int i = 0; i < numBytes / 8; i++)
               r.putDouble(i * 8, ((DoubleBuffer) src).get(offset / 8 + i));
         src.limit(limit);
         return r;
      }

      /** numFloats floats from src[offset] to the start of the buffer. */
      @Implementation
      protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset)
      {
         ByteBuffer b = bytes(numFloats * 4);
         b.asFloatBuffer().put(src, offset, numFloats);
         write(b, dst, 0);
      }

      @Implementation
      protected static void copyJni(byte[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes)
      {
         write(bytes(numBytes).put(src, srcOffset, numBytes), dst, dstOffset);
      }

      @Implementation
      protected static void copyJni(char[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes)
      {
         ByteBuffer b = bytes(numBytes);
         b.asCharBuffer().put(src, srcOffset / 2, numBytes / 2);
         write(b, dst, dstOffset);
      }

      @Implementation
      protected static void copyJni(short[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes)
      {
         ByteBuffer b = bytes(numBytes);
         b.asShortBuffer().put(src, srcOffset / 2, numBytes / 2);
         write(b, dst, dstOffset);
      }

      @Implementation
      protected static void copyJni(int[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes)
      {
         ByteBuffer b = bytes(numBytes);
         b.asIntBuffer().put(src, srcOffset / 4, numBytes / 4);
         write(b, dst, dstOffset);
      }

      @Implementation
      protected static void copyJni(long[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes)
      {
         ByteBuffer b = bytes(numBytes);
         b.asLongBuffer().put(src, srcOffset / 8, numBytes / 8);
         write(b, dst, dstOffset);
      }

      @Implementation
      protected static void copyJni(float[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes)
      {
         ByteBuffer b = bytes(numBytes);
         b.asFloatBuffer().put(src, srcOffset / 4, numBytes / 4);
         write(b, dst, dstOffset);
      }

      @Implementation
      protected static void copyJni(double[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes)
      {
         ByteBuffer b = bytes(numBytes);
         b.asDoubleBuffer().put(src, srcOffset / 8, numBytes / 8);
         write(b, dst, dstOffset);
      }

      @Implementation
      protected static void copyJni(Buffer src, int srcOffset, Buffer dst, int dstOffset, int numBytes)
      {
         write(read(src, srcOffset, numBytes), dst, dstOffset);
      }

      @Implementation
      protected static ByteBuffer newDisposableByteBuffer(int numBytes)
      {
         // In libGDX the native side allocates this memory itself and freeMemory releases it at
         // once. Here the buffer comes from allocateDirect and freeMemory has an empty body, so
         // the memory is freed only when the garbage collector reclaims the buffer.
         return ByteBuffer.allocateDirect(numBytes);
      }

      /** The garbage collector frees a Java buffer's memory. */
      @Implementation
      protected static void freeMemory(ByteBuffer buffer)
      {
      }

      @Implementation
      public static void clear(ByteBuffer buffer, int numBytes)
      {
         write(ByteBuffer.allocate(numBytes), buffer, 0);
      }
   }

   /** Gdx2DPixmap's natives: pixmaps by id, their pixels in a Java buffer in the pixmap's format. */
   @Implements(value = Gdx2DPixmap.class, isInAndroidSdk = false)
   public static final class ShadowGdx2DPixmap
   {
      /** Bytes a pixel, by format: alpha, luminance-alpha, RGB888, RGBA8888, RGB565, RGBA4444. */
      private static final int[] SIZES = { 0, 1, 2, 3, 4, 2, 2 };

      private static final class Pixels
      {
         final ByteBuffer data;
         final int width, height, format;

         Pixels(int width, int height, int format)
         {
            this.width = width;
            this.height = height;
            this.format = format;
            data = ByteBuffer.allocateDirect(width * height * SIZES[format]).order(ByteOrder.nativeOrder());
         }
      }

      private static final Map<Long, Pixels> pixmaps = new ConcurrentHashMap<Long, Pixels>();
      private static final AtomicLong ids = new AtomicLong();
      private static volatile int blend = Gdx2DPixmap.GDX2D_BLEND_SRC_OVER;
      private static volatile int scale = Gdx2DPixmap.GDX2D_SCALE_NEAREST;
      private static volatile String failure = "";

      private static ByteBuffer store(long[] nativeData, Pixels p)
      {
         long id = ids.incrementAndGet();
         pixmaps.put(id, p);
         nativeData[0] = id;
         nativeData[1] = p.width;
         nativeData[2] = p.height;
         nativeData[3] = p.format;
         return p.data;
      }

      /** Decodes a PNG or JPEG into the format asked for, RGBA8888 when 0; null, with the reason kept, if it can't. */
      @Implementation
      protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int requestedFormat)
      {
         BufferedImage image;
         try
         {
            image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
         }
         catch (IOException e)
         {
            image = null;
         }
         if (image == null)
         {
            // The failure reason is always this fixed text. In libGDX, getFailureReason reports
            // the image decoder's own message.
            failure = "unknown or corrupt image format";
            return null;
         }
         // A requested format of 0 always gives RGBA8888 here. In libGDX, 0 keeps the image's own
         // channel count, so a greyscale or RGB file loads as a one-, two- or three-byte format.
         Pixels p = new Pixels(image.getWidth(), image.getHeight(),
               requestedFormat == 0 ? Gdx2DPixmap.GDX2D_FORMAT_RGBA8888 : requestedFormat);
         for (int y = 0; y < p.height; y++)
            for (int x = 0; x < p.width; x++)
            {
               int argb = image.getRGB(x, y);
               put(p, x, y, argb << 8 | argb >>> 24);
            }
         return store(nativeData, p);
      }

      @Implementation
      protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format)
      {
         return store(nativeData, new Pixels(width, height, format));
      }

      @Implementation
      protected static void free(long pixmap)
      {
         pixmaps.remove(pixmap);
      }

      /** The pixel as RGBA8888. */
      private static int get(Pixels p, int x, int y)
      {
         int i = (y * p.width + x) * SIZES[p.format];
         ByteBuffer d = p.data;
         switch (p.format)
         {
         case Gdx2DPixmap.GDX2D_FORMAT_ALPHA:
            return 0xffffff00 | d.get(i) & 0xff;
         case Gdx2DPixmap.GDX2D_FORMAT_LUMINANCE_ALPHA:
            int l = d.get(i) & 0xff;
            return l << 24 | l << 16 | l << 8 | d.get(i + 1) & 0xff;
         case Gdx2DPixmap.GDX2D_FORMAT_RGB888:
            return (d.get(i) & 0xff) << 24 | (d.get(i + 1) & 0xff) << 16 | (d.get(i + 2) & 0xff) << 8 | 0xff;
         case Gdx2DPixmap.GDX2D_FORMAT_RGBA8888:
            return (d.get(i) & 0xff) << 24 | (d.get(i + 1) & 0xff) << 16 | (d.get(i + 2) & 0xff) << 8
                  | d.get(i + 3) & 0xff;
         case Gdx2DPixmap.GDX2D_FORMAT_RGB565:
            int c = d.getShort(i) & 0xffff;
            return (c >> 11) * 255 / 31 << 24 | (c >> 5 & 0x3f) * 255 / 63 << 16 | (c & 0x1f) * 255 / 31 << 8 | 0xff;
         default:
            int s = d.getShort(i) & 0xffff;
            return (s >> 12) * 17 << 24 | (s >> 8 & 0xf) * 17 << 16 | (s >> 4 & 0xf) * 17 << 8 | (s & 0xf) * 17;
         }
      }

      /** Stores an RGBA8888 colour in the pixmap's format, without blending. */
      private static void put(Pixels p, int x, int y, int rgba)
      {
         int i = (y * p.width + x) * SIZES[p.format];
         int r = rgba >>> 24, g = rgba >> 16 & 0xff, b = rgba >> 8 & 0xff, a = rgba & 0xff;
         ByteBuffer d = p.data;
         switch (p.format)
         {
         case Gdx2DPixmap.GDX2D_FORMAT_ALPHA:
            d.put(i, (byte) a);
            break;
         case Gdx2DPixmap.GDX2D_FORMAT_LUMINANCE_ALPHA:
            d.put(i, (byte) (0.2126f * r + 0.7152f * g + 0.0722f * b)).put(i + 1, (byte) a);
            break;
         case Gdx2DPixmap.GDX2D_FORMAT_RGB888:
            d.put(i, (byte) r).put(i + 1, (byte) g).put(i + 2, (byte) b);
            break;
         case Gdx2DPixmap.GDX2D_FORMAT_RGBA8888:
            d.put(i, (byte) r).put(i + 1, (byte) g).put(i + 2, (byte) b).put(i + 3, (byte) a);
            break;
         case Gdx2DPixmap.GDX2D_FORMAT_RGB565:
            d.putShort(i, (short) ((r >> 3) << 11 | (g >> 2) << 5 | b >> 3));
            break;
         default:
            d.putShort(i, (short) ((r >> 4) << 12 | (g >> 4) << 8 | (b >> 4) << 4 | a >> 4));
         }
      }

      /** Sets a pixel inside the pixmap, laid over what is there when blending is on. */
      private static void set(Pixels p, int x, int y, int rgba)
      {
         if (x < 0 || y < 0 || x >= p.width || y >= p.height)
            return;
         if (blend == Gdx2DPixmap.GDX2D_BLEND_SRC_OVER)
         {
            int dst = get(p, x, y), a = rgba & 0xff, keep = (dst & 0xff) * (255 - a) / 255, out = a + keep;
            int mixed = out;
            for (int shift = 8; shift < 32 && out > 0; shift += 8)
               mixed |= (((rgba >>> shift & 0xff) * a + (dst >>> shift & 0xff) * keep) / out) << shift;
            rgba = mixed;
         }
         put(p, x, y, rgba);
      }

      @Implementation
      protected static void clear(long pixmap, int color)
      {
         Pixels p = pixmaps.get(pixmap);
         for (int y = 0; y < p.height; y++)
            for (int x = 0; x < p.width; x++)
               put(p, x, y, color);
      }

      @Implementation
      protected static int getPixel(long pixmap, int x, int y)
      {
         Pixels p = pixmaps.get(pixmap);
         return x < 0 || y < 0 || x >= p.width || y >= p.height ? 0 : get(p, x, y);
      }

      @Implementation
      protected static void setPixel(long pixmap, int x, int y, int color)
      {
         set(pixmaps.get(pixmap), x, y, color);
      }

      @Implementation
      protected static void fillRect(long pixmap, int x, int y, int width, int height, int color)
      {
         Pixels p = pixmaps.get(pixmap);
         for (int j = Math.max(y, 0); j < Math.min(y + height, p.height); j++)
            for (int i = Math.max(x, 0); i < Math.min(x + width, p.width); i++)
               set(p, i, j, color);
      }

      /** The source's colour at (fx, fy): the nearest pixel, or the four around it weighed by distance. */
      private static int sample(Pixels p, float fx, float fy)
      {
         int x0 = Math.min((int) fx, p.width - 1), y0 = Math.min((int) fy, p.height - 1);
         if (scale == Gdx2DPixmap.GDX2D_SCALE_NEAREST)
            return get(p, x0, y0);
         int x1 = Math.min(x0 + 1, p.width - 1), y1 = Math.min(y0 + 1, p.height - 1);
         float tx = fx - x0, ty = fy - y0;
         int c00 = get(p, x0, y0), c10 = get(p, x1, y0), c01 = get(p, x0, y1), c11 = get(p, x1, y1), c = 0;
         for (int shift = 0; shift < 32; shift += 8)
         {
            float top = (c00 >>> shift & 0xff) * (1 - tx) + (c10 >>> shift & 0xff) * tx;
            float bottom = (c01 >>> shift & 0xff) * (1 - tx) + (c11 >>> shift & 0xff) * tx;
            c |= Math.round(top * (1 - ty) + bottom * ty) << shift;
         }
         return c;
      }

      @Implementation
      protected static void drawPixmap(long src, long dst, int srcX, int srcY, int srcWidth, int srcHeight, int dstX,
            int dstY, int dstWidth, int dstHeight)
      {
         Pixels from = pixmaps.get(src), to = pixmaps.get(dst);
         for (int j = 0; j < dstHeight; j++)
            for (int i = 0; i < dstWidth; i++)
            {
               float fx = srcX + (i + 0.5f) * srcWidth / dstWidth - 0.5f;
               float fy = srcY + (j + 0.5f) * srcHeight / dstHeight - 0.5f;
               if (fx >= -0.5f && fy >= -0.5f && fx < from.width && fy < from.height)
                  set(to, dstX + i, dstY + j, sample(from, Math.max(fx, 0), Math.max(fy, 0)));
            }
      }

      @Implementation
      public static void setBlend(int blend)
      {
         ShadowGdx2DPixmap.blend = blend;
      }

      @Implementation
      public static void setScale(int scale)
      {
         ShadowGdx2DPixmap.scale = scale;
      }

      @Implementation
      public static String getFailureReason()
      {
         return failure;
      }
   }
}
