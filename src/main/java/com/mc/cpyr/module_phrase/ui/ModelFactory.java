package com.mc.cpyr.module_phrase.ui;

import Oooo.oo0oOooo.o0OoO0OO.o0oooOO;
import Oooo.oo0oOooo.oooO0oo.o0oOoo;

import app.main.modules.common.game.CornucopiaHelper;

/**
 * Builds a fresh CornucopiaHelper per call; PhraseFragment's lazy field invokes it once per
 * fragment.
 */
public final class ModelFactory extends o0oooOO implements o0oOoo<CornucopiaHelper> {
    public static final ModelFactory INSTANCE = new ModelFactory();

    @Override
    public CornucopiaHelper invoke() {
        return new CornucopiaHelper(null, null, false, 7);
    }

    public ModelFactory() {
        super(0);
    }
}
