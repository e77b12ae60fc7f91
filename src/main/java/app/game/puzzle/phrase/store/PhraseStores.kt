/*
 * Declares the word queries that build an idiom round and the store that keeps the player's counts
 * between reads.
 */
package app.game.puzzle.phrase.store

import app.game.puzzle.phrase.db.entity.PhraseWord
import app.game.puzzle.phrase.model.PhraseConfigData

/** Queries on the idiom word store. */
interface PhraseBinding {
    fun getPhrase(): PhraseWord?

    /** An idiom other than excludeText with keyword at position index. */
    fun findPhrase(index: Int, keyword: String, excludeText: String, level: Float): PhraseWord?

    /** count characters other than keyword that stand at position index in idioms of the store. */
    fun getErrorAnswerList(index: Int, keyword: String, count: Int, level: Float): List<String>?
}

/** The player's kept counts. */
interface PhraseStore {
    val dayRewardCount: Int
    val totalRightCount: Int

    /**
     * Writes every count of config in one call; the two properties above read them back.
     */
    fun save(config: PhraseConfigData)
}
