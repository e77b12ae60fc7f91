/*
 * Application startup. It fills the static holders that other code reads (AppComponentHolder,
 * CoreHolder, ThreadManager) and sets the API base URL from resources. It then starts the router
 * and the scene starter and sets off the config, device-id and ad refreshes.
 */
package cn.zandroidvck.vckctsjoy;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import app.base.lib.core.app.config.AppComponentHolder;
import app.base.lib.core.app.di.BaseAppComponent;
import app.core.sdk.host.HostApp;
import app.core.sdk.runtime.CoreHolder;
import api.ad.config.AdConfigManager;
import app.proxy.core.props.online.OnlineConfigManager;
import com.mckj.openlib.ui.scenes.SceneStarter;
import app.thread.ThreadManager;
import cn.zandroidvck.vckctsjoy.net.Api;
import sdk.core.device.identity.DeviceIdentity;

/** What the code expects at start: the router, the context holders, the online config, the device id, the ad config. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because other code, such as the network check in WallpaperViewModel, reads
        // the context from this holder.
        AppComponentHolder.baseAppComponent = new BaseAppComponent(this);
        CoreHolder.core = new HostApp(this);
        // Api.baseUrl also prefixes every wallpaper url, so it must be set before any load.
        Api.setBaseUrl(getString(R.string.server_base_url));
        // Must run before any ARouter build or navigation call, such as those in the wallpaper
        // click handlers.
        ARouter.init(this);
        OnlineConfigManager.INSTANCE.refresh(false);
        SceneStarter.register(this);
        ThreadManager.appContext = this;
        DeviceIdentity.request(this);
        AdConfigManager.getInstance().refresh();
    }
}
