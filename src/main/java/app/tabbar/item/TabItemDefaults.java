package app.tabbar.item;

import base.common.util.lazy.LazyFactory;

import kotlin.Lazy;

public final class TabItemDefaults {
    /**
     * Always null; holds no defaults.
     */
    public static final TabItemDefaults NONE = null;

    public final Lazy lazyInstance = LazyFactory.createLazy(FactoryInitializer.INSTANCE);

    public static final Lazy sharedLazy;

    static {

        // The shared instance is built on first access, not at class load.
        sharedLazy = LazyFactory.createLazy(DefaultsInitializer.INSTANCE);
    }
}
