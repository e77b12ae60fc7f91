package app.redpacket.dialog;

import androidx.fragment.app.FragmentManager;

import com.example.module_desktop.view.OpenRedpacketFragment;

import app.base.helper.core.util.timeout.StepChain;
import app.common.lib.ui.dialog.DialogQueue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

/**
 * Step that queues the finish-video alert and suspends until the alert reports back.
 */
public final class FinishVideoAdBlock extends StepChain.Step {
    public final OpenRedpacketFragment fragment;

    public FinishVideoAdBlock(OpenRedpacketFragment fragment, float maxPrice) {
        super();
        this.fragment = fragment;
    }

    @Override
    public Object execute(Continuation continuation) {
        SafeContinuation safeContinuation = new SafeContinuation<>(oO00OO.o0oOoo.o0oOoo.o0oo0OoO.o0oOoo.o0ooooOO(continuation));
        StepChain.StepContinuation stepContinuation = new StepChain.StepContinuation(safeContinuation);
        DialogQueue dialogQueue = (DialogQueue) fragment.dialogQueue.getValue();
        CustomAlertFragment finishVideoDialog = new CustomAlertFragment();
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        // FinishVideoCallback is the only thing that resumes this step. If the dialog never calls
        // it, the step stays suspended.
        dialogQueue.show(finishVideoDialog, parentFragmentManager, "AdsFinishVideoDialog", new FinishVideoCallback(stepContinuation));
        // Normally returns the suspended marker, because the result arrives later from the dialog
        // callback.
        return safeContinuation.getOrThrow();
    }
}
