/*
 * Backs the idiom puzzle with a word list read from a raw resource and with counts kept in MMKV.
 * Word queries filter the whole list and pick at random on every call. The counts store stamps
 * each save with today's date, so the daily count lapses without any extra write.
 */
package app.game.puzzle.phrase.store.impl

import app.base.lib.core.app.config.AppComponentHolder
import app.game.puzzle.phrase.db.entity.PhraseWord
import app.game.puzzle.phrase.model.PhraseConfigData
import app.game.puzzle.phrase.store.PhraseBinding
import app.game.puzzle.phrase.store.PhraseStore
import cn.zandroidvck.vckctsjoy.R
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The idiom word store: the idioms of res/raw/phrase_words, one a line. */
class PhraseBindingStore : PhraseBinding {
    /**
     * Read once, on first use; lines of any length other than four are dropped, which keeps
     * PhraseWord's substrings and text[index] in range for index 0 to 3.
     */
    private val words by lazy {
        AppComponentHolder.baseAppComponent.context().resources.openRawResource(R.raw.phrase_words)
            .bufferedReader().use { it.readLines() }.filter { it.length == 4 }.map(::PhraseWord)
    }

    override fun getPhrase() = words.randomOrNull()

    override fun findPhrase(index: Int, keyword: String, excludeText: String, level: Float) =
        words.filter { it.text[index].toString() == keyword && it.text != excludeText }.randomOrNull()

    /**
     * Distinct characters at that position, minus keyword, shuffled; fewer than count come back
     * when the list has too few, and the result is never null.
     */
    override fun getErrorAnswerList(index: Int, keyword: String, count: Int, level: Float) =
        words.map { it.text[index].toString() }.distinct().filter { it != keyword }.shuffled().take(count)
}

/** The counts in the key-value store; the day's reward count starts again each day. */
class PhraseStoreImpl : PhraseStore {
    private val kv = MMKV.defaultMMKV()
    /**
     * Today as an eight-digit Int in yyyyMMdd order, so two reads on the same day compare equal.
     */
    private val today get() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()).toInt()

    /**
     * A count saved on another day reads as 0, so a new day starts from zero until the next save
     * stamps today.
     */
    override val dayRewardCount get() = if (kv.decodeInt(DAY, 0) == today) kv.decodeInt(DAY_REWARD_COUNT, 0) else 0
    override val totalRightCount get() = kv.decodeInt(TOTAL_RIGHT_COUNT, 0)

    override fun save(config: PhraseConfigData) {
        kv.putInt(DAY, today)
        kv.putInt(DAY_REWARD_COUNT, config.chanceInfo.usedCount)
        kv.putInt(TOTAL_RIGHT_COUNT, config.totalRightCount)
    }

    private companion object {
        const val DAY = "phrase:day"
        const val DAY_REWARD_COUNT = "phrase:day:reward:count"
        const val TOTAL_RIGHT_COUNT = "phrase:total:right:count"
    }
}
