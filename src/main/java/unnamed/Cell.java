/*
 * Holds one cell's data as a value: int codes for type and cell type, an id, image locators,
 * titles and episode numbers, state flags, three start/end date windows, select actions, size,
 * position and four neighbour links. The full constructor stores each argument as given after a
 * null check on id. The mask constructor swaps chosen arguments for defaults and hands them to it,
 * and copy$default builds a new Cell from an existing one field by field. In both mask schemes,
 * bit k of mask stands for full-constructor parameter k and bit k of mask2 for parameter 32+k.
 * equals and hashCode read every field, and four fields stay writable after construction.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.ImageLocator;
import androidx.compose.ui.tooling.preview.Preview;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.model.ImageType;

import java.util.Date;
import java.util.List;

/**
 * Field declarations follow the full constructor's parameter order. That order also fixes the bit
 * each field owns in both mask schemes and the order in which equals and hashCode visit the
 * fields. Inserting or moving a field shifts the bit of every later field, so both mask methods
 * and every caller's masks would have to move with it.
 */
public final class Cell {

    /**
     * Int code, not an object; the mask constructor substitutes 1 for it, hashCode folds it
     * through EnumOrdinals.hashOf and toString prints it through EnumLabels.typeName.
     */
    public final int type;

    /**
     * Int code whose mask default is 0, which adds exactly 0 to the hash; any other value goes
     * through EnumOrdinals.hashOf.
     */
    public final int cellType;

    public final int ordinal;

    /**
     * Required: the full constructor and copy$default both run Intrinsics.checkNotNull on it, so a
     * null id ends in an exception rather than a Cell.
     */
    public final String id;

    public final ImageLocator imageLocator;

    /**
     * The mask constructor has no parameter for this field and always passes null, so a non-null
     * value comes only through the full constructor or a copy$default that sets mask bit 32.
     */
    public final Integer defaultImage;

    public final ImageLocator genreImageLocator;

    /**
     * equals compares this with != rather than areEqual, so two cells match here only when they
     * hold the very same instance or both hold null.
     */
    public final CellType imageFormat;

    public final String cellTitle;

    public final String cellEpisodeTitle;

    public final Integer seasonNumber;

    public final Integer episodeNumber;

    /**
     * copy$default fills this from its first string argument whenever mask bit 4096 is clear,
     * instead of nulling it.
     */
    public final String cellSubtitle;

    /**
     * Always null from the mask constructor, which has no parameter for it; copy$default takes its
     * second string argument here when mask bit 8192 is clear.
     */
    public final String cellSubtitleEnd;

    public final ConfigListener cellLogo;

    public final Integer defaultLogo;

    public final boolean isPlusLogo;

    /**
     * Int code with 0 as its default; like cellType, 0 adds 0 to the hash and other values pass
     * through EnumOrdinals.hashOf, and toString shows it through EnumLabels.cellStateName.
     */
    public final int cellState;

    public final boolean isParentalBlocked;

    public final boolean isRestricted;

    /**
     * The six Date fields hold the caller's objects as given, and copy$default hands the same
     * references to the new Cell. Mutating one Date is therefore seen by every cell that shares it
     * and changes their equality and hash, which use Date.equals and Date.hashCode on the
     * millisecond time.
     */
    public final Date broadcastStart;

    public final Date broadcastEnd;

    public final Date availabilityStart;

    public final Date availabilityEnd;

    public final Date visibilityStart;

    public final Date visibilityEnd;

    /**
     * The mask constructor has no parameter for this and always stores false; only the full
     * constructor, or copy$default with mask bit 67108864 set, can make it true.
     */
    public final boolean isLiveStream;

    public final SelectAction selectAction;

    /**
     * Raw List that may be null; equals defers to List.equals, so both element order and element
     * equality count.
     */
    public final List longSelectActions;

    public final Size3 size;

    public final Position position;

    /**
     * Int code owned by the top bit of mask; its default of 0 adds 0 to the hash, and toString
     * shows it through EnumLabels.linkPositionName.
     */
    public final int linkPosition;

    /**
     * The four CellLink neighbours are parameters 32 to 35, so they own the lowest four bits of
     * mask2; equals compares each one through Intrinsics.areEqual.
     */
    public final CellLink up;

    public final CellLink down;

    public final CellLink left;

    public final CellLink right;

    public final String deepLink;

    public final boolean isTitleHidden;

    public final Integer recordingIcon;

    /**
     * Nullable Boolean with three states. The mask constructor's default is Boolean.FALSE, while
     * copy$default with mask2 bit 128 clear gives null, so the two paths produce different
     * defaults.
     */
    public final Boolean startoverAvailable;

