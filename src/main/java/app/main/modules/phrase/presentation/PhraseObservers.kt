/*
 * Observers that the idiom puzzle fragment attaches to PhraseViewModel's LiveData; each one
 * redraws part of the fragment. The round observer installs new adapters and stores them on the
 * fragment, so the entry and result observers can later refresh those same lists.
 */
package app.main.modules.phrase.presentation

import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.Observer
import app.feature.phrase.core.model.Phrase
import app.game.puzzle.phrase.model.FeedHandler
import app.game.puzzle.phrase.model.PhraseConfigData
import app.phrase.ui.PhraseAdapter
import app.phrase.ui.PhraseAnswerAdapter
import cn.zandroidvck.vckctsjoy.R
import com.mc.cpyr.module_phrase.ui.PhraseFragment

/** A new round: the grid and the answer choices. */
class IdiomObserver<T : PhraseFragment>(private val fragment: T) : Observer<FeedHandler> {
    override fun onChanged(round: FeedHandler) {
        fragment.phraseAdapter = PhraseAdapter(round.cells).also { fragment.binding.recycler.adapter = it }
        fragment.answerAdapter = PhraseAnswerAdapter(round.answers).also {
            // The listener is set before the adapter is attached, so taps work as soon as the
            // answers show.
            it.listener = fragment.AnswerClickListener()
            fragment.binding.answerRecycler.adapter = it
        }
    }
}

/** The counts, and the chances left before the day's reward can be claimed. */
class PhraseConfigObserver<T : PhraseFragment>(private val fragment: T) : Observer<PhraseConfigData> {
    override fun onChanged(config: PhraseConfigData) {
        val remaining = config.chanceInfo.remaining
        fragment.remainingChances = remaining
        // The shown count is capped. With usedCount 3 it shows 3 of 5 and 2 left; with usedCount 7
        // it shows 5 of 5 and the claim text.
        val used = minOf(config.chanceInfo.usedCount, PhraseConfigData.REWARD_COUNT)
        fragment.binding.dayRemainingCountText.text = fragment.getString(R.string.phrase_day_progress, used, PhraseConfigData.REWARD_COUNT)
        fragment.binding.dayRewardRemainingCountText.text = if (remaining > 0) {
            fragment.getString(R.string.phrase_day_reward_remaining, remaining)
        } else {
            fragment.getString(R.string.phrase_day_reward_claim)
        }
        fragment.binding.totalRightCountText.text = fragment.getString(R.string.phrase_total_right, config.totalRightCount)
    }
}

/** A cell or an answer changed. */
class AnswerEntryObserver<T : PhraseFragment>(private val fragment: T) : Observer<Phrase> {
    override fun onChanged(entry: Phrase) {
        // Phrase does not say which cell changed, so both lists redraw in full; before the first
        // round both adapters are null and nothing happens.
        fragment.phraseAdapter?.notifyDataSetChanged()
        fragment.answerAdapter?.notifyDataSetChanged()
    }
}

/** The picked answer shows as chosen; a wrong one shakes. */
class AnswerResultObserver<T : PhraseFragment>(private val fragment: T) : Observer<Boolean> {
    override fun onChanged(right: Boolean) {
        if (!right) {
            // Moves the picked view 16 px right, then 16 px left, then back over 300 ms; nothing
            // shakes if no view is found.
            fragment.findAnswerView()?.let { ObjectAnimator.ofFloat(it, View.TRANSLATION_X, 0f, 16f, -16f, 0f).setDuration(300).start() }
        }
        fragment.answerAdapter?.notifyDataSetChanged()
    }
}

/** Gold was credited: the header's balance. */
class RewardObserver<T : PhraseFragment>(private val fragment: T) : Observer<Float> {
    /**
     * The credited amount is not passed on; the fragment's updateMoney redraws the header.
     */
    override fun onChanged(amount: Float) = fragment.updateMoney()
}
