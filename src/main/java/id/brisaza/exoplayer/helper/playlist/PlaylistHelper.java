/*
 * Tracks a position in a list of PlayerConfig items and keeps currentContent in step with index on
 * every move. Forward moves wrap to the start, while backward moves stop at the first item.
 */
package id.brisaza.exoplayer.helper.playlist;

import id.brisaza.exoplayer.model.PlayerConfig;

import java.util.List;

public class PlaylistHelper {

    private List<PlayerConfig> contents;
    private PlayerConfig currentContent;
    private int index;

    /**
     * index must lie within the list, because contents.get is called right away.
     */
    public PlaylistHelper(List<PlayerConfig> contents, int index) {
        this.contents = contents;
        this.index = index;
        currentContent = contents.get(index);
    }


    public PlaylistHelper(List<PlayerConfig> contents) {
        this.contents = contents;
        this.index = 0;
        currentContent = contents.get(index);
    }

    public PlayerConfig getNextContent() {
        if (contents != null) {
            // Wraps past the end: with 3 items and index 2, index becomes 3, then 0.
            index++;
            if (contents.size() <= index)
                index = 0;
            currentContent = contents.get(index);
            return currentContent;
        }

        return null;
    }

    public PlayerConfig getPreviousContent() {
        if (contents != null) {
            // No backward wrap: from index 0 the index stays 0 and the first item is returned
            // again.
            int nextIndex = index - 1;
            if (nextIndex == -1)
                nextIndex = 0;
            index = nextIndex;
            currentContent = contents.get(index);
            return currentContent;
        }

        return null;
    }

    /**
     * False for a one-item list and on the last item; with 3 items it is true only for index 0 and
     * 1.
     */
    public boolean isHasNextContent() {
        return contents.size() > 1 && (getIndex() + 1 < contents.size());
    }

    public int getIndex() {
        return index;
    }

    public PlayerConfig getCurrentContent() {
        return currentContent;
    }

    public void setIndex(int index) {
        // Any index at or past the list size falls back to the first item instead of throwing.
        if (index < contents.size()) {
            this.index = index;
            currentContent = contents.get(index);
        } else {
            this.index = 0;
            currentContent = contents.get(0);
        }
    }
}
