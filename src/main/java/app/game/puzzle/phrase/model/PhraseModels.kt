/*
 * Models one idiom round and the player's reward counts; the view model publishes both, and the
 * counts store saves the counts.
 */
package app.game.puzzle.phrase.model

import app.feature.phrase.core.model.Phrase
import app.feature.phrase.core.model.PhraseAnswer
import app.game.puzzle.phrase.db.entity.PhraseWord

/** One round: xPhrase fills column x, yPhrase fills row y; they cross at the blank cell. */
class FeedHandler(
    @JvmField val column: Int,
    @JvmField val row: Int,
    xPhrase: PhraseWord,
    yPhrase: PhraseWord,
    @JvmField val keyword: String,
    @JvmField val cells: List<Phrase>,
    @JvmField val answers: List<PhraseAnswer>,
)

/** The player's counts: right answers toward the day's reward (chanceInfo) and right answers in all. */
class PhraseConfigData(dayRewardCount: Int, @JvmField var totalRightCount: Int) {
    @JvmField
    val chanceInfo = ChanceInfo(dayRewardCount)

    /**
     * usedCount is raised in place on each right answer; remaining floors at zero, so 3 used gives
     * 2 left and 7 used gives 0.
     */
    class ChanceInfo(@JvmField var usedCount: Int) {
        /** Right answers still needed before the reward can be claimed. */
        val remaining get() = maxOf(0, REWARD_COUNT - usedCount)
    }

    companion object {
        const val REWARD_COUNT = 5
    }
}
