/*
 * Runs one step of a StepChain that shows an alert dialog and waits for it before the chain goes
 * on. execute wraps the caller's continuation in a SafeContinuation and then in a
 * StepContinuation, and hands that to FinishVideoCallback. It queues the dialog through the
 * fragment's DialogHelper on the parent fragment manager, so it is shown in the same queue as the
 * fragment's other dialogs. The step stays suspended until the dialog fires the callback, which
 * resumes it with true.
 */
package app.redpacket.dialog;

import androidx.fragment.app.FragmentManager;

import com.example.module_desktop.view.OpenRedpacketFragment;

import app.base.helper.core.util.timeout.StepChain;
import com.mc.cpyr.lib_common.dialog.DialogHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FinishVideoAdBlock extends StepChain.Step {
    public final OpenRedpacketFragment fragment;

    public FinishVideoAdBlock(OpenRedpacketFragment fragment, float maxPrice) {
        super();
        this.fragment = fragment;
    }

    @Override
    public Object execute(Continuation continuation) {
        SafeContinuation safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
        StepChain.StepContinuation stepContinuation = new StepChain.StepContinuation(safeContinuation);
        DialogHelper dialogQueue = fragment.dialogQueue.getValue();
        CustomAlertFragment finishVideoDialog = new CustomAlertFragment();
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        dialogQueue.show(finishVideoDialog, parentFragmentManager, "AdsFinishVideoDialog", new FinishVideoCallback(stepContinuation));
        // getOrThrow gives the suspension marker while no result has arrived, or the value
        // directly if the callback already resumed, so both timings are handled.
        return safeContinuation.getOrThrow();
    }
}
