package com.sylatro.library;

public final class BuildConfig {
}
