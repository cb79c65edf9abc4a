/*
 * Lists TVOD programs in a RecyclerView, each row showing the program's title and time. Rows are
 * inflated from the TVOD item layout and bound by ButterKnife in the holder. On bind, tapping the
 * row's container hands that program to the listener given at construction. replaceData replaces
 * the data and clearList empties it; each is followed by a full redraw.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.models.ProgramTVOD;

import java.util.ArrayList;
import java.util.Arrays;

public class TvodProgramAdapter extends RecyclerView.Adapter<TvodProgramAdapter.TvodHolder> {
    private ArrayList<ProgramTVOD> programTvods;
    private Context context;
    private OnClickListener onClickListener;

    public TvodProgramAdapter(Context context, OnClickListener onClickListener) {
        this.context = context;
        this.programTvods = new ArrayList<>();
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public TvodHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tvod_program, parent, false);
        TvodHolder tvodHolder = new TvodHolder(view);
        return tvodHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TvodHolder holder, int position) {
        final ProgramTVOD program = programTvods.get(position);

        // A null entry leaves the row unbound, so a recycled holder keeps the text and click
        // handler of whatever program it showed before.
        if (program != null) {
            holder.textViewProgramTvod.setText(program.getTitle());
            holder.textViewProgramTimeTvod.setText(program.getTime());

            holder.mViewGroupItemTvod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is not checked for null, so the adapter must be built with one
                    // before any row is tapped.
                    onClickListener.OnTVODProgramClickListener(program);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return programTvods.size();
    }

    public class TvodHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_group_item_tvod_program) ViewGroup mViewGroupItemTvod;
        @BindView(R.id.text_view_program_tvod) TextView textViewProgramTvod;
        @BindView(R.id.text_view_program_time_tvod) TextView textViewProgramTimeTvod;
        @BindView(R.id.image_view_tvod_play) ImageView mImageViewTvodPlay;

        public TvodHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A null array keeps the current list but still triggers a redraw. Any other array is copied
     * into a fresh list.
     */
    public void replaceData(ProgramTVOD[] data) {

        if (data != null) {
            this.programTvods = new ArrayList<>(Arrays.asList(data));
        }
        notifyDataSetChanged();

    }

    /**
     * Clears the list in place instead of replacing it, so getItemCount returns zero until new
     * data arrives.
     */
    public void clearList() {
        this.programTvods.clear();
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void OnTVODProgramClickListener(ProgramTVOD programTVOD);
    }
}
