/*
 * Shows recordings in a RecyclerView as a flat list of header rows and content cells, with
 * multi-selection. setRecordings turns each RecordingEntity into a CellItem through createCell,
 * which picks an image, logo, bookmark state, parental block and recording icon. When a
 * LinkedRecordingParent is given, cells are grouped under season headers; otherwise a single count
 * header comes first. Clicks and long clicks go through selectRange, which rebuilds the item list
 * and reports the selected entities to itemClickListener. Set bookmarks before setRecordings,
 * because cells read them only when they are built.
 */
package tv.mirada.iris.android.androidcomponents.recording

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talletia.iptvclient.android.idmnc.R
import java.util.TreeMap
import tv.mirada.iris.android.androidcomponents.utility.EpisodesHelper
import tv.mirada.iris.android.androidcomponents.utility.RecordingHelper
import tv.mirada.iris.android.androidcomponents.utility.RecordingNamingHelper
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.ManualScheduledRecording
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.databinding.MultiTitleGridViewSeparatorBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.model.ProductImage
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.screens.elements.cell.CellAdapter
import tv.mirada.iris.screens.elements.cell.CellViewHolder
import tv.mirada.iris.screens.elements.cell.RecordingsSnapshotViewHolder
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.domain.recordings.IconRecordingTable

class RecordingsRecyclerAdapter(val iconStyle: RecordingHelper.IconStyle) : CellAdapter() {
    sealed class AdapterItem
    data class TitleItem(val title: String) : AdapterItem()
    data class CellItem(val recordingEntity: RecordingEntity, val cell: Cell) : AdapterItem() {
        /**
         * Stable id used by getItemId, so a recording keeps the same id when setRecordings
         * replaces the list.
         */
        val id: Long = recordingEntity.recordingId.toLong()
    }

    interface OnItemClickListener {
        fun onItemClick(recordingEntity: RecordingEntity)
        fun onSelectionChanged(selection: List<RecordingEntity>)
    }

    private class TitleViewHolder(val binding: MultiTitleGridViewSeparatorBinding) :
        CellViewHolder(binding.root)

    /**
     * Gets single-item clicks while nothing is selected, and the full selection after every
     * selectRange call, including the empty selection sent by clearSelection.
     */
    var itemClickListener: OnItemClickListener? = null
    @JvmField
    var hasSelection = false

    private val channelsUseCase = Assemblers.useCases.createGetAllChannelsUseCase()
    private val coverImageUseCase = Assemblers.useCases.createResolveCoverProductImageUseCase()
    private val progressUseCase = Assemblers.useCases.createCheckRecordingProgressUseCase()
    private val parentalControl: ParentalControl = AndroidIrisInterface.getParentalControl()

    @JvmField
    var items = emptyList<AdapterItem>()

    /**
     * Looked up only inside createCell, so a new map has no effect on cells until setRecordings
     * runs again.
     */
    var bookmarks: Map<String?, Bookmark> = emptyMap()

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Cell ids follow their recording, so an id stays with a recording when the list is replaced;
     * title rows use negative ids derived from their adapter position.
     */
    override fun getItemId(position: Int): Long = when (val item = items[position]) {
        is CellItem -> item.id
        else -> -position.toLong() - 1
    }

