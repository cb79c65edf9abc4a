/*
 * Shows an array of live TV programs as rows with an icon, title and time, and styles live
 * programs differently from the rest. The array is given once in the constructor and no method of
 * the adapter replaces it. A null array shows no rows.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.models.ProgramLiveTV;

public class LiveTVRecyclerViewAdapter
    extends RecyclerView.Adapter<LiveTVRecyclerViewAdapter.LiveTVRecyvlerViewHolder> {

  private Context context;
  /**
   * Indexed by adapter position in onBindViewHolder.
   */
  private ProgramLiveTV[] programLiveTVs;

  public LiveTVRecyclerViewAdapter(Context context,
      ProgramLiveTV[] programLiveTVs) {
    this.context = context;
    this.programLiveTVs = programLiveTVs;
  }

  @Override public LiveTVRecyvlerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.item_holder_program_live_tv, parent, false);
    return new LiveTVRecyvlerViewHolder(view);
  }

  /**
   * position stays below programLiveTVs.length because getItemCount reports that length.
   */
  @Override public void onBindViewHolder(final LiveTVRecyvlerViewHolder holder, final int position) {
    final ProgramLiveTV programLiveTV = programLiveTVs[position];
    bindViewHolderLiveTV(holder, programLiveTV);
  }

  @Override public int getItemCount() {
    return programLiveTVs == null ? 0 : programLiveTVs.length;
  }

  public class LiveTVRecyvlerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_view_program_live_tv) ImageView imageViewProgramLiveTV;
    @BindView(R.id.text_view_program_live_tv) TextView textViewProgramLiveTV;
    @BindView(R.id.text_view_program_time_live_tv) TextView textViewProgramTimeLiveTV;

    public LiveTVRecyvlerViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Both branches set the icon and both text colours, so a recycled holder never keeps the live
   * styling of a previous row.
   */
  private void bindViewHolderLiveTV(LiveTVRecyvlerViewHolder holder, ProgramLiveTV programLiveTV) {
    holder.textViewProgramLiveTV.setText(programLiveTV.getTitle());
    holder.textViewProgramTimeLiveTV.setText(programLiveTV.getTime());

    // A live program gets the red live icon and the title colour; every other program gets the
    // plain icon and the tier 2 grey for both texts.
    if (programLiveTV.isLive()) {
      holder.imageViewProgramLiveTV.setImageDrawable(
          ContextCompat.getDrawable(context, R.drawable.icon_live_red));
      holder.textViewProgramLiveTV.setTextColor(
          ContextCompat.getColor(context, R.color.textViewColorTitle));
      holder.textViewProgramTimeLiveTV.setTextColor(
          ContextCompat.getColor(context, R.color.textViewColorTitle));
    } else if (!programLiveTV.isLive()) {
      holder.imageViewProgramLiveTV.setImageDrawable(
          ContextCompat.getDrawable(context, R.drawable.icon_live));
      holder.textViewProgramLiveTV.setTextColor(
          ContextCompat.getColor(context, R.color.grey_tier_2));
      holder.textViewProgramTimeLiveTV.setTextColor(
          ContextCompat.getColor(context, R.color.grey_tier_2));
    }
  }
}
