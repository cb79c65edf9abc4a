/*
 * Bundles many unrelated deferred actions into one class: kind picks a branch, and that branch
 * casts first, second and third to the types it expects. invoke dispatches on kind. Kinds 4, 5,
 * 12, 13, 15, 16 and any unlisted kind go to runAction, 8 and 9 go to loadCertificates, 10 and 11
 * go to createRequest, and the rest are handled inline. runAction, createRequest and
 * loadCertificates each switch on kind again, and their else branches catch every kind they do not
 * list. No branch checks its casts, so a kind paired with the wrong values fails with
 * ClassCastException when it runs.
 */
package unnamed

import tv.mirada.iris.presenters.model.PageWrapper
import tv.mirada.iris.android.androidinterface.comms.profile.ProfileResult
import tv.mirada.iris.android.androidinterface.model.Event
import android.content.Context
import android.graphics.Point
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.FacebookException
import com.talletia.iptvclient.android.idmnc.R
import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * Deferred action whose behaviour is selected by [kind]; [first], [second] and [third]
 * hold the values it works on.
 */
class DeferredAction4(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : TaskBase(0), Invocable {

    /**
     * Sets kind to 1, the PageScope branch: the owner goes into first and the derived state into
     * second, matching the casts in that branch.
     */
    constructor(xw: DerivedStateImpl, uu: PageOwner, or: PageContent) : this(
        kind = 1,
        first = uu,
        second = xw,
        third = or,
    )

    /**
     * Returns the chosen branch's value as Any?. Side-effect branches return Unit, and null means
     * "nothing done" only for kinds 2 and 17.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // Kind 0: second holds a function from TransitionContext to PackedOffset, and
                // calling it with first gives the packed value to combine with the offset stored
                // in third.
                val a1 = ((second as Repository).value as Function1<TransitionContext, PackedOffset>)
                    .invoke(first as TransitionContext).packedValue
                val gp: Repository = third as MutableRepository
                // The offsets are combined only when both are specified; if either is unspecified,
                // the result is UNSPECIFIED instead.
                val l = if (OffsetUtils.isSpecified((gp.value as PackedOffset).packedValue) &&
                    OffsetUtils.isSpecified(a1)
                ) {
                    PackedOffset.combine((gp.value as PackedOffset).packedValue, a1)
                } else {
                    PackedOffset.UNSPECIFIED
                }
                // Wraps the packed long back into PackedOffset so the caller gets the value type,
                // not the raw long.
                PackedOffset(l)
            }

            1 -> {
                // Kind 1: the page snapshot is read from the repository each time invoke runs, so
                // the scope uses the current value.
                val value = (second as Repository).value as PageSnapshot
                val uu = first as PageOwner
                // The measure info pairs the pager's current layout with this snapshot.
                val zv = PageMeasureInfo((uu.pager.layoutInfoState as StateCell).value as PageLayout, value)
                PageScope(uu, value, third as PageContent, zv)
            }

            2 -> {
                // Kind 2: resolves the bounds to bring into view, in local coordinates; when they
                // are null, the branch returns null.
                val dh = first as ScrollIntoViewNode
                val localBounds = ScrollIntoViewNode.resolveBounds(dh, second as NodeCoordinates, third as Invocable)
                if (localBounds != null) {
                    val coordinator = dh.container as ScrollContainerNode
                    // A zero viewport size means the container has not been placed, so no scroll
                    // offset can be computed, and check throws IllegalStateException with this
                    // message.
                    check(!SizeUtils.isEqual(coordinator.viewportSize, 0L)) {
                        "Expected BringIntoViewRequester to not be used before parents are placed."
                    }
                    val bounds = coordinator.scrollOffsetFor(coordinator.viewportSize, localBounds)
                    // The bounds are moved by the negated scroll offset; for example, an offset of
                    // (0, 120) moves bounds with top 300 to top 180.
                    localBounds.translate(OffsetUtils.offsetOf(-PackedOffset.x(bounds), -PackedOffset.y(bounds)))
                } else {
                    null
                }
            }

            3 -> {
                val sheetState = first as SheetState
                // Kind 3: expansion is launched only if the swipe state's confirmValueChange
                // accepts Expanded; ExpandSheetTask runs on the scope in second for the sheet in
                // third.
                if (sheetState.swipeState.confirmValueChange.invoke(SheetValue.Expanded) as Boolean) {
                    CoroutineLauncher.launch(
                        second as CoroutineScope,
                        null,
                        0,
                        ExpandSheetTask(third as SheetState, null),
                        3,
                    )
                }
                // Returns true whether or not the expansion was launched.
                true
            }

            // These kinds do their work in runAction and yield Unit.
            4, 5, 12, 13, 15, 16 -> {
                runAction()
                Unit
            }

            6 -> {
                // Kind 6: maps a reflected supertype to the matching Java Type of the class in
                // third, keeping its generic arguments.
                val nz = (first as ReflectedType).typeConstructor().declaration()
                // Only a class declaration can be turned into a Java class; anything else raises
                // ReflectionError.
                if (nz !is ClassDeclaration) {
                    throw ReflectionError("Supertype not a class: $nz", 2)
                }
                val c1 = ReflectUtils.toJavaClass(nz)
                    ?: throw ReflectionError(
                        "Unsupported superclass of ${second as ReflectedClass}: $nz",
                        2,
                    )
                val fi = third as JavaClassHolder
                // A matching superclass yields genericSuperclass. Otherwise the class is looked up
                // among the interfaces, and the entry at the same index in genericInterfaces is
                // returned, since Java lists both arrays in the same declaration order.
                if (fi.jClass.superclass == c1) {
                    fi.jClass.genericSuperclass
                } else {
                    val i = ArrayUtils.indexOf(fi.jClass.interfaces, c1)
                    if (i >= 0) {
                        fi.jClass.genericInterfaces[i]
                    } else {
                        throw ReflectionError(
                            "No superclass of ${second as ReflectedClass} in Java reflection for $nz",
                            2,
                        )
                    }
                }
            }

            7 -> {
                // Kind 7: parses the byte stream in second with the parser in first, passing the
                // registry reached through the source's context owner.
                val gh = first as StreamParser
                val stream = second as ByteArrayInputStream
                val p = ((third as ParseSource)
                    .context
                    .owner as RegistryOwner)
                    .registry
                (gh as AbstractStreamParser).parse(stream, p)
            }

            8, 9 -> loadCertificates()
            10, 11 -> createRequest()

            // Kind 14: calls the two-argument function with both observables' values as they are
            // when invoke runs.
            14 -> (first as Function2<Any?, Any?, Any?>)(
                (second as ObservableValue).value,
                (third as ObservableValue).value,
            )

            17 -> {
                // Kind 17: reports the artwork source only when the handler has telemetry,
                // returning Unit if it reported and null if not.
                val k = (first as NodeActionHandler).telemetry
                if (k != null) {
                    val source = (second as Artwork).source
                    (k as TelemetryReporter).report(source, third as ReportContext)
                    Unit
                } else {
                    null
                }
            }

            else -> {
                // Unlisted kinds reach runAction's final else branch, the popup case, which casts
                // first to EpgFragment.
                runAction()
                Unit
            }
        }

    fun runAction() {
        when (kind) {
            4 -> {
                val view: View = first as PoolingHostView
                // Kind 4: detaches the attach listener, then removes the view listener from the
                // holder kept in the view's tag.
                view.removeOnAttachStateChangeListener(second as PoolingAttachListener)
                val listener = third as ViewListener
                var tag = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
                if (tag == null) {
                    // If no holder is tagged yet, an empty one is created and stored, and the
                    // removal below then changes nothing.
                    tag = PoolingListenerHolder()
                    view.setTag(R.id.pooling_container_listener_holder_tag, tag)
                }
                tag.listeners.remove(listener)
            }

            5 -> {
                val map = MapBuilder.build(
                    "event_category",
                    "login register",
                    "event_action",
                    "click login facebook",
                )
                // The analytics event is logged before the network check, so it is recorded even
                // when there is no connection.
                map["platform"] = "android"
                Analytics.logEvent("click_button_logo", map)
                val context = first as Context
                if (AppUtils.isNetworkAvailable(context)) {
                    // Login is started by building a login button in code and clicking it
                    // programmatically below.
                    val button = FacebookLoginButton(context)
                    button.setPermissions(listOf("email", "public_profile"))
                    val callbackManager = second as CallbackManager
                    val callback = FacebookCallbackAdapter(third as Function1<Any?, Any?>)
                    val loginManager = button.loginManager
                    // Only DefaultCallbackManager exposes the callbacks map used below; any other
                    // manager is rejected with FacebookException.
                    if (callbackManager !is DefaultCallbackManager) {
                        throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
                    }
                    val requestCode = CallbackRequestCode.Login.toRequestCode()
                    val resultCallback = LoginResultCallback(loginManager, callback)
                    // Stores the result callback under the login request code, replacing any
                    // callback already held for that code.
                    callbackManager.callbacks[requestCode] = resultCallback
                    // A callback manager already set on the button is kept; one is assigned only
                    // when none is set.
                    if (button.callbackManager == null) {
                        button.callbackManager = callbackManager
                    }
                    button.performClick()
                } else {
                    // Without network, only a toast with the no-internet text is shown.
                    val string = context.getString(R.string.no_internet)
                    ToastUtils.show(context, string)
                }
            }

            12 -> {
                val dataSource = (first as OnDemandHolder).dataSource
                val contentId = second as String
                val onDemandId = third as String
                // Kind 12: passes the content id and on-demand id to the DAO update.
                dataSource.dao.update(contentId, onDemandId)
            }

            13 -> {
                val lu = first as PlayerHolder
                lu.pageKey = second as String
                val list = third as List<PageWrapper>
                // Kind 13: keeps a mutable copy of the wrappers, then maps each one to a page
                // item. Wrappers the mapper returns null for are dropped, so pageItems can be
                // shorter than list.
                lu.items = list.toMutableList()
                val pageItems = ArrayList<PageItem>()
                for (wrapper in list) {
                    val item = PageItemMapper.map(wrapper.type, wrapper.data)
                    if (item != null) {
                        pageItems.add(item)
                    }
                }
                lu.pageAdapter.submitItems(pageItems, lu.commitCallback)
                val layoutManager = lu.binding.recyclerView.layoutManager as LinearLayoutManager?
                layoutManager?.onRestoreInstanceState(lu.savedListState)
                lu.commitCallback = null
                lu.savedListState = null
                // A full-width first item is laid out without list padding.
                val fullWidthFirst = pageItems.firstOrNull() is FullWidthItem
                // Padding is zeroed when the first item is full width and is not restored here
                // otherwise; paddingEnabled records the choice.
                if (fullWidthFirst) {
                    lu.binding.recyclerView.setPadding(0, 0, 0, 0)
                }
                lu.paddingEnabled = !fullWidthFirst
                // Hides the error view, and the progress view if present, once the items are
                // submitted.
                val errorView: LinearLayout = lu.errorBinding.errorView
                ViewExtensions.setVisible(errorView, false)
                val progress = lu.progressView
                if (progress != null) {
                    ViewExtensions.setVisible(progress, false)
                }
            }

            15 -> {
                // Kinds 15 and 16 differ only in where the artwork comes from: 15 unwraps it from
                // an ArtworkWrapper and 16 takes it directly. The listener is told first, and the
                // action is applied even when no listener is set.
                val sp = first as ActionController
                val listener = sp.listener
                if (listener != null) {
                    val artwork = (second as ArtworkWrapper).artwork as Artwork
                    val action = third as SelectAction
                    (listener as SelectionHandler).onSelected(artwork, action, false)
                }
                ActionController.applyAction(sp, third as SelectAction)
            }

            16 -> {
                val sp = first as ActionController
                val listener = sp.listener
                if (listener != null) {
                    val artwork = second as Artwork
                    val action = third as SelectAction
                    (listener as SelectionHandler).onSelected(artwork, action, false)
                }
                ActionController.applyAction(sp, third as SelectAction)
            }

            else -> {
                // Else branch: shows the event title in a popup near the given point, only when
                // the fragment has a scroll helper.
                val dd = first as EpgFragment
                val helper = dd.scrollHelper
                if (helper != null) {
                    val point = second as Point
                    val delivery = third as Event
                    val title = ContentUtils.getTitleFromContent(delivery.content, dd.context)
                    val clickAction = EventClickAction(dd, delivery, 1)
                    val existing = helper.popup
                    // The popup and title button are built once and reused; an existing popup is
                    // dismissed before it is shown again at the new position.
                    if (existing == null) {
                        val view = View.inflate(helper.context, R.layout.event_title_popup, null)
                        val titleView = view.findViewById<Button>(io.evdezo.R.id.title)
                        helper.titleButton = titleView
                        titleView?.setSingleLine()
                        helper.titleButton?.setBackgroundResource(android.R.color.transparent)
                        val window = PopupWindow(helper.context)
                        helper.popup = window
                        window.contentView = view
                        helper.popup?.animationStyle = R.style.AnimationPopup
                    } else {
                        existing.dismiss()
                    }
                    // The click listener and text are reset on every call, so the reused button
                    // acts on the current event.
                    helper.titleButton?.setOnClickListener(PopupClickListener(helper, clickAction, 21))
                    helper.titleButton?.text = title
                    val anchor = helper.anchorView
                    // Without an anchor view nothing is shown, though the button already has its
                    // new listener and text.
                    if (anchor != null) {
                        val location = IntArray(2)
                        anchor.rootView.getLocationInWindow(location)
                        // The centre of the root view in window coordinates splits it into
                        // quarters, and the point's quarter picks the background and shift.
                        val centerX = anchor.rootView.width / 2 + location[0]
                        val centerY = anchor.rootView.height / 2 + location[1]
                        val resources = anchor.resources
                        val horizontalOffset = ViewExtensions.dpToPx(23.0f, resources)
                        val resources1 = anchor.resources
                        val verticalOffset = ViewExtensions.dpToPx(76.0f, resources1)
                        // The point is relative to the root view, so the root's window position is
                        // added; for example, a root at (0, 50) and a point (100, 200) give (100,
                        // 250).
                        var x = location[0] + point.x
                        var y = location[1] + point.y
                        // Measuring with zero specs (UNSPECIFIED) makes measuredWidth valid for
                        // the right-side shifts below.
                        helper.titleButton?.measure(0, 0)
                        // The background and shift depend on which quarter of the root view the point is in.
                        if (x > centerX || y > centerY) {
                            if (x <= centerX && y >= centerY) {
                                // Left of centre and at or below it: shift left and up.
                                helper.popup!!.setBackgroundDrawable(
                                    DrawableLoader.getDrawable(anchor.context, 2131231704),
                                )
                                x -= horizontalOffset
                                y -= verticalOffset
                            } else if (x >= centerX && y <= centerY) {
                                // Right of centre and at or above it: the measured width is
                                // subtracted so the popup ends near the point.
                                helper.popup!!.setBackgroundDrawable(
                                    DrawableLoader.getDrawable(anchor.context, 2131231706),
                                )
                                x += horizontalOffset
                                x -= helper.titleButton!!.measuredWidth
                            } else if (x >= centerX && y >= centerY) {
                                // Right of and below centre: shift left by the width and move up.
                                helper.popup!!.setBackgroundDrawable(
                                    DrawableLoader.getDrawable(anchor.context, 2131231705),
                                )
                                x += horizontalOffset
                                x -= helper.titleButton!!.measuredWidth
                                y -= verticalOffset
                            }
                        } else {
                            // At or above and left of centre: shift left only.
                            helper.popup!!.setBackgroundDrawable(
                                DrawableLoader.getDrawable(anchor.context, 2131231707),
                            )
                            x -= horizontalOffset
                        }
                        // With gravity 0, x and y are used as window coordinates for the popup.
                        helper.popup!!.showAtLocation(anchor.rootView, 0, x, y)
                    }
                }
            }
        }
    }

    /**
     * Kind 10 sends notification updates; every other kind creates a profile.
     */
    fun createRequest(): RequestResult =
        when (kind) {
            10 -> {
                val list = (first as List<IrisNotificationUpdate>).map { update ->
                    NotificationUpdateItem(update.id, update.type, update.value)
                }
                val request = NotificationUpdateRequest()
                request.setUpdates(list)
                val sender = second as NotificationSender
                // The id header is written into the sender's own headers map, so it stays set for
                // later requests using that map.
                sender.headers["IRIS-HW-NOTIFICATION-ID"] = third as String
                val response = sender.api.updateNotifications(sender.headers, request).execute()
                // Success gives a RequestResult holding Unit; otherwise the HTTP code and error
                // body become an error result.
                if (response.isSuccessful()) {
                    RequestResult(null, Unit)
                } else {
                    sender.toErrorResult(response.raw.code, response.errorBody)
                }
            }

            else -> {
                val userProfileService = first as UserProfileService
                val repository = userProfileService.profileRepository
                // The name is trimmed before sending, and the profile type is fixed to ADULT.
                val name = (second as String).trim()
                val avatarId = third as String
                val profileRepository = repository as ProfileRepositoryImpl
                val request = ProfileRequest(avatarId = avatarId, name = name, profileType = "ADULT")
                profileRepository.request(
                    CreateProfileCall(profileRepository, request, 1),
                    ProfileResultMapper(profileRepository, 1),
                ) as ProfileResult
            }
        }

    /**
     * Kind 8 cleans a given chain; every other kind cleans the peer chain from the handshake.
     */
    fun loadCertificates(): List<Certificate> =
        when (kind) {
            8 -> {
                val b = (first as PinningConfig)
                    .chainCleaner
                // Without a cleaner, or when clean returns null, the original chain is kept. Each
                // entry is then cast to X509Certificate.
                val list = if (b != null) {
                    val chain = second as List<Certificate>
                    b.clean(third as String, chain) ?: second as List<Certificate>
                } else {
                    second as List<Certificate>
                }

                list.map { certificate -> certificate as X509Certificate }
            }

            else -> {
                // This branch requires the cleaner, since !! throws NullPointerException when it
                // is null; the server URL's host is passed to clean.
                val b = (first as PinningConfig)
                    .chainCleaner!!
                val list = (second as TlsHandshake)
                    .peerCertificates()
                b.clean(
                    (third as ServerAddress)
                        .url
                        .host,
                    list,
                )
            }
        }
}
