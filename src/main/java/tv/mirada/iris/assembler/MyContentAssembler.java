package tv.mirada.iris.assembler;

import android.os.Bundle;

public class MyContentAssembler {

    /**
     * Stays empty when no bundle is given.
     */
    public String title = "";


    /**
     * Constructor.
     *
     * @param arguments Bundle that contains all the parameters that will be needed to create
     *                  the screen. We only need the title.
     */
    public MyContentAssembler(Bundle arguments){
        if (arguments != null) {
            // Unlike TVGuideScreenAssembler, no default is passed, so a bundle without "title"
            // leaves title null.
            title = arguments.getString("title");
        }
    }

}
