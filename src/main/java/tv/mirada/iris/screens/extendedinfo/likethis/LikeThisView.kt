package tv.mirada.iris.screens.extendedinfo.likethis

import tv.mirada.iris.android.androidinterface.model.ImageType

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import unnamed.ActionBuilder
import unnamed.AppContext
import unnamed.BindingUtils
import unnamed.CardAdapter
import unnamed.CardMapper
import unnamed.DimensionUtils
import unnamed.LifecycleProvider
import unnamed.LikeThisPresenter
import unnamed.ResumedChecker
import unnamed.ResumedLifecycleChecker
import unnamed.ServiceHolder
import unnamed.ServiceLocator
import unnamed.TitleBinding

class LikeThisView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context, attrs, 0, 0
), LifecycleProvider, DefaultLifecycleObserver {
    val binding: TitleBinding
    var dataSource = CardMapper(
        AppContext.parentalControl,
        ServiceHolder.getGenreService(),
        ServiceHolder.getRecordingSyncService(),
        ServiceLocator.epochStart
    )
    var lifecycleRegistry: ResumedLifecycleChecker? = null
    val adapter: CardAdapter
    var listener: LikeThisPresenter? = null

    // Without an attached registry the view reports itself as never resumed
    override fun getLifecycle(): ResumedChecker {
        return lifecycleRegistry ?: ResumedChecker { false }
    }

    override fun onStop(owner: LifecycleOwner) {
        val listener = listener
        if (listener != null) {
            // Unregisters the presenter from its own resource provider so it stops receiving
            // updates once the host stops.
            listener.resourceProvider.unregister(listener)
        }
        adapter.release()
        // Detaches from the owner and drops the registry, so getLifecycle falls back to never
        // resumed until a new registry is attached.
        owner.lifecycle.removeObserver(this)
        lifecycleRegistry = null
    }

    init {
        val content = LayoutInflater.from(context)
            .inflate(R.layout.extended_info_like_this_strip_layout, this, false)
        addView(content)
        // Each lookup runs only if the previous view was found, so the first missing id is the one
        // reported.
        val view = BindingUtils.findChildViewById(R.id.progressBar, content) as ProgressBar?
        val recyclerView =
            if (view != null) BindingUtils.findChildViewById(R.id.recyclerView, content) as RecyclerView? else null
        val textView =
            if (recyclerView != null) BindingUtils.findChildViewById(io.evdezo.R.id.title, content) as TextView? else null
        // Inflation fails fast with the resource name of the missing view rather than failing
        // later on a null binding field.
        if (view == null || recyclerView == null || textView == null) {
            val missingId: Int =
                if (view == null) R.id.progressBar else if (recyclerView == null) R.id.recyclerView else io.evdezo.R.id.title
            throw NullPointerException(
                "Missing required view with ID: " + content.getResources().getResourceName(
                    missingId
                )
            )
        }
        binding = TitleBinding(
            content as ConstraintLayout,
            view,
            recyclerView,
            textView,
            2
        )
        // Horizontal padding is zero on phones, 64dp on tablets and 80dp otherwise. The card width
        // is the screen width minus padding on both sides, e.g. 1920 px minus 2 * 160 px = 1600 px
        // at 2x density for 80dp.
        val padding: Int = if (ActionBuilder.isPhone()) {
            0
        } else {
            DimensionUtils.dpToPx(
                if (ActionBuilder.isTablet(context)) 64 else 80,
                getResources()
            )
        }
        val contentWidth: Int = ActionBuilder.getScreenWidth(context) - padding * 2
        // The third argument is 0 on phones, 8 on tablets and 6 otherwise.
        adapter = CardAdapter(
            ImageType.POSTER,
            contentWidth, if (!ActionBuilder.isPhone()) if (ActionBuilder.isTablet(context)) 8 else 6 else 0
        )
        // Clicks are dropped while no listener is set.
        adapter.callback = { listener?.onItemClicked(it) }
        recyclerView.setAdapter(adapter)
    }
}
