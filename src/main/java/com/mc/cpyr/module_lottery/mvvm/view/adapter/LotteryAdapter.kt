package com.mc.cpyr.module_lottery.mvvm.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zandroidvck.vckctsjoy.R
import com.mc.cpyr.module_lottery.mvvm.model.LotteryInfo

/** The draw tasks: what to do, the progress, and the reward to claim. */
class LotteryAdapter(private val tasks: List<LotteryInfo.Task>) : RecyclerView.Adapter<LotteryAdapter.Holder>() {
    private var listener: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.lottery_task_title)
        val progress = view.findViewById<TextView>(R.id.lottery_task_progress)
        val state = view.findViewById<TextView>(R.id.lottery_task_state)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.lottery_item_task, parent, false))

    override fun getItemCount() = tasks.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val task = tasks[position]
        holder.title.text = "抽奖${task.target}次 +${task.reward}金币"
        holder.progress.text = "${minOf(task.progress, task.target)}/${task.target}"
        holder.state.text = if (task.claimed) "已领取" else if (task.finished) "领取" else "未完成"
        holder.state.isEnabled = task.finished && !task.claimed
        holder.itemView.setOnClickListener { listener?.invoke(holder.bindingAdapterPosition) }
    }
}
