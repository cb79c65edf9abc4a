package com.talletia.iptvclient.android.idmnc.ui.detailtv

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.limiteddialog.OnPopup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.movecathupdialog.OnPopupCatchup
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.OnNoPacketClickEventListener
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.CatchupListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.adapter.TvChannelListAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailtv.viewholder.TvChannelContentHolder
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel
import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.brisaza.exoplayer.listener.PlayerChannelListener
import id.brisaza.exoplayer.listener.PlayerErrorListener
import id.cyvobex.network.models.legacy.player.Player

class DetailTvActivity : BaseAppCompatActivity(), DetailTvContract.IDetailTvView,
    PlayerChannelListener, OnNoPacketClickEventListener, NegativeScenarioView.OnRetryClickListener,
    TvChannelListAdapter.OnItemSeeMoreClickListener, TvChannelContentHolder.OnContentClickListener,
    CatchupListAdapter.OnClickEventSchedule,
    CatchupAdapter.OnEpgItemClickListener, OnPopup, OnPopupCatchup, PlayerErrorListener {

    companion object {
        private lateinit var pipBroadcastIntent: Intent
        private const val ID_CHANNEL = "ID_CHANNEL"
        private const val KEY_IS_FROM_APP_LINK = "KEY_IS_FROM_APP_LINK"
        private const val KEY_TITLE_CLUSTER = "KEY_TITLE_CLUSTER"

        /**
         * Every newIntent overload broadcasts pipBroadcastIntent through LocalBroadcastManager
         * before starting this screen, so any local receiver registered for that intent is told
         * first. pipBroadcastIntent is lateinit and must be assigned before any overload runs,
         * even when context is null.
         */
        fun newIntent(context: Context?, idChannel: String?, isFromAppLink: Boolean) {
            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(pipBroadcastIntent)
            }
            // Intent.run returns the result of its last putExtra, which is the same Intent with
            // every extra applied, so intent holds all the extras. A null context skips both the
            // broadcast and startActivity, so nothing opens.
            val intent = Intent(context, DetailTvActivity::class.java).run {
                putExtra(ID_CHANNEL, idChannel)
                putExtra(KEY_IS_FROM_APP_LINK, isFromAppLink)
            }
            context?.startActivity(intent)
        }

        fun newIntent(context: Context?, idChannel: String?) {
            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(pipBroadcastIntent)
            }
            val intent = Intent(context, DetailTvActivity::class.java).run {
                putExtra(ID_CHANNEL, idChannel)
            }
            context?.startActivity(intent)

        }

        /**
         * Only this overload stores KEY_TITLE_CLUSTER, and the login analytics labels below embed
         * titleCluster. Launches made through the other overloads carry no title cluster extra.
         */
        fun newIntent(context: Context?, idChannel: String?, titleCluster: String?) {
            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(pipBroadcastIntent)
            }
            val intent = Intent(context, DetailTvActivity::class.java).run {
                putExtra(ID_CHANNEL, idChannel)
                putExtra(KEY_TITLE_CLUSTER, titleCluster)
            }
            context?.startActivity(intent)

        }
    }


    private var disablePIP: Boolean = false
    private var isChannelLoaded: Boolean = false
    private var isBlockedLimited: Boolean = false
    private var isFromAppLink = false
    private var titleCluster: String? = null
    private var showpopUp = false
    private var player: Player? = null
    private lateinit var userTypeViewModel: UserTypeViewModel
    /**
     * This starts as "" and not null. The popup handlers treat "" as a case that only closes the
     * screen, while null matches none of their branches.
     */
    private var contentLimitedType: String? = ""
    private var customerId: String = ""


    override fun onSetPopUp() {
        try {
            // The !! throws NullPointerException when player or its config is null. The catch
            // below then sets showpopUp to false and skips the analytics call.
            showpopUp = player?.config!!.showPopUp
            // Premium limits close the screen before logging. finish() only schedules teardown, so
            // the upgrade or login event is still sent.
            if (contentLimitedType.equals("premium", true) || contentLimitedType.equals("premium_with_sport", true)) {
                finish()
                if (authSession.userType.equals("free", true)) {
                    analyticsManager.logEventClickUpgrade("upgrade package", "click upgrade", LocalHelper.getEventLabel(this), userSession.userId, customerId, "click upgrade")
                }else if (authSession.userType.equals("visitor", true)){
                    analyticsHelper.logEventClickLogin(
                        "click login",
                        "login",
                        "-;$titleCluster;${player?.config?.contentType};${player?.config?.title};channel;${authSession.userType}",
                        userSession.userId,
                        customerId,
                        player?.config?.title,
                        player?.config?.contentType,
                        "${player?.config?.tags ?: "-"}",
                        "-",
                        "click login"
                    )
                }
            } else if (contentLimitedType.equals("free", true)) {
                // Free limited content logs a login click whatever the user type is. Premium
                // content logs only for the "free" and "visitor" user types.
                analyticsHelper.logEventClickLogin(
                    "click login",
                    "login",
                    "-;$titleCluster;${player?.config?.contentType};${player?.config?.title};channel;${authSession.userType}",
                    userSession.userId,
                    customerId,
                    player?.config?.title,
                    player?.config?.contentType,
                    "${player?.config?.tags ?: "-"}",
                    "-",
                    "click login"
                )

            }
        } catch (e: NullPointerException) {
            showpopUp = false
        }
    }

    override fun onClosePopUp() {
        // Popup and PIP state is reset only after the channel has loaded. The !! here is not
        // caught, so a loaded channel with a null player or config crashes this handler.
        if (isChannelLoaded) {
            showpopUp = player?.config!!.showPopUp
            disablePIP = false
            isBlockedLimited = false
        }
        // Cancelling on premium content always closes the screen after logging. On free content
        // playback resumes through playOrPause(true) instead. The "" case closes without logging,
        // and any other value, including null, does nothing.
        if (contentLimitedType.equals("premium", true) || contentLimitedType.equals("premium_with_sport", true)) {
            if (authSession.userType.equals("free", true)) {
                analyticsManager.logEventClickCancelUpgrade("upgrade package", "click cancel upgrade", LocalHelper.getEventLabel(this), userSession.userId, customerId, "click cancel upgrade")
            }else if (authSession.userType.equals("visitor", true)){
                analyticsHelper.logEventClickLogin(
                    "click cancel login",
                    "login",
                    "-;$titleCluster;${player?.config?.contentType};${player?.config?.title};channel;${authSession.userType}",
                    userSession.userId,
                    customerId,
                    player?.config?.title,
                    player?.config?.contentType,
                    "${player?.config?.tags ?: "-"}",
                    "-",
                    "click cancel login"
                )

            }
            finish()
        } else if (contentLimitedType.equals("free", true)){
            playerManager.playOrPause(true)
            analyticsHelper.logEventClickSkipLogin(
                "click skip login",
                "login",
                "-;$titleCluster;${player?.config?.contentType};${player?.config?.title};channel;${authSession.userType}",
                userSession.userId,
                customerId,
                player?.config?.title,
                player?.config?.contentType,
                "${player?.config?.tags ?: "-"}",
                "-",
                "click skip login",

            )
        } else if (contentLimitedType.equals("")) {
            finish()
        }

    }

    /**
     * This opens MainActivity with to_more set to true and closes this screen, so back navigation
     * does not return here.
     */
    override fun onPackageStatus() {
        val intent = Intent(this, MainActivity::class.java).run {
            putExtra("to_more", true)
        }
        startActivity(intent)
        finish()
    }

    override fun onSetPopupCatchUp() {
        try {
            // Here a missing config gives false instead of throwing, so the catch below normally
            // has nothing to handle. The catch-up popup handlers also log through analyticsManager
            // and LocalHelper's event label, where the live popup handlers use analyticsHelper
            // with a composed channel label.
            showpopUp = player?.config?.showPopUp == true
            if (contentLimitedType.equals("premium", true) || contentLimitedType.equals("premium_with_sport", true)) {
                finish()
                if (authSession.userType.equals("free", true)) {
                    analyticsManager.logEventClickUpgrade("upgrade package", "click upgrade", LocalHelper.getEventLabel(this), userSession.userId, customerId, "click upgrade")
                }else if (authSession.userType.equals("visitor", true)){
                    analyticsManager.logEventClickLogin(
                        "login",
                        "click login",
                        LocalHelper.getEventLabel(this),
                        userSession.userId,
                        customerId,
                        "click login",

                    )

                }
            } else if (contentLimitedType.equals("free", true)) {
                analyticsManager.logEventClickLogin(
                    "login",
                    "click login",
                    LocalHelper.getEventLabel(this),
                    userSession.userId,
                    customerId,
                    "click login",
                )

            }
        } catch (e: NullPointerException) {
            showpopUp = false
        }
    }

    override fun onClosePopUpCatchUp() {
        // This resets state the same way onClosePopUp does, but a null player or config cannot
        // crash it here.
        if (isChannelLoaded) {
            showpopUp = player?.config?.showPopUp == true
            disablePIP = false
            isBlockedLimited = false
        }
        if (contentLimitedType.equals("premium", true) || contentLimitedType.equals("premium_with_sport", true)) {
            if (authSession.userType.equals("free", true)) {
                analyticsManager.logEventClickCancelUpgrade("upgrade package", "click cancel upgrade", LocalHelper.getEventLabel(this), userSession.userId, customerId, "click cancel upgrade")
            }else if (authSession.userType.equals("visitor", true)){
                analyticsManager.logEventClickCancelLogin(
                    "login",
                    "click cancel login",
                    LocalHelper.getEventLabel(this),
                    userSession.userId,
                    customerId,
                    "click cancel login",

                )

            }
            finish()
        } else if (contentLimitedType.equals("free", true)){
            playerManager.playOrPause(true)
            analyticsManager.logEventClickSkipLogin(
                "login",
                "click skip login",
                LocalHelper.getEventLabel(this),
                userSession.userId,
                customerId,
                "click skip login",

            )
        } else if (contentLimitedType.equals("")) {
            finish()
        }
    }


    override fun onPlayerRetry(isDrmError: Boolean) {
        val channelName = (player?.config?.title) ?: ""
        // The retry label joins the user id, content core id and channel name with " ; ". For
        // example, user "u1" on channel "News" with core id "42" gives "u1 ; 42 ; News". Missing
        // values become empty strings.
        val contentId = "${userSession.userId} ; ${(player?.config?.contentCoreId) ?: ""} ; $channelName"
        analyticsHelper.logEventRetryPlayer(
            contentId,
            channelName,
            userSession.userId,
        )
        // Check drm error
        if (isDrmError) {
            // A DRM error requests entitlement before retrying. The observer is added on every
            // retry and stays for this activity's lifecycle, so each later vmxStatus emission
            // triggers retryPlayer once for each registration.
            userTypeViewModel.entitleVmx(authSession.token, userSession.userId)
            userTypeViewModel.vmxStatus.observe(this) {
                playerManager.retryPlayer()
            }
        }
    }

    override fun onMidrollAdsFailed(errorMessage: String, errorCode: Int) {
    }

    override fun onVmapSuccess(isVmap: Boolean) {
    }

    private fun getMidrollLoad(url: String) {

    }
}
