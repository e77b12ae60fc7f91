/*
 * Gives the change-bg share dialog typed access to its root group, its cancel button and its two
 * share targets, found through the ids given to LayoutBinding.
 */
package app.changebg.module.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import cn.zandroidvck.vckctsjoy.R;
import cn.zandroidvck.vckctsjoy.databinding.LayoutBinding;

public class ChangeBgDialogShareBinding extends LayoutBinding {
    public final View layoutShare;
    public final View cancel;
    public final View shareFriends;
    public final View shareMoments;

    public ChangeBgDialogShareBinding(DataBindingComponent component, View root) {
        // Each view(n) reads the nth id in this list, so the two orders must stay in step.
        super(component, root, R.id.layout_share, R.id.cancel, R.id.share_friends, R.id.share_moments);
        layoutShare = view(0);
        cancel = view(1);
        shareFriends = view(2);
        shareMoments = view(3);
    }

    public static ChangeBgDialogShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, the root is added to parent at once.
        return DataBindingUtil.inflate(inflater, R.layout.change_bg_dialog_share, parent, attach);
    }
}
