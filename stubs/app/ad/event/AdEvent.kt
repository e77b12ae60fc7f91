package app.ad.event

/** Stand-in for the ad SDK's event of one showing. */
class AdEvent(@JvmField val status: Status) {
    enum class Status { LOAD, SHOW, CLICK, CLOSE, REWARD, ERROR }

    override fun toString() = "AdEvent($status)"
}
