/*
 * Glide bitmap transformation that first center-crops an image to the requested size, then redraws
 * it with rounded corners. The radius is given in dp and converted once in the constructor, and
 * the corner type picks which corners are rounded. roundBitmap takes an ARGB_8888 bitmap from
 * Glide's pool, or allocates one, and paints the cropped image onto it through a clamped
 * BitmapShader. drawCorners fills a rounded-rectangle path built from an eight-value radius array.
 * The disk cache key comes from a fixed byte string, and equality depends on the type alone.
 */
package com.nornenix.hhvideo.videolist.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.nornenix.hhvideo.videolist.DensityUtils;

import java.security.MessageDigest;

/**
 * 此类将会对指定位置进行圆角处理
 */
public class GlideRoundedCornersTransform extends CenterCrop {

    /**
     * ID_BYTES，用于生成磁盘缓存key，在类名前面多加了一个包名。
     */
    private static final byte[] ID_BYTES = "com.nornenix.hhvideoGlideRoundedCornersTransform.1".getBytes(CHARSET);
    /**
     * Radius in pixels, already converted from dp; the same value is used for both x and y of
     * every rounded corner.
     */
    private final float radius;
    private final CornerType cornerType;

    /**
     * 构造方法
     * 将圆角半径转换为像素radius 圆角的半径 cornerType 圆角的类型 指定需要处理的位置{@link CornerType}
     */
    public GlideRoundedCornersTransform(Context context, float radius, CornerType cornerType) {
        this.radius = DensityUtils.dp2px(context, radius);// 将圆角半径转换为像素
        this.cornerType = cornerType;
    }

    /**
     * 绘制圆角矩形。
     */
    private void drawRoundRect(float[] radii, Canvas canvas, Paint paint, Path path, int width, int height) {
        // 参数radii 需要八个元素，按左上、右上、右下、左下的顺序，每个角各有x、y两个半径
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        // 这里的 PATH.direction.cw 顺时针
        canvas.drawPath(path, paint);
    }

