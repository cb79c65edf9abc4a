/*
 * Builds up attributes on one pending NavigationEvent through typed setters and hands that event
 * out on build.
 */
package tv.mirada.iris.android.androidcomponents.navigation;

/**
 * Data class used to build NavigationEvents by setting the required fields and retrieving a new instance.
 *
 */
public class NavigationEventBuilder {
    public NavigationEvent event;

    public NavigationEventBuilder() {
        event = new NavigationEvent();
    }

    /**
     * Returns the pending event and starts a new empty one, so the builder can be reused and later
     * setter calls leave returned events unchanged.
     */
    public NavigationEvent build() {
        NavigationEvent e = event;
        event = new NavigationEvent();

        return e;
    }

    public void setAction(NavigationAction action) {
        event.setAttribute(NavigationAttribute.ACTION, action);
    }

    public void setLabel(String label) {
        event.setAttribute(NavigationAttribute.LABEL, label);
    }

    public void setName(String name) { event.setAttribute(NavigationAttribute.NAME, name); }

    /**
     * The boolean is boxed to Boolean, which matches the Boolean.TRUE check NavigationStack uses
     * to find root events.
     */
    public void setRoot(boolean root) {
        event.setAttribute(NavigationAttribute.ROOT, root);
    }

    public void setSection(NavigationSection section) {
        event.setAttribute(NavigationAttribute.SECTION, section);
    }

    public void setSubsection(Boolean subsection) {event.setAttribute(NavigationAttribute.SUBSECTION, subsection);}

    public void setView(NavigationScreen view) {
        event.setAttribute(NavigationAttribute.VIEW, view);
    }

}
