/*
 * View contract for the stage screen. Observers and presenters push money text, progress, stage
 * number and tips into it, toggle phone and lottery visibility, and register click listeners for
 * the make-money, stage-award and withdraw actions.
 */
package ralnotix.ui.view;

import android.view.View;

import app.ralnotix.core.common.mvp.BaseView;

public interface RalnotixStageView extends BaseView {
    void hideLoading();

    void setLotteryVisibility(boolean z);

    void setMakeMoneyClickListener(View.OnClickListener onClickListener);

    void setMakeMoneyClickResultListener(MakeMoneyResultListener listener);

    void setMoney(CharSequence charSequence);

    void setPhoneVisibility(boolean z);

    void setProgress(int i);

    void setStage(int i);

    void setStageAwardClickListener(View.OnClickListener onClickListener);

    void setStageTips(String str);

    void setWithdrawClickListener(View.OnClickListener onClickListener);

    /**
     * StageActionHandler passes the component's current stage first and the new target second, for
     * example updateProgress(current, 80).
     */
    void updateProgress(int i, int i2);
}
