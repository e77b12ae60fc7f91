package app.core.common.service.config.model

/** The red-packet landing's settings in the online config ("landing"). */
class LandingAdConfig(val closeDelaySeconds: Int)
