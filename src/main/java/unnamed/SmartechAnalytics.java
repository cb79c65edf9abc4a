/*
 * Turns app analytics events into flat string-keyed property maps and passes them to the Smartech
 * client's trackEvent, while keeping the Smartech and Evdezo user identity aligned with the
 * session's user profile. handleEvent dispatches on the event type and, for external events, on
 * the class of the payload's "data" object. Each branch starts from createBaseMap, adds fields
 * through the add* helpers and ends in sendEvent. userId and userName are shared state:
 * updateSmartechLogin sets and clears them, and createBaseMap copies them into every map.
 * presenter must be assigned before events arrive, because most builders read through it.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.ParentalRating;
import tv.mirada.iris.presenters.Presenter;
import tv.mirada.iris.android.androidinterface.model.Event;
import kotlin.jvm.internal.Intrinsics;
import com.pritanor.android.Smartech;

import io.evdezo.hanselsdk.Evdezo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

/**
 * Forwards analytics events to the Smartech SDK and keeps the Smartech and
 * Evdezo user identity in sync with the logged in user.
 */
public final class SmartechAnalytics implements AnalyticsListener, EventSink {
    /**
     * Only the identity calls and trackEvent are made on this instance; the Evdezo identity is
     * reached through the static Evdezo.getUser().
     */
    public final Smartech smartech;
    /**
     * Supplies the active profile, session, settings, channel list, genre formatting and parental
     * rating table. The constructor does not set it, so it must be assigned before handleEvent or
     * any instance builder runs.
     */
    public Presenter presenter;
    /**
     * A node whose notificationName equals this value counts as a notification centre entry. Its
     * click is reported as "notification_click", and its screen is reported as
     * "NotificationCentre" instead of the node's own notification name and label.
     */
    public final String notificationCentreName = "IrisNotifications";

    /**
     * An empty string means no user is logged in locally. createBaseMap leaves out user_name while
     * it is empty.
     */
    public String userName = "";
    /**
     * updateSmartechLogin decides the direction of a transition from whether this is empty, not
     * from what the SDK holds. createBaseMap adds user_id only when it is non-empty.
     */
    public String userId = "";

    /**
     * Only stores the client. presenter stays unset here and is assigned separately.
     */
    public SmartechAnalytics(Smartech smartech) {
        this.smartech = smartech;
    }

    /**
     * Writes the channel id under a key built by StringConcat.concat from the prefix, and the name
     * under prefix + "channel_name". A null channel adds nothing. A null name is stored as "",
     * while the id is stored as it is.
     */
    public static void addChannelInfo(HashMap<String, Object> map, Channel channel, String prefix) {
        if (channel != null) {
            String str = channel.channelId;
            map.put(StringConcat.concat(prefix, "channel_id"), str);
            String str2 = channel.name;
            map.put(prefix + "channel_name", str2 == null ? "" : str2);
        }
    }

    /**
     * Prefers displayTitle and falls back to title. For example, displayTitle null and title
     * "Film" gives content_title "Film". When both are null, or content is null, no key is
     * written.
     */
    public static void addContentTitle(HashMap<String, Object> map, ContentSummary content, String prefix) {
        if (content != null) {
            String str = content.displayTitle;
            if (str == null) str = content.title;
            if (str != null) map.put(prefix + "content_title", str);
        }
    }

    /**
     * Each of id and name is written independently, and only when it is non-null. A caller can
     * therefore supply just one of them, as the node click path does with the action's package id.
     */
    public static void addPackageInfo(String packageId, String packageName, String prefix, HashMap<String, Object> map) {
        if (packageId != null) map.put(prefix + "package_id", packageId);
        if (packageName != null) map.put(prefix + "package_name", packageName);
    }

    /**
     * A null package passes two nulls on, so nothing is added.
     */
    public static void addPackageDetails(HashMap<String, Object> map, OperatorPackage operatorPackage, String prefix) {
        addPackageInfo(operatorPackage != null ? operatorPackage.id : null, operatorPackage != null ? operatorPackage.title : null, prefix, map);
    }

    /**
     * Unlike addScreen, this does no blank check: any non-null value is stored, including an empty
     * string.
     */
    public static void addPointedScreen(String identifier, String screenName, HashMap<String, Object> map) {
        if (identifier != null) map.put("pointed_screen_id", identifier);
        if (screenName != null) map.put("pointed_screen_name", screenName);
    }

    /**
     * The same CommonHelpers.screenIdentifier result is used as both the pointed screen id and the
     * pointed screen name.
     */
    public static void addPointedScreenByCode(SmartechAnalytics analytics, HashMap<String, Object> map, int i) {
        String str = CommonHelpers.screenIdentifier(i);
        addPointedScreen(str, str, map);
    }

    /**
     * Null or blank values, as judged by TextChecks.isBlank, are skipped. A later call with
     * non-blank values overwrites keys written by an earlier call.
     */
    public static void addScreen(String screenId, String screenName, HashMap<String, Object> map) {
        if (screenId != null && !TextChecks.isBlank(screenId)) {
            map.put("screen_id", screenId);
        }
        if (screenName != null && !TextChecks.isBlank(screenName)) {
            map.put("screen_name", screenName);
        }
    }

