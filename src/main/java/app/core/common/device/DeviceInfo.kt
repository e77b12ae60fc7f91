/*
 * Global, mutable device memory facts; until something assigns them they read null or 0, and every
 * reader sees the same values.
 */
package app.core.common.device

/** The device's memory as ThreadManager measured it, and the level it puts the device at. */
object DeviceInfo {
    @JvmField
    var memoryLevel: MemoryLevel? = null

    @JvmField
    var totalMemory = 0L

    @JvmField
    var lowMemoryThreshold = 0L

    @JvmField
    var memoryClass = 0

    /** From the best devices down; below MIDDLE (3) the background pool stays small. */
    enum class MemoryLevel(@JvmField val level: Int) { BEST(5), HIGH(4), MIDDLE(3), LOW(2), BAD(1), UN_KNOW(0) }
}
