package tv.mirada.iris.assembler;

import android.os.Bundle;

import tv.mirada.iris.android.androidinterface.model.ElementsSection;
import tv.mirada.iris.android.televisa.framescreens.view.MainFrameScreenFragment;

/**
 * Assembler to create an instance of {@link MainFrameScreenFragment} with arguments
 * needed to create correctly the fragment and interact with its logic.
 */
public class MainFrameScreenAssembler {

    /**
     * Both values are fixed at construction, so every fragment created by this assembler gets the
     * same arguments.
     */
    public final ElementsSection.Type sectionType;
    public final boolean showRootScreen;


    /**
     * Constructor.
     *
     * @param sectionType    Indicates the section type.
     * @param showRootScreen Indicates whether the root screen is shown.
     */
    public MainFrameScreenAssembler(ElementsSection.Type sectionType, boolean showRootScreen) {
        this.sectionType = sectionType;
        this.showRootScreen = showRootScreen;
    }


    /**
     * Creates a {@link MainFrameScreenFragment} with all the arguments needed
     * to interact with its logic.
     *
     * @return An instance of {@link MainFrameScreenFragment} with it arguments.
     */
    public final MainFrameScreenFragment createFragment() {

        final ElementsSection.Type finalSectionType = this.sectionType;
        // Boxed here and unboxed again by putBoolean, so the stored value is a plain boolean.
        final Boolean finalShowRootScreen = this.showRootScreen;

        MainFrameScreenFragment mainFrameScreenFragment = new MainFrameScreenFragment();

        Bundle args = new Bundle();
        // The fragment reads these keys back from its arguments; the key strings must match on
        // both sides.
        args.putSerializable("ARG_SECTION_TYPE", finalSectionType);
        args.putBoolean("ARG_SHOW_ROOT_SCREEN", finalShowRootScreen);

        // Arguments are set before the fragment is returned, so they are in place before it is
        // attached.
        mainFrameScreenFragment.setArguments(args);

        return mainFrameScreenFragment;
    }

}
