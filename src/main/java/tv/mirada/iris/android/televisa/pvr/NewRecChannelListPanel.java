/*
 * Shows the allowed channels in a list with a search box and reports the channel the user taps.
 * onCreateView starts with an empty adapter and runs UpdateUITask, which fetches the full channel
 * list off the UI thread and then calls loadChannels to fill the adapter. Typing runs the
 * adapter's filter over allChannels, a copy kept apart from the displayed rows, and matches on
 * channel number or name. A tap records the channel id, notifies ChannelListPanelListener, hides
 * the keyboard and calls loadChannels again.
 */
package tv.mirada.iris.android.televisa.pvr;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.List;

import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.GlobalChannelList;
import tv.mirada.iris.android.androidinterface.model.URLImageLocator;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.ChannelService;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.uiframework.core.image.CoilRequestManager;
import tv.mirada.iris.uiframework.core.image.ImageDownloader;
import tv.mirada.iris.uiframework.utils.CoreUIHelperKt;

public class NewRecChannelListPanel extends AppCompatDialogFragment implements AdapterView.OnItemClickListener, IrisAutoCompleteTextView.TextChangedListener {
    /**
     * Start index for the selection scan in loadChannels.
     */
    public static final int DEFAULT_INDEX = 0;

    public ChannelListPanelListener listener;

    /**
     * In edit mode loadChannels rebuilds the list only when forced, so only UpdateUITask's load
     * fills it.
     */
    public boolean editMode;

    public NewRecChannelListPanel.NewRecordingChannelListAdapter adapter;

    public ListView channelListView;

    public IrisAutoCompleteTextView searchField;

