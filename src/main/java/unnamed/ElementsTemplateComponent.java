/*
 * Immutable value describing a page template component: id, image type, link position, load info,
 * title, display condition and analytics reference. Only id and imageType are checked for null at
 * construction, and every other field may be null. equals, hashCode and toString each cover all
 * seven fields and tolerate the nullable ones, so two components built from the same values
 * compare equal and hash alike.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.DisplayCondition;
import tv.mirada.iris.android.androidinterface.model.ImageType;
import tv.mirada.iris.android.androidinterface.model.LinkPosition;
import tv.mirada.iris.uiframework.components.pagecomponent.TemplateComponent;
import kotlin.jvm.internal.Intrinsics;

public final class ElementsTemplateComponent implements TemplateComponent {
    public final String id;
    public final String analyticsRef;
    public final ImageType imageType;
    public final LinkPosition linkPosition;
    public final Scheduler2 loadInfo;
    public final String title;
    public final DisplayCondition displayCondition;

    public ElementsTemplateComponent(String id, String analyticsRef, ImageType imageType, LinkPosition linkPosition, Scheduler2 loadInfo, String title, DisplayCondition displayCondition) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(imageType, "imageType");
        this.id = id;
        this.analyticsRef = analyticsRef;
        this.imageType = imageType;
        this.linkPosition = linkPosition;
        this.loadInfo = loadInfo;
        this.title = title;
        this.displayCondition = displayCondition;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    public final int hashCode() {
        // Follows the usual chain in declaration order: each step adds a field's hash, with 0 for
        // null, and then multiplies by 31. For example, with every nullable field null, the value
        // before the title is folded in is ((id*31 + 0)*31 + imageType)*31, then *31 twice more
        // for linkPosition and loadInfo.
        int hashCode = this.id.hashCode() * 31;
        String ref = this.analyticsRef;
        int hashCode2 = (this.imageType.hashCode() + ((hashCode + (ref == null ? 0 : ref.hashCode())) * 31)) * 31;
        LinkPosition position = this.linkPosition;
        int hashCode3 = (hashCode2 + (position == null ? 0 : position.hashCode())) * 31;
        Scheduler2 info = this.loadInfo;
        // EnumNames.combineHash folds title into the running hash, which has already been
        // multiplied by 31 at this point. displayCondition is added last without a further
        // multiplication.
        int combined = EnumNames.combineHash(this.title, (hashCode3 + (info == null ? 0 : info.hashCode())) * 31, 31);
        DisplayCondition condition = this.displayCondition;
        return combined + (condition != null ? condition.hashCode() : 0);
    }

    public final String toString() {
        return "ElementsTemplateComponent(id=" + this.id + ", analyticsRef=" + this.analyticsRef + ", imageType=" + this.imageType + ", linkPosition=" + this.linkPosition + ", loadInfo=" + this.loadInfo + ", title=" + this.title + ", displayCondition=" + this.displayCondition + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ElementsTemplateComponent) {
            ElementsTemplateComponent elementsTemplateComponent = (ElementsTemplateComponent) other;
            // imageType and linkPosition are compared with ==. The other fields use null-tolerant
            // areEqual, which keeps equals consistent with hashCode.
            return Intrinsics.areEqual(this.id, elementsTemplateComponent.id) && Intrinsics.areEqual(this.analyticsRef, elementsTemplateComponent.analyticsRef) && this.imageType == elementsTemplateComponent.imageType && this.linkPosition == elementsTemplateComponent.linkPosition && Intrinsics.areEqual(this.loadInfo, elementsTemplateComponent.loadInfo) && Intrinsics.areEqual(this.title, elementsTemplateComponent.title) && Intrinsics.areEqual(this.displayCondition, elementsTemplateComponent.displayCondition);
        }
        return false;
    }
}
