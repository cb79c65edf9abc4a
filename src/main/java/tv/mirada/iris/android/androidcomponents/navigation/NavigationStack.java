/*
 * Keeps one shared navigation history in a LinkedList used as a stack. push and poll work at the
 * head, so the first element is the top and the last is the oldest entry. Each push and pop writes
 * the whole stack and the current section to FirebaseManager custom keys.
 */
package tv.mirada.iris.android.androidcomponents.navigation;

import java.util.Iterator;
import java.util.LinkedList;

import tv.mirada.iris.android.shared.firebase.FirebaseManager;

/**
 * Global class to keep a history of the navigations made within the app, kept as a stack of NavigationEvents.
 *
 */
public class NavigationStack {
    public final LinkedList<NavigationEvent> stack;

    public static NavigationStack instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static NavigationStack getInstance() {
        if (instance == null) {
            instance = new NavigationStack();
        }

        return instance;
    }

    public NavigationStack() {
        this.stack = new LinkedList<NavigationEvent>();
    }

    public void logState(){
        // With more than one entry, keeps only the bottom-most event: for C, B, A with C on top,
        // the result is just A.
        if (this.stack.size() > 1 ){
            NavigationEvent event = this.stack.peekLast();
            this.stack.clear();
            this.stack.push(event);
            FirebaseManager.getInstance().setCustomKey("NavigationStack", this.stack.toString());
            FirebaseManager.getInstance().setCustomKey("CurrentSection", this.getCurrentSection() != null?this.getCurrentSection().toString():"null");
        }
    }

    public Object getCurrentSection() {
        return stack.isEmpty() ? null :
            getTopEvent().getAttribute(NavigationAttribute.SECTION);
    }

    public NavigationEvent getTopEvent()
    {
        // Returns null when the stack is empty.
        NavigationEvent event = stack.peek();
        return event;
    }

    // Falls back to the bottom-most event when none is marked as root
    public NavigationEvent findRootEvent()
    {
        NavigationEvent rootEvent = null;

        for (Iterator<NavigationEvent> it = stack.iterator(); it.hasNext(); ) {
            rootEvent = it.next();
            if (Boolean.TRUE.equals(rootEvent.getAttribute(NavigationAttribute.ROOT))) {
                break;
            }
        }


        return rootEvent;
    }

    public NavigationEvent pop() {
        // poll returns null on an empty stack instead of throwing; the logged state is the one
        // after removal.
        NavigationEvent entry = stack.poll();

        FirebaseManager.getInstance().setCustomKey("NavigationStack", stack.toString());
        FirebaseManager.getInstance().setCustomKey("CurrentSection", this.getCurrentSection() != null?this.getCurrentSection().toString():"null");

        return entry;
    }

    public void push(NavigationEvent event) {
        // An event without a section inherits the section of the current top. On an empty stack
        // that value is null, so the section stays unset.
        if (event.getAttribute(NavigationAttribute.SECTION) == null) {
            event.setAttribute(NavigationAttribute.SECTION, getCurrentSection());
        }

        stack.push(event);

        FirebaseManager.getInstance().setCustomKey("NavigationStack", this.stack.toString());
        FirebaseManager.getInstance().setCustomKey("CurrentSection", this.getCurrentSection() != null?this.getCurrentSection().toString():"null");
    }

    public void replaceTop(NavigationEvent event) {
        // After the pop, push copies a missing section from the entry that was below the replaced
        // one.
        if (stack.size() > 0) {
            pop();
        }

        push(event);
    }
}
