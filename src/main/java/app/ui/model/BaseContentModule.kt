package app.ui.model

import app.ui.scene.SceneEntity

/** Holds the scene content that BaseContentProvider provides. */
class BaseContentModule(@JvmField val baseContent: SceneEntity?)
