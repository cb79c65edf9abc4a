/*
 * Immutable tab description that pairs an optional title with a required screen callback, with
 * equality and hashing based on both.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TabItem {
    public final String title;
    public final Callback2 screen;

    public TabItem(String str, Callback2 screen) {
        // The screen is required, while a null title is allowed and handled by equals and
        // hashCode.
        Intrinsics.checkNotNullParameter(screen, "screen");
        this.title = str;
        this.screen = screen;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabItem)) {
            return false;
        }
        TabItem tabItem = (TabItem) obj;
        return Intrinsics.areEqual(this.title, tabItem.title) && Intrinsics.areEqual(this.screen, tabItem.screen);
    }

    public final int hashCode() {
        // A null title contributes zero to the hash.
        return this.screen.hashCode() + ((this.title == null ? 0 : this.title.hashCode()) * 31);
    }

    public final String toString() {
        return "TabItem(title=" + this.title + ", screen=" + this.screen + ")";
    }
}