    /**
     * Screen code 0 means no screen: both arguments become null and nothing is written. Any other
     * code writes the same identifier as both id and name.
     */
    public static void addScreenByCode(HashMap<String, Object> map, int i) {
        addScreen(i != 0 ? CommonHelpers.screenIdentifier(i) : null, i != 0 ? CommonHelpers.screenIdentifier(i) : null, map);
    }

    /**
     * Reads the current profile from presenter.model on each call. With no profile, no
     * user_profile_* keys are written. A null profile name is stored as "".
     */
    public final void addUserProfile(HashMap<String, Object> map) {
        ParentalStatus profileFlow = presenter.model.getProfile();
        if (profileFlow != null) {
            map.put("user_profile_id", profileFlow.id);
            String str = profileFlow.name;
            map.put("user_profile_name", str == null ? "" : str);
        }
    }

    /**
     * Every key is prefix plus a fixed suffix, so the same content can be described as the subject
     * ("") or as a target ("pointed_"). Series fields are written only when seriesId is set. The
     * series title comes from title, not displayTitle, so it can differ from content_title.
     */
    public final void addContentInfo(HashMap<String, Object> map, ContentSummary content, String prefix) {
        if (content != null) {
            String str = content.id;
            if (str != null) map.put(prefix + "content_id", str);
            addContentTitle(map, content, prefix);
            List list = content.genres;
            if (list != null) {
                map.put(StringConcat.concat(prefix, "content_genres"), presenter.formatGenres(list));
            }
            // The rating number is looked up in the presenter's rating table. If no label is
            // found, the number itself is used, so a rating of 12 with no match is stored as "12".
            Number number = content.parentalRating;
            if (number != null) {
                int intValue = number.intValue();
                ParentalRating rating = presenter.parentalRatings.getRatings().findRating(intValue);
                String label = rating != null ? rating.label : null;
                if (label == null) label = String.valueOf(intValue);
                map.put(StringConcat.concat(prefix, "content_parental"), label);
            }
            String str2 = content.seriesId;
            if (str2 != null) {
                map.put(prefix + "content_series_id", str2);
                String str3 = content.title;
                if (str3 != null) map.put(prefix + "content_series_title", str3);
                String str4 = content.seasonNumber;
                if (str4 != null) {
                    // The season and episode strings go through NumberParser. A null result drops
                    // the key, and a parsed value is stored as an Integer. Because it is not a
                    // String, sendEvent's truncation never touches it.
                    Number parsed = NumberParser.parseNumber(str4);
                    if (parsed != null) {
                        Integer intValue2 = parsed.intValue();
                        map.put(prefix + "content_series_season", intValue2);
                    }
                }
                String str5 = content.episodeNumber;
                if (str5 != null) {
                    Number parsed = NumberParser.parseNumber(str5);
                    if (parsed != null) {
                        Integer intValue3 = parsed.intValue();
                        map.put(prefix + "content_series_episode", intValue3);
                    }
                }
            }
        }
    }

    /**
     * Mirrors addContentInfo for NodeDetails. The title falls back displayTitle, then title, then
     * getName(). The series title falls back title, then getName(). Season and episode are already
     * numbers here, so they are stored as boxed ints without parsing.
     */
    public final void addNodeContentInfo(HashMap<String, Object> map, NodeDetails nodeDetails, String prefix) {
        if (nodeDetails != null) {
            String str = nodeDetails.id;
            if (str != null) map.put(prefix + "content_id", str);
            String str2 = nodeDetails.title;
            String str3 = nodeDetails.displayTitle;
            if (str3 == null) str3 = str2 != null ? str2 : nodeDetails.getName();
            if (str3 != null) map.put(prefix + "content_title", str3);
            List list = nodeDetails.genres;
            if (list != null) {
                map.put(StringConcat.concat(prefix, "content_genres"), presenter.formatGenres(list));
            }
            Number parentalRating = nodeDetails.getParentalRating();
            if (parentalRating != null) {
                int intValue = parentalRating.intValue();
                ParentalRating rating = presenter.parentalRatings.getRatings().findRating(intValue);
                String label = rating != null ? rating.label : null;
                if (label == null) label = String.valueOf(intValue);
                map.put(StringConcat.concat(prefix, "content_parental"), label);
            }
            String str4 = nodeDetails.seriesId;
            if (str4 != null) {
                map.put(prefix + "content_series_id", str4);
                String str5 = str2 != null ? str2 : nodeDetails.getName();
                if (str5 != null) map.put(prefix + "content_series_title", str5);
                Number number = nodeDetails.seasonNumber;
                if (number != null) {
                    int intValue2 = number.intValue();
                    map.put(prefix + "content_series_season", intValue2);
                }
                Number number2 = nodeDetails.episodeNumber;
                if (number2 != null) {
                    int intValue3 = number2.intValue();
                    map.put(prefix + "content_series_episode", intValue3);
                }
            }
        }
    }

