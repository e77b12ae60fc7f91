package app.ui.scene

import app.sdk.lib.ui.model.PopupText

/** A scene's result: its text, the events' param and the seconds after which it closes by itself (0: never). */
class SceneEntity(@JvmField val content: PopupText, @JvmField val eventParam: String, @JvmField val autoCloseSeconds: Int)
