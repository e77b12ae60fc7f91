package unnamed;

import app.feature.open.ui.popup.function.cleaning.WallpaperFragmentMainBinding;

/** The end of the cleaning popup's steps: kind 0 when they all played (true), kind 1 when they did not (false). */
public final class CallbackLambda implements Runnable {
    public final int kind;
    public final WallpaperFragmentMainBinding fragment;

    public CallbackLambda(int kind, WallpaperFragmentMainBinding fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.closeCallback != null) {
            fragment.closeCallback.onResult(kind == 0);
        }
    }
}
