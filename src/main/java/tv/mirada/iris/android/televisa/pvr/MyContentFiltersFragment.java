/*
 * Shows the current recordings filters (STB, type, genre, subgenre and sort order) and lets the
 * user change them, while all filter state lives in the MyContentFiltersDialogInterface held in
 * listener. Each selector button opens an option-list screen through Assemblers.screenAssembler.
 * That screen preselects the current value or the first list entry, and the button also pushes a
 * matching NavigationEvent onto the shared NavigationStack. The two sort radio buttons write the
 * sort type straight to the listener. updateFilterViews reads everything back from the listener
 * into the labels and radio buttons, and it runs on every resume and after each sort change.
 */
package tv.mirada.iris.android.televisa.pvr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack;
import tv.mirada.iris.android.androidcomponents.recording.OnRecordingsFilterBarListener;
import tv.mirada.iris.android.androidinterface.model.Category;
import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.model.NPVR;
import tv.mirada.iris.android.androidinterface.model.STB;
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;
import tv.mirada.iris.android.televisa.navigation.ScreenFactory;
import tv.mirada.iris.assembler.Assemblers;

public class MyContentFiltersFragment extends Fragment {

    /**
     * Source and sink of all filter state. It must be set before the view is created or resumed,
     * because onResume and every click handler dereference it without a null check.
     */
    public MyContentFiltersDialogInterface listener;

    /**
     * Views are looked up in onCreateView and filled by updateFilterViews. The STB title and
     * content views are toggled together, so the STB section appears or disappears as one.
     */
    public TextView stbValueText;
    public View stbTitleText;
    public View stbContentLayout;
    public TextView typeValueText;
    public TextView genreValueText;
    public TextView subgenreValueText;

