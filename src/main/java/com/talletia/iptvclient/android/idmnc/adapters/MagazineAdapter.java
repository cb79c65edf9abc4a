/*
 * Shows a list of magazines, and each row has a cover image, an owner logo, a month name, a year
 * and two tap targets. Tapping the row area passes the magazine's PDF URL to one listener. The
 * download icon passes the whole MagazineGeneral to another listener. Either listener may be
 * absent, and then the tap does nothing. convertMonth turns the numeric month string into a
 * localized month name taken from string resources.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.models.MagazineGeneral;

import java.util.ArrayList;
import java.util.List;

public class MagazineAdapter extends RecyclerView.Adapter<MagazineAdapter.MagazineViewHolder> {

    private Context context;
    /**
     * The list-taking constructor and replaceData store the caller's list itself, not a copy.
     */
    private List<MagazineGeneral> magazines;
    private final String TAG = MagazineAdapter.class.getSimpleName();

    public MagazineAdapter(Context context) {
        this.context = context;
        this.magazines = new ArrayList<>();
    }

    public MagazineAdapter(Context context, ArrayList<MagazineGeneral> magazines) {
        this.context = context;
        this.magazines = magazines;
    }

    public interface OnMagazineItemClickListener {
        void onItemClicked(String linkPdf);
    }

    public interface OnMagazineDownloadClickListener {
        void onDownloadClicked(MagazineGeneral magazine);
    }

    private OnMagazineItemClickListener listener;
    private OnMagazineDownloadClickListener listenerDownload;

    @Override
    public MagazineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holder_magazine, parent, false);

        return new MagazineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MagazineViewHolder holder, final int position) {
        final MagazineGeneral m = magazines.get(position);
        // The month number becomes a name through convertMonth, and the year is shown as given.
        holder.txtMonthMagazine.setText(convertMonth(m.getMonth()));
        holder.txtYearMagazine.setText(m.getYear());

        // The cover is cropped to fill and shows the default poster while loading. No error image
        // is set, unlike the homepage rows.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_default_poster);
        Glide.with(context).load(m.getImgMagazine()).apply(options).into(holder.imgMagazine);

        // The owner must equal "Vision" exactly, case included, to get the vision logo. Every
        // other owner gets the play logo.
        if (m.getOwner().equals("Vision")) {
            Glide.with(context).load(R.drawable.img_magazine_vision).into(holder.imgOwner);
        } else {
            Glide.with(context).load(R.drawable.img_magazine_play).into(holder.imgOwner);
        }

        // Each bind replaces both click listeners with ones that capture this row's magazine. A
        // recycled holder therefore always reports the row it shows now.
        holder.layoutPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnMagazineClick(m.getPdfUrl());
            }
        });
        holder.imgDownloadMagazine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnMagazineDwnClick(m);
            }
        });
    }

    @Override
    public int getItemCount() {
        return magazines.size();
    }

    class MagazineViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_play)
        RelativeLayout layoutPlay;
        @BindView(R.id.imgMagazine)
        ImageView imgMagazine;
        @BindView(R.id.imgOwner)
        ImageView imgOwner;
        @BindView(R.id.txtMonthMagazine)
        TextView txtMonthMagazine;
        @BindView(R.id.txtYearMagazine)
        TextView txtYearMagazine;
        @BindView(R.id.imgDownloadMagazine)
        ImageView imgDownloadMagazine;

        /**
         * ButterKnife.bind fills the annotated fields from itemView by their ids.
         */
        public MagazineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void replaceData(List<MagazineGeneral> magazines) {
        this.magazines = magazines;
        notifyDataSetChanged();
    }

    public void setOnMagazineClickListener(OnMagazineItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnDwnMagazineClickListener(OnMagazineDownloadClickListener listener) {
        this.listenerDownload = listener;
    }

    /**
     * Listeners are checked at tap time, so they can be set after the list is already shown.
     */
    private void OnMagazineClick(String linkPdf) {
        if (listener != null) {
            listener.onItemClicked(linkPdf);
        }

    }

    private void OnMagazineDwnClick(MagazineGeneral magazine) {
        if (listenerDownload != null) {
            listenerDownload.onDownloadClicked(magazine);
        }
    }

    /**
     * Maps "1" through "12" to month names from string resources. Anything else, such as "01" or
     * "13", returns the empty default. A null month throws NullPointerException at the switch.
     */
    public String convertMonth(String monthnum) {
        String date = "";
        switch (monthnum) {
            case "1":
                date = context.getResources().getString(R.string.januari);
                break;
            case "2":
                date = context.getResources().getString(R.string.februari);
                break;
            case "3":
                date = context.getResources().getString(R.string.maret);
                break;
            case "4":
                date = context.getResources().getString(R.string.april);
                break;
            case "5":
                date = context.getResources().getString(R.string.mei);
                break;
            case "6":
                date = context.getResources().getString(R.string.juni);
                break;
            case "7":
                date = context.getResources().getString(R.string.juli);
                break;
            case "8":
                date = context.getResources().getString(R.string.agustus);
                break;
            case "9":
                date = context.getResources().getString(R.string.september);
                break;
            case "10":
                date = context.getResources().getString(R.string.oktober);
                break;
            case "11":
                date = context.getResources().getString(R.string.november);
                break;
            case "12":
                date = context.getResources().getString(R.string.desember);
                break;
        }
        return date;
    }

}
