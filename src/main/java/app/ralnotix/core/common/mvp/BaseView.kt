package app.ralnotix.core.common.mvp

/** A view a presenter drives. */
interface BaseView
