/*
 * Shows a list of poster cards for contents related to a given content, with a progress bar while
 * they load. Each loadContents call builds a fresh presenter and a fresh node mapper, and both
 * share one parental override for that content. The presenter answers through showContents,
 * showEmptyState or showParentalControlDialog. showContents maps the presenter's own nodes into
 * cells, not the list it is given. The view follows its owner's lifecycle only from loadContents
 * until onStop, which unregisters the presenter, releases the adapter and detaches the view until
 * loadContents runs again.
 */
package tv.mirada.iris.screens.extendedinfo.likethis

import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.uiframework.components.Cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidcomponents.utility.LaunchContentHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalControlUIHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.databinding.ExtendedInfoLikeThisStripLayoutBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.ElementsAssemblerImpl
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.GetLikeThisContentsUseCase
import tv.mirada.iris.presenters.NodeListBuilder
import tv.mirada.iris.presenters.likethis.LikeThisContract
import tv.mirada.iris.presenters.likethis.LikeThisPresenter
import tv.mirada.iris.presenters.parental.SeriesEpisodeParentalControlOverride
import tv.mirada.iris.uiframework.utils.getActivity
import tv.mirada.iris.uiframework.utils.getScreenWidth
import tv.mirada.iris.uiframework.utils.isPhone
import tv.mirada.iris.uiframework.utils.isTablet
import tv.mirada.iris.uiframework.view.mappings.DefaultElementsDataModelMapper
import unnamed.AppContext
import unnamed.BindingUtils
import unnamed.CardAdapter
import unnamed.DimensionUtils

/**
 * Built through the (Context, AttributeSet) constructor used for XML inflation; default style
 * attribute and resource are both zero.
 */
