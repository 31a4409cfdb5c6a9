/*
 * Immutable option set filled through its nested Builder: the Builder collects a thumbnail scale,
 * build() copies it into a new ImageLoaderOptions, and the getter hands it to callers.
 */
package com.nornenix.hhvideo.videolist.image;

/**
 * How an image is loaded: the thumbnail scale shown while the full image loads (0 for none).
 */
public class ImageLoaderOptions {

    private final float thumbnailScale;

    private ImageLoaderOptions(Builder builder) {
        thumbnailScale = builder.thumbnailScale;
    }

    public float getThumbnailScale() {
        return thumbnailScale;
    }

    public static class Builder {
        /**
         * Starts at 0f even without withDefaults(), so a fresh Builder and one after
         * withDefaults() build the same options.
         */
        private float thumbnailScale;

        /** Starts from the plain load: no thumbnail. */
        public Builder withDefaults() {
            thumbnailScale = 0f;
            return this;
        }

        /**
         * Stored exactly as given, with no range check.
         */
        public Builder thumbnailScale(float scale) {
            thumbnailScale = scale;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
