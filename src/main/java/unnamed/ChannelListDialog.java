/*
 * Shows a dialog that lists channels under a search field and loads its data with a background
 * task started when the view is built. Typing in the search field re-runs the adapter's filter,
 * and runtime events 110 and 120 post a follow-up action to the UI thread. The listener is
 * registered in onCreate and removed in onDestroy, where the load task is also cancelled. In
 * onStart the window is sized to a width from resources, capped at the screen width. While the
 * load runs, the loading message is shown and the list is hidden.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView;

public class ChannelListDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener, TextChangeListener, EventListener3 {


    public static final int DEFAULT_OFFSET = 0;
    public List channels = null;
    public ChannelAdapter adapter;
    public ListView channelList;
    /**
     * Started at most once, from onCreateView, and cancelled and cleared in onDestroy.
     */
    public ProbeTask loadTask;
    /**
     * Built in code rather than inflated, then placed inside the list as its header row.
     */
    public IrisAutoCompleteTextView searchView;
    public View loadingMessage;
    public View noResultsMessage;

    /**
     * Shows the list again so its header with the search field stays visible, and swaps the
     * loading message for the no-results message.
     */
    public final void showNoResults() {
        channelList.setVisibility(View.VISIBLE);
        loadingMessage.setVisibility(View.INVISIBLE);
        noResultsMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onEvent(ChangeEvent event) {
        // Only codes 110 and 120 trigger work; every other event is ignored.
        if (event.code == 110 || event.code == 120) {
            // With no attached activity the event is dropped; otherwise the action is posted to
            // the UI thread.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new DeferredAction3(this, 5));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and removing in onDestroy keeps events flowing for the fragment's whole
        // life, across view rebuilds.
        IrisRuntime.getInstance().addListener(this);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        CoreUtils.configure(dialog);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View dialog = inflater.inflate(R.layout.dialog_channel_list, container);
        getDialog().setTitle(getResources().getString(R.string.now_playing_tune_channel));
        getDialog().setCanceledOnTouchOutside(true);

        channelList = (ListView) dialog.findViewById(R.id.channel_list);
        loadingMessage = dialog.findViewById(R.id.channel_list_loading_message);
        noResultsMessage = dialog.findViewById(R.id.channel_list_no_results_message);

        searchView = new IrisAutoCompleteTextView(getActivity());
        Resources r = getResources();
        // The header is a fixed 50 dp tall, converted to pixels for this display's density.
        int searchViewHeightInDp = 50;
        int px = DimensionUtils.dpToPx(searchViewHeightInDp, r.getDisplayMetrics());
        // Full width at that height, with rules pinning it to the parent's top, left and right
        // edges.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        searchView.setLayoutParams(layoutParams);
        searchView.setHint(R.string.search_channel_hint);
        searchView.setMaxLines(1);
        searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        searchView.setOnItemClickListener(this);
        searchView.setTextChangedListener(this);

        // The wrapper gives the RelativeLayout rules above a RelativeLayout parent and is what
        // becomes the list header.
        ViewGroup headerContainer = new RelativeLayout(getActivity());
        headerContainer.addView(searchView);

        // The adapter starts empty; running the filter with an empty query computes its first
        // contents before anything is typed.
        adapter = new ChannelAdapter(this, getActivity(), new ArrayList<ChannelItem>());
        adapter.getFilter().filter("");

        // The header is added before setAdapter, which older Android versions require.
        channelList.addHeaderView(headerContainer);
        channelList.setAdapter(adapter);
        channelList.setHeaderDividersEnabled(false);
        channelList.setOnItemClickListener(new ChannelItemClickListener(this, 2));
        channelList.setOnTouchListener(new ChannelTouchListener(this, 1));

        // Starting state while loading: list hidden, loading message shown, no-results message
        // hidden.
        channelList.setVisibility(View.INVISIBLE);
        loadingMessage.setVisibility(View.VISIBLE);
        noResultsMessage.setVisibility(View.INVISIBLE);

        // The null check stops a rebuilt view from starting a second load while one is held.
        if (loadTask == null) {
            loadTask = new ProbeTask(this);
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return dialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        IrisRuntime.getInstance().removeListener(this);
        if (loadTask != null) {
            // Cancelling with true allows the worker thread to be interrupted; clearing the field
            // drops the reference to the task.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Channel channel;
        ChannelItem item = (ChannelItem) parent.getItemAtPosition(position);
        channel = item.channel;
        dismiss();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // There is no dialog when the fragment is not shown as one, so the window sizing is
        // skipped.
        if (getDialog() == null) {
            return;
        }

        Resources r = getActivity().getResources();
        float windowWidth = r.getDimension(R.dimen.now_playing_dialog_width);

        // A width of zero or less leaves the window's size as it was.
        if (windowWidth > 0) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

            float screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;

            // The window width is capped at the screen: with a 600 px dimension on a 480 px
            // screen, the width becomes 480.
            if (screenWidth < windowWidth) {
                params.width = (int) screenWidth;
            } else {
                params.width = (int) windowWidth;
            }

            // Wrap content on the height
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;


            // Changed params take effect only once written back to the window.
            getDialog().getWindow().setAttributes(params);

        }

    }

    @Override
    public final void onTextChanged(CharSequence s) {
        // Each text change re-runs the adapter's filter with the current text.
        adapter.getFilter().filter(s);
    }

}