class LikeThisView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context, attrs, 0, 0
), LikeThisContract.View, DefaultLifecycleObserver {
    /**
     * Built in init from the inflated root, progress bar and recycler view; the title text view is
     * kept separately in title.
     */
    val binding: ExtendedInfoLikeThisStripLayoutBinding
    val title: TextView
    /**
     * Starts with the app-wide parental control and is replaced in loadContents by a mapper using
     * the content's override, so the cells match what the presenter unlocks.
     */
    var dataSource = DefaultElementsDataModelMapper(
        AppContext.parentalControl,
        UseCaseAssembler.createGetGenreImageUseCase(),
        UseCaseAssembler.createGetElementsRecordingIconUseCase(),
        Assemblers.systemCurrentTime
    )
    /**
     * Null before loadContents finds an owner lifecycle and again after onStop; the lifecycle
     * getter then falls back to one that always reports false.
     */
    var lifecycleRegistry: MiradaLifecycle? = null
    val adapter: CardAdapter
    /**
     * Holds the presenter; it stays null until the first loadContents, so cell taps before then do
     * nothing.
     */
    var listener: LikeThisPresenter? = null

    // Without an attached registry the view reports itself as never resumed
    override val lifecycle: MiradaLifecycle
        get() = lifecycleRegistry ?: MiradaLifecycle { false }

    /**
     * Builds the presenter for [content] (its parental override unlocks that content) on the
     * lifecycle of the view's owner and has it load the contents like it.
     */
    fun loadContents(content: Content, params: DeliveryLimitParams) {
        // Any previous presenter is unregistered before it is replaced by the new one below.
        listener?.unregisterListeners()
        val ownerLifecycle = DimensionUtils.findLifecycle(this)
        // Removing before adding leaves a single registration of this observer when loadContents
        // is called repeatedly.
        ownerLifecycle?.removeObserver(this)
        ownerLifecycle?.addObserver(this)
        // The wrapper counts the owner as resumed from STARTED onward; when no owner lifecycle is
        // found it stays null.
        lifecycleRegistry = ownerLifecycle?.let { MiradaLifecycle { it.currentState.isAtLeast(Lifecycle.State.STARTED) } }
        // The same override object goes to the node builder, the presenter and the mapper, so all
        // three treat the content's parental lock the same way.
        val parentalControl = SeriesEpisodeParentalControlOverride(AppContext.parentalControl, content)
        // The lifecycle getter is read while the presenter is built, after lifecycleRegistry is
        // set, so the launch helper gets the owner-based check, or the always-false one when no
        // owner was found.
        listener = LikeThisPresenter(
            this,
            LikeThisWireframe(context),
            Assemblers.miradaExecutor(),
            NodeListBuilder(
                UseCaseAssembler.createSelectDeliveryToBeShownUseCase(),
                UseCaseAssembler.createResolveCoverProductImageUseCase(),
                parentalControl,
                AndroidIrisInterface.getPlatform().connectionSettings
            ),
            GetLikeThisContentsUseCase(AndroidIrisInterface.getContentService()!!, AndroidIrisInterface.getUserService()),
            UseCaseAssembler.createSingleServiceListenerRegistrationUseCase("ProfileService"),
            parentalControl,
            ElementsAssemblerImpl().provideLaunchContentPresenter(LaunchContentHelper.View(context, lifecycle))
        )
        dataSource = DefaultElementsDataModelMapper(
            parentalControl,
            UseCaseAssembler.createGetGenreImageUseCase(),
            UseCaseAssembler.createGetElementsRecordingIconUseCase(),
            Assemblers.systemCurrentTime
        )
        // The spinner shows only when no cards are present yet, so a reload over existing cards
        // keeps them on screen without a spinner.
        DimensionUtils.setVisible(binding.progressBar, adapter.itemCount == 0)
        listener?.loadContents(content, params)
    }

    override fun showContents(contents: List<Content>) {
        // The contents argument is not used; the presenter's nodes are mapped and only Cell
        // results are kept, and with no presenter the adapter is emptied.
        adapter.items = dataSource.mapNodes(listener?.nodes ?: emptyList<Any?>()).filterIsInstance<Cell>()
        adapter.notifyDataSetChanged()
        DimensionUtils.setVisible(binding.progressBar, false)
    }

    override fun showEmptyState() {
        adapter.clear()
        DimensionUtils.setVisible(binding.progressBar, false)
    }

    override fun showParentalControlDialog(onConfirm: () -> Unit) {
        // When the context does not resolve to a FragmentActivity, no popup is shown and onConfirm
        // never runs.
        val activity = context.getActivity() as? FragmentActivity ?: return
        ParentalControlUIHelper.showParentalControlPopup(activity, ParentalPopupListener(onConfirm, null, null))
    }

    /**
     * After stop the view no longer observes the owner and lifecycle reports false until
     * loadContents attaches it again.
     */
    override fun onStop(owner: LifecycleOwner) {
        val listener = listener
        if (listener != null) {
            listener.unregisterListeners()
        }
        adapter.release()
        owner.lifecycle.removeObserver(this)
        lifecycleRegistry = null
    }

    init {
        val content = LayoutInflater.from(context)
            .inflate(R.layout.extended_info_like_this_strip_layout, this, false)
        addView(content)
        // Each lookup runs only if the one before it succeeded, so missingId names the first view
        // that is absent.
        val view = BindingUtils.findChildViewById(R.id.progressBar, content) as ProgressBar?
        val recyclerView =
            if (view != null) BindingUtils.findChildViewById(R.id.recyclerView, content) as RecyclerView? else null
        val textView =
            if (recyclerView != null) BindingUtils.findChildViewById(io.evdezo.R.id.title, content) as TextView? else null
        if (view == null || recyclerView == null || textView == null) {
            val missingId: Int =
                if (view == null) R.id.progressBar else if (recyclerView == null) R.id.recyclerView else io.evdezo.R.id.title
            throw NullPointerException(
                "Missing required view with ID: " + content.getResources().getResourceName(
                    missingId
                )
            )
        }
        binding = ExtendedInfoLikeThisStripLayoutBinding(
            content,
            view,
            recyclerView
        )
        title = textView
        // Side padding is 0 on phones, 64dp on tablets and 80dp otherwise; with a 1920px screen
        // and 80dp equal to 80px, contentWidth is 1920 - 160 = 1760.
        val padding: Int = if (isPhone()) {
            0
        } else {
            DimensionUtils.dpToPx(
                if (isTablet()) 64 else 80,
                getResources()
            )
        }
        val contentWidth: Int = getScreenWidth(context) - padding * 2
        // The last argument is 0 on phones, 8 on tablets and 6 otherwise.
        adapter = CardAdapter(
            ImageType.POSTER,
            contentWidth, if (!isPhone()) if (isTablet()) 8 else 6 else 0
        )
        // Taps are forwarded to whichever presenter is current at tap time.
        adapter.callback = { listener?.onCellSelected(it) }
        recyclerView.setAdapter(adapter)
    }
}
