package com.nornenix.hhvideo;

public final class BuildConfig {
}