    /**
     * 根据圆角位置画出相应的圆角
     */
    private void drawCorners(Canvas canvas, Paint paint, Path path, int width, int height) {
        // Each case fills radii as x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left (indices 0-1, 2-3, 4-5, 6-7). A zero pair leaves that corner square.
        // Example: BOTTOM sets indices 4 to 7, rounding only the bottom-right and bottom-left
        // corners.
        switch (cornerType) {
            case ALL:
                // The array is declared in the ALL case and reassigned in every later case,
                // because all cases of a switch share one scope.
                float[] radii = new float[8];
                radii[0] = radius;
                radii[1] = radius;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = radius;
                radii[5] = radius;
                radii[6] = radius;
                radii[7] = radius;
                drawRoundRect(radii, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                // Only the first pair is set, so only the top-left corner is rounded.
                radii = new float[8];
                radii[0] = radius;
                radii[1] = radius;
                radii[2] = 0;
                radii[3] = 0;
                radii[4] = 0;
                radii[5] = 0;
                radii[6] = 0;
                radii[7] = 0;
                drawRoundRect(radii, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = 0;
                radii[5] = 0;
                radii[6] = 0;
                radii[7] = 0;
                drawRoundRect(radii, canvas, paint, path, width, height);
                break;
            case BOTTOM_RIGHT:
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[2] = 0;
                radii[3] = 0;
                radii[4] = radius;
                radii[5] = radius;
                radii[6] = 0;
                radii[7] = 0;
                drawRoundRect(radii, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[2] = 0;
                radii[3] = 0;
                radii[4] = 0;
                radii[5] = 0;
                radii[6] = radius;
                radii[7] = radius;
                drawRoundRect(radii, canvas, paint, path, width, height);
                break;
            case TOP:
                radii = new float[8];
                radii[0] = radius;
                radii[1] = radius;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = 0;
                radii[5] = 0;
                radii[6] = 0;
                radii[7] = 0;
                drawRoundRect(radii, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[2] = 0;
                radii[3] = 0;
                radii[4] = radius;
                radii[5] = radius;
                radii[6] = radius;
                radii[7] = radius;
                drawRoundRect(radii, canvas, paint, path, width, height);
                break;
            case LEFT:
                // Pairs 0-1 and 6-7 are the two left-hand corners, top-left and bottom-left.
                radii = new float[8];
                radii[0] = radius;
                radii[1] = radius;
                radii[2] = 0;
                radii[3] = 0;
                radii[4] = 0;
                radii[5] = 0;
                radii[6] = radius;
                radii[7] = radius;
                drawRoundRect(radii, canvas, paint, path, width, height);
                break;
            case RIGHT:
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = radius;
                radii[5] = radius;
                radii[6] = 0;
                radii[7] = 0;
                drawRoundRect(radii, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                // Opposite corners: the top-left pair and the bottom-right pair.
                radii = new float[8];
                radii[0] = radius;
                radii[1] = radius;
                radii[2] = 0;
                radii[3] = 0;
                radii[4] = radius;
                radii[5] = radius;
                radii[6] = 0;
                radii[7] = 0;
                drawRoundRect(radii, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = 0;
                radii[5] = 0;
                radii[6] = radius;
                radii[7] = radius;
                drawRoundRect(radii, canvas, paint, path, width, height);
                break;

            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                // Three corners are rounded; only the bottom-left pair at indices 6-7 stays zero.
                radii = new float[8];
                radii[0] = radius;
                radii[1] = radius;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = radius;
                radii[5] = radius;
                radii[6] = 0;
                radii[7] = 0;
                drawRoundRect(radii, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                // Three corners are rounded; only the top-left pair at indices 0-1 stays zero.
                radii = new float[8];
                radii[0] = 0;
                radii[1] = 0;
                radii[2] = radius;
                radii[3] = radius;
                radii[4] = radius;
                radii[5] = radius;
                radii[6] = radius;
                radii[7] = radius;
                drawRoundRect(radii, canvas, paint, path, width, height);
                break;
            default:
                // Every one of the thirteen current constants has a case, so only a constant added
                // to CornerType without a case here ends up here; a null cornerType throws
                // NullPointerException at the switch instead.
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    /**
     * 从bitmap池中取得一个bitmap，给paint设置shader，
     * 最后根据指定的cornerType类型进行相应的圆角处理。
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        // A null input returns null, which transform passes on unchanged.
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //当bitmap不为空时,先在从bitmap池中去请求获取一个可复用内存的bitmap，
        //如果没有那就创建一个。
        //这里请求的是一个ARGB8888的bitmap
        Bitmap ret = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap
                .Config.ARGB_8888);
        if (ret == null) {
            ret = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(ret);
        Paint paint = new Paint();
        //这里给paint设置一个shader，
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode
                .CLAMP));
        // Anti-aliasing smooths the curved edges of the path.
        paint.setAntiAlias(true);
        // 继续处理圆角逻辑
        drawCorners(canvas, paint, new Path(), width, height);
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal, whatever their radius or corner type, which matches the
        // constant hashCode below.
        return o instanceof GlideRoundedCornersTransform;
    }

    @Override
    public int hashCode() {
        // Constant, so that every instance hashes alike, as the type-only equals requires.
        return -1789501533;
    }

    /**
     * 先按CenterCrop进行裁剪，再调用roundBitmap进行圆角处理
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int
            outWidth, int outHeight) {
        // CenterCrop first scales and crops to outWidth by outHeight, so the corners are rounded
        // at the final size. Example: a 1000x500 source requested at 200x200 becomes a 200x200
        // center crop, which is then rounded.
        return roundBitmap(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the fixed ID bytes feed the cache key, so radius and corner type do not change it.
        messageDigest.update(ID_BYTES);
    }

    /**
     * GlideRoundedCornersTransform中的内部枚举，方便我们指定圆角位置。
     * ALL 表示全角。
     * TOP_LEFT 表示左上角画圆角。
     * TOP_RIGHT 表示右上角画圆角。
     * BOTTOM_LEFT 表示左下角画圆角。
     * BOTTOM_RIGHT 表示右下角画圆角。
     * TOP 表示上方两角画圆角。
     * BOTTOM 表示下方两角画圆角
     * LEFT 表示左方两角画圆角。
     * RIGHT 表示右方两角画圆角。
     * TOP_LEFT_BOTTOM_RIGHT 表示左上角和右下角画圆角。
     * TOP_RIGHT_BOTTOM_LEFT 表示右上角和左下角画圆角。
     * TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT 表示除了左下角，其他三个角画圆角。
     * TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT 表示除了左上角，其他三个角画圆角。
     **/
    public enum CornerType {
        /**
         * drawCorners switches on these constants by name, so their order does not affect which
         * corners are rounded.
         */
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
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

}
