/*
 * Runs the red packet flow from a fragment with no layout. onCreate takes the current award from
 * RedPacketAwardStore and, in the lifecycle scope, runs StepChain over the finish-video block and
 * the rewarded-ad block, both given this fragment and the award. finishAward clears the stored
 * award and removes the fragment, and dialogQueue builds its DialogHelper only on first use.
 */
package com.example.module_desktop.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.helper.core.util.timeout.StepChain
import app.redpacket.dialog.FinishVideoAdBlock
import app.redpacket.dialog.RedPacketAdBlock
import app.redpacket.ui.award.RedPacketAwardStore
import com.mc.cpyr.lib_common.dialog.DialogHelper
import kotlinx.coroutines.launch

/** Opens the red packet on offer (no view of its own): the finish-the-video alert, the rewarded video, then the award. */
class OpenRedpacketFragment : Fragment() {
    @JvmField
    val dialogQueue: Lazy<DialogHelper> = lazy { DialogHelper(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val award = RedPacketAwardStore.current()
        // The chain runs in lifecycleScope, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch { StepChain(FinishVideoAdBlock(this@OpenRedpacketFragment, award), RedPacketAdBlock(this@OpenRedpacketFragment, award)).run() }
    }

    /** The red packet is over (given, or lost to an error): the next one is a new one. */
    fun finishAward() {
        RedPacketAwardStore.clear()
        // The isAdded check keeps a repeat call, or one after removal, from reaching a fragment
        // manager the fragment no longer has.
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object {
        const val TAG = "OpenRedpacketFragment"
    }
}
