/*
 * Builds the console page in code: a list of scene items, a button that refreshes the online
 * config, a sync state line and a sync button, the last two backed by ConsoleStateHolder. Each
 * time ConfigState.source changes, buildItems clears the list and runs every item's buildState
 * with a continuation of its own. An item whose text is made at once is set directly, and one that
 * suspends is set when its continuation resumes. The items read their scene switch through
 * switchOf and move that work onto the IO threads through io.
 */
package app.props.console;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.json.JSONObject;

import java.util.function.Supplier;

import app.kits.core.common.ConfigState;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The online-config console: one item per scene switch of the online config and its gates, each built by its
 * continuation off the main thread (again when the config changes), a refresh of the config and the sync state.
 */
public final class OlConsoleFragment extends Fragment {
    private LinearLayout items;

    /** A console item: buildState is a suspending call in its compiled form (the continuation is its frame). */
    interface StateItem {
        /**
         * Returns the item's text, or the suspension marker when its work goes on elsewhere;
         * buildItems always passes null as param.
         */
        Object buildState(Object param, Continuation<Object> completion);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the holder and its sync state outlive a rebuild of the view.
        ConsoleStateHolder holder = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ConsoleStateHolder.class);
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(48, 48, 48, 48);
        items = new LinearLayout(requireContext());
        items.setOrientation(LinearLayout.VERTICAL);
        page.addView(items);
        page.addView(button("refresh online config", v -> holder.refreshOnlineCfg()));
        // Added between the two buttons, so the sync line sits under refresh and above sync.
        TextView sync = text(page);
        page.addView(button("sync", v -> holder.syncData()));
        holder.syncState.observe(getViewLifecycleOwner(), synced -> sync.setText("synced: " + synced));
        // LiveData delivers the current value on start, so the items are built as soon as a config
        // exists and again on each new one; with none yet the list stays empty.
        ConfigState.source.observe(getViewLifecycleOwner(), config -> buildItems());
        return page;
    }

    private void buildItems() {
        items.removeAllViews();
        for (StateItem item : new StateItem[]{new BatCfgCi(), new FirstDelayCi(), new HomeCfgCi(), new LKScreenCi(), new PowerCfgCi(), new ULkCi()}) {
            TextView view = text(items);
            Object state = item.buildState(null, new Continuation<Object>() {
                @NonNull
                @Override
                public CoroutineContext getContext() {
                    // Main is the context the item's work resumes in, so resumeWith runs on the
                    // main thread, where the TextView may be changed.
                    return Dispatchers.getMain();
                }

                @Override
                public void resumeWith(@NonNull Object result) {
                    view.setText(String.valueOf(result));
                }
            });
            // Any value other than the marker means the item finished without suspending, and
            // resumeWith is not called for it.
            if (state != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                view.setText(String.valueOf(state));
            }
        }
    }

    private TextView text(LinearLayout parent) {
        TextView view = new TextView(requireContext());
        view.setPadding(0, 12, 0, 12);
        parent.addView(view);
        return view;
    }

    private Button button(String label, View.OnClickListener action) {
        Button button = new Button(requireContext());
        button.setText(label);
        button.setOnClickListener(action);
        return button;
    }

    /** The switch ("on") of a scene in the online config. */
    static String switchOf(String scene) {
        // Reads the config without waiting: "off" when there is no config yet, no "scenes" object,
        // no entry for the scene, or no true "on". For example {"scenes":{"battery":{"on":true}}}
        // gives "on" for battery and "off" for home.
        JSONObject config = ConfigState.source.getValue();
        JSONObject scenes = config == null ? null : config.optJSONObject("scenes");
        JSONObject settings = scenes == null ? null : scenes.optJSONObject(scene);
        return settings != null && settings.optBoolean("on") ? "on" : "off";
    }

    /** Suspends the frame while the text is made on the IO threads. */
    static Object io(Supplier<String> text, Continuation<Object> frame) {
        // withContext either finishes at once with the text or returns the suspension marker and
        // later resumes frame with it; the block ignores the scope and continuation it receives.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> text.get(), frame);
    }

    public static final class BatCfgCi implements StateItem {
        @Override
        public Object buildState(Object param, Continuation<Object> completion) {
            BatteryCfgBuildStateContinuation frame;
            // A frame of this item's own type with a negative label is one being resumed: clearing
            // the sign bit restores its label, 1 here, and the frame is reused. Any other
            // completion is wrapped in a new frame.
            if (completion instanceof BatteryCfgBuildStateContinuation && ((BatteryCfgBuildStateContinuation) completion).label < 0) {
                frame = (BatteryCfgBuildStateContinuation) completion;
                frame.label &= Integer.MAX_VALUE;
            } else {
                frame = new BatteryCfgBuildStateContinuation(this, completion);
            }
            // Label 0 is a first run. It moves to 1 before io is called, so a resumed frame skips
            // the call and returns the result it holds.
            if (frame.label == 0) {
                frame.label = 1;
                frame.result = io(() -> "battery: " + switchOf("battery"), frame);
            }
            // Rethrows a failure held in result; a text or the suspension marker passes through
            // and is returned.
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
    }

    /**
     * Same frame handling as BatCfgCi; its text adds FirstDayGate.isFirstDayOfLaunch() to the
     * first_delay switch.
     */
    public static final class FirstDelayCi implements StateItem {
        @Override
        public Object buildState(Object param, Continuation<Object> completion) {
            FirstDelayBuildStateContinuation frame;
            if (completion instanceof FirstDelayBuildStateContinuation && ((FirstDelayBuildStateContinuation) completion).label < 0) {
                frame = (FirstDelayBuildStateContinuation) completion;
                frame.label &= Integer.MAX_VALUE;
            } else {
                frame = new FirstDelayBuildStateContinuation(this, completion);
            }
            if (frame.label == 0) {
                frame.label = 1;
                frame.result = io(() -> "first delay: " + switchOf("first_delay") + ", first day: " + FirstDayGate.isFirstDayOfLaunch(), frame);
            }
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
    }

    /**
     * Same frame handling as BatCfgCi, reading the home switch.
     */
    public static final class HomeCfgCi implements StateItem {
        @Override
        public Object buildState(Object param, Continuation<Object> completion) {
            HomeCfgBuildStateContinuation frame;
            if (completion instanceof HomeCfgBuildStateContinuation && ((HomeCfgBuildStateContinuation) completion).label < 0) {
                frame = (HomeCfgBuildStateContinuation) completion;
                frame.label &= Integer.MAX_VALUE;
            } else {
                frame = new HomeCfgBuildStateContinuation(this, completion);
            }
            if (frame.label == 0) {
                frame.label = 1;
                frame.result = io(() -> "home: " + switchOf("home"), frame);
            }
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
    }

    /**
     * Same frame handling as BatCfgCi, reading the lock_screen switch.
     */
    public static final class LKScreenCi implements StateItem {
        @Override
        public Object buildState(Object param, Continuation<Object> completion) {
            LKScreenBuildStateContinuation frame;
            if (completion instanceof LKScreenBuildStateContinuation && ((LKScreenBuildStateContinuation) completion).label < 0) {
                frame = (LKScreenBuildStateContinuation) completion;
                frame.label &= Integer.MAX_VALUE;
            } else {
                frame = new LKScreenBuildStateContinuation(this, completion);
            }
            if (frame.label == 0) {
                frame.label = 1;
                frame.result = io(() -> "lock screen: " + switchOf("lock_screen"), frame);
            }
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
    }

    /**
     * Same frame handling as BatCfgCi, reading the power switch.
     */
    public static final class PowerCfgCi implements StateItem {
        @Override
        public Object buildState(Object param, Continuation<Object> completion) {
            PowerCfgBuildStateContinuation frame;
            if (completion instanceof PowerCfgBuildStateContinuation && ((PowerCfgBuildStateContinuation) completion).label < 0) {
                frame = (PowerCfgBuildStateContinuation) completion;
                frame.label &= Integer.MAX_VALUE;
            } else {
                frame = new PowerCfgBuildStateContinuation(this, completion);
            }
            if (frame.label == 0) {
                frame.label = 1;
                frame.result = io(() -> "power: " + switchOf("power"), frame);
            }
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
    }

    /**
     * Same frame handling as BatCfgCi, reading the unlock switch.
     */
    public static final class ULkCi implements StateItem {
        @Override
        public Object buildState(Object param, Continuation<Object> completion) {
            UlkBuildStateContinuation frame;
            if (completion instanceof UlkBuildStateContinuation && ((UlkBuildStateContinuation) completion).label < 0) {
                frame = (UlkBuildStateContinuation) completion;
                frame.label &= Integer.MAX_VALUE;
            } else {
                frame = new UlkBuildStateContinuation(this, completion);
            }
            if (frame.label == 0) {
                frame.label = 1;
                frame.result = io(() -> "unlock: " + switchOf("unlock"), frame);
            }
            ResultKt.throwOnFailure(frame.result);
            return frame.result;
        }
    }
}
