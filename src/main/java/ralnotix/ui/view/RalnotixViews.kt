/*
 * The earning game's two views, driven by the presenters in RalnotixComponents.
 * RalnotixStageHeader inflates a fixed layout and looks up each child by id on every setter call.
 * RalnotixTaskList builds a tips line above a RecyclerView of tasks in code, and keeps its own
 * task list, selected row and click listener. setTaskData and refreshButtons rebind every row,
 * while setItemSelected rebinds just one. Its stage reward and cash-out go back through the
 * presenter field and do nothing while it is null.
 */
package ralnotix.ui.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ralnotix.core.common.data.withdraw.WithdrawManager
import app.ralnotix.core.model.bean.TaskData
import app.recycler.adapter.base.listener.item.AdapterClickListener
import cn.zandroidvck.vckctsjoy.R

/** The stage header: balance, the stage reached with its progress to 100 yuan, tips, and the entries. */
class RalnotixStageHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), RalnotixStageView {
    init {
        orientation = VERTICAL
        // Inflating into this with attach on makes the layout's views children of the header, so
        // find works right after.
        LayoutInflater.from(context).inflate(R.layout.ralnotix_stage_header, this)
        find<View>(R.id.ralnotix_lottery).setOnClickListener {
            // The lottery click goes out as a local broadcast with the m_action_lottery action, so
            // any in-app receiver registered for that action handles it.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("m_action_lottery"))
        }
    }

    /**
     * Nothing is cached: each call searches the view tree again.
     */
    private fun <T : View> find(id: Int) = findViewById<T>(id)

    override fun hideLoading() {
        find<View>(R.id.ralnotix_loading).visibility = GONE
    }

    override fun setLotteryVisibility(z: Boolean) {
        find<View>(R.id.ralnotix_lottery).visibility = if (z) VISIBLE else GONE
    }

    override fun setPhoneVisibility(z: Boolean) {
        find<View>(R.id.ralnotix_phone).visibility = if (z) VISIBLE else GONE
    }

    override fun setMakeMoneyClickListener(onClickListener: OnClickListener) =
        find<View>(R.id.ralnotix_make_money).setOnClickListener(onClickListener)

    override fun setMakeMoneyClickResultListener(listener: MakeMoneyResultListener) {}

    override fun setMoney(charSequence: CharSequence) {
        find<TextView>(R.id.ralnotix_money).text = charSequence
    }

    override fun setProgress(i: Int) {
        find<ProgressBar>(R.id.ralnotix_progress).progress = i
        // The text always shows the value over a fixed 100, matching the 100-yuan mark in
        // setStage: 45 shows 45/100.
        find<TextView>(R.id.ralnotix_progress_text).text = "$i/100"
    }

    override fun setStage(i: Int) {
        find<TextView>(R.id.ralnotix_stage).text = "已赚${i}元，满100元可提现"
    }

    override fun setStageAwardClickListener(onClickListener: OnClickListener) =
        find<View>(R.id.ralnotix_award).setOnClickListener(onClickListener)

    override fun setStageTips(str: String) {
        find<TextView>(R.id.ralnotix_tips).text = str
    }

    override fun setWithdrawClickListener(onClickListener: OnClickListener) =
        find<View>(R.id.ralnotix_withdraw).setOnClickListener(onClickListener)

    /** The stage label and the progress bar move on from [i] to [i2]. */
    override fun updateProgress(i: Int, i2: Int) {
        // The label and the bar jump straight to i2; nothing is drawn for the steps from i.
        setStage(i2)
        setProgress(i2)
    }
}

/** The task list with a line for the latest news (reward, lottery); its pending stage reward and cash-out open their dialogs. */
class RalnotixTaskList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), TaskListView {
    /**
     * Set by whoever owns both objects; while it is null, showStageReward and showCashOutDialog do
     * nothing.
     */
    var presenter: RalnotixTaskComponent? = null
    private var list: List<TaskData.Task> = emptyList()
    private var clickListener: AdapterClickListener? = null
    /**
     * Position of the highlighted row, or -1 for none.
     */
    private var selected = -1
    private val tips = TextView(context)
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.ralnotix_item_task, parent, false)) {}

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val task = list[position]
            val item = holder.itemView
            item.findViewById<TextView>(R.id.ralnotix_task_title).text = task.title
            item.findViewById<TextView>(R.id.ralnotix_task_reward).text = "+" + WithdrawManager.format(task.reward)
            item.findViewById<TextView>(R.id.ralnotix_task_state).run {
                // The status indexes the three labels, so it must be 0, 1 or 2 or this throws;
                // only status 0 leaves the button enabled.
                text = arrayOf("去完成", "进行中", "已完成")[task.status]
                isEnabled = task.status == 0
            }
            item.isSelected = position == selected
            // The position is read at click time, so it stays right after rows move; it can be
            // NO_POSITION (-1) while the row is being removed, and startTask rejects that at
            // getOrNull.
            item.setOnClickListener { clickListener?.onItemClick(it, holder.bindingAdapterPosition) }
        }
    }

    init {
        orientation = VERTICAL
        tips.setTextColor(context.getColor(R.color.game_text))
        // Added first, so the tips line sits above the list in this vertical layout.
        addView(tips)
        addView(RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        })
    }

    override fun getTasks() = list

    override fun refreshButtons() = adapter.notifyDataSetChanged()

    override fun setAdapterClickListener(listener: AdapterClickListener) {
        clickListener = listener
    }

    override fun setItemSelected(i: Int, z: Boolean) {
        // Selecting row 2 marks it; deselecting 2 clears the mark, but deselecting another row
        // leaves 2 marked. Only row i is rebound here, so a row marked before keeps its look until
        // it is rebound.
        selected = if (z) i else if (selected == i) -1 else selected
        adapter.notifyItemChanged(i)
    }

    override fun setStageTips(str: String) {
        tips.text = str
    }

    override fun setTaskData(list: List<TaskData.Task>) {
        this.list = list
        // Every row is rebound; the selected index is kept as it was, even if the new list is
        // shorter.
        adapter.notifyDataSetChanged()
    }

    override fun showCashOutDialog() {
        presenter?.showCashOut()
    }

    override fun showLotteryResult() {
        // Shares one TextView with the reward tips, so each replaces the other.
        tips.text = "转盘抽奖，金币拿不停：点「转盘」去抽奖"
    }

    override fun showStageReward() {
        presenter?.showStageDialog()
    }
}
