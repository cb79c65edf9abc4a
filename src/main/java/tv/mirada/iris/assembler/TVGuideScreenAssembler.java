package tv.mirada.iris.assembler;

import android.os.Bundle;

/**
 * Holds the screen title taken from the launch arguments.
 */
public class TVGuideScreenAssembler {

    public String title = "";


    /**
     * Constructor.
     *
     * @param arguments Bundle that contains all the parameters that will be needed to create
     *                  the screen. We only need the title.
     */
    public TVGuideScreenAssembler(Bundle arguments){
        if (arguments != null) {
            // Falls back to an empty string, so title is never null when a bundle is given.
            title = arguments.getString("title", "");
        }
    }

}
