/*
 * Supplies the initial value for the fragment's lazily created tab list, so each call yields a
 * new, empty, mutable list.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import java.util.ArrayList;
import java.util.List;

import app.wallpaper.detail.guide.WallpaperTabFragment;

import kotlin.jvm.functions.Function0;

public final class TabListFactory implements Function0<List<WallpaperTabFragment>> {
    public static final TabListFactory INSTANCE = new TabListFactory();
    public TabListFactory() {
    }

    /**
     * Each call returns a new empty ArrayList.
     */
    public final List<WallpaperTabFragment> invoke() {
        return new ArrayList();
    }
}
