/*
 * Holds the idiom puzzle's state in LiveData and runs answer checks as suspend blocks. On creation
 * it loads the counts and then the first round, on viewModelScope's main dispatcher.
 * CompareAnswerBlock publishes the result, saves the counts after a right answer, waits so the
 * result stays visible, then loads the next round or resets the cell. SavePhraseConfigBlock only
 * saves.
 */
package app.main.modules.phrase.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.base.common.lib.log.vlog.VLog
import app.feature.phrase.core.model.Phrase
import app.feature.phrase.core.model.PhraseAnswer
import app.game.puzzle.phrase.model.FeedHandler
import app.game.puzzle.phrase.model.PhraseConfigData
import app.main.modules.phrase.reward.RewardDialogHelper
import app.phrase.repository.PhraseRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The idiom puzzle's state: the round, the player's counts, the answer being compared. Loads both on creation. */
class PhraseViewModel : ViewModel() {
    private val repository = PhraseRepository()

    @JvmField
    val idiomLiveData = MutableLiveData<FeedHandler>()

    @JvmField
    val phraseConfigLiveData = MutableLiveData<PhraseConfigData>()

    @JvmField
    val answerEntryLiveData = MutableLiveData<Phrase>()

    /** Whether the answer just picked was right. */
    @JvmField
    val answerResultLiveData = MutableLiveData<Boolean>()

    /** Gold credited by the reward dialog. */
    @JvmField
    val rewardLiveData = MutableLiveData<Float>()

    /**
     * CompareAnswerBlock clears this when its comparison ends, whether the answer was right or
     * wrong.
     */
    @JvmField
    var isComparing = false

    @JvmField
    var userInteracted = false

    /**
     * Built on first use; it sets rewardLiveData to each credited amount.
     */
    @JvmField
    val rewardHelperLazy = lazy { RewardDialogHelper(rewardLiveData) }

    var newAddedAnswer: PhraseAnswer? = null

    init {
        viewModelScope.launch {
            // Both steps run in sequence in one coroutine, so the round loads only after the
            // counts are set.
            phraseConfigLiveData.value = repository.getPhraseConfigData()
            loadRound()
        }
    }

    suspend fun loadRound() {
        idiomLiveData.value = repository.getPhraseData()
    }

    suspend fun saveConfig(config: PhraseConfigData) {
        // Storage runs on the IO dispatcher. The value is set only after withContext returns, back
        // on the caller's dispatcher, so observers see only counts that are already saved.
        withContext(Dispatchers.IO) { repository.phraseStore.save(config) }
        phraseConfigLiveData.value = config
    }

    fun postError(message: String) = VLog.scoped("phrase").log(message)
}

/**
 * NewInstanceFactory creates the view model through its no-argument constructor.
 */
class PhraseViewModelFactory : ViewModelProvider.NewInstanceFactory()

/** An answer tap: the picked word stands in the blank cell; right counts up and builds the next round, wrong clears the cell. */
class CompareAnswerBlock(
    private val viewModel: PhraseViewModel,
    private val entry: Phrase,
    private val answer: PhraseAnswer,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.newAddedAnswer = answer
        answer.selected = true
        val right = answer.text == entry.text
        viewModel.answerResultLiveData.value = right
        val config = viewModel.phraseConfigLiveData.value
        // If no counts have loaded yet, a right answer still advances the round but counts
        // nothing. The counts change in place: usedCount 4 becomes 5, which leaves 0 chances.
        if (right && config != null) {
            config.chanceInfo.usedCount++
            config.totalRightCount++
            viewModel.saveConfig(config)
        }
        // Keeps the result on screen for 800 ms before the grid changes.
        delay(RESULT_SHOW_MILLIS)
        if (right) {
            viewModel.loadRound()
        } else {
            // Clearing the label empties the cell, and republishing entry makes the observers
            // redraw both lists.
            entry.label = null
            answer.selected = false
            viewModel.answerEntryLiveData.value = entry
        }
        viewModel.isComparing = false
    }

    companion object {
        const val RESULT_SHOW_MILLIS = 800L
    }
}

class SavePhraseConfigBlock(private val viewModel: PhraseViewModel, private val config: PhraseConfigData) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveConfig(config)
}
