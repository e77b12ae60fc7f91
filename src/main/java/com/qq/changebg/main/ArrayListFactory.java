/*
 * Supplies a new, empty list of background tab fragments on each call, so it can serve as the
 * initializer of a lazy value.
 */
package com.qq.changebg.main;

import app.changebg.tab.BackgroundTabFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ArrayListFactory implements Function0<List<BackgroundTabFragment>> {
    public static final ArrayListFactory INSTANCE = new ArrayListFactory();

    public ArrayListFactory() {
    }

    @Override
    public List<BackgroundTabFragment> invoke() {
        // INSTANCE holds no state, so the one shared instance still gives every caller its own
        // separate list.
        return new ArrayList<>();
    }
}