    public final boolean hideTVodLogoIfUnfocused;

    /**
     * The mask constructor forces this to true when mask2 bit 512 is set, but copy$default with
     * that bit clear yields false.
     */
    public final boolean enabled;

    /**
     * One of four non-final fields, with isLastCellInStrip, posInMultistrip and
     * newEpisodeLabelVisible. equals and hashCode both read them, so writing one after a Cell is
     * stored as a HashMap key or HashSet element leaves it in the wrong bucket, and later lookups
     * can miss it.
     */
    public boolean isFirstCellInStrip;

    public boolean isLastCellInStrip;

    public int posInMultistrip;

    public final Preview preview;

    public boolean newEpisodeLabelVisible;

    /**
     * Final, yet copy$default sets it from its boolean argument when mask2 bit 32768 is clear; the
     * mask constructor always passes false.
     */
    public final boolean selected;

    public final ImageType imageType;

    /**
     * Last parameter, so copy$default gives it mask2 bit 262144, and it enters hashCode as the
     * final term with no trailing multiply; the mask constructor always passes false.
     */
    public final boolean serviceRestricted;


    /**
     * Stores each argument in its field as given, with no copying or range checks; only id is
     * checked for null, and every other reference may be null. Both the mask constructor and
     * copy$default end up calling this constructor.
     */
    public Cell(int type, int cellType, int ordinal, String id, ImageLocator imageLocator, Integer defaultImage,
                ImageLocator genreImageLocator, CellType imageFormat, String cellTitle, String cellEpisodeTitle,
                Integer seasonNumber, Integer episodeNumber, String cellSubtitle, String cellSubtitleEnd,
                ConfigListener cellLogo, Integer defaultLogo, boolean isPlusLogo, int cellState,
                boolean isParentalBlocked, boolean isRestricted, Date broadcastStart, Date broadcastEnd,
                Date availabilityStart, Date availabilityEnd, Date visibilityStart, Date visibilityEnd,
                boolean isLiveStream, SelectAction selectAction, List longSelectActions, Size3 size,
                Position position, int linkPosition, CellLink up, CellLink down, CellLink left, CellLink right,
                String deepLink, boolean isTitleHidden, Integer recordingIcon, Boolean startoverAvailable,
                boolean hideTVodLogoIfUnfocused, boolean enabled, boolean isFirstCellInStrip,
                boolean isLastCellInStrip, int posInMultistrip, Preview preview, boolean newEpisodeLabelVisible,
                boolean selected, ImageType imageType, boolean serviceRestricted) {
        EnumOrdinals.checkNotNull(type, "type");
        Intrinsics.checkNotNull(id, "id");
        this.type = type;
        this.cellType = cellType;
        this.ordinal = ordinal;
        this.id = id;
        this.imageLocator = imageLocator;
        this.defaultImage = defaultImage;
        this.genreImageLocator = genreImageLocator;
        this.imageFormat = imageFormat;
        this.cellTitle = cellTitle;
        this.cellEpisodeTitle = cellEpisodeTitle;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.cellSubtitle = cellSubtitle;
        this.cellSubtitleEnd = cellSubtitleEnd;
        this.cellLogo = cellLogo;
        this.defaultLogo = defaultLogo;
        this.isPlusLogo = isPlusLogo;
        this.cellState = cellState;
        this.isParentalBlocked = isParentalBlocked;
        this.isRestricted = isRestricted;
        this.broadcastStart = broadcastStart;
        this.broadcastEnd = broadcastEnd;
        this.availabilityStart = availabilityStart;
        this.availabilityEnd = availabilityEnd;
        this.visibilityStart = visibilityStart;
        this.visibilityEnd = visibilityEnd;
        this.isLiveStream = isLiveStream;
        this.selectAction = selectAction;
        this.longSelectActions = longSelectActions;
        this.size = size;
        this.position = position;
        this.linkPosition = linkPosition;
        this.up = up;
        this.down = down;
        this.left = left;
        this.right = right;
        this.deepLink = deepLink;
        this.isTitleHidden = isTitleHidden;
        this.recordingIcon = recordingIcon;
        this.startoverAvailable = startoverAvailable;
        this.hideTVodLogoIfUnfocused = hideTVodLogoIfUnfocused;
        this.enabled = enabled;
        this.isFirstCellInStrip = isFirstCellInStrip;
        this.isLastCellInStrip = isLastCellInStrip;
        this.posInMultistrip = posInMultistrip;
        this.preview = preview;
        this.newEpisodeLabelVisible = newEpisodeLabelVisible;
        this.selected = selected;
        this.imageType = imageType;
        this.serviceRestricted = serviceRestricted;
    }

