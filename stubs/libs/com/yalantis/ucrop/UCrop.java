// Stand-in for uCrop (com.yalantis.ucrop, the PictureSelector fork), PictureSelector's crop
// engine. There is no interactive crop screen: start() crops the source image at once, centred, to
// the requested aspect ratio (upright after its EXIF rotation), writes it as JPEG to the
// destination, and hands the result Intent to the fragment's onActivityResult, with the extras
// PictureSelector reads from a crop screen's result (output URI, size, offsets, aspect ratio) or
// the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class UCrop {
    /** The result code and extras PictureSelector's Crop reads the result by. */
    private static final int RESULT_ERROR = 96;
    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    private static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    private static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    private static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    private static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    private static final int QUALITY = 90;

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /** dataSource lists every selected path; only source is cropped here. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /** The engine loads a crop screen's thumbnails; there is no screen here to load them into. */
    public UCrop setImageEngine(UCropImageEngine engine) {
        return this;
    }

    /**
     * Unlike uCrop, which opens its crop activity for a result here, this stub decodes, crops and
     * writes the file at once on the calling thread, and only the result is posted to the
     * fragment's onActivityResult on the main looper.
     */
    public void start(Context context, Fragment fragment, int requestCode) {
        Intent result = new Intent();
        int resultCode;
        try {
            crop(context, result);
            resultCode = Activity.RESULT_OK;
        } catch (IOException | RuntimeException e) {
            result.putExtra(EXTRA_ERROR, e);
            resultCode = RESULT_ERROR;
        }
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, result));
    }

    private void crop(Context context, Intent result) throws IOException {
        String name = source.toString().toLowerCase(Locale.ROOT);
        if (options.forbidCropGifWebp && (name.endsWith(".gif") || name.endsWith(".webp"))) {
            result.putExtra(EXTRA_OUTPUT_URI, source);
            return;
        }
        File out = new File(destination.getPath());
        if (options.cropOutputDir != null) out = new File(options.cropOutputDir, out.getName());
        Bitmap bitmap;
        try (InputStream in = open(context)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("Cannot decode " + source);
        int rotation;
        try (InputStream in = open(context)) {
            rotation = new ExifInterface(in).getRotationDegrees();
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratioX = options.aspectRatioX;
        float ratioY = options.aspectRatioY;
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) width = Math.round(height * ratioX / ratioY);
            else height = Math.round(width * ratioY / ratioX);
        }
        int offsetX = (bitmap.getWidth() - width) / 2;
        int offsetY = (bitmap.getHeight() - height) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, offsetX, offsetY, width, height);
        File parent = out.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) throw new IOException("Cannot create " + parent);
        try (OutputStream os = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        }
        result.putExtra(EXTRA_OUTPUT_URI, Uri.fromFile(out))
                .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, width / (float) height)
                .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, width)
                .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, height)
                .putExtra(EXTRA_OUTPUT_OFFSET_X, offsetX)
                .putExtra(EXTRA_OUTPUT_OFFSET_Y, offsetY);
    }

    private InputStream open(Context context) throws IOException {
        if (source.getScheme() == null || "file".equals(source.getScheme())) {
            return new FileInputStream(new File(source.getPath()));
        }
        InputStream in = context.getContentResolver().openInputStream(source);
        if (in == null) throw new IOException("Cannot open " + source);
        return in;
    }

    /** The crop options; those for the look of a crop screen have no screen here to style. */
    public static class Options {
        private float aspectRatioX;
        private float aspectRatioY;
        private String cropOutputDir;
        private boolean forbidCropGifWebp;

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setCircleDimmedLayer(boolean isCircle) {
        }

        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }

        /** The folder the cropped file is written to, under the destination's file name. */
        public void setCropOutputPathDir(String dir) {
            cropOutputDir = dir;
        }

        public void isCropDragSmoothToCenter(boolean isCropDragSmoothToCenter) {
        }

        /** GIF and WebP images are then passed on uncropped. */
        public void isForbidCropGifWebp(boolean isForbidCropGifWebp) {
            forbidCropGifWebp = isForbidCropGifWebp;
        }

        public void isForbidSkipMultipleCrop(boolean isForbidSkipCrop) {
        }

        public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        }

        public void isDarkStatusBarBlack(boolean isDarkStatusBarBlack) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
