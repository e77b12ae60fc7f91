/*
 * Shows PhraseAnswer rows, each with its text and an icon that reflects whether it is selected,
 * and reports row taps to an optional listener. Binding records each answer's row position. A
 * click looks up the answer at the holder's current layout position in the same list and passes
 * it, with that position, to the listener.
 */
package app.phrase.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.zandroidvck.vckctsjoy.R;

import java.util.List;

import app.util.ClickUtils;
import app.feature.phrase.core.model.PhraseAnswer;
import support.image.loader.util.ImageLoader;

public final class PhraseAnswerAdapter extends RecyclerView.Adapter {

  public List<PhraseAnswer> answers;

  public OnItemClickListener listener;

  public PhraseAnswerAdapter(List<PhraseAnswer> answers) {
    this.answers = answers;
  }

  @Override public int getItemCount() {
    return answers != null ? answers.size() : 0;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
    AnswerViewHolder vh = (AnswerViewHolder) holder;
    PhraseAnswer answer = answers != null ? answers.get(pos) : null;
    if (answer != null) {
      // the item remembers where it is bound
      answer.position = pos;
    }
    // A null answer clears the text and falls through to the normal icon below.
    vh.text.setText(answer != null ? answer.text : null);
    // Every bind loads one of the two icons, so a recycled row never keeps the previous item's
    // image.
    if (answer != null && answer.selected) {
      ImageLoader.loadResource(vh.icon, R.mipmap.phrase_icon_answer_sel);
    } else {
      ImageLoader.loadResource(vh.icon, R.mipmap.phrase_icon_answer_nor);
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
    View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.phrase_item_phrase_answer, parent, false);
    return new AnswerViewHolder(v);
  }

  /**
   * Not static, so each holder reads the adapter's current listener and answers fields at click
   * time. Setting either field later affects existing holders without recreating them.
   */
  public final class AnswerViewHolder extends RecyclerView.ViewHolder
  implements View.OnClickListener {
    public AppCompatImageView icon;

    public AppCompatTextView text;

    public AnswerViewHolder(View itemView) {
      super(itemView);
      View v = itemView.findViewById(R.id.item_phrase_answer_iv);
      icon = (AppCompatImageView) v;
      View v1 = itemView.findViewById(R.id.item_phrase_answer_tv);
      text = (AppCompatTextView) v1;
      ClickUtils.setOnClickListener(itemView, this);
    }

    @Override public void onClick(View v) {
      if (listener != null) {
        int pos = getLayoutPosition();
        // NO_POSITION (-1) is returned when the holder is not in the current layout, for example
        // while it is being removed. Returning here keeps answers.get(-1) from throwing.
        if (pos == RecyclerView.NO_POSITION) return;
        // The listener gets a null answer when the list is null.
        listener.onItemClick(v, pos, answers != null ? answers.get(pos) : null);
      }
    }
  }

  /**
   * Receives the clicked view, its row position and the answer at that position.
   */
  public static interface OnItemClickListener {
    public abstract void onItemClick(View v, int pos, PhraseAnswer a);
  }
}
