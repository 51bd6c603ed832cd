package com.welvito.camera1080.editor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
