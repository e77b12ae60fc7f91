package com.tool.lib.util

/** Picking among options by weight. */
class WeightRandom {
    class Option<T>(@JvmField val value: T) {
        @JvmField
        var weight = 0
    }
}
