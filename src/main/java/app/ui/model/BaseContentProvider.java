/*
 * Supplies the SceneEntity held by BaseContentModule, read at the time of each get. It fails with
 * a NullPointerException when that field is null.
 */
package app.ui.model;

import java.util.Objects;

import app.ui.scene.SceneEntity;

public final class BaseContentProvider implements javax.inject.Provider {
  public final BaseContentModule source;

  @Override
  public Object get() {
    SceneEntity baseContent = source.baseContent;
    Objects.requireNonNull(baseContent, "Cannot return null from a non-@Nullable @Provides method");
    return baseContent;
  }

  public BaseContentProvider(BaseContentModule module) {
    this.source = module;
  }
}
