/*
 * Shows a list of date strings in a RecyclerView inside a dialog and reports the tapped row back
 * to the fragment that opened it. newInstance turns the array into a JSON string with Gson and
 * stores it in the arguments along with a vertical offset and a height. onCreate reads those back
 * and parses the array before the view exists. onViewCreated builds the adapter from that array,
 * and onResume sizes and places the window. The caller must set a target fragment that implements
 * DateListDialogListener before any row is tapped.
 */
package com.talletia.iptvclient.android.idmnc.mvp.detailchannel.tvod;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.DividerItemDecoration;
import com.talletia.iptvclient.android.idmnc.helpers.recycler.RecyclerItemClickListener;

public class DateListDialogFragment extends DialogFragment implements RecyclerItemClickListener.OnItemClickListener {

    private DateListAdapter dateListAdapter;

    @BindView(R.id.recycler_datelist) RecyclerView recyclerDatelist;

    private String jsonDatelist;
    private String[] dateListTvod;
    private int positionY;
    private int heightDialog;

    public static final String ARGUMENT_POSITION_Y = "ARGUMENT_POSITION_Y";
    public static final String ARGUMENT_HEIGHT_DIALOG = "ARGUMENT_HEIGHT_DIALOG";
    public static final String ARGUMENT_JSON_DATE_LIST = "ARGUMENT_JSON_DATE_LIST";

    // Pass the result back to the target fragment
    public interface DateListDialogListener {
        /**
         * Receives the position the click listener reports for the tapped row.
         */
        void onFinishEditDialog(int selectedItemPosition);
    }

    public static DateListDialogFragment newInstance(String[] dateTvods, int positionY, int dialogHeight) {
        DateListDialogFragment fragment = new DateListDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putInt(ARGUMENT_POSITION_Y, positionY);
        bundle.putInt(ARGUMENT_HEIGHT_DIALOG, dialogHeight);

        // The array travels as a JSON string, and onCreate parses it back into a String[] with
        // Gson.
        bundle.putString(ARGUMENT_JSON_DATE_LIST, new Gson().toJson(dateTvods));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null) {
            positionY = bundle.getInt(ARGUMENT_POSITION_Y);
            heightDialog = bundle.getInt(ARGUMENT_HEIGHT_DIALOG);

            jsonDatelist = bundle.getString(ARGUMENT_JSON_DATE_LIST);
        }
        // Parsing from the arguments on each creation also rebuilds the array after the fragment
        // is recreated.
        dateListTvod = new Gson().fromJson(jsonDatelist, String[].class);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date_list_tvod, container);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on onCreate having already filled dateListTvod, which it does because onCreate
        // runs before the view callbacks.
        dateListAdapter = new DateListAdapter(dateListTvod);

        //recyclerview parameter
        recyclerDatelist.setHasFixedSize(false);
        recyclerDatelist.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerDatelist.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider_item_recyclerview_episode)));
        recyclerDatelist.setAdapter(dateListAdapter);
        // Taps on a row are routed through RecyclerItemClickListener to onItemClick below, with
        // this fragment as the callback.
        recyclerDatelist.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerDatelist, this));
    }

    @Override
    public void onResume() {
        // Place the dialog at the given vertical offset with the given height
        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        // With TOP gravity, y is an offset from the top edge, so a positionY of 300 puts the
        // dialog's top 300 pixels down, stretched to full width.
        params.y = positionY;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = heightDialog;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        getDialog().getWindow().setAttributes(params);

        // The attributes are applied before super.onResume, so the window already has its final
        // size and position when it resumes.
        super.onResume();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The cast throws a ClassCastException if the target fragment does not implement
        // DateListDialogListener, so that target must be set before showing.
        DateListDialogListener listener = (DateListDialogListener) getTargetFragment();
        listener.onFinishEditDialog(position);

        // Dismissing right after the callback means each showing delivers at most one selection.
        dismiss();
    }

    /**
     * Long presses are deliberately ignored, so only a normal tap selects a date.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
