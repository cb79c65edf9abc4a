/*
 * List-item model with mutable fields that writes its icon, title, optional subtitle and clickable
 * flag into an ItemBuilder when bound; isClickable always reports true, whatever the enabled field
 * holds.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ClickableItem extends ClickableBase implements ItemContent {
    public boolean enabled;
    public String subtitle;
    public String title;
    public ItemIcon icon;
    public Callback0 onClick;
    public Callback0 trailing;

    public ClickableItem(boolean z, String str, ItemIcon icon, Callback0 function0, String str2, Callback0 function02) {
        super();
        // Only the click callback is checked for null; title, icon, subtitle and trailing may all
        // be null.
        Intrinsics.checkNotNullParameter(function0, "onClick");
        this.enabled = z;
        this.title = str;
        this.icon = icon;
        this.onClick = function0;
        this.subtitle = str2;
        this.trailing = function02;
    }

    @Override
    public final boolean isClickable() {
        return true;
    }

    @Override
    public final void bind(ItemBuilder n) {
        Intrinsics.checkNotNullParameter(n, "<this>");
        ItemIcon icon = this.icon;
        // A null icon leaves the builder without any icon entry.
        if (icon != null) {
            ItemHelper.setIcon(n, icon.resource);
        }
        ReflectedProperty[] properties = ItemHelper.PROPERTIES;
        // The title entry is always added and carries click action 0, even when the title text is
        // null.
        n.add(ItemKeys.TITLE, new TextAction(this.title, new ClickActionLambda(this, 0)));
        // The subtitle entry depends on the trailing callback, not on the subtitle text, so a null
        // subtitle is still added whenever trailing is set.
        if (this.trailing != null) {
            n.add(ItemKeys.SUBTITLE, new TextAction(this.subtitle, new ClickActionLambda(this, 1)));
        }
        // The CLICKABLE flag is added only when enabled is true.
        if (!this.enabled) {
            return;
        }
        n.add(ItemFlags.CLICKABLE, UnitValue.INSTANCE);
    }
}
