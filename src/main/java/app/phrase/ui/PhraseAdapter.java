/*
 * Binds a list of Phrase items into RecyclerView rows, each made of an icon and a text view. Which
 * views show depends on the item: whether it is null, has empty text, or is selected. Binding also
 * writes the row position back into the Phrase. The list field is public and is read again on
 * every count and bind, so swapping it takes effect on the next layout pass.
 */
package app.phrase.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.zandroidvck.vckctsjoy.R;

import java.util.List;

import app.feature.phrase.core.model.Phrase;
import support.image.loader.util.ImageLoader;

public final class PhraseAdapter extends RecyclerView.Adapter {

  public List<Phrase> phrases;

  public PhraseAdapter(List<Phrase> phrases) {
    this.phrases = phrases;
  }

  @Override public int getItemCount() {
    // A null list counts as zero rows, so no bind is requested.
    return phrases != null ? phrases.size() : 0;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
    PhraseViewHolder vh = (PhraseViewHolder) holder;
    Phrase phrase = phrases != null ? phrases.get(pos) : null;
    // A null entry shows only the icon, with no image loaded here, and hides the text.
    if (phrase == null) {
      vh.icon.setVisibility(View.VISIBLE);
      vh.text.setVisibility(View.GONE);
    } else {
      // the item remembers where it is bound
      phrase.position = pos;
      // TextUtils.isEmpty is true for both null and "", and either case hides both views, leaving
      // a blank row.
      if (TextUtils.isEmpty(phrase.text)) {
        vh.icon.setVisibility(View.GONE);
        vh.text.setVisibility(View.GONE);
      } else {
        vh.icon.setVisibility(View.VISIBLE);
        // A selected row shows the selected icon and its label instead of its text, or no text if
        // the label is empty. An unselected row shows its text with the normal icon.
        if (phrase.selected) {
          ImageLoader.loadResource(vh.icon, R.mipmap.phrase_icon_text_sel);
          if (!TextUtils.isEmpty(phrase.label)) {
            vh.text.setVisibility(View.VISIBLE);
            vh.text.setText(phrase.label);
          } else {
            vh.text.setVisibility(View.GONE);
          }
        } else {
          vh.text.setVisibility(View.VISIBLE);
          vh.text.setText(phrase.text);
          ImageLoader.loadResource(vh.icon, R.mipmap.phrase_icon_text_nor);
        }
      }
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
    // The parent is passed so the layout's params resolve, but attach is false because
    // RecyclerView adds the row itself.
    View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.phrase_item_phrase, parent, false);
    return new PhraseViewHolder(v);
  }

  /**
   * Looks up the two child views once per holder. The casts throw ClassCastException if the layout
   * uses other view types for these ids.
   */
  public static final class PhraseViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView icon;

    public final AppCompatTextView text;

    public PhraseViewHolder(View itemView) {
      super(itemView);
      View v = itemView.findViewById(R.id.item_phrase_iv);
      icon = (AppCompatImageView) v;
      View v1 = itemView.findViewById(R.id.item_phrase_tv);
      text = (AppCompatTextView) v1;
    }
  }
}