    // A set bit in mask/mask2 replaces the matching argument with its default value.
    public Cell(int type, int cellType, int ordinal, String id, ImageLocator imageLocator,
                ImageLocator genreImageLocator, CellType imageFormat, String cellTitle,
                String cellEpisodeTitle, Integer seasonNumber, Integer episodeNumber,
                String cellSubtitle, ConfigListener cellLogo, Integer defaultLogo, boolean isPlusLogo,
                int cellState, boolean isParentalBlocked, boolean isRestricted, Date broadcastStart,
                Date broadcastEnd, Date availabilityStart, Date availabilityEnd, Date visibilityStart,
                Date visibilityEnd, SelectAction selectAction, List longSelectActions, Size3 size,
                Position position, int linkPosition, CellLink up, CellLink down, CellLink left,
                CellLink right, String deepLink, boolean isTitleHidden, Integer recordingIcon,
                Boolean startoverAvailable, boolean hideTVodLogoIfUnfocused, boolean enabled, Preview preview,
                ImageType imageType, int mask, int mask2) {
        // Bits 4 (ordinal) and 8 (id) are never tested here. defaultImage, cellSubtitleEnd,
        // isLiveStream, the three strip fields, newEpisodeLabelVisible, selected and
        // serviceRestricted always get fixed values whatever the masks hold. For example, mask 17
        // with mask2 0 sets type to 1 and imageLocator to null, and passes the remaining
        // parameters through.
        this((mask & 1) != 0 ? 1 : type, (mask & 2) != 0 ? 0 : cellType, ordinal, id, (mask & 16) != 0 ? null : imageLocator,
                null, (mask & 64) != 0 ? null : genreImageLocator,
                (mask & 128) != 0 ? null : imageFormat, (mask & 256) != 0 ? null : cellTitle,
                (mask & 512) != 0 ? null : cellEpisodeTitle, (mask & 1024) != 0 ? null : seasonNumber,
                (mask & 2048) != 0 ? null : episodeNumber, (mask & 4096) != 0 ? null : cellSubtitle,
                null, (mask & 16384) != 0 ? null : cellLogo,
                (32768 & mask) != 0 ? null : defaultLogo, (65536 & mask) != 0 ? false : isPlusLogo, (131072 & mask) != 0 ? 0 : cellState,
                (262144 & mask) != 0 ? false : isParentalBlocked, (524288 & mask) != 0 ? false : isRestricted,
                (1048576 & mask) != 0 ? null : broadcastStart, (2097152 & mask) != 0 ? null : broadcastEnd,
                (4194304 & mask) != 0 ? null : availabilityStart, (8388608 & mask) != 0 ? null : availabilityEnd,
                (16777216 & mask) != 0 ? null : visibilityStart, (33554432 & mask) != 0 ? null : visibilityEnd,
                false, (134217728 & mask) != 0 ? null : selectAction,
                (268435456 & mask) != 0 ? null : longSelectActions, (536870912 & mask) != 0 ? null : size,
                (1073741824 & mask) != 0 ? null : position, (Integer.MIN_VALUE & mask) != 0 ? 0 : linkPosition,
                (mask2 & 1) != 0 ? null : up, (mask2 & 2) != 0 ? null : down,
                (mask2 & 4) != 0 ? null : left, (mask2 & 8) != 0 ? null : right,
                (mask2 & 16) != 0 ? null : deepLink, (mask2 & 32) != 0 ? false : isTitleHidden,
                (mask2 & 64) != 0 ? null : recordingIcon, (mask2 & 128) != 0 ? Boolean.FALSE : startoverAvailable,
                (mask2 & 256) != 0 ? false : hideTVodLogoIfUnfocused, (mask2 & 512) != 0 ? true : enabled,
                false, false,
                0, (mask2 & 8192) != 0 ? null : preview,
                false, false,
                (mask2 & 131072) != 0 ? null : imageType, false);
    }

