/*
 * Pairs an hw4 owner with a list of items that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class TaskQueue {

    public final hw4 owner;
    public final ArrayList items;

    public TaskQueue(hw4 owner) {
        this.owner = owner;
        this.items = new ArrayList();
    }

}