    /**
     * The two sort choices; updateFilterViews checks exactly one of them to match the listener's
     * sort type.
     */
    public RadioButton sortNewestButton;
    public RadioButton sortAlphaButton;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_content_filters_dialog, container, false);

        stbValueText = view.findViewById(R.id.selector_stb_value);
        stbTitleText = view.findViewById(R.id.content_filter_stb_title_text);
        stbContentLayout = view.findViewById(R.id.content_filter_stb_content_layout);
        typeValueText = view.findViewById(R.id.selector_type_value);
        genreValueText = view.findViewById(R.id.selector_genre_value);
        subgenreValueText = view.findViewById(R.id.selector_subgenre_value);

        sortNewestButton = view.findViewById(R.id.radio_button_sort_newest);
        sortAlphaButton = view.findViewById(R.id.radio_button_sort_alpha);

        Button stbButton = view.findViewById(R.id.selector_stb_button);
        Button typeButton = view.findViewById(R.id.selector_type_button);
        Button genreButton = view.findViewById(R.id.selector_genre_button);
        Button subgenreButton = view.findViewById(R.id.selector_subgenre_button);

        // Opening a picker needs an ApplicationActivity host; with no activity, or a host of
        // another type, the click does nothing.
        stbButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                if ((activity != null) && (activity instanceof ApplicationActivity)) {
                    // The four handlers build ChannelIdsSource the same way and differ only in
                    // this index: 0 for STB, 1 for type, 2 for genre and 3 for subgenre.
                    ChannelIdsSource onStbSelectedListener = new ChannelIdsSource(this, 0);
                    // The preselection is the stored STB or, while that is null, the first list
                    // entry, so the list must be non-null and non-empty or get(0) throws before
                    // the screen opens. The cast below also needs the list to be an ArrayList.
                    String selectedStb = (String) listener.getStbList().get(0);
                    if (listener.getSelectedStb() != null) {
                        selectedStb = listener.getSelectedStb();
                    }
                    Assemblers.screenAssembler.setScreen(ScreenFactory.createOptionListScreen(
                            (ArrayList<String>) listener.getStbList(),
                            selectedStb,
                            getResources().getString(R.string.selector_title_stb),
                            onStbSelectedListener));

                    // The event labels the new screen with the preselected value, not with
                    // whatever the user picks later. STB and type both use NavigationAction.TYPE.
                    NavigationEventBuilder nextScreenEvent = new NavigationEventBuilder();
                    nextScreenEvent.setAction(NavigationAction.TYPE);
                    nextScreenEvent.setName("MYSTUFF");
                    nextScreenEvent.setLabel(selectedStb);
                    nextScreenEvent.setView(NavigationScreen.GENERIC);
                    nextScreenEvent.setRoot(false);
                    NavigationEvent event = nextScreenEvent.build();
                    NavigationStack.getInstance().push(event);
                }
            }
        });

        typeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                if ((activity != null) && (activity instanceof ApplicationActivity)) {
                    ChannelIdsSource onTypeSelectedListener = new ChannelIdsSource(this, 1);
                    // Same fallback as the STB picker: the stored type, else the first entry of a
                    // list that must not be empty.
                    String selectedType = (String) listener.getTypeList().get(0);
                    if (listener.getSelectedType() != null) {
                        selectedType = listener.getSelectedType();
                    }
                    Assemblers.screenAssembler.setScreen(ScreenFactory.createOptionListScreen(
                            listener.getTypeList(),
                            selectedType,
                            getResources().getString(R.string.selector_title_type),
                            onTypeSelectedListener));

                    NavigationEventBuilder nextScreenEvent = new NavigationEventBuilder();
                    nextScreenEvent.setAction(NavigationAction.TYPE);
                    nextScreenEvent.setName("MYSTUFF");
                    nextScreenEvent.setLabel(selectedType);
                    nextScreenEvent.setView(NavigationScreen.GENERIC);
                    nextScreenEvent.setRoot(false);
                    NavigationEvent event = nextScreenEvent.build();
                    NavigationStack.getInstance().push(event);
                }
            }
        });

        genreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                if ((activity != null) && (activity instanceof ApplicationActivity)) {
                    ChannelIdsSource onGenreSelectedListener = new ChannelIdsSource(this, 2);
                    String selectedGenre = (String) listener.getGenreList().get(0);
                    if (listener.getSelectedGenre() != null) {
                        selectedGenre = listener.getSelectedGenre();
                    }
                    Assemblers.screenAssembler.setScreen(ScreenFactory.createOptionListScreen(
                            listener.getGenreList(),
                            selectedGenre,
                            getResources().getString(R.string.selector_title_filter_genre),
                            onGenreSelectedListener));

                    NavigationEventBuilder nextScreenEvent = new NavigationEventBuilder();
                    // Genre uses CATEGORY and subgenre uses SUBCATEGORY, where STB and type use
                    // TYPE.
                    nextScreenEvent.setAction(NavigationAction.CATEGORY);
                    nextScreenEvent.setName("MYSTUFF");
                    nextScreenEvent.setLabel(selectedGenre);
                    nextScreenEvent.setView(NavigationScreen.GENERIC);
                    nextScreenEvent.setRoot(false);
                    NavigationEvent event = nextScreenEvent.build();
                    NavigationStack.getInstance().push(event);
                }
            }
        });

        subgenreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                if ((activity != null) && (activity instanceof ApplicationActivity)) {
                    ChannelIdsSource onSubgenreSelectedListener = new ChannelIdsSource(this, 3);

                    String selectedSubgenre = (String) listener.getSubgenreList().get(0);
                    if (listener.getSelectedSubgenre() != null) {
                        selectedSubgenre = listener.getSelectedSubgenre();
                    }
                    Assemblers.screenAssembler.setScreen(ScreenFactory.createOptionListScreen(
                            listener.getSubgenreList(),
                            selectedSubgenre,
                            getResources().getString(R.string.selector_title_subcategory),
                            onSubgenreSelectedListener));
                    NavigationEventBuilder nextScreenEvent = new NavigationEventBuilder();
                    nextScreenEvent.setAction(NavigationAction.SUBCATEGORY);
                    // Unlike the other three pickers, the subgenre event uses the selected
                    // subgenre as its name as well as its label, instead of the fixed "MYSTUFF".
                    nextScreenEvent.setName(selectedSubgenre);
                    nextScreenEvent.setLabel(selectedSubgenre);
                    nextScreenEvent.setView(NavigationScreen.GENERIC);
                    nextScreenEvent.setRoot(false);
                    NavigationEvent event = nextScreenEvent.build();
                    NavigationStack.getInstance().push(event);
                }
            }
        });

        sortNewestButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean newState) {
                // Only the checked event acts, so a button being unchecked never sets the sort
                // type. updateFilterViews then calls setChecked(true) on this already-checked
                // button, which CompoundButton ignores because the state does not change, so this
                // listener is not re-entered.
                if (newState == true) {
                    listener.setSortType(OnRecordingsFilterBarListener.SortType.Newest);
                    updateFilterViews();
                }
            }
        });

        sortAlphaButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean newState) {
                if (newState == true) {
                    listener.setSortType(OnRecordingsFilterBarListener.SortType.Alpha);
                    updateFilterViews();
                }
            }
        });

        return view;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item closes the filters by popping the fragment back stack. Any other item
        // returns false so other handlers can take it.
        if (item.getItemId() == android.R.id.home) {
            getFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Labels are refreshed from the listener on every resume, so selections made while the
        // fragment was paused show up when it comes back.
        updateFilterViews();
        super.onResume();
    }

    /**
     * Pulls all filter state from listener into the views. Each label shows the selection or, when
     * that is null, the first list entry; when the list is null too, the label is set to null.
     * With a type list of ["All", "Movies"] and no selection, the type label reads "All".
     */
    public final void updateFilterViews() {
        // The STB section shows only for a non-null STB that is not an NPVR. Otherwise the title
        // and content are set to GONE so they take no space.
        if ((listener.getStb() != null) && (!(listener.getStb() instanceof NPVR))) {
            stbTitleText.setVisibility(View.VISIBLE);
            stbContentLayout.setVisibility(View.VISIBLE);

            // the STB label shows the selected STB, or the first list entry while none is selected
            String stbText = listener.getSelectedStb();
            if (stbText == null) {
                if (listener.getStbList() != null) {
                    stbText = (String) listener.getStbList().get(0);
                }
            }

            stbValueText.setText(stbText);
        } else {
            stbTitleText.setVisibility(View.GONE);
            stbContentLayout.setVisibility(View.GONE);
        }

        String typeText = listener.getSelectedType();
        if (typeText == null) {
            if (listener.getTypeList() != null) {
                typeText = (String) listener.getTypeList().get(0);
            }
        }
        typeValueText.setText(typeText);

        String genreText = listener.getSelectedGenre();
        if (genreText == null) {
            if (listener.getGenreList() != null) {
                genreText = (String) listener.getGenreList().get(0);
            }
        }
        genreValueText.setText(genreText);

        String subGenreText = listener.getSelectedSubgenre();
        if (subGenreText == null) {
            if (listener.getSubgenreList() != null) {
                subGenreText = (String) listener.getSubgenreList().get(0);
            }
        }
        subgenreValueText.setText(subGenreText);

        // Newest checks the newest button, and any other sort type checks the alphabetical one.
        // getSortType must not return null, since equals is called on its result.
        if (listener.getSortType().equals(OnRecordingsFilterBarListener.SortType.Newest)) {
            sortNewestButton.setChecked(true);
        } else {
            sortAlphaButton.setChecked(true);
        }

    }

    /**
     * Contract the fragment relies on: the getSelected* methods return null while nothing is
     * chosen, and the matching list getters supply the default first entry.
     */
    public interface MyContentFiltersDialogInterface {
        STB getStb();

        void setDevice(Device device);

        void setCategory(Category category);

        void setSubcategory(Category category);

        void setFilterType(OnRecordingsFilterBarListener.FilterType filterType);

        void setSortType(OnRecordingsFilterBarListener.SortType sortType);

        void reset();

        OnRecordingsFilterBarListener.SortType getSortType();

        Map getCategoryMap();

        ArrayList getTypeList();

        String getSelectedType();

        ArrayList getGenreList();

        HashMap getGenreMap();

        String getSelectedGenre();

        ArrayList getSubgenreList();

        HashMap getSubcategoryMap();

        LinkedHashMap getSubcategoryOrder();

        String getSelectedSubgenre();

        /**
         * Declared as List, but the STB click handler casts it to ArrayList<String>, so
         * implementations must return an ArrayList.
         */
        List getStbList();

        String getSelectedStb();
    }


}