    /**
     * Syncs the Smartech and Evdezo identity with the session profile. It acts only on a
     * transition: logged out locally with a profile present, or logged in locally with no profile.
     * Any other combination does nothing, so repeated calls are cheap.
     */
    public final void updateSmartechLogin() {
        // Reads the session profile on each call. A null profile is taken as logged out.
        UserProfile userProfile = presenter.account.session.userProfile;
        String accountId = this.userId;
        // Derived only from the locally stored id. The SDK's own identity is checked further down,
        // inside each branch.
        boolean isNotLoggedIn = accountId.length() == 0;

        try {
            if (isNotLoggedIn && userProfile != null) {
                // We are moving to a logged in state
                String id = userProfile.id;
                // A profile with a null id leaves userId as "", so the next call takes this branch
                // again.
                this.userId = id != null ? id : "";
                this.userName = userProfile.name;

                String userIdentity = this.userId;

                // If the SDK already holds this identity, the local fields are still refreshed. No
                // identity, login call or user_login event is sent again.
                String existingIdentity = smartech.getUserIdentity();
                if (!Intrinsics.areEqual(existingIdentity, userIdentity)) {
                    // Set the user identity in Smartech
                    smartech.setUserIdentity(userIdentity);

                    // Set the user identity in Evdezo
                    Evdezo.getUser().setUserId(userIdentity);
                    // Both identities are set before login and before the event is sent, so
                    // user_login is tracked under the new identity.
                    smartech.login(userIdentity);
                    LanguageUtils.log("NovaExternalAnalytics", "Smartech login for identity: " + userIdentity);
                    // Track the login
                    HashMap<String, Object> map = this.createBaseMap();
                    // false keeps sendEvent from re-entering this sync while it is in progress.
                    this.sendEvent("user_login", map, false);
                }
            } else if (this.userId.length() > 0 && userProfile == null) {
                // We are moving to a logged out state
                try {
                    // An empty SDK identity skips the logout calls and the event, but the local
                    // fields below are still cleared.
                    String existingIdentity = smartech.getUserIdentity();
                    if (existingIdentity.length() > 0) {
                        // Send an event before clearing the identity
                        HashMap<String, Object> map = this.createBaseMap();
                        this.sendEvent("user_logout", map, false);
                        Evdezo.getUser().clear();
                        smartech.logoutAndClearUserIdentity(true);
                    }
                } catch (Throwable t) {
                    // This inner catch keeps an SDK failure from skipping the reset of userName
                    // and userId that follows.
                    ErrorLog.log(4, "NovaExternalAnalytics", "Error running Smartech logout: " + KotlinUtils.stackTraceString(t));
                }

                // Clear the stored user
                this.userName = "";
                this.userId = "";
            }
        } catch (Throwable t) {
            // Any failure in either branch is logged at level 4 and swallowed, so callers such as
            // sendEvent carry on and still track their event.
            ErrorLog.log(4, "NovaExternalAnalytics", "Error running Smartech login, userIdentity: " + this.userId + " throwable: " + KotlinUtils.stackTraceString(t));
        }
    }

    /**
     * Builds the common shape for content events: base user fields, active profile, optional
     * screen, then unprefixed content fields. Passing null for both screen arguments leaves out
     * screen keys, as the playback events do.
     */
    public final HashMap<String, Object> buildContentMap(ContentSummary content, String screenId, String screenName) {
        HashMap<String, Object> map = createBaseMap();
        addUserProfile(map);
        addScreen(screenId, screenName, map);
        addContentInfo(map, content, "");
        return map;
    }

    /**
     * Returns a new mutable map on each call, so each event's fields stay separate. A user field
     * is included only when it is non-empty.
     */
    public final HashMap<String, Object> createBaseMap() {
        HashMap<String, Object> map = new HashMap<>();
        if (userId.length() > 0) {
            map.put("user_id", userId);
        }
        if (userName.length() > 0) {
            map.put("user_name", userName);
        }
        return map;
    }

    /**
     * A null deviceId means every device was disconnected: the map gets disconnect_all "yes"
     * instead of a device id.
     */
    public final void sendDeviceDisconnect(String deviceId) {
        HashMap<String, Object> map = createBaseMap();
        addUserProfile(map);
        if (deviceId != null) {
            map.put("disconnect_device", deviceId);
        } else {
            map.put("disconnect_all", "yes");
        }
        sendEvent("device_manage", map, true);
    }

    /**
     * The managed profile goes under managed_user_profile_*, separate from the active profile's
     * user_profile_* keys. profile must be non-null, since its id is read directly.
     */
    public final void sendProfileManage(String action, ParentalStatus profile) {
        HashMap<String, Object> map = createBaseMap();
        addUserProfile(map);
        map.put("managed_user_profile_id", profile.id);
        map.put("managed_user_profile_name", profile.name != null ? profile.name : "");
        map.put("action", action);
        sendEvent("profile_manage", map, true);
    }

