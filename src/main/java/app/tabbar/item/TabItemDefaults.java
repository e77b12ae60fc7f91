/*
 * Holds two lazily computed values: a per-instance one yielding the tab view factory and a
 * class-wide one yielding a TabItemDefaults.
 */
package app.tabbar.item;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TabItemDefaults {
    public static final TabItemDefaults NONE = null;

    public final Lazy lazyInstance = LazyKt.lazy(FactoryInitializer.INSTANCE);

    public static final Lazy sharedLazy;

    static {

        sharedLazy = LazyKt.lazy(DefaultsInitializer.INSTANCE);
    }
}
