/*
 * Analytics data for a screen being opened: an identifier, a name, optional content and operator
 * package, and a home-screen flag. It has value equality and a readable toString, and getSource
 * turns it into an analytics event through the action builder.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.model.Content;

public final class ScreenOpenEvent implements SourceProvider {
    public final String id;
    public final String name;
    public final Content content;
    public final OperatorPackage operatorPackage;
    public final boolean isHome;

    public ScreenOpenEvent(String id, String name, Content content, OperatorPackage operatorPackage, boolean isHome) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.operatorPackage = operatorPackage;
        this.isHome = isHome;
    }

    /**
     * Defaults-mask constructor: mask value 4 clears content, 8 clears operatorPackage and 16
     * forces isHome to false. For example, mask 12 drops content and package but keeps isHome. The
     * mask never changes id or name.
     */
    public ScreenOpenEvent(String id, String name, Content content, OperatorPackage operatorPackage, boolean isHome, int defaultsMask) {
        content = (defaultsMask & 4) != 0 ? null : content;
        operatorPackage = (defaultsMask & 8) != 0 ? null : operatorPackage;
        isHome = (defaultsMask & 16) != 0 ? false : isHome;
        this.id = id;
        this.name = name;
        this.content = content;
        this.operatorPackage = operatorPackage;
        this.isHome = isHome;
    }

    @Override
    public final AnalyticsEvent getSource() {
        return ActionBuilder.toEvent(this);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenOpenEvent)) {
            return false;
        }
        ScreenOpenEvent screenOpenEvent = (ScreenOpenEvent) obj;
        // Every object field uses a null-tolerant comparison; isHome is compared directly.
        return Intrinsics.areEqual(this.id, screenOpenEvent.id) && Intrinsics.areEqual(this.name, screenOpenEvent.name) && Intrinsics.areEqual(this.content, screenOpenEvent.content) && Intrinsics.areEqual(this.operatorPackage, screenOpenEvent.operatorPackage) && this.isHome == screenOpenEvent.isHome;
    }

    public final int hashCode() {
        // A null id makes hashCode throw NullPointerException, because id.hashCode() is called
        // directly.
        int hashCode = HashUtils.combine(this.name, this.id.hashCode() * 31, 31);
        Content contentItem3 = this.content;
        int hashCode2 = (hashCode + (contentItem3 == null ? 0 : contentItem3.hashCode())) * 31;
        OperatorPackage operatorPackage = this.operatorPackage;
        int hashCode3 = (hashCode2 + (operatorPackage != null ? operatorPackage.hashCode() : 0)) * 31;
        boolean isHome = this.isHome;
        // The flag adds 1 or 0 as the last term; the check below leaves that value unchanged.
        int i = isHome ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        return hashCode3 + i;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ScreenOpen(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", operatorPackage=");
        sb.append(this.operatorPackage);
        sb.append(", isHome=");
        return EnumUtils.appendBooleanAndChar(sb, this.isHome, ')');
    }
}
