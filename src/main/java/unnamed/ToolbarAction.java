/*
 * Runnable that performs one of two toolbar actions chosen by kind. Kind 0 calls the toolbar's l
 * method. Any other kind collapses the action view of the menu presenter's item when both the
 * presenter and the item exist, and otherwise does nothing.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarAction implements Runnable {
    public final int kind;
    public final Toolbar toolbar;

    public ToolbarAction(Toolbar toolbar, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        int i = this.kind;
        CollapsibleMenuItem menuItem = null;
        Toolbar toolbar = this.toolbar;
        switch (i) {
            case 0:
                toolbar.l();
                return;
            default:
                androidx.appcompat.widget.e presenter = toolbar.N;
                if (presenter != null) {
                    menuItem = presenter.c;
                }
                if (menuItem != null) {
                    menuItem.collapseActionView();
                    return;
                }
                return;
        }
    }
}
