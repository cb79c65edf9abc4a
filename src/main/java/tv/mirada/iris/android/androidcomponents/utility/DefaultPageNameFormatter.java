/*
 * Builds a pipe-separated page name from the navigation stack, but only when the first event the
 * stack's iterator yields is a player screen; otherwise it returns null. The player event supplies
 * the content title. Later events are read through that single iterator, so each branch decides
 * how far it advances. Special actions and sections give fixed names; otherwise the name grows
 * leftwards by prepending earlier screens.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import java.util.Iterator;

import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEvent;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection;
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack;

public class DefaultPageNameFormatter implements PageNameFormatter
{

    @Override
    public final String formatPageName()
    {
        Iterator<NavigationEvent> stackIterator = NavigationStack.getInstance().stack.iterator();

        String               result  = null;
        NavigationEvent      current = null,
                             nextEventScreen;

        if ( stackIterator.hasNext() )
        {
            current = stackIterator.next();
        }

        if ( current != null && NavigationScreen.PLAYER == current.getAttribute(NavigationAttribute.VIEW) )
        {
            Object contentTitle   = current.getAttribute(NavigationAttribute.LABEL);

            // For watch-next playback the name is complete here, and no further screens are read.
            if ( current.getAttribute(NavigationAttribute.ACTION) == NavigationAction.WATCH_NEXT_EPISODE )
            {
                result = "playback-continuity|" + contentTitle;
                nextEventScreen = null;
            }
            else if ( stackIterator.hasNext() )
            {
                Object nextEventAction;

                nextEventScreen = stackIterator.next();

                // An extended-info screen reached by any other action leaves result null. The
                // section checks then run, and this screen's label still becomes a path segment.
                if ( nextEventScreen.getAttribute(NavigationAttribute.VIEW) == NavigationScreen.EXTENDED_INFO )
                {
                    nextEventAction = nextEventScreen.getAttribute(NavigationAttribute.ACTION);
                    if ( nextEventAction == NavigationAction.DELIVERY_SELECTED_FROM_RENTALS )
                    {
                        result = "rental-history|" + contentTitle;
                    }
                    else if ( nextEventAction == NavigationAction.LIKE_THIS ||
                              nextEventAction == NavigationAction.SERIES_LIKE_THIS )
                    {
                        Object entryPoint, viewType;

                        // The entry point is the label of the screen after this one, skipping a
                        // single SERIES_LIKE_THIS screen in between, or "undefined" when none
                        // follows. Example: an entry screen labelled "Home" gives
                        // "Home|like-this|" plus the title.
                        if ( nextEventAction == NavigationAction.LIKE_THIS )
                        {
                            if ( stackIterator.hasNext() )
                            {
                                nextEventScreen = stackIterator.next();
                                if ( nextEventScreen.getAttribute(NavigationAttribute.ACTION) == NavigationAction.SERIES_LIKE_THIS )
                                {
                                    nextEventScreen = ( stackIterator.hasNext() ? stackIterator.next() : null );
                                }
                            }
                            else
                            {
                                nextEventScreen = null;
                            }

                            entryPoint = nextEventScreen
                                    != null ? nextEventScreen.getAttribute(NavigationAttribute.LABEL)
                                    : "undefined";

                            viewType = contentTitle;
                        }
                        else
                        {
                            // One screen is skipped, and the entry point is the label of the
                            // screen after it.
                            if ( stackIterator.hasNext() )
                            {
                                nextEventScreen = stackIterator.next();
                            }

                            entryPoint = ( stackIterator.hasNext() ? stackIterator.next().getAttribute(NavigationAttribute.LABEL) : "undefined" );

                            viewType = contentTitle;
                        }
                        result = entryPoint + "|like-this|" + viewType;
                    }
                }
            }
            else
            {
                nextEventScreen = null;
            }

            // Runs only when no earlier branch set a name; a section match ends the build without
            // reading further screens.
            if ( result == null )
            {
                Object          navigationSection       = current.getAttribute(NavigationAttribute.SECTION);

                if ( navigationSection == NavigationSection.RENTALS )
                {
                    result = "my-rentals|" + contentTitle;
                }
                else if ( navigationSection == NavigationSection.SEARCH )
                {
                    result = "search|" + contentTitle;
                }
                else if ( navigationSection == NavigationSection.Recordings )
                {
                    result = "recording|" + contentTitle;
                }
                else if ( navigationSection == NavigationSection.LivePlayer )
                {
                    result = "miniguide";
                }
                else
                {
                    // Example: a player event titled "Film" with extra source "hero", then an
                    // extended-info screen labelled "movie", then a root screen labelled "Home"
                    // build "hero|Film", then "movie|hero|Film", then "Home|movie|hero|Film".
                    StringBuilder stringBuilder = new StringBuilder();

                    stringBuilder.append(contentTitle);

                    Object navigationFrom = current.getAttribute(NavigationAttribute.EXTRA_SOURCE);

                    if ( navigationFrom != null )
                    {
                        stringBuilder.insert(0, "|").insert(0, navigationFrom);
                    }

                    Object  navigationType;

                    // A non-extended-info screen read above skips this step and becomes the loop's
                    // first segment instead; when the player was the only event, nothing more is
                    // added.
                    if ( nextEventScreen != null && nextEventScreen.getAttribute(NavigationAttribute.VIEW) == NavigationScreen.EXTENDED_INFO )
                    {
                        navigationType = nextEventScreen.getAttribute(NavigationAttribute.LABEL);

                        if ( navigationType != null )
                        {
                            stringBuilder.insert(0, "|").insert(0, navigationType);
                        }

                        nextEventScreen = ( stackIterator.hasNext() ? stackIterator.next() : null );
                    }

                    Object nextEventLabel, parent;

                    // Prepend each earlier screen until the root screen is reached
                    while ( nextEventScreen != null )
                    {

                        nextEventLabel   = nextEventScreen.getAttribute(NavigationAttribute.LABEL);
                        parent  = nextEventScreen.getAttribute(NavigationAttribute.NAME);

                        // A screen without a label contributes its NAME attribute instead.
                        if ( nextEventLabel != null )
                        {
                            stringBuilder.insert(0, "|").insert(0, nextEventLabel);
                        }
                        else
                        {
                            stringBuilder.insert(0, "|").insert(0, parent);
                        }

                        // The walk stops after adding a screen marked ROOT, or when the stack runs
                        // out, so the root screen's own label is still included.
                        if ( Boolean.TRUE.equals(nextEventScreen.getAttribute(NavigationAttribute.ROOT)) ||
                                !stackIterator.hasNext() )
                        {
                            nextEventScreen = null;
                        }
                        else
                        {
                            nextEventScreen = stackIterator.next();
                        }
                    }

                    result = stringBuilder.toString();
                }
            }
        }

        return result;
    }

}
