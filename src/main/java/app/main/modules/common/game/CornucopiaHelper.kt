package app.main.modules.common.game

/** Helper of the earn shortcut (cornucopia) view that the idiom puzzle removes from its parent. */
class CornucopiaHelper
