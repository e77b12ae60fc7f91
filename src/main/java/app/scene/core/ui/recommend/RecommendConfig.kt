package app.scene.core.ui.recommend

/** The recommendation settings a popup is made with (none are read yet). */
class RecommendConfig
