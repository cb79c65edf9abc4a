/*
 * Shows a dialog that lists channels below a search box, where the user can filter by channel
 * number or name and pick one, which closes the dialog. When the view is created it shows a
 * loading message and starts an InitChannelListTask on the thread pool. That task builds a list of
 * channel ids in the background. Back on the UI thread it turns them into Channel objects, stores
 * them in the shared channels field and puts them in NowPlayingChannelListAdapter. Each change to
 * the search text reruns the adapter's filter against that field, and both the filter and the task
 * switch between the list, loading and no-results views. From onCreate to onDestroy the fragment
 * listens to the channel service and reloads on notification types 110 and 120.
 */
package tv.mirada.iris.android.televisa.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidcomponents.common.ChannelSearchAdapter;
import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView;
import tv.mirada.iris.android.androidcomponents.utility.UIPopupHelperKt;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.ChannelList;
import tv.mirada.iris.android.androidinterface.model.GlobalChannelList;
import tv.mirada.iris.android.androidinterface.model.URLImageLocator;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.ServiceListener;
import tv.mirada.iris.android.androidinterface.service.ServiceNotification;
import tv.mirada.iris.android.androidinterface.service.UserService;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.uiframework.core.image.CoilRequestManager;
import tv.mirada.iris.uiframework.core.image.ImageDownloader;
import tv.mirada.iris.uiframework.utils.UIExtensionsKt;

public class ChannelListDialogFragment extends AppCompatDialogFragment implements AdapterView.OnItemClickListener, IrisAutoCompleteTextView.TextChangedListener, ServiceListener {

    public interface ChannelListDialogFragmentListener {
    }

    /**
     * Stays null until the first load completes; the filter rebuilds the adapter from this field,
     * so a search made while it is null yields an empty list.
     */
    public List channels = null;