    /**
     * Handles only the event types listed in the switch. Any other type, and any external payload
     * whose "data" object is not one of the listed classes, falls through and sends nothing.
     */
    @Override
    public final void handleEvent(AnalyticsEvent event) {
        String type = event.type;
        switch (type) {
            case "externalAnalyticsEvent":
                // The payload is treated as a HashMap whose "data" entry is a SourceProvider. A
                // null payload or a non-SourceProvider entry ends handling quietly.
                HashMap<String, Object> data = (HashMap<String, Object>) event.payload;
                if (data == null) break;
                SourceProvider sourceProvider = data.get("data") instanceof SourceProvider ? (SourceProvider) data.get("data") : null;
                if (sourceProvider == null) break;

                if (sourceProvider instanceof ProfileSelectedByUser) {
                    // profile_select is sent only while a profile is active, so the event always
                    // carries user_profile_* keys.
                    if (presenter.model.getProfile() == null) return;

                    HashMap<String, Object> map2 = createBaseMap();
                    addUserProfile(map2);
                    map2.put("remember_profile", presenter.settings.isRememberProfile() ? "yes" : "no");
                    sendEvent("profile_select", map2, true);
                    return;
                } else if (sourceProvider instanceof DisableProfilePin) {
                    sendProfileManage("disable_pin", ((DisableProfilePin) sourceProvider).profile);
                    return;
                } else if (sourceProvider instanceof EnableProfilePin) {
                    sendProfileManage("enable_pin", ((EnableProfilePin) sourceProvider).profile);
                    return;
                } else if (sourceProvider instanceof AddProfile) {
                    sendProfileManage("add_profile", ((AddProfile) sourceProvider).profile);
                    return;
                } else if (sourceProvider instanceof RemoveProfile) {
                    sendProfileManage("remove_profile", ((RemoveProfile) sourceProvider).profile);
                    return;
                } else if (sourceProvider instanceof EditProfile) {
                    sendProfileManage("edit_profile", ((EditProfile) sourceProvider).profile);
                    return;
                } else if (sourceProvider instanceof EditPin) {
                    sendProfileManage("edit_pin", ((EditPin) sourceProvider).profile);
                    return;
                } else if (sourceProvider instanceof DeviceDisconnect) {
                    sendDeviceDisconnect(((DeviceDisconnect) sourceProvider).deviceId);
                    return;
                } else if (Intrinsics.areEqual(sourceProvider, DisconnectAll.INSTANCE)) {
                    sendDeviceDisconnect(null);
                    return;
                } else if (sourceProvider instanceof ScreenOpenEvent) {
                    ScreenOpenEvent screenOpenEvent = (ScreenOpenEvent) sourceProvider;
                    // Screen open sends the screen, the optional content and the operator package
                    // as the subject. screen_home is added only for the home screen.
                    HashMap<String, Object> contentMap = buildContentMap(screenOpenEvent.content, screenOpenEvent.id, screenOpenEvent.name);
                    addPackageDetails(contentMap, screenOpenEvent.operatorPackage, "");
                    if (screenOpenEvent.isHome) contentMap.put("screen_home", "yes");
                    sendEvent("screen_open", contentMap, true);
                    return;
                } else if (sourceProvider instanceof NodeClick) {
                    NodeClick nodeClick = (NodeClick) sourceProvider;
                    NodeDetails nodeDetails;
                    // The clicked node comes from the artwork, if there is one. The action from
                    // the click wins over the node's own selectAction.
                    if (nodeClick.artwork != null) {
                        nodeDetails = nodeClick.artwork.node;
                    } else {
                        nodeDetails = null;
                    }
                    SelectAction selectAction = nodeClick.action;
                    if (selectAction == null) {
                        selectAction = nodeDetails != null ? nodeDetails.selectAction : null;
                    }
                    String nnName = this.notificationCentreName;
                    NotificationTarget target = null;
                    if (nodeDetails != null) {
                        String name = nodeDetails.notificationName;
                        // A notification centre node gets a fixed "NotificationCentre" id and
                        // name. Any other node uses its notification name and label as the screen.
                        target = Intrinsics.areEqual(name, nnName) ? new NotificationTarget("NotificationCentre", "NotificationCentre") : new NotificationTarget(name, nodeDetails.notificationLabel);
                    }
                    String eventName = "node_click";
                    // The checks run in priority order and the first match wins. A banner node
                    // whose action is DELETE_NODE is therefore reported as
                    // "continue_watching_remove", not "banner_click".
                    if ((selectAction != null ? selectAction.type : null) == ActionType.DELETE_NODE) {
                        eventName = "continue_watching_remove";
                    } else if ((selectAction != null ? selectAction.type : null) == ActionType.BYW) {
                        eventName = "because_you_watched_remove";
                    } else if (Intrinsics.areEqual(nodeDetails != null ? nodeDetails.notificationName : null, nnName)) {
                        eventName = "notification_click";
                    } else if ((nodeDetails != null ? nodeDetails.getCellType() : null) == NodeCellType.LINK) {
                        eventName = "view_all_click";
                    } else if ((nodeDetails != null ? nodeDetails.getCellType() : null) == NodeCellType.BANNER) {
                        eventName = "banner_click";
                    }
                    HashMap<String, Object> nodeClickMap = createBaseMap();
                    addUserProfile(nodeClickMap);
                    addScreen(target != null ? target.id : null, target != null ? target.name : null, nodeClickMap);
                    // Runs after the notification target. A non-zero screenCode overwrites
                    // screen_id and screen_name written from the target.
                    addScreenByCode(nodeClickMap, nodeClick.screenCode);
                    String componentId = nodeDetails != null ? nodeDetails.componentId : null;
                    String componentName = nodeDetails != null ? nodeDetails.componentName : null;
                    // Empty strings are skipped, but unlike addScreen, whitespace-only values are
                    // kept.
                    if (componentId != null && !componentId.isEmpty()) {
                        nodeClickMap.put("component_id", componentId);
                    }
                    if (componentName != null && !componentName.isEmpty()) {
                        nodeClickMap.put("component_name", componentName);
                    }
                    if (nodeClick.content != null) {
                        String contentId = nodeClick.content.id;
                        if (contentId != null) {
                            nodeClickMap.put("content_id", contentId);
                        }
                    }
                    // Adds the clicked content's title, or content_title when the content is
                    // present. addNodeContentInfo below may overwrite this key with the node's own
                    // title.
                    addContentTitle(nodeClickMap, nodeClick.content, "");

                    String channelId = selectAction != null ? selectAction.channelId : null;
                    Channel channel = null;
                    if (channelId != null) {
                        // The channel is looked up only when the action names one. An id not found
                        // in the list leaves channel null, and no pointed channel keys are
                        // written.
                        channel = presenter.channels.getChannels().findChannel(channelId);
                    }
                    addChannelInfo(nodeClickMap, channel, "pointed_");
                    addPackageInfo(selectAction != null ? selectAction.packageId : null, null, "pointed_", nodeClickMap);
                    // Runs after the action's package id. An operator package with a non-null id
                    // overwrites pointed_package_id. pointed_package_name comes only from the
                    // operator package.
                    addPackageDetails(nodeClickMap, nodeClick.operatorPackage, "pointed_");

                    if (nodeDetails instanceof ExternalNode) {
                        // External nodes always point at screen code 34, whatever their action.
                        addPointedScreenByCode(this, nodeClickMap, 34);
                    } else {
                        String name2 = nodeDetails != null ? nodeDetails.getName() : null;
                        ActionType at = selectAction != null ? selectAction.type : null;
                        // The action type is mapped through ActionTypeMap's switch table to the
                        // case labels below. A null action gives -1, which reaches default and
                        // adds no pointed screen.
                        int actionCase = at != null ? ActionTypeMap.$SwitchMap$unnamed$ActionType[at.ordinal()] : -1;
                        boolean withDetails = nodeClick.withDetails;
                        switch (actionCase) {
                            case 1:
                                // Only the pointed screen id is known here, taken from the
                                // action's screenId. No name is written.
                                addPointedScreen(selectAction.screenId, null, nodeClickMap);
                                break;
                            case 2:
                                // Without details, this action type adds no pointed screen.
                                if (withDetails) {
                                    addPointedScreenByCode(this, nodeClickMap, 6);
                                }
                                break;
                            case 3:
                                if (withDetails) {
                                    addPointedScreenByCode(this, nodeClickMap, 6);
                                    break;
                                }
                                // The node's name is used as the screen name, with "ExtendedInfo"
                                // when the node has none or there is no node.
                                addPointedScreen("ExtendedInfo", name2 != null ? name2 : "ExtendedInfo", nodeClickMap);
                                break;
                            case 4:
                                addPointedScreen("ExtendedInfo", name2 != null ? name2 : "ExtendedInfo", nodeClickMap);
                                break;
                            case 5: {
                                // Map the action's content kind name to a screen code, 0 when unknown
                                int screenCode = 0;
                                // A null name adds nothing in this case: screenCode stays 0, and
                                // addPointedScreen skips the null id.
                                String name3 = selectAction.name;
                                if (name3 != null) {
                                    ContentKind contentKind = null;
                                    ContentKind[] values = ContentKind.values();
                                    // Exact, case-sensitive match of the action name against the
                                    // ContentKind constant names. When no constant matches,
                                    // screenCode stays 0.
                                    for (int i = 0; i < values.length; i++) {
                                        ContentKind kind = values[i];
                                        if (Intrinsics.areEqual(kind.name(), name3)) {
                                            contentKind = kind;
                                            break;
                                        }
                                    }
                                    if (contentKind != null) {
                                        // Maps the matched kind's ordinal to a screen code. The
                                        // listed no-screen ordinals keep 0. Any ordinal not listed
                                        // reaches default, and the NoWhenBranchMatchedException
                                        // propagates out of handleEvent, since nothing here
                                        // catches it.
                                        switch (contentKind.ordinal()) {
                                            case 0:
                                            case 1:
                                            case 5:
                                            case 6:
                                            case 8:
                                            case 13:
                                            case 14:
                                            case 16:
                                                break;
                                            case 2:
                                                screenCode = 7;
                                                break;
                                            case 3:
                                            case 15:
                                                screenCode = 1;
                                                break;
                                            case 4:
                                                screenCode = 6;
                                                break;
                                            case 7:
                                                screenCode = 12;
                                                break;
                                            case 9:
                                                screenCode = 25;
                                                break;
                                            case 10:
                                                screenCode = 14;
                                                break;
                                            case 11:
                                                screenCode = 11;
                                                break;
                                            case 12:
                                                screenCode = 13;
                                                break;
                                            default:
                                                throw new NoWhenBranchMatchedException();
                                        }
                                    }
                                }
                                // A name matching the constant with ordinal 2 gives
                                // screenIdentifier(7) as both pointed id and name. An unmatched
                                // name is passed through unchanged as pointed_screen_id, with no
                                // name.
                                if (screenCode != 0) {
                                    String id = CommonHelpers.screenIdentifier(screenCode);
                                    addPointedScreen(id, id, nodeClickMap);
                                    break;
                                }
                                addPointedScreen(selectAction.name, null, nodeClickMap);
                                break;
                            }
                            case 6:
                                // Uses the node name, or "VodPlayer" when there is none, as the
                                // pointed screen name.
                                addPointedScreen("VodPlayer", name2 != null ? name2 : "VodPlayer", nodeClickMap);
                                break;
                            case 7:
                                addPointedScreenByCode(this, nodeClickMap, 13);
                                break;
                            default:
                                break;
                        }
                    }

                    // A URL on the action is stored as it is. sendEvent later cuts it to 120
                    // characters if it is longer.
                    String url = selectAction != null ? selectAction.url : null;
                    if (url != null) {
                        nodeClickMap.put("pointed_url", url);
                    }

                    // For continue_watching_remove, the node's fields go in unprefixed and
                    // overwrite any content_id or content_title written from nodeClick.content.
                    // Every other click event reports the node under pointed_ keys.
                    if (Intrinsics.areEqual(eventName, "continue_watching_remove")) {
                        addNodeContentInfo(nodeClickMap, nodeDetails, "");
                    } else {
                        addNodeContentInfo(nodeClickMap, nodeDetails, "pointed_");
                    }
                    sendEvent(eventName, nodeClickMap, true);
                    return;
                } else if (sourceProvider instanceof ConfigProvider) {
                    // Config provider clicks are reported as menu_click with the fixed option
                    // "SizeMenu" and no screen keys.
                    HashMap<String, Object> sizeMap = createBaseMap();
                    addUserProfile(sizeMap);
                    sizeMap.put("option_name", "SizeMenu");
                    sendEvent("menu_click", sizeMap, true);
                    return;
                } else if (sourceProvider instanceof MenuClick) {
                    MenuClick menuClick = (MenuClick) sourceProvider;
                    EventProperties retValue;
                    // Without EventProperties in the payload, no screen is added, but option_name
                    // is still sent.
                    if (menuClick.payload instanceof EventProperties) {
                        retValue = (EventProperties) menuClick.payload;
                    } else {
                        retValue = null;
                    }
                    HashMap<String, Object> menuMap = createBaseMap();
                    addUserProfile(menuMap);
                    if (retValue != null) {
                        int code = 0;

                        // The SECTION value is used only if it is a SectionType. Otherwise code
                        // stays 0.
                        Object section = retValue.get(EventField.SECTION);

                        SectionType st = null;
                        if (section instanceof SectionType) {
                            st = (SectionType) section;
                        }
                        if (st != null) {
                            // Maps the section's ordinal to a screen code. Ordinals not listed
                            // leave code 0, and then no screen keys are added unless the
                            // SECTION_MAP path below applies.
                            switch (st.ordinal()) {
                                case 21:
                                    code = 2;
                                    break;
                                case 0:
                                    code = 1;
                                    break;
                                case 17:
                                    code = 3;
                                    break;
                                case 19:
                                    code = 4;
                                    break;
                                case 22:
                                    code = 5;
                                    break;
                                case 3:
                                    code = 6;
                                    break;
                                case 4:
                                    code = 7;
                                    break;
                                case 8:
                                    code = 12;
                                    break;
                                case 9:
                                    code = 11;
                                    break;
                                case 18:
                                    code = 10;
                                    break;
                                case 5:
                                    code = 9;
                                    break;
                                case 11:
                                case 12:
                                    code = 14;
                                    break;
                                case 14:
                                    code = 25;
                                    break;
                                case 16:
                                    code = 13;
                                    break;
                            }
                        }
                        // A non-zero code is looked up in ActionTypeMap.SECTION_MAP at the index
                        // that EnumUtils.ordinalFromCode gives for it. A zero code gives -1.
                        // Results 1 and 2 take the screen from the event's NAME and ID fields. Any
                        // other result uses the code's screen identifier.
                        int ev = code != 0 ? ActionTypeMap.SECTION_MAP[EnumUtils.ordinalFromCode(code)] : -1;
                        if (ev != 1 && ev != 2) {
                            if (code != 0) {
                                String id = CommonHelpers.screenIdentifier(code);
                                addScreen(id, id, menuMap);
                            }
                        } else {
                            // NAME and ID each fall back independently. When both are absent and
                            // VIEW is "MAIN", screen_id and screen_name are both "HOME". Any other
                            // VIEW, or none, gives "Page".
                            Object nameValue = retValue.get(EventField.NAME);
                            String sectionName = nameValue != null ? nameValue.toString() : null;
                            if (sectionName == null) {
                                Object view = retValue.get(EventField.VIEW);
                                sectionName = Intrinsics.areEqual(view != null ? view.toString() : null, "MAIN") ? "HOME" : "Page";
                            }
                            Object idValue = retValue.get(EventField.ID);
                            String id = idValue != null ? idValue.toString() : null;
                            if (id == null) {
                                Object view = retValue.get(EventField.VIEW);
                                id = Intrinsics.areEqual(view != null ? view.toString() : null, "MAIN") ? "HOME" : "Page";
                            }
                            addScreen(id, sectionName, menuMap);
                        }
                    }
                    // The menu index is sent as a string. It is added after the screen keys and
                    // does not depend on the payload.
                    menuMap.put("option_name", String.valueOf(menuClick.menu.index));
                    sendEvent("menu_click", menuMap, true);
                    return;
                } else if (sourceProvider instanceof EpgClick) {
                    EpgClick epgClick = (EpgClick) sourceProvider;
                    HashMap<String, Object> epgMap = createBaseMap();
                    addUserProfile(epgMap);
                    // The EPG click records where the user was and the pointed programme and
                    // channel. A null delivery leaves out both the content keys and the channel
                    // keys.
                    addScreenByCode(epgMap, epgClick.screenCode);
                    Event delivery = epgClick.delivery;
                    ContentSummary content = delivery != null ? delivery.content : null;
                    addContentInfo(epgMap, content, "pointed_");
                    Channel channel = delivery != null ? delivery.getChannel() : null;
                    addChannelInfo(epgMap, channel, "pointed_");
                    sendEvent("epg_click", epgMap, true);
                    return;
                } else if (sourceProvider instanceof SearchEvent) {
                    SearchEvent search = (SearchEvent) sourceProvider;
                    HashMap<String, Object> searchMap = createBaseMap();
                    addUserProfile(searchMap);
                    // Search always reports screen code 14. The raw query is stored, and sendEvent
                    // cuts a string query longer than 120 characters.
                    addScreenByCode(searchMap, 14);
                    searchMap.put("text_or_voice", search.isVoice ? "voice" : "text");
                    searchMap.put("search_value", search.query);
                    sendEvent("search", searchMap, true);
                    return;
                } else if (sourceProvider instanceof PurchaseRequest) {
                    PurchaseRequest pr = (PurchaseRequest) sourceProvider;
                    HashMap<String, Object> prMap = createBaseMap();
                    addUserProfile(prMap);
                    // A purchase request always reports screen code 4, with the package as the
                    // subject.
                    addScreenByCode(prMap, 4);
                    addPackageDetails(prMap, pr.operatorPackage, "");
                    sendEvent("purchase_request", prMap, true);
                    return;
                } else if (sourceProvider instanceof ChannelFavourite) {
                    ChannelFavourite fv = (ChannelFavourite) sourceProvider;
                    HashMap<String, Object> favMap = createBaseMap();
                    addUserProfile(favMap);
                    addScreenByCode(favMap, fv.screenCode);
                    addChannelInfo(favMap, fv.channel, "");
                    // "add" when isFavourite is true, "remove" otherwise.
                    favMap.put("add_or_remove", !fv.isFavourite ? "remove" : "add");
                    sendEvent("channel_favourite", favMap, true);
                    return;
                } else if (sourceProvider instanceof ContentWatchlist) {
                    ContentWatchlist fv = (ContentWatchlist) sourceProvider;
                    // Watchlist, like and share events all report the fixed "ExtendedInfo" screen
                    // for both id and name.
                    HashMap<String, Object> watchlistMap = buildContentMap(fv.content, "ExtendedInfo", "ExtendedInfo");
                    watchlistMap.put("add_or_remove", !fv.isAdded ? "remove" : "add");
                    sendEvent("content_watchlist", watchlistMap, true);
                    return;
                } else if (sourceProvider instanceof ContentLike) {
                    ContentLike lv = (ContentLike) sourceProvider;
                    HashMap<String, Object> likeMap = buildContentMap(lv.content, "ExtendedInfo", "ExtendedInfo");
                    // The like state is stored as whatever CommonHelpers.ratingValue returns for
                    // it.
                    likeMap.put("like_or_dislike", CommonHelpers.ratingValue(lv.likeState));
                    sendEvent("content_like", likeMap, true);
                    return;
                } else if (sourceProvider instanceof ContentShare) {
                    ContentShare cv = (ContentShare) sourceProvider;
                    HashMap<String, Object> shareMap = buildContentMap(cv.content, "ExtendedInfo", "ExtendedInfo");
                    sendEvent("content_share", shareMap, true);
                    return;
                } else if (sourceProvider instanceof ContentDownload) {
                    ContentDownload dv = (ContentDownload) sourceProvider;
                    // The download status is passed as the screen code, and its identifier is used
                    // for both screen id and name.
                    String screenId = CommonHelpers.screenIdentifier(dv.downloadStatus);
                    HashMap<String, Object> downloadMap = buildContentMap(dv.content, screenId, screenId);
                    downloadMap.put("add_or_remove", !dv.isAdded ? "remove" : "add");
                    sendEvent("content_download", downloadMap, true);
                    return;
                } else if (sourceProvider instanceof PlayStartStop) {
                    PlayStartStop ps = (PlayStartStop) sourceProvider;
                    // Playback events carry no screen keys, since buildContentMap gets null for
                    // both screen arguments.
                    String eventType = ps.isStart ? "play_start" : "play_stop";
                    HashMap<String, Object> psMap = buildContentMap(ps.content, null, null);
                    addChannelInfo(psMap, ps.channel, "");
                    psMap.put("is_trailer", ps.isTrailer ? "yes" : "no");
                    sendEvent(eventType, psMap, true);
                    return;
                } else if (sourceProvider instanceof PlayTrickmode) {
                    PlayTrickmode pt = (PlayTrickmode) sourceProvider;
                    // Same shape as play_start and play_stop, plus the trickmode value.
                    HashMap<String, Object> ptMap = buildContentMap(pt.content, null, null);
                    addChannelInfo(ptMap, pt.channel, "");
                    ptMap.put("is_trailer", pt.isTrailer ? "yes" : "no");
                    ptMap.put("trickmode", pt.trickmode);
                    sendEvent("play_trickmode", ptMap, true);
                    return;
                } else if (sourceProvider instanceof PlayOption) {
                    PlayOption po = (PlayOption) sourceProvider;
                    // Same shape as play_start and play_stop, plus the chosen option.
                    HashMap<String, Object> poMap = buildContentMap(po.content, null, null);
                    addChannelInfo(poMap, po.channel, "");
                    poMap.put("is_trailer", po.isTrailer ? "yes" : "no");
                    poMap.put("option", po.option);
                    sendEvent("play_option", poMap, true);
                    return;
                }
                break;
            case "sessionLogin":
            case "sessionStop":
                // Session changes only run the identity sync. That sync may still send user_login
                // or user_logout itself.
                updateSmartechLogin();
                return;
            case "purchaseMake": {
                HashMap<String, Object> map3 = (HashMap<String, Object>) event.payload;
                // Requires payload["params"] to be a Map. When it is missing or of another type,
                // nothing is sent.
                Object params = map3 != null ? map3.get("params") : null;
                Map<?, ?> dataMap = params instanceof Map ? (Map<?, ?>) params : null;
                if (dataMap == null) return;

                Map<?, ?> subMap = dataMap.get("subscription") instanceof Map ? (Map<?, ?>) dataMap.get("subscription") : null;
                // The error entry counts only if it is a HashMap, while params and subscription
                // accept any Map.
                HashMap<?, ?> errMap = dataMap.get("error") instanceof HashMap ? (HashMap<?, ?>) dataMap.get("error") : null;
                // A subscription in params means screen code 4; otherwise code 3 is used. For
                // example, params {subscription:{subscriptionPackageId:"p1"}} with no error gives
                // code 4, package_id "p1" and success_or_failure "success".
                int screenCode = subMap != null ? 4 : 3;
                HashMap<String, Object> purchaseMap = createBaseMap();
                addUserProfile(purchaseMap);
                addScreenByCode(purchaseMap, screenCode);
                Object pkgId = subMap != null ? subMap.get("subscriptionPackageId") : null;
                Object pkgName = subMap != null ? subMap.get("subscriptionPackageName") : null;
                addPackageInfo(pkgId instanceof String ? (String) pkgId : null, pkgName instanceof String ? (String) pkgName : null, "", purchaseMap);
                purchaseMap.put("success_or_failure", errMap != null ? "failure" : "success");
                if (errMap != null) {
                    Object errCode = errMap.get("errorCode");
                    // An error entry always marks the event as a failure, but the error key is
                    // written only when errorCode is a String.
                    if (errCode instanceof String) {
                        purchaseMap.put("error", errCode);
                    }
                }
                sendEvent("purchase_result", purchaseMap, true);
                return;
            }
        }
    }

