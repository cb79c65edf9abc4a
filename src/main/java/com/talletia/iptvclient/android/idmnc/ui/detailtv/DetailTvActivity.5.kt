package com.talletia.iptvclient.android.idmnc.ui.detailtv

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.LimitedDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.OnPopupCatchup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.TvChannelListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.fragment.CatchupFragment
import com.talletia.iptvclient.android.idmnc.ui.detailtv.viewholder.TvChannelContentHolder
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import com.talletia.iptvclient.android.idmnc.ui.seemore.category.SeeMoreCategoryActivity
import com.talletia.iptvclient.android.idmnc.utils.PlayerUtilsLimited
import id.brisaza.exoplayer.listener.PlayerChannelListener
import id.brisaza.exoplayer.listener.PlayerErrorListener
import id.cyvobex.network.models.legacy.Channel
import id.cyvobex.network.models.legacy.EPGItem
import id.cyvobex.network.models.legacy.category.Subcategory
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.models.nextgen.base.holder.LimitedViewingMeta
import id.cyvobex.network.models.nextgen.midroll.NewMidRollAds
import org.json.JSONObject

class DetailTvActivity : BaseAppCompatActivity(),
        DetailTvContract.IDetailTvView,
        PlayerChannelListener,
        OnNoPacketClickEventListener,
        NegativeScenarioView.OnRetryClickListener,
        TvChannelListAdapter.OnItemSeeMoreClickListener,
        TvChannelContentHolder.OnContentClickListener,
        CatchupListAdapter.OnClickEventSchedule,
        CatchupAdapter.OnEpgItemClickListener,
        OnPopup,
        OnPopupCatchup,
        PlayerErrorListener {

    private lateinit var presenter: DetailTvContract.IDetailTvPresenter
    private lateinit var layoutPlayer: FrameLayout
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var progressView: ProgressBar
    private lateinit var contentLayout: ConstraintLayout
    private lateinit var rvChannelLayout: RecyclerView
    private lateinit var channelContentAdapter: TvChannelListAdapter
    private lateinit var containerCatchup: FrameLayout
    private var synopsis: String = ""
    private var currentProgram: String = ""
    private var schedules: List<EPGItem>? = null
    private var currentFragment: Fragment? = null
    private var isFromSeeMore: Boolean = false
    private var isChannelLoaded: Boolean = false

    private lateinit var userTypeViewModel: UserTypeViewModel

    private var limitedViewingMeta: LimitedViewingMeta? = null
    private var midrollList: NewMidRollAds? = null
    private var intervalMidroll: Long = 0
    private var player: Player? = null
    private var moveActivity = false
    /**
     * Failure handling: a non-null jsonObject always means a limited-viewing block and takes
     * priority over errCode; otherwise 1017 and 30006 get special handling and every other code
     * shows a no-package dialog.
     */
    override fun onChannelLoadFailed(message: String, errCode: Int, jsonObject: JSONObject?){
        isChannelLoaded = false
        if(jsonObject != null){
            val viewing = PlayerUtilsLimited.convertJsonObjectToLimitedViewing(jsonObject)
            val transaction = supportFragmentManager.beginTransaction()
            // The message and type from the converted payload are force-unwrapped, so a payload
            // lacking either throws here.
            val dialog = LimitedDialog(this, viewing.message!!, viewing.type!!)
            dialog.isCancelable = false
            transaction.add(dialog, null)
            // State loss is allowed so the dialog can still be shown if the failure arrives after
            // onSaveInstanceState.
            transaction.commitAllowingStateLoss()
        }else {
            if (errCode == 1017){
                // For code 1017, only visitor sessions fetch a new visitor token; other users get
                // no feedback.
                if (authSession.isVisitorUser()) {
                    presenter.onGetTokenVisitor()
                }
            }else if (errCode == 30006){
                // For code 30006, visitors see a non-cancelable no-package dialog, while logged-in
                // users are switched to a visitor token instead.
                if(authSession.isVisitorUser()){
                    val transaction = supportFragmentManager.beginTransaction()
                    val dialog = NoPacketDialog.newInstance(message, errCode.toString())
                    dialog.isCancelable = false
                    transaction.add(dialog, null)
                    transaction.commitAllowingStateLoss()
                }else{
                    presenter.onGetTokenVisitor()
                }

            } else {
                val transaction = supportFragmentManager.beginTransaction()
                // Code 50 builds the dialog without this activity as listener, so its buttons do
                // not reach onCancelClicked or onConfirmClicked.
                val dialog = if (errCode.toString() == "50") NoPacketDialog.newInstance(
                    message, errCode.toString()
                ) else NoPacketDialog.newInstance(message, errCode.toString(), this)
                transaction.add(dialog, null)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Channel data is requested before the fields are stored, so anything it reads synchronously
     * still sees the previous program, synopsis and viewing meta.
     */
    override fun onEpgLiveLoaded(epg: EPGItem, listViewingMeta: LimitedViewingMeta) {
        getChannelData()
            this.limitedViewingMeta = listViewingMeta
            this.currentProgram = epg.title
            this.synopsis = epg.synopsis

            progressView.gone()

    }

    /**
     * Channel data is still loaded when the live EPG fails, so the list does not depend on the
     * EPG.
     */
    override fun onEpgLiveFailed(errorMessage: String, errorCode: Int) {
        progressView.visibility = View.GONE
        getChannelData()
    }

    override fun onEpgLoaded(scheduleItems: List<EPGItem>, listViewingMeta: LimitedViewingMeta) {

            this.limitedViewingMeta = listViewingMeta
            this.schedules = scheduleItems
            progressView.gone()

    }

    /**
     * Unlike the live EPG path, a schedule failure triggers no further loading, and schedules keep
     * their last value, possibly null.
     */
    override fun onEpgFailed(errorMessage: String, errorCode: Int) {
        progressView.visibility = View.GONE
    }

    override fun onRefreshTokenSuccess() {
        requestDetailTv()
    }

    /**
     * Restarts MainActivity in a cleared task and then finishes every activity in this affinity.
     */
    override fun onCancelClicked() {
        val intent : Intent = Intent (this, MainActivity :: class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        setResult(Activity.RESULT_CANCELED);
        finishAffinity()

    }

    /**
     * MainActivity starts in a cleared task first, so PackageActivity opens on top of it and back
     * returns to main.
     */
    override fun onConfirmClicked() {
        openMainActivity()
        startActivity(Intent(this, PackageActivity::class.java))
        finishAffinity()

    }

    private fun openMainActivity() {
        val intent : Intent = Intent (this, MainActivity :: class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun onDataLoadSuccess(
        subcategories: List<Subcategory>,
        content: HashMap<Subcategory, List<Channel>>?
    ) {
        // The adapter is built when content is null or non-empty; an empty map leaves the layout
        // and progress bar as they were.
        if(content == null || content.size !=0){
                contentLayout.visibility = View.VISIBLE
                channelContentAdapter = TvChannelListAdapter(
                    this,
                    subcategories,
                    content,
                    this,
                    isTablet()
                )
                rvChannelLayout.adapter = channelContentAdapter
                channelContentAdapter.notifyDataSetChanged()
                progressView.visibility =View.GONE
        }

    }

    override fun onChannelListTVFailed(errorCode: Int) {
        // Codes 502 and 1017 are ignored here and leave the current screen unchanged; visitors
        // with a client-side code below 500 retry with a new visitor token, and everything else
        // shows the full-screen server-busy view.
        if (errorCode != 502 && errorCode != 1017 ) {
            if (authSession.isVisitorUser() && errorCode < 500) {
                presenter.onGetTokenVisitor()
            } else {
                progressView.visibility = View.GONE
                contentLayout.visibility = View.GONE
                scenarioView.visibility = View.VISIBLE
                scenarioView.showFullScreenViewServerBusy()
            }
        }
    }

    override fun onSubCategoriesTVFailed(errorCode: Int) {
        // Uses the same rules as onChannelListTVFailed for the subcategory request.
        if (errorCode != 502 && errorCode != 1017 ) {
            if (authSession.isVisitorUser() && errorCode < 500) {
                presenter.onGetTokenVisitor()
            } else {
                progressView.visibility = View.GONE
                contentLayout.visibility = View.GONE
                scenarioView.visibility = View.VISIBLE
                scenarioView.showFullScreenViewServerBusy()
            }
        }
    }

    override fun failSync() {
        progressView.visibility = View.GONE
        contentLayout.visibility = View.GONE
        scenarioView.visibility = View.VISIBLE
        scenarioView.showFullScreenViewServerBusy()
    }

    /**
     * A retry refreshes the token and the user type, then requests the detail again; the three
     * calls are issued in sequence without waiting for each other.
     */
    override fun onRetry() {
        presenter.onRefreshToken()
        userTypeViewModel.getUserType(authSession.token)
        requestDetailTv()
    }

    override fun onContentClicked(player: Player, clusterName: String) {
        if(isNetworkAvailable()) {
            getPlayerManager().deinitConvivaClient()
            // Marks that the screen is being left for another channel, after the analytics client
            // has been torn down.
            moveActivity = true
            val intent = Intent(applicationContext, DetailTvActivity::class.java)
            intent.putExtra("ID_CHANNEL", player.config.contentCoreId)
            // CLEAR_TOP reuses an existing DetailTvActivity in the stack rather than stacking
            // another one for the new channel.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }else{
            popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(R.string.msg_error_desc_no_internet), true)
        }
    }

    /**
     * Unlike the Player overload, this overload does not check network availability first.
     */
    override fun onContentClicked(contentId: String?) {
        getPlayerManager().deinitConvivaClient()
        moveActivity = true
        val intent = Intent(applicationContext, DetailTvActivity::class.java)
        intent.putExtra("ID_CHANNEL", contentId)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onSeeMoreClicked(url: String?, title: String?) {
        this.isFromSeeMore = true

        val intent = Intent(applicationContext, SeeMoreCategoryActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("id_channel", url)
        intent.putExtra("isFromChannel", true)
        startActivity(intent)
    }

    override fun onScheduleClicked() {
        // The existing fragment is looked up before deciding: a pending catch-up flag forces a
        // fresh fragment and clears the flag, no fragment creates one, and otherwise the hidden
        // container is simply shown again.
        currentFragment = supportFragmentManager.findFragmentById(R.id.container_catchup)
        if(LocaleHelper.getCatchupTv(applicationContext)){
            ActivityUtils.replaceFragment(supportFragmentManager, CatchupFragment.newInstance(player, schedules), R.id.container_catchup)
            LocaleHelper.setCatchupTv(applicationContext, false)
        }else if(currentFragment == null){
            ActivityUtils.replaceFragment(supportFragmentManager, CatchupFragment.newInstance(player, schedules), R.id.container_catchup)
        }else{
            containerCatchup.visibility = View.VISIBLE
        }

    }

    /**
     * The player stays hidden until privilege is granted, and only then is the player context
     * started.
     */
    override fun onContentPrivilegeAllowed(id: String) {
        layoutPlayer.visibility = View.VISIBLE
        getPlayerManager().onContextStart()
    }

    override fun onContentPrivilegeDisAllowed(msg: String?, code: String?) {
        val transaction = supportFragmentManager.beginTransaction()
        val dialog = NoPacketDialog.newInstance(msg, code)
        transaction.add(dialog, null)
        transaction.commitAllowingStateLoss()
    }

    override fun onMidrollAdsSucess(list: NewMidRollAds) {
        midrollList = list
        // Scales the server interval from minutes to seconds, e.g. intervalInMin 3 gives 180; a
        // missing list or interval gives 0.
        intervalMidroll = (midrollList?.intervalInMin ?: 0L) * 60
        getMidrollLoad(midrollList?.url)
    }

}