    public static class ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView logoView;
    }

    /**
     * Holds only the rows now displayed; its contents are replaced as a whole by filter results or
     * by a finished load, while the full set stays in the outer channels field.
     */
    public class NowPlayingChannelListAdapter extends ArrayAdapter<Channel> {

        public NowPlayingChannelListAdapter(FragmentActivity context, ArrayList<Channel> channels) {
            super(context, R.layout.searchview_channel_item, channels);
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @SuppressLint("DefaultLocale")
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    ArrayList<Channel> newChannels = new ArrayList<Channel>();
                    Filter.FilterResults filterResults = new Filter.FilterResults();
                    // A channel matches when its number contains the text as typed or its name
                    // contains the text ignoring case; for example "5" keeps channel 105 and a
                    // channel named "Canal 5". Null or empty text keeps every loaded channel.
                    if (constraint != null && constraint.length() > 0) {
                        // The field is read once so the loop walks a single list, even if a load
                        // replaces the field while filtering runs off the UI thread.
                        List channelsSnapshot = channels;
                        for (int i = 0; channelsSnapshot != null && i < channelsSnapshot.size(); i++) {
                            Channel c = (Channel) channelsSnapshot.get(i);
                            if (c.number.toString().contains(constraint)
                                    || c.name.toLowerCase().contains(constraint.toString().toLowerCase())) {
                                newChannels.add(c);
                            }
                        }
                    } else {
                        if (channels != null) {
                            newChannels.addAll(channels);
                        }
                    }

                    filterResults.values = newChannels;
                    filterResults.count = newChannels.size();
                    return filterResults;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                    if (results != null && results.values != null) {
                        NowPlayingChannelListAdapter.this.clear();
                        NowPlayingChannelListAdapter.this.addAll((ArrayList<Channel>) results.values);
                        NowPlayingChannelListAdapter.this.notifyDataSetChanged();
                        // Visibility changes only once channels exist, so filtering during the
                        // first load leaves the loading message showing.
                        if (channels != null) {
                            if (results.count == 0) {
                                showNoResults();
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                loadingMessage.setVisibility(View.INVISIBLE);
                                noResultsMessage.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            };
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.searchview_channel_item, parent, false);
                // set up the ViewHolder
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.textViewTitle1);
                holder.logoView = (ImageView) convertView.findViewById(R.id.imageViewLogo);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.textViewTitle2);
                // store the holder with the view.
                convertView.setTag(holder);
            } else {
                // reuse the stored ViewHolder instead of calling findViewById() again
                holder = (ViewHolder) convertView.getTag();
            }
            // A two-digit channel number gets left and right margins of 26 and 10 pixels, and any
            // other number gets 16 and 0; for example 12 takes the first pair, while 5 or 105 take
            // the second.
            if (this.getItem(position).number.toString().length() == 2) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.titleView.getLayoutParams();
                params.setMargins(26, 0, 10, 0);
                holder.titleView.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.titleView.getLayoutParams();
                params.setMargins(16, 0, 0, 0);
                holder.titleView.setLayoutParams(params);

            }

            holder.titleView.setText(this.getItem(position).number.toString());
            holder.subtitleView.setText(this.getItem(position).name);

            URLImageLocator imageLocator = this.getItem(position).imageLinkByType.getLogo();

            // A new request manager is built for each bound row, with the generic channel icon as
            // the placeholder for the logo.
            CoilRequestManager requestManager = ImageDownloader.createRequestManager(getContext());
            requestManager.setLocator(imageLocator);
            Integer i = R.drawable.icon_generic_channel;
            requestManager.setPlaceholderResId(i);
            requestManager.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            requestManager.display(holder.logoView);

            return convertView;

        }

    }

    public NowPlayingChannelListAdapter channelAdapter;
    public ListView listView;
    public IrisAutoCompleteTextView searchInput;
    public View loadingMessage;
    public View noResultsMessage;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the running load, or null when none runs; it is checked before each start so only one
     * load runs at a time, and onPostExecute or onDestroy clears it.
     */
    public InitChannelListTask loadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener stays registered for the whole life of the fragment and is removed in
        // onDestroy.
        AndroidIrisInterface.getChannelService().addListener(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        UIPopupHelperKt.setPopupBackground(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_channel_list, container);

        getDialog().setTitle(getResources().getString(R.string.now_playing_tune_channel));
        getDialog().setCanceledOnTouchOutside(true);

        listView = (ListView) view.findViewById(R.id.channel_list);
        loadingMessage = view.findViewById(R.id.channel_list_loading_message);
        noResultsMessage = view.findViewById(R.id.channel_list_no_results_message);

        // The search box is built in code and placed in a header row of the list, so it scrolls
        // with the channels.
        searchInput = new IrisAutoCompleteTextView(getActivity());
        Resources r = this.getResources();
        // A height of 50 dp, converted to pixels for the current screen density.
        int px = (int) UIExtensionsKt.dpToPx(50, r.getDisplayMetrics());
        RelativeLayout.LayoutParams searchLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px);
        searchLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        searchLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        searchLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        searchInput.setLayoutParams(searchLayoutParams);
        searchInput.setHint(R.string.search_channel_hint);
        searchInput.setMaxLines(1);
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        // Item clicks here come from the search box's own suggestion list and go to onItemClick
        // below; text changes go to onTextChanged to filter the channel list.
        searchInput.setOnItemClickListener(this);
        searchInput.setTextChangedListener(this);

        RelativeLayout searchContainer = new RelativeLayout(this.getActivity());

        searchContainer.addView(searchInput);

        // Setup (empty) adapter to ListView; the channels are loaded by the init task below
        channelAdapter = new NowPlayingChannelListAdapter(getActivity(), new ArrayList<Channel>());
        // Filtering with empty text while channels is still null gives an empty result and leaves
        // the visibility unchanged, so the loading state set below stays in place.
        channelAdapter.getFilter().filter("");

        listView.addHeaderView(searchContainer);
        listView.setAdapter(channelAdapter);
        listView.setHeaderDividersEnabled(false);
        // Tapping any channel row only closes the dialog.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
            }
        });

        // clear the search input focus when the list is touched
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                searchInput.clearFocus();
                // Returning false lets the list still handle the touch for scrolling and clicks.
                return false;
            }
        });

        // now display loading message
        listView.setVisibility(View.INVISIBLE);
        loadingMessage.setVisibility(View.VISIBLE);
        noResultsMessage.setVisibility(View.INVISIBLE);

        // fetch the channels
        if (loadTask == null) {
            // This is skipped when a load is already running, such as one started by a service
            // notification.
            loadTask = new InitChannelListTask();
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        AndroidIrisInterface.getChannelService().removeListener(this);
        // cancel any running async task now
        if (loadTask != null) {
            // A cancelled AsyncTask does not run onPostExecute, so the field is cleared here
            // instead.
            loadTask.cancel(true);
            loadTask = null;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Suggestion items are read as search results; the selected channel is read, but the only
        // action is closing the dialog.
        ChannelSearchAdapter.SearchChannelsResult selectedChannel = (ChannelSearchAdapter.SearchChannelsResult) parent.getItemAtPosition(position);
        @SuppressWarnings("unused")
        Channel channel = selectedChannel.channel;
        dismiss();
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d == null) {
            return;
        }
        // The resource width in pixels is clamped to the screen width; for example a 600 px
        // dimension gives 480 on a 480 px wide screen and 600 on a 1080 px one. A value of zero or
        // less keeps the window's own width.
        float dialogWidth = getActivity().getResources().getDimension(R.dimen.now_playing_dialog_width);
        if (dialogWidth > 0) {
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            float screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
            if (screenWidth < dialogWidth) {
                layoutParams.width = (int) (screenWidth);
            } else {
                layoutParams.width = (int) dialogWidth;
            }
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onServiceNotification(ServiceNotification notification) {
        switch (notification.type) {
            // Both types lead to a reload. It is posted to the UI thread, where loadTask and the
            // views are always handled, and it is skipped when the fragment has no activity.
            case 110:
            case 120:
                // reload the channel list
                if(getActivity()!=null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A load already in progress is left to finish instead of being
                            // started again.
                            if (loadTask == null) {
                                loadTask = new InitChannelListTask();
                                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence text) {
        channelAdapter.getFilter().filter(text);
    }

    public class InitChannelListTask extends AsyncTask<Void, Void, ChannelList> {
        @SuppressWarnings("unchecked")
        @Override
        protected ChannelList doInBackground(Void... params) {
            ChannelList channels = null;
            GlobalChannelList globalChannelList = UseCaseAssembler.createGetAllChannelsUseCase().getAllChannels();
            UserService userService = AndroidIrisInterface.userService;
            // With no signed-in user the task returns null, and onPostExecute shows that as no
            // results.
            if (userService.hasUser()) {
                // Intersect channel list with user's allowed channel ids
                // The user of this version carries no allowed channel list, so nothing is filtered
                // out.
                ArrayList allowedChannelIds = null;
                ArrayList<String> filteredChannelIds = new ArrayList<String>();
                if (allowedChannelIds == null) {
                	// Copies every channel id of the global list, in its order.
                	filteredChannelIds = new ArrayList<String>( globalChannelList.toChannelList().channelIds );
                } else {
                    for (String id : globalChannelList.toChannelList().channelIds) {
                        if (allowedChannelIds.contains(id)) {
                            filteredChannelIds.add(id);
                        }
                    }
                }
                channels = new ChannelList(filteredChannelIds);
            }
            return channels;
        }

        @Override
        protected void onPostExecute(ChannelList channelList) {
            super.onPostExecute(channelList);
            if (channelList != null && channelList.channelIds!= null) {
                // Turns the ids into Channel objects and replaces both the shared field and the
                // adapter contents; every loaded channel shows until the next text change reruns
                // the filter.
                channels = AndroidIrisInterface.getChannelService().getChannelsById(channelList.channelIds);
                channelAdapter.clear();
                channelAdapter.addAll(channels);
                channelAdapter.notifyDataSetChanged();
                if (channels.size() == 0) {
                    showNoResults();
                } else {
                    listView.setVisibility(View.VISIBLE);
                    loadingMessage.setVisibility(View.INVISIBLE);
                    noResultsMessage.setVisibility(View.INVISIBLE);
                }
            } else {
                showNoResults();
            }
            // The field is cleared last so that later notifications can start another load.
            loadTask = null;
        }
    }

    public void showNoResults() {
        // The list stays visible because it carries the search box as its header.
        listView.setVisibility(View.VISIBLE);
        loadingMessage.setVisibility(View.INVISIBLE);
        noResultsMessage.setVisibility(View.VISIBLE);
    }
}