    // A set bit in mask/mask2 copies the matching field from cell; a cleared bit uses a default or the given value.
    public static Cell copy$default(Cell cell, String str, String str2, boolean z, int mask, int mask2) {
        // Unlike the mask constructor, a set bit here keeps the source value and a clear bit takes
        // the default, so mask -1 with mask2 -1 gives a field-for-field equal copy. For example,
        // mask -4097 (every bit but 4096) with mask2 -1 copies everything except cellSubtitle,
        // which becomes str. Every cleared field defaults to 0, null or false, except that str,
        // str2 and z fill cellSubtitle, cellSubtitleEnd and selected.
        String newTitle;
        int type;
        int cellType;
        int ordinal;
        String id;
        ImageLocator imageLocator;
        Integer defaultImage;
        ImageLocator genreImageLocator;
        CellType imageFormat;
        String cellTitle;
        String cellEpisodeTitle;
        Integer seasonNumber;
        Integer episodeNumber;
        String cellSubtitle;
        String cellSubtitleEnd;
        ConfigListener cellLogo;
        Integer defaultLogo;
        boolean isPlusLogo;
        int cellState;
        boolean isParentalBlocked;
        boolean isRestricted;
        Date broadcastStart;
        Date broadcastEnd;
        Date availabilityStart;
        Date availabilityEnd;
        Date visibilityStart;
        Date visibilityEnd;
        boolean isLiveStream;
        SelectAction selectAction;
        List longSelectActions;
        Size3 size;
        Position position;
        int linkPosition;
        CellLink up;
        CellLink down;
        CellLink left;
        CellLink right;
        String deepLink;
        boolean isTitleHidden;
        Integer recordingIcon;
        Boolean startoverAvailable;
        boolean hideTVodLogoIfUnfocused;
        boolean enabled;
        boolean isFirstCellInStrip;
        boolean isLastCellInStrip;
        int posInMultistrip;
        Preview preview;
        boolean newEpisodeLabelVisible;
        boolean selected;
        ImageType imageType;
        boolean serviceRestricted;
        // cell2 and i are plain aliases of cell and mask; nothing writes to them afterwards.
        Cell cell2 = cell;
        int i = mask;
        if ((i & 1) != 0) {
            type = cell2.type;
        } else {
            type = 0;
        }
        if ((i & 2) != 0) {
            cellType = cell2.cellType;
            // newTitle receives str on both branches; it is read only where a clear bit 4096 puts
            // it into cellSubtitle, not cellTitle.
            newTitle = str;
        } else {
            newTitle = str;
            cellType = 0;
        }
        if ((i & 4) != 0) {
            ordinal = cell2.ordinal;
        } else {
            ordinal = 0;
        }
        if ((i & 8) != 0) {
            id = cell2.id;
        } else {
            id = null;
        }
        if ((i & 16) != 0) {
            imageLocator = cell2.imageLocator;
        } else {
            imageLocator = null;
        }
        if ((i & 32) != 0) {
            defaultImage = cell2.defaultImage;
        } else {
            defaultImage = null;
        }
        if ((i & 64) != 0) {
            genreImageLocator = cell2.genreImageLocator;
        } else {
            genreImageLocator = null;
        }
        if ((i & 128) != 0) {
            imageFormat = cell2.imageFormat;
        } else {
            imageFormat = null;
        }
        if ((i & 256) != 0) {
            cellTitle = cell2.cellTitle;
        } else {
            cellTitle = null;
        }
        if ((i & 512) != 0) {
            cellEpisodeTitle = cell2.cellEpisodeTitle;
        } else {
            cellEpisodeTitle = null;
        }
        if ((i & 1024) != 0) {
            seasonNumber = cell2.seasonNumber;
        } else {
            seasonNumber = null;
        }
        if ((i & 2048) != 0) {
            episodeNumber = cell2.episodeNumber;
        } else {
            episodeNumber = null;
        }
        if ((i & 4096) != 0) {
            cellSubtitle = cell2.cellSubtitle;
        } else {
            cellSubtitle = newTitle;
        }
        if ((i & 8192) != 0) {
            cellSubtitleEnd = cell2.cellSubtitleEnd;
        } else {
            cellSubtitleEnd = str2;
        }
        if ((16384 & i) != 0) {
            cellLogo = cell2.cellLogo;
        } else {
            cellLogo = null;
        }
        if ((32768 & i) != 0) {
            defaultLogo = cell2.defaultLogo;
        } else {
            defaultLogo = null;
        }
        if ((65536 & i) != 0) {
            isPlusLogo = cell2.isPlusLogo;
        } else {
            isPlusLogo = false;
        }
        if ((131072 & i) != 0) {
            cellState = cell2.cellState;
        } else {
            cellState = 0;
        }
        if ((262144 & i) != 0) {
            isParentalBlocked = cell2.isParentalBlocked;
        } else {
            isParentalBlocked = false;
        }
        if ((524288 & i) != 0) {
            isRestricted = cell2.isRestricted;
        } else {
            isRestricted = false;
        }
        if ((1048576 & i) != 0) {
            broadcastStart = cell2.broadcastStart;
        } else {
            broadcastStart = null;
        }
        if ((2097152 & i) != 0) {
            broadcastEnd = cell2.broadcastEnd;
        } else {
            broadcastEnd = null;
        }
        if ((4194304 & i) != 0) {
            availabilityStart = cell2.availabilityStart;
        } else {
            availabilityStart = null;
        }
        if ((8388608 & i) != 0) {
            availabilityEnd = cell2.availabilityEnd;
        } else {
            availabilityEnd = null;
        }
        if ((16777216 & i) != 0) {
            visibilityStart = cell2.visibilityStart;
        } else {
            visibilityStart = null;
        }
        if ((i & 33554432) != 0) {
            visibilityEnd = cell2.visibilityEnd;
        } else {
            visibilityEnd = null;
        }
        if ((67108864 & i) != 0) {
            isLiveStream = cell2.isLiveStream;
        } else {
            isLiveStream = false;
        }
        if ((i & 134217728) != 0) {
            selectAction = cell2.selectAction;
        } else {
            selectAction = null;
        }
        if ((i & 268435456) != 0) {
            longSelectActions = cell2.longSelectActions;
        } else {
            longSelectActions = null;
        }
        if ((i & 536870912) != 0) {
            size = cell2.size;
        } else {
            size = null;
        }
        if ((i & 1073741824) != 0) {
            position = cell2.position;
        } else {
            position = null;
        }
        // Integer.MIN_VALUE has only bit 31 set, so any negative mask keeps the source
        // linkPosition.
        if ((i & Integer.MIN_VALUE) != 0) {
            linkPosition = cell2.linkPosition;
        } else {
            linkPosition = 0;
        }
        // From here the bits come from mask2, starting again at bit 1 for up and continuing in
        // parameter order.
        if ((mask2 & 1) != 0) {
            up = cell2.up;
        } else {
            up = null;
        }
        if ((mask2 & 2) != 0) {
            down = cell2.down;
        } else {
            down = null;
        }
        if ((mask2 & 4) != 0) {
            left = cell2.left;
        } else {
            left = null;
        }
        if ((mask2 & 8) != 0) {
            right = cell2.right;
        } else {
            right = null;
        }
        if ((mask2 & 16) != 0) {
            deepLink = cell2.deepLink;
        } else {
            deepLink = null;
        }
        if ((mask2 & 32) != 0) {
            isTitleHidden = cell2.isTitleHidden;
        } else {
            isTitleHidden = false;
        }
        if ((mask2 & 64) != 0) {
            recordingIcon = cell2.recordingIcon;
        } else {
            recordingIcon = null;
        }
        if ((mask2 & 128) != 0) {
            startoverAvailable = cell2.startoverAvailable;
        } else {
            startoverAvailable = null;
        }
        if ((mask2 & 256) != 0) {
            hideTVodLogoIfUnfocused = cell2.hideTVodLogoIfUnfocused;
        } else {
            hideTVodLogoIfUnfocused = false;
        }
        if ((mask2 & 512) != 0) {
            enabled = cell2.enabled;
        } else {
            enabled = false;
        }
        if ((mask2 & 1024) != 0) {
            isFirstCellInStrip = cell2.isFirstCellInStrip;
        } else {
            isFirstCellInStrip = false;
        }
        if ((mask2 & 2048) != 0) {
            isLastCellInStrip = cell2.isLastCellInStrip;
        } else {
            isLastCellInStrip = false;
        }
        if ((mask2 & 4096) != 0) {
            posInMultistrip = cell2.posInMultistrip;
        } else {
            posInMultistrip = 0;
        }
        if ((mask2 & 8192) != 0) {
            preview = cell2.preview;
        } else {
            preview = null;
        }
        if ((mask2 & 16384) != 0) {
            newEpisodeLabelVisible = cell2.newEpisodeLabelVisible;
        } else {
            newEpisodeLabelVisible = false;
        }
        if ((mask2 & 32768) != 0) {
            selected = cell2.selected;
        } else {
            selected = z;
        }
        // No branch reads mask2 bit 65536, so setting or clearing it has no effect; imageType and
        // serviceRestricted take the next two bits.
        if ((mask2 & 131072) != 0) {
            imageType = cell2.imageType;
        } else {
            imageType = null;
        }
        if ((mask2 & 262144) != 0) {
            serviceRestricted = cell2.serviceRestricted;
        } else {
            serviceRestricted = false;
        }
        EnumOrdinals.checkNotNull(type, "type");
        // Callers must set mask bit 8: with it clear, id is still null here and this check throws
        // before any Cell is made.
        Intrinsics.checkNotNull(id, "id");
        // Values go across by reference, so the copy shares the source's Dates, list, locators,
        // links and other objects rather than cloning them.
        return new Cell(type, cellType, ordinal, id, imageLocator, defaultImage, genreImageLocator, imageFormat,
                cellTitle, cellEpisodeTitle, seasonNumber, episodeNumber, cellSubtitle, cellSubtitleEnd, cellLogo,
                defaultLogo, isPlusLogo, cellState, isParentalBlocked, isRestricted, broadcastStart, broadcastEnd,
                availabilityStart, availabilityEnd, visibilityStart, visibilityEnd, isLiveStream, selectAction,
                longSelectActions, size, position, linkPosition, up, down, left, right, deepLink, isTitleHidden,
                recordingIcon, startoverAvailable, hideTVodLogoIfUnfocused, enabled, isFirstCellInStrip,
                isLastCellInStrip, posInMultistrip, preview, newEpisodeLabelVisible, selected, imageType,
                serviceRestricted);
    }