    override fun getItemViewType(position: Int): Int {
        // Headers get their own view type, -100, which onCreateViewHolder checks to inflate the
        // separator layout.
        return when (items[position]) {
            is TitleItem -> -100
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            val titleItem = items[position] as TitleItem
            holder.binding.titleView.text = titleItem.title
        } else {
            super.onBindViewHolder(holder, position)
            val cellItem = items[position] as CellItem
            val recordingEntity = cellItem.recordingEntity
            val cell = cellItem.cell
            holder.bind(position, viewBinder, cell)
            // The listener captures this bind's position and cell. selectRange calls
            // notifyDataSetChanged, so the view is rebound with the updated cell before the next
            // tap.
            holder.itemView.setOnClickListener {
                if (hasSelection) {
                    selectRange(position, 1, !cell.selected)
                } else {
                    itemClickListener?.onItemClick(recordingEntity)
                }
            }
            holder.itemView.setOnLongClickListener {
                // A long press always selects and never deselects. Returning true consumes the
                // event, so the click listener does not also fire.
                selectRange(position, 1, true)
                true
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        return if (viewType == -100) {
            TitleViewHolder(
                MultiTitleGridViewSeparatorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        } else if (viewType == 24) {
            RecordingsSnapshotViewHolder(parent, cellSize)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * position is the cell's index within its group, not its adapter position, so in grouped mode
     * the first episode of every season gets id "0" and ordinal 0.
     */
    private fun createCell(position: Int, recordingEntity: RecordingEntity, context: Context): Cell {
        val content = when (recordingEntity) {
            is Recording -> (recordingEntity as Recording).event?.content
            is EventScheduledRecording -> (recordingEntity as EventScheduledRecording).event?.content
            else -> null
        }

        // Fallback chain for the snapshot: the entity's own images, then its event's images, then
        // the content's images. A locator that is missing or not a URLImageLocator moves on to the
        // next source.
        val contentSnapshotLocator =
            recordingEntity.images?.getLocatorForType(ImageType.SNAPSHOT) as? URLImageLocator
                ?: when (recordingEntity) {
                    is Recording -> (recordingEntity as Recording).event?.images
                    is EventScheduledRecording -> (recordingEntity as EventScheduledRecording).event?.images
                    else -> null
                }?.getLocatorForType(ImageType.SNAPSHOT) as? URLImageLocator
                ?: content?.images?.getLocatorForType(ImageType.SNAPSHOT) as? URLImageLocator


        // Clave para buscar canal
        val channelCode = when {
            (recordingEntity as? Recording)?.isActive() == false -> (recordingEntity as? Recording)?.channelId
            // Only inactive Recordings and ManualScheduledRecordings show a channel logo. An
            // active Recording or any other entity gets the content snapshot.
            recordingEntity is ManualScheduledRecording -> (recordingEntity as? ManualScheduledRecording)?.serviceId
            else -> null
        }

        val (imageLocator, imageFormat) =
            if (channelCode != null) {
                val channel = channelsUseCase
                    .getAllChannels()
                    .findChannel(channelCode)
                // If the channel is not found, the logo is null but the format stays ICON.
                Pair(channel?.imageLinkByType?.logo, Cell.ImageFormat.ICON)
            } else {
                Pair(contentSnapshotLocator, Cell.ImageFormat.BACKGROUND)
            }

        // Logo
        val productImage = coverImageUseCase.invoke(recordingEntity)
        // A default image type other than CHANNEL or TV_SERIES leaves defaultLogo null.
        val iconDrawableId = when (productImage?.defaultImage) {
            ProductImage.DefaultImage.CHANNEL -> R.drawable.icon_generic_channel
            ProductImage.DefaultImage.TV_SERIES -> R.drawable.icon_series
            else -> null
        }

        progressUseCase.getWatchedTime(recordingEntity)

        // Bookmark
        val bookmark = bookmarks[(recordingEntity as? Recording)?.genre]
        val bookmarkTimeSeconds = bookmark?.timeSeconds
        // Example: no bookmark gives no state; timeSeconds null gives BOOKMARK_COMPLETED; 120
        // gives BOOKMARK; 0 or a negative value gives NEW_EPISODE.
        val cellState = when {
            bookmark == null -> null
            bookmarkTimeSeconds == null -> Cell.CellState.BOOKMARK_COMPLETED
            bookmarkTimeSeconds > 0 -> Cell.CellState.BOOKMARK
            else -> Cell.CellState.NEW_EPISODE
        }

        val blocked = parentalControl
            .checkAsset(recordingEntity)
            .blocking

        // A parentally blocked cell loses its image and title and is forced to BACKGROUND format,
        // but it keeps its logo, state and times.
        return Cell(
            type = Cell.Type.CELL,
            cellType = Cell.CellType.CONTENT,
            ordinal = position,
            id = position.toString(),
            imageLocator = if (blocked) null else imageLocator,
            imageFormat = if (blocked) Cell.ImageFormat.BACKGROUND else imageFormat,
            cellTitle = if (blocked) null else RecordingNamingHelper.getRecordingName(
                context,
                recordingEntity
            ),
            cellSubtitle = null,
            cellLogo = (productImage?.locator as? URLImageLocator),
            defaultLogo = iconDrawableId,
            cellState = cellState,
            isParentalBlocked = blocked,
            isLiveStream = false,
            broadcastStart = recordingEntity.getStart(),
            broadcastEnd = recordingEntity.getEnd(),
            recordingIcon = if (iconStyle == RecordingHelper.IconStyle.RECORDED) IconRecordingTable.iconFor(
                recordingEntity,
                IconRecordingTable.Screen.RECORDING
            ) else if (iconStyle == RecordingHelper.IconStyle.SCHEDULED) IconRecordingTable.iconFor(
                recordingEntity,
                IconRecordingTable.Screen.SCHEDULED
            ) else IconRecordingTable.iconFor(
                recordingEntity,
                IconRecordingTable.Screen.GLOBAL
            )
        )
    }

    /**
     * Rebuilds every row and cell, then calls clearSelection. That call is what sends
     * notifyDataSetChanged for the new list and reports an empty selection.
     */
    fun setRecordings(
        context: Context,
        recordings: ArrayList<RecordingEntity>,
        linkedRecordingParent: LinkedRecordingParent?
    ) {
        if (linkedRecordingParent != null) {
            // sortedWith is stable, so episodes keep the comparator's order inside each season
            // group.
            val recordingsSorted = recordings.sortedWith(
                EpisodesHelper.episodeComparator()
            )
            // The TreeMap orders seasons by string comparison, so seriesIds "2" and "10" appear as
            // "10" then "2". The "others" label sorts among them by its text, not necessarily
            // last.
            val episodesPerSeason = TreeMap<String, MutableList<RecordingEntity>>()
            val noSeasonLabel = context.getString(R.string.label_others)
            recordingsSorted.forEach { entity ->
                val season: String
                val recording = entity as? Recording
                // An entity that is not a Recording, or has a null seriesId, falls into the
                // "others" group. A seriesId equal to that label would merge with it.
                season = recording?.seriesId ?: noSeasonLabel
                episodesPerSeason
                    .getOrPut(season) { mutableListOf() }
                    .add(entity)
            }

            val items = mutableListOf<AdapterItem>()

            // The parent's name is the first header, above all season headers.
            items.add(
                TitleItem(
                    RecordingNamingHelper.getRecordingName(
                        context,
                        linkedRecordingParent
                    )
                )
            )

            episodesPerSeason.forEach { (season, episodes) ->
                val title = if (season != noSeasonLabel) {
                    "${context.getString(R.string.label_season)} $season"
                } else {
                    // The "others" group is titled with the plain label, without the season
                    // prefix.
                    noSeasonLabel
                }
                items.add(TitleItem(title))
                items.addAll(episodes.withIndex().map { (i, entity) ->
                    CellItem(
                        entity,
                        createCell(i, entity, context)
                    )
                })
            }

            this.items = items
        } else {
            // Only more than one recording uses the plural text; zero and one both use the
            // singular.
            val titleText = if (recordings.size > 1) {
                context.getString(R.string.recordings_screen_recordings_number_plural_title)
            } else {
                context.getString(R.string.recordings_screen_recordings_number_singular_title)
            }
            // Example: 5 recordings gives "5" followed by a space and the plural text. The widths
            // 1 and 2 in the pattern only pad values shorter than that.
            val titles = listOf(
                TitleItem(
                    String.format(
                        "%1d %2s",
                        *arrayOf<Any>(
                            recordings.size,
                            titleText
                        )
                    )
                )
            )
            this.items = titles +
                    recordings.withIndex().map { (i, entity) ->
                        CellItem(
                            entity,
                            createCell(i, entity, context)
                        )
                    }
        }
        clearSelection()
    }

    fun selectRange(start: Int, count: Int, selected: Boolean) {
        val recordingEntityCells = items.mapIndexed { index, item ->
            return@mapIndexed if (index in start..(start + count - 1) && item is CellItem) {
                CellItem(
                    item.recordingEntity,
                    item.cell.copy(
                        selected = selected
                    )
                )
            } else {
                item
            }
        }
        items = recordingEntityCells
        notifyDataSetChanged()
        // The selection is read from the whole new list, not only from the changed range, so
        // earlier selections remain in the reported list.
        val values = items.asSequence().filterIsInstance<CellItem>().filter {
            it.cell.selected
        }.map {
            it.recordingEntity
        }.toList()
        hasSelection = values.isNotEmpty()
        itemClickListener?.onSelectionChanged(
            values
        )
    }

    fun clearSelection() {
        // Deselects every row and notifies the listener even when nothing was selected.
        selectRange(0, items.size, false)
    }
}