    /**
     * Id of the channel to highlight and scroll to. It starts from the "channel-id" argument and
     * is replaced on each tap.
     */
    public String channelId;
    /**
     * Written by UpdateUITask on a background thread and read by loadChannels on the UI thread. It
     * stays null until that task finishes, and until then loadChannels does nothing.
     */
    public GlobalChannelList channelList;
    public int titleResId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments must be supplied, since getArguments() is used without a null check. A missing
        // "title" reads as 0, which leaves the dialog title unset.
        Bundle arguments = getArguments();
        channelId = arguments.getString("channel-id");
        editMode = arguments.getBoolean("edit-mode");
        titleResId = arguments.getInt("title");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.channel_list_panel, container, false);
        searchField = (IrisAutoCompleteTextView) view.findViewById(R.id.channel_list_panel_autocomplete);

        channelListView = (ListView) view.findViewById(R.id.channelList);
        adapter = new NewRecChannelListPanel.NewRecordingChannelListAdapter(getActivity(), new ArrayList<Channel>());
        channelListView.setOnItemClickListener(this);
        channelListView.setAdapter(adapter);

        searchField.setHint(R.string.search_channel_hint);
        searchField.setMaxLines(1);
        searchField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        searchField.setOnItemClickListener(this);
        searchField.setTextChangedListener(this);

        // The adapter stays empty until this task's onPostExecute calls loadChannels(true).
        new UpdateUITask().execute(new Void[0]);

        // getDialog() is null when the fragment is embedded rather than shown as a dialog, and
        // then no title is set.
        if ((titleResId > 0) && (getDialog() != null)) {
            getDialog().setTitle(titleResId);
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Views and adapter are dropped along with the view. A later loadChannels call that
        // reaches the adapter throws, and its catch prints the exception.
        searchField = null;
        channelListView = null;
        adapter = null;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Clicks from both the list and the search field's suggestions arrive here. Without a
        // listener, the tap only reloads the list and leaves channelId unchanged.
        if (listener != null) {
            Channel channel = (Channel) adapterView.getItemAtPosition(index);
            channelId = channel.id;

            listener.onChannelSelected(channel);
            CoreUIHelperKt.hideKeyboard(getContext());
        }

        // Outside edit mode this rebuilds from channelList, which restores the full list after a
        // search and moves the highlight. In edit mode the highlight stays where it was and only
        // the scroll position changes.
        loadChannels(false);
    }

    @Override
    public final void onTextChanged(CharSequence currentText) {
        // Filtering is asynchronous: performFiltering runs on a worker thread and publishResults
        // runs on the UI thread.
        adapter.getFilter().filter(currentText);
    }

    public final void loadChannels(boolean forceReload) {
        try {
            GlobalChannelList localChannelList = channelList;
            if ((localChannelList != null) && (localChannelList.channels != null)) {
                if ((!editMode) || (forceReload)) {
                    adapter.clear();
                    adapter.allChannels.clear();
                    ChannelService channelService = AndroidIrisInterface.getChannelService();

                    for (Channel channel : localChannelList.channels) {
                        // Null channels are skipped, so getView and the channel id comparison
                        // below never see them.
                        if (channel != null && channelService.isChannelIdAllowed(channel.id)) {
                            // allChannels feeds the search filter while the adapter's own list
                            // holds what is shown, so both get every channel; both are emptied
                            // before each rebuild.
                            adapter.allChannels.add(channel);
                            adapter.add(channel);
                        }
                    }

                    adapter.selectedChannelId = channelId;
                    adapter.notifyDataSetChanged();
                }

                if (channelId != null) {
                    // The scan has no break, so if two rows share the id, the later one is
                    // selected.
                    for (int index = DEFAULT_INDEX; index < adapter.getCount(); index = index + 1) {
                        Channel channelAtPosition = adapter.getItem(index);
                        if (channelAtPosition.id.equals(channelId)) {
                            channelListView.setSelection(index);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Holds two lists: the ArrayAdapter list that is displayed, which filtering replaces, and
     * allChannels, which filtering only reads. Because of this, every search starts from the full
     * set.
     */
    public static class NewRecordingChannelListAdapter extends ArrayAdapter<Channel> {

        public final ArrayList allChannels;
        public String selectedChannelId;

        public NewRecordingChannelListAdapter(FragmentActivity activity, ArrayList channels) {
            super(activity, R.layout.searchview_channel_item, channels);
            allChannels = new ArrayList();
        }

        @Override
        public final Filter getFilter() {
            return new Filter() {
                @Override
                public final Filter.FilterResults performFiltering(CharSequence constraint) {
                    Filter.FilterResults filterResults = new Filter.FilterResults();
                    if (constraint != null) {
                        ArrayList channelsFound = new ArrayList();
                        for (Channel channel : (ArrayList<Channel>) allChannels) {
                            if ((channel.number.toString().contains(constraint)) || (channel.name.toLowerCase().contains(constraint.toString().toLowerCase()))) {
                                channelsFound.add(channel);
                            }
                        }

                        filterResults.values = channelsFound;
                        filterResults.count = channelsFound.size();
                    }

                    return filterResults;
                }

                @Override
                public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
                    ArrayList channelsFound = (ArrayList) results.values;
                    if (channelsFound != null) {
                        clear();
                        NewRecordingChannelListAdapter.this.addAll(channelsFound);
                        notifyDataSetChanged();
                    }
                }
            };
        }

        @Override
        public final View getView(int index, View view, ViewGroup parent) {
            // Rows are recycled: a new row gets a ViewHolder stored as its tag, and a reused row
            // takes that holder back.
            ViewHolder auxView;
            if (view == null) {
                auxView = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.new_rec_searchview_channel_item, parent, false);
                auxView.titleText = (TextView) view.findViewById(R.id.textViewTitle1);
                auxView.logoImage = (ImageView) view.findViewById(R.id.imageViewLogo);
                auxView.subtitleText = (TextView) view.findViewById(R.id.textViewTitle2);
                view.setTag(auxView);
            } else {
                auxView = (ViewHolder) view.getTag();
            }

            Channel channel = getItem(index);

             // The color is set in both branches because a recycled row may still carry the
             // highlight of the channel it showed before.
             if(selectedChannelId!=null && selectedChannelId.equals(channel.id)) {
                 auxView.subtitleText.setTextColor(view.getResources().getColor(R.color.focus));
             }
                else
                  auxView.subtitleText.setTextColor(view.getResources().getColor(R.color.primary_leanback));


            auxView.titleText.setText(channel.number + "");
            auxView.subtitleText.setText(channel.name);

            URLImageLocator locator = channel.imageLinkByType.getLogo();
            // A new request manager is created for each bound row and loads the channel logo into
            // the row's image.
            CoilRequestManager downloader = ImageDownloader.createRequestManager(getContext());
            downloader.setLocator(locator);
            downloader.display(auxView.logoImage);

            return view;
        }

        public class ViewHolder {
            public TextView titleText;
            public ImageView logoImage;
            public TextView subtitleText;
        }
    }

    public class UpdateUITask extends AsyncTask<Void, Void, Void> {
        @Override
        public final Void doInBackground(Void[] params) {
            // Runs off the UI thread. onPostExecute then forces a rebuild, so the list is filled
            // even in edit mode.
            GlobalChannelList feedList = UseCaseAssembler.createGetAllChannelsUseCase().getAllChannels();
            channelList = feedList;
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
            loadChannels(true);
        }
    }

    public interface ChannelListPanelListener {
        void onChannelSelected(Channel channel);
    }
}
