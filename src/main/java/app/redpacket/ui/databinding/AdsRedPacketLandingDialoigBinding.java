/*
 * Binding for the ads_red_packet_landing_dialoig layout, exposing its close and open views, award
 * title and ad container.
 */
package app.redpacket.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class AdsRedPacketLandingDialoigBinding extends LayoutBinding {
    public final View redPacketLandingClose;
    public final View redPacketLandingOpen;
    public final TextView redPacketLandingAwardTitle;
    public final FrameLayout redPacketLandingAd;

    public AdsRedPacketLandingDialoigBinding(DataBindingComponent component, View root) {
        super(component, root, R.id.red_packet_landing_close, R.id.red_packet_landing_open,
                R.id.red_packet_landing_award_title, R.id.red_packet_landing_ad);
        // view(0) to view(3) follow the order of the ids passed to super, so adding or moving an
        // id means keeping both lists in step.
        redPacketLandingClose = view(0);
        redPacketLandingOpen = view(1);
        redPacketLandingAwardTitle = view(2);
        redPacketLandingAd = view(3);
    }

    public static AdsRedPacketLandingDialoigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, the inflated layout is also added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.ads_red_packet_landing_dialoig, parent, attach);
    }
}
