package com.nornenix.hhvideo.videolist.image;

/**
 * How ImageLoaderImpl loads an image: thumbnailScale above 0 shows a copy at that fraction of the
 * size until the full image is there.
 */
public class ImageLoaderOptions {

    private final float thumbnailScale;

    private ImageLoaderOptions(Builder builder) {
        this.thumbnailScale = builder.thumbnailScale;
    }

    public float getThumbnailScale() {
        return thumbnailScale;
    }

    public static class Builder {
        private float thumbnailScale;

        /** No thumbnail. */
        public Builder withDefaults() {
            thumbnailScale = 0f;
            return this;
        }

        public Builder thumbnailScale(float scale) {
            thumbnailScale = scale;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