    /**
     * Walks the fields in declaration order and returns false at the first mismatch. Primitives
     * and the imageFormat and imageType references use != directly. Every other reference goes
     * through Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals on
     * the left value. A field added to the class must be added here and in hashCode together.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Cell)) {
            return false;
        }
        Cell cell = (Cell) other;
        if (this.type != cell.type) {
            return false;
        }
        if (this.cellType != cell.cellType) {
            return false;
        }
        if (this.ordinal != cell.ordinal) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, cell.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageLocator, cell.imageLocator)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultImage, cell.defaultImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.genreImageLocator, cell.genreImageLocator)) {
            return false;
        }
        if (this.imageFormat != cell.imageFormat) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cellTitle, cell.cellTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cellEpisodeTitle, cell.cellEpisodeTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seasonNumber, cell.seasonNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.episodeNumber, cell.episodeNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cellSubtitle, cell.cellSubtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cellSubtitleEnd, cell.cellSubtitleEnd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cellLogo, cell.cellLogo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultLogo, cell.defaultLogo)) {
            return false;
        }
        if (this.isPlusLogo != cell.isPlusLogo) {
            return false;
        }
        if (this.cellState != cell.cellState) {
            return false;
        }
        if (this.isParentalBlocked != cell.isParentalBlocked) {
            return false;
        }
        if (this.isRestricted != cell.isRestricted) {
            return false;
        }
        if (!Intrinsics.areEqual(this.broadcastStart, cell.broadcastStart)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.broadcastEnd, cell.broadcastEnd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.availabilityStart, cell.availabilityStart)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.availabilityEnd, cell.availabilityEnd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.visibilityStart, cell.visibilityStart)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.visibilityEnd, cell.visibilityEnd)) {
            return false;
        }
        if (this.isLiveStream != cell.isLiveStream) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectAction, cell.selectAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.longSelectActions, cell.longSelectActions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, cell.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, cell.position)) {
            return false;
        }
        if (this.linkPosition != cell.linkPosition) {
            return false;
        }
        if (!Intrinsics.areEqual(this.up, cell.up)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.down, cell.down)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.left, cell.left)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.right, cell.right)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deepLink, cell.deepLink)) {
            return false;
        }
        if (this.isTitleHidden != cell.isTitleHidden) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recordingIcon, cell.recordingIcon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startoverAvailable, cell.startoverAvailable)) {
            return false;
        }
        if (this.hideTVodLogoIfUnfocused != cell.hideTVodLogoIfUnfocused) {
            return false;
        }
        if (this.enabled != cell.enabled) {
            return false;
        }
        if (this.isFirstCellInStrip != cell.isFirstCellInStrip) {
            return false;
        }
        if (this.isLastCellInStrip != cell.isLastCellInStrip) {
            return false;
        }
        if (this.posInMultistrip != cell.posInMultistrip) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preview, cell.preview)) {
            return false;
        }
        if (this.newEpisodeLabelVisible != cell.newEpisodeLabelVisible) {
            return false;
        }
        if (this.selected != cell.selected) {
            return false;
        }
        // The service is always null on both sides.
        if (!Intrinsics.areEqual(null, null)) {
            return false;
        }
        if (this.imageType != cell.imageType) {
            return false;
        }
        return this.serviceRestricted == cell.serviceRestricted;
    }

    /**
     * Adds each field's hash to a running int and multiplies the sum by 31 before the next field.
     * Null references and false add 0, true adds 1, and overflow simply wraps. It reads the same
     * fields as equals, in the same order.
     */
    @Override
    public final int hashCode() {
        int result;
        int i2 = 0;
        int result2 = EnumOrdinals.hashOf(this.type) * 31;
        // 0 is special-cased to add nothing, so a cellType of 0 never reaches EnumOrdinals.hashOf.
        if (this.cellType == 0) {
            result = 0;
        } else {
            result = EnumOrdinals.hashOf(this.cellType);
        }
        // ordinal, and id on the next line, are folded in by CommonHelpers.hashIntCombine and
        // EnumNames.combineHash, each given the running value and 31.
        result2 = CommonHelpers.hashIntCombine(this.ordinal, (result2 + result) * 31, 31);
        result2 = EnumNames.combineHash(this.id, result2, 31);
        ImageLocator imageLocator = this.imageLocator;
        result2 = (result2 + (imageLocator != null ? imageLocator.hashCode() : 0)) * 31;
        Integer num = this.defaultImage;
        result2 = (result2 + (num != null ? num.hashCode() : 0)) * 31;
        ImageLocator imageLocator2 = this.genreImageLocator;
        result2 = (result2 + (imageLocator2 != null ? imageLocator2.hashCode() : 0)) * 31;
        CellType imageFormat = this.imageFormat;
        result2 = (result2 + (imageFormat != null ? imageFormat.hashCode() : 0)) * 31;
        String str = this.cellTitle;
        result2 = (result2 + (str != null ? str.hashCode() : 0)) * 31;
        str = this.cellEpisodeTitle;
        result2 = (result2 + (str != null ? str.hashCode() : 0)) * 31;
        num = this.seasonNumber;
        result2 = (result2 + (num != null ? num.hashCode() : 0)) * 31;
        num = this.episodeNumber;
        result2 = (result2 + (num != null ? num.hashCode() : 0)) * 31;
        str = this.cellSubtitle;
        result2 = (result2 + (str != null ? str.hashCode() : 0)) * 31;
        str = this.cellSubtitleEnd;
        result2 = (result2 + (str != null ? str.hashCode() : 0)) * 31;
        ConfigListener configListener = this.cellLogo;
        result2 = (result2 + (configListener != null ? configListener.hashCode() : 0)) * 31;
        num = this.defaultLogo;
        result2 = (result2 + (num != null ? num.hashCode() : 0)) * 31;
        result2 = (result2 + (this.isPlusLogo ? 1 : 0)) * 31;
        if (this.cellState == 0) {
            result = 0;
        } else {
            result = EnumOrdinals.hashOf(this.cellState);
        }
        result2 = (result2 + result) * 31;
        result2 = (result2 + (this.isParentalBlocked ? 1 : 0)) * 31;
        result2 = (result2 + (this.isRestricted ? 1 : 0)) * 31;
        Date date = this.broadcastStart;
        result2 = (result2 + (date != null ? date.hashCode() : 0)) * 31;
        date = this.broadcastEnd;
        result2 = (result2 + (date != null ? date.hashCode() : 0)) * 31;
        date = this.availabilityStart;
        result2 = (result2 + (date != null ? date.hashCode() : 0)) * 31;
        date = this.availabilityEnd;
        result2 = (result2 + (date != null ? date.hashCode() : 0)) * 31;
        date = this.visibilityStart;
        result2 = (result2 + (date != null ? date.hashCode() : 0)) * 31;
        date = this.visibilityEnd;
        result2 = (result2 + (date != null ? date.hashCode() : 0)) * 31;
        result2 = (result2 + (this.isLiveStream ? 1 : 0)) * 31;
        SelectAction selectAction = this.selectAction;
        result2 = (result2 + (selectAction != null ? selectAction.hashCode() : 0)) * 31;
        List list = this.longSelectActions;
        result2 = (result2 + (list != null ? list.hashCode() : 0)) * 31;
        Size3 size3 = this.size;
        result2 = (result2 + (size3 != null ? size3.hashCode() : 0)) * 31;
        Position position = this.position;
        result2 = (result2 + (position != null ? position.hashCode() : 0)) * 31;
        if (this.linkPosition == 0) {
            result = 0;
        } else {
            result = EnumOrdinals.hashOf(this.linkPosition);
        }
        result2 = (result2 + result) * 31;
        CellLink cellLink = this.up;
        result2 = (result2 + (cellLink != null ? cellLink.hashCode() : 0)) * 31;
        cellLink = this.down;
        result2 = (result2 + (cellLink != null ? cellLink.hashCode() : 0)) * 31;
        cellLink = this.left;
        result2 = (result2 + (cellLink != null ? cellLink.hashCode() : 0)) * 31;
        cellLink = this.right;
        result2 = (result2 + (cellLink != null ? cellLink.hashCode() : 0)) * 31;
        String str2 = this.deepLink;
        result2 = (result2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        result2 = (result2 + (this.isTitleHidden ? 1 : 0)) * 31;
        num = this.recordingIcon;
        result2 = (result2 + (num != null ? num.hashCode() : 0)) * 31;
        Boolean bool = this.startoverAvailable;
        result2 = (result2 + (bool != null ? bool.hashCode() : 0)) * 31;
        result2 = (result2 + (this.hideTVodLogoIfUnfocused ? 1 : 0)) * 31;
        result2 = (result2 + (this.enabled ? 1 : 0)) * 31;
        result2 = (result2 + (this.isFirstCellInStrip ? 1 : 0)) * 31;
        result2 = (result2 + (this.isLastCellInStrip ? 1 : 0)) * 31;
        // posInMultistrip is writable, so the value returned here changes whenever it,
        // isFirstCellInStrip, isLastCellInStrip or newEpisodeLabelVisible is reassigned.
        result2 = CommonHelpers.hashIntCombine(this.posInMultistrip, result2, 31);
        Preview preview = this.preview;
        result2 = (result2 + (preview != null ? preview.hashCode() : 0)) * 31;
        result2 = (result2 + (this.newEpisodeLabelVisible ? 1 : 0)) * 31;
        // The always-null service adds 0.
        result2 = ((result2 + (this.selected ? 1 : 0)) * 31 + 0) * 31;
        ImageType adapterHost = this.imageType;
        if (adapterHost != null) {
            i2 = adapterHost.hashCode();
        }
        // serviceRestricted is added after this without another multiply. With a running value of
        // 2 before imageType, a null imageType and serviceRestricted true, the result is (2 + 0) *
        // 31 + 1 = 63.
        result2 = (result2 + i2) * 31;
        return result2 + (this.serviceRestricted ? 1 : 0);
    }

    /**
     * Lists the fields as name=value pairs in near-declaration order, with a fixed service=null
     * entry. It turns the int codes type, cellType, cellState and linkPosition into text through
     * EnumLabels, and prints Dates and other objects through their own toString.
     */
    @Override
    public final String toString() {
        String d = EnumLabels.typeName(this.type);
        String x = EnumLabels.cellTypeName(this.cellType);
        String str = this.id;
        // isRestricted and serviceRestricted are not printed, so two cells whose strings match can
        // still be unequal.
        return "Cell(type=" + d + ", cellType=" + x + ", id=" + str + ", ordinal=" + this.ordinal + ", id='" + str + "', imageLocator=" + this.imageLocator + ", defaultImage=" + this.defaultImage + ", genreImageLocator=" + this.genreImageLocator + ", imageFormat=" + this.imageFormat + ", cellTitle=" + this.cellTitle + ", cellEpisodeTitle=" + this.cellEpisodeTitle + ", seasonNumber=" + this.seasonNumber + ", episodeNumber=" + this.episodeNumber + ", cellSubtitle=" + this.cellSubtitle + ", cellSubtitleEnd=" + this.cellSubtitleEnd + ", cellLogo=" + this.cellLogo + ", defaultLogo=" + this.defaultLogo + ", isPlusLogo=" + this.isPlusLogo + ", cellState=" + EnumLabels.cellStateName(this.cellState) + ", isParentalBlocked=" + this.isParentalBlocked + ", broadcastStart=" + this.broadcastStart + ", broadcastEnd=" + this.broadcastEnd + ", availabilityStart=" + this.availabilityStart + ", availabilityEnd=" + this.availabilityEnd + ", visibilityStart=" + this.visibilityStart + ", visibilityEnd=" + this.visibilityEnd + ", isLiveStream=" + this.isLiveStream + ", selectAction=" + this.selectAction + ", longSelectActions=" + this.longSelectActions + ", size=" + this.size + ", position=" + this.position + ", linkPosition=" + EnumLabels.linkPositionName(this.linkPosition) + ", up=" + this.up + ", down=" + this.down + ", left=" + this.left + ", right=" + this.right + ", deepLink=" + this.deepLink + ", isTitleHidden=" + this.isTitleHidden + ", recordingIcon=" + this.recordingIcon + ", startoverAvailable=" + this.startoverAvailable + ", hideTVodLogoIfUnfocused=" + this.hideTVodLogoIfUnfocused + ", enabled=" + this.enabled + ", isFirstCellInStrip=" + this.isFirstCellInStrip + ", isLastCellInStrip=" + this.isLastCellInStrip + ", posInMultistrip=" + this.posInMultistrip + ", preview=" + this.preview + ", newEpisodeLabelVisible=" + this.newEpisodeLabelVisible + ", selected=" + this.selected + ", service=null, imageType=" + this.imageType + ")";
    }
}