    /**
     * With updateLogin true, the identity is synced first, so the event can go out under the
     * current identity. The map passed in is changed in place by the truncation, and that same
     * object is handed to trackEvent.
     */
    public final void sendEvent(String event, HashMap<String, Object> map, boolean updateLogin) {
        if (updateLogin) updateSmartechLogin();

        // Truncate string values to 120 characters
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                String text = (String) value;
                if (text.length() > 120) {
                    String correctedValue = text.substring(0, 120);
                    // Replacing the value of an existing key is not a structural change to a
                    // HashMap, so this put during entrySet iteration does not throw
                    // ConcurrentModificationException. A 150-character value is cut to its first
                    // 120 characters.
                    map.put(key, correctedValue);
                }
            }
        }

        try {
            // Tracking and the JSON debug log share one try block. A throw from either is logged
            // at level 4 with the event name and map, and does not reach the caller.
            smartech.trackEvent(event, map);

            String jsonString = new JsonEncoder().toJson(map);
            LanguageUtils.log("NovaExternalAnalytics", "Smartech event: " + event + " -> " + jsonString);
        } catch (Throwable t) {
            ErrorLog.log(4, "NovaExternalAnalytics", "Error sending event to Smartech: " + event + " -> " + map);
            ErrorLog.log(4, "NovaExternalAnalytics", KotlinUtils.stackTraceString(t));
        }
    }
}
