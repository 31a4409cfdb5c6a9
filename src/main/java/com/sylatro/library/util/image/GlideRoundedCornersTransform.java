/*
 * Glide bitmap transformation that first center-crops the source to the requested size through
 * CenterCrop, then paints the cropped pixels into a same-sized ARGB_8888 bitmap clipped to a
 * rectangle whose chosen corners are rounded. transform hands the cropped bitmap to roundBitmap,
 * which prepares a canvas and a shader paint; drawCorners then picks the eight-value radius array
 * for cornerType and passes it to drawRoundedPath. radius and cornerType are fixed at
 * construction. They are the only inputs to equals, which Glide uses for memory-cache matching,
 * and to updateDiskCacheKey, so two instances with the same values share cached results.
 */
package com.sylatro.library.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideRoundedCornersTransform extends CenterCrop {

    /**
     * Fixed prefix written first into the disk cache key, which keeps keys from this transform
     * apart from other transformations; changing these bytes changes every key it produces, so
     * earlier cached results are no longer found.
     */
    private static final byte[] idBytes = "com.chad.libraryGlideRoundedCornersTransform.1".getBytes(Key.CHARSET);

    /**
     * Corner radius in pixels, used as both the x and the y radius of every rounded corner; the
     * callers in GlideUtil pass values already converted from dp.
     */
    private final float radius;

    /**
     * Selects which corners drawCorners rounds; a null value makes the switch there throw
     * NullPointerException.
     */
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // CenterCrop first scales and crops to outWidth x outHeight, so the rounded rectangle
        // always matches the final output size rather than the source size.
        return roundBitmap(pool, super.transform(pool, bitmap, outWidth, outHeight));
    }

    /**
     * 根据给定的圆角数组，在给定的画布上绘制相应的圆角路径。
     *
     * @param corners 一个8元素的数组，每两个元素表示对应角落的圆角半径(x, y)，顺序为左上、右上、右下、左下。
     * @param canvas 绘制圆角路径的画布。
     * @param paint 绘制路径时使用的画笔。
     * @param path 用于构建圆角矩形路径的Path对象。
     * @param outWidth 圆角矩形的外部宽度。
     * @param outHeight 圆角矩形的外部高度。
     */
    private void drawRoundedPath(float[] corners, Canvas canvas, Paint paint, Path path, int outWidth, int outHeight) {
        // 构建圆角矩形路径
        path.addRoundRect(new RectF(0, 0, outWidth, outHeight), corners, Path.Direction.CW);
        // 在画布上绘制该路径
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制圆角效果。
     *
     * @param canvas 绘制使用的画布。
     * @param paint 绘制使用的画笔。
     * @param path 用于计算路径的 Path。
     * @param outWidth 外矩形的宽度。
     * @param outHeight 外矩形的高度。
     * @throws RuntimeException 如果圆角类型不在 CornerType 中定义。
     */
    private void drawCorners(Canvas canvas, Paint paint, Path path, int outWidth, int outHeight) {
        // Each array holds (x, y) radius pairs in the order Path.addRoundRect expects: top-left,
        // top-right, bottom-right, bottom-left. For radius 20 and TOP, the first four values are
        // 20 and the last four are 0. The enum lists its constants in a different order, so edit
        // the arrays by position, not by enum order.
        switch (cornerType) {
            case ALL:
                // 绘制各个角均为圆角的矩形
                drawRoundedPath(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, canvas, paint, path, outWidth, outHeight);
                break;
            case TOP_LEFT:
                // 绘制仅顶部左侧角为圆角的矩形
                drawRoundedPath(new float[]{radius, radius, 0, 0, 0, 0, 0, 0}, canvas, paint, path, outWidth, outHeight);
                break;
            case TOP_RIGHT:
                // 绘制仅顶部右侧角为圆角的矩形
                drawRoundedPath(new float[]{0, 0, radius, radius, 0, 0, 0, 0}, canvas, paint, path, outWidth, outHeight);
                break;
            case BOTTOM_RIGHT:
                // 绘制仅底部右侧角为圆角的矩形
                drawRoundedPath(new float[]{0, 0, 0, 0, radius, radius, 0, 0}, canvas, paint, path, outWidth, outHeight);
                break;
            case BOTTOM_LEFT:
                // 绘制仅底部左侧角为圆角的矩形
                drawRoundedPath(new float[]{0, 0, 0, 0, 0, 0, radius, radius}, canvas, paint, path, outWidth, outHeight);
                break;
            case TOP:
                // 绘制顶部两个角为圆角的矩形
                drawRoundedPath(new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, canvas, paint, path, outWidth, outHeight);
                break;
            case BOTTOM:
                // 绘制底部两个角为圆角的矩形
                drawRoundedPath(new float[]{0, 0, 0, 0, radius, radius, radius, radius}, canvas, paint, path, outWidth, outHeight);
                break;
            case LEFT:
                // 绘制左侧两个角为圆角的矩形
                drawRoundedPath(new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, canvas, paint, path, outWidth, outHeight);
                break;
            case RIGHT:
                // 绘制右侧两个角为圆角的矩形
                drawRoundedPath(new float[]{0, 0, radius, radius, radius, radius, 0, 0}, canvas, paint, path, outWidth, outHeight);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                // 绘制顶部左侧角和底部右侧角为圆角的矩形
                drawRoundedPath(new float[]{radius, radius, 0, 0, radius, radius, 0, 0}, canvas, paint, path, outWidth, outHeight);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                // 绘制顶部右侧角和底部左侧角为圆角的矩形
                drawRoundedPath(new float[]{0, 0, radius, radius, 0, 0, radius, radius}, canvas, paint, path, outWidth, outHeight);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                // 绘制顶部左侧、顶部右侧角和底部右侧角为圆角的矩形
                drawRoundedPath(new float[]{radius, radius, radius, radius, radius, radius, 0, 0}, canvas, paint, path, outWidth, outHeight);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                // 绘制顶部右侧、底部右侧和底部左侧角为圆角的矩形
                drawRoundedPath(new float[]{0, 0, radius, radius, radius, radius, radius, radius}, canvas, paint, path, outWidth, outHeight);
                break;
            case TOP_LEFT_TOP_RIGHT:
                // 绘制顶部左侧和顶部右侧角为圆角的矩形
                drawRoundedPath(new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, canvas, paint, path, outWidth, outHeight);
                break;
            default:
                // Every CornerType constant has a case above, so this branch is reached only if a
                // constant is added to the enum without a matching case.
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    /**
     * 将给定的矩形 Bitmap 对象绘制为圆角矩形。
     *
     * @param pool 用于复用 Bitmap 对象的池。
     * @param bitmap 待处理的原始 Bitmap 对象。
     * @return 处理后的圆角矩形 Bitmap 对象，如果输入 bitmap 为 null，则返回 null。
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Width and height come from the cropped bitmap, so the output and the shader source have
        // the same size and their pixels map one to one.
        int outWidth = bitmap.getWidth();
        int outHeight = bitmap.getHeight();

        // A pooled bitmap of the same size is reused when the pool supplies one; otherwise a new
        // one is created. ARGB_8888 carries the alpha channel that the cut-away corners need.
        Bitmap toTransform = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (toTransform == null) {
            toTransform = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(toTransform);
        Paint paint = new Paint();
        // The shader fills any drawn shape with the source pixels at the same coordinates. CLAMP
        // only matters outside the source bounds, which the path never reaches because both
        // bitmaps are the same size.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        // Anti-aliasing smooths the curved edges of the rounded corners.
        paint.setAntiAlias(true);
        Path path = new Path();
        drawCorners(canvas, paint, path, outWidth, outHeight);
        // Only the inside of the path is painted. The input bitmap is not returned, so the caller
        // gets the pooled or newly created bitmap.
        return toTransform;
    }

    /**
     * 检查给定对象是否等于当前的GlideRoundedCornersTransform实例。
     *
     * @param o 要比较的对象。
     * @return 如果给定对象是一个半径和圆角类型都相同的GlideRoundedCornersTransform实例，则返回true；否则返回false。
     */
    @Override
    public boolean equals(Object o) {
        // Float.compare is used instead of ==, so NaN radii compare equal and 0.0 and -0.0 differ.
        // Equality must stay in step with updateDiskCacheKey, which also encodes only radius and
        // cornerType.
        return o instanceof GlideRoundedCornersTransform
                && Float.compare(((GlideRoundedCornersTransform) o).radius, radius) == 0
                && ((GlideRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Equal instances always return this same constant, so the hash agrees with equals. It
        // does not tell instances apart by radius or cornerType, so hash-based lookups rely on
        // equals to separate them.
        return 1683666939;
    }

    /**
     * 更新磁盘缓存键。
     * 这是重写`Key`接口的方法，向消息摘要写入固定的标识字节以及半径和圆角类型。
     *
     * @param messageDigest 消息摘要对象，用于更新磁盘缓存键。
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // The radius is written as its 4-byte IEEE 754 form in ByteBuffer's default big-endian
        // order, so 20f and 20.5f give different keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
        // String.valueOf yields the constant's name, such as "ALL", so renaming a constant changes
        // the disk cache key for that corner type.
        messageDigest.update(String.valueOf(cornerType).getBytes(Key.CHARSET));
    }

    /**
     * Corner combinations that drawCorners can round; each constant needs its own case in that
     * switch.
     */
    public enum CornerType {
        ALL,

        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,

        TOP,
        BOTTOM,
        LEFT,
        RIGHT,

        TOP_LEFT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_LEFT,

        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT,

        TOP_LEFT_TOP_RIGHT,
    }
}
