/*
 * Supplies the lazy initializer that builds a new CornucopiaHelper on each invoke; the phrase
 * fragment wraps the shared INSTANCE in a Lazy, so the helper is created once, at the first
 * getValue().
 */
package com.mc.cpyr.module_phrase.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import app.main.modules.common.game.CornucopiaHelper;

public final class ModelFactory extends Lambda<CornucopiaHelper> implements Function0<CornucopiaHelper> {
    public static final ModelFactory INSTANCE = new ModelFactory();

    @Override
    public CornucopiaHelper invoke() {
        return new CornucopiaHelper();
    }

    public ModelFactory() {
        // The arity passed to Lambda is 0 because invoke takes no arguments, matching Function0.
        super(0);
    }
}
