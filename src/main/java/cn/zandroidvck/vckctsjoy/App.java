package cn.zandroidvck.vckctsjoy;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import app.proxy.core.props.online.OnlineConfigManager;
import com.mckj.openlib.ui.scenes.SceneStarter;
import cn.zandroidvck.vckctsjoy.net.Api;

/** What the code expects at start: the router, the context holders, the online config. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Api.setBaseUrl(getString(R.string.server_base_url));
        ARouter.init(this);
        OnlineConfigManager.INSTANCE.refresh(false);
        SceneStarter.register(this);
    }
}
