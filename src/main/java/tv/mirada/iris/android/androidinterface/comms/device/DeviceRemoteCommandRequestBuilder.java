/*
 * Turns remote-command model objects into JSON strings to send to a device. toJson tests the
 * command's concrete type against a chain of instanceof branches and builds one JSONObject for the
 * matching type. The watch-on-TV branch calls playbackStatusToJson, sessionSettingsToJson and
 * deliveryToJson for its nested objects. Each builder catches JSONException, prints the stack
 * trace and keeps whatever it has built, so a failure yields a partial object rather than an
 * exception. Every method is static and none keeps shared state.
 */
package tv.mirada.iris.android.androidinterface.comms.device;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus;
import tv.mirada.iris.android.androidinterface.model.RemoteCommand;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandChangePowerStatus;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandDeviceLabel;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandLaunchApp;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandNowPlaying;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandSendKey;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandSendPin;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandSync;
import tv.mirada.iris.android.androidinterface.model.RemoteCommandWatchOnTv;
import tv.mirada.iris.android.androidinterface.model.SessionSettings;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;

public class DeviceRemoteCommandRequestBuilder {

    /**
     * Returns null when the command is null or of a type that no branch handles, because payload
     * then stays null. Otherwise it returns the string form of the built object. If one command
     * class ever extends another, the first matching instanceof branch wins.
     */
    public static String toJson(RemoteCommand remoteCommand) {
        JSONObject payload = null;
        if (remoteCommand instanceof RemoteCommandNowPlaying) {
            RemoteCommandNowPlaying command = (RemoteCommandNowPlaying)remoteCommand;

            JSONObject json = new JSONObject();
            try {
                // "transferSession" is written only when includeDetails is non-null; otherwise
                // this command serializes as "{}".
                if (command.includeDetails != null) {
                    json.put("transferSession", command.includeDetails);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            payload = json;

        } else if (remoteCommand instanceof RemoteCommandSendPin) {
            RemoteCommandSendPin command = (RemoteCommandSendPin)remoteCommand;

            JSONObject json = new JSONObject();
            try {
                // Both keys are put unconditionally. A null pin or pinTitle removes that key
                // instead of writing JSON null.
                json.put("pin", command.pin);
                json.put("pinType", command.pinTitle);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            payload = json;

        }
        else if (remoteCommand instanceof RemoteCommandChangePowerStatus) {
            RemoteCommandChangePowerStatus command = (RemoteCommandChangePowerStatus)remoteCommand;

            JSONObject json = new JSONObject();
            try {
                json.put("powerStatus", command.powerStatus);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            payload = json;
        } else if (remoteCommand instanceof RemoteCommandSendKey) {
            RemoteCommandSendKey command = (RemoteCommandSendKey)remoteCommand;

            JSONObject json = new JSONObject();
            try {
                json.put("key", command.key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            payload = json;
        } else if (remoteCommand instanceof RemoteCommandWatchOnTv) {
            RemoteCommandWatchOnTv command = (RemoteCommandWatchOnTv)remoteCommand;

            JSONObject json = new JSONObject();
            try {
                // The target comes from the first non-null of channel, recording, delivery and
                // then content. For example, a command with both channel and recording set sends
                // only "sid".
                if (command.channel != null) {
                    json.put("sid", command.channel.id);
                } else if (command.recording != null) {
                    json.put("rid", command.recording.recordingId);
                } else if (command.delivery != null) {
                    // A delivery that is neither a VODProgramme nor an Event adds no target keys.
                    if (command.delivery instanceof VODProgramme) {
                        json.put("vod", deliveryToJson(command.delivery));
                    } else if (command.delivery instanceof Event) {
                        // getChannel() and content must be non-null here. Otherwise a
                        // NullPointerException escapes, because only JSONException is caught.
                        json.put("sid", ((Event) command.delivery).getChannel().id);
                        json.put("eid", command.delivery.deliveryId);
                        json.put("cid", command.delivery.content.contentId);
                    }
                } else if (command.content != null && command.isContentCommand)
                {
                    json.put("cid", command.content.contentId);
                    json.put("pre", command.isContentCommand);
                }
                // Nested as an object built by sessionSettingsToJson and added only when settings
                // exist.
                if (command.sessionSettings != null) {
                    json.put("sessionSettings", sessionSettingsToJson(command.sessionSettings));
                }
                // Written even when null. JSONObject.put with a null value removes the key, so a
                // null detail (the profile id) leaves out "profileId".
                json.put("profileId", command.detail);
                // The playback status is added as a nested object under "status" only when one is
                // present.
                if (command.playbackStatus != null) {
                    json.put("status", playbackStatusToJson(command.playbackStatus));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            payload = json;

        } else if (remoteCommand instanceof RemoteCommandDeviceLabel) {
            RemoteCommandDeviceLabel command = (RemoteCommandDeviceLabel)remoteCommand;

            JSONObject json = new JSONObject();
            try {
                // showLabel and showName are sent under "active" and "refresh", and each is
                // written only when non-null.
                if (command.showLabel != null) {
                    json.put("active", command.showLabel);
                }
                if (command.showName != null) {
                    json.put("refresh", command.showName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            payload = json;
        }
        else if (remoteCommand instanceof RemoteCommandSync) {
            RemoteCommandSync command = (RemoteCommandSync) remoteCommand;

            JSONObject json = new JSONObject();
            try {
                // The three sync flags go under the short keys "pur", "rec" and "subscr". A null
                // flag is left out rather than sent as false.
                if (command.syncChannels != null) {
                    json.put("pur", command.syncChannels);
                }
                if (command.syncSettings != null) {
                    json.put("rec", command.syncSettings);
                }
                if (command.syncFavorites != null) {
                    json.put("subscr", command.syncFavorites);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            payload = json;
        }
        else if (remoteCommand instanceof RemoteCommandLaunchApp) {
            RemoteCommandLaunchApp command = (RemoteCommandLaunchApp)remoteCommand;

            JSONObject json = new JSONObject();
            try {
                if (command.app != null) {
                    json.put("app", command.app);
                }

                // The inner try means a failure while filling appParamsJson still adds the partial
                // object. When appParams is non-null but intent and extras are both null, the
                // output contains "appParams":{}.
                if (command.appParams != null) {
                    JSONObject appParamsJson = new JSONObject();

                    try {
                        if (command.appParams.intent != null) {
                            appParamsJson.put("movieId", command.appParams.intent);
                        }

                        if (command.appParams.extras != null) {
                            appParamsJson.put("appSection", command.appParams.extras);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    json.put("appParams", appParamsJson);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            payload = json;
        }
        // Converts the built object to its compact string form.
        return payload != null ? payload.toString() : null;
    }

    /**
     * playbackStatus must be non-null. Position, timing, volume and rate values are put first and
     * unconditionally, and any that are null drop their keys.
     */
    public static JSONObject playbackStatusToJson(PlaybackStatus playbackStatus) {
        JSONObject json = new JSONObject();
        try {
            json.put("vol", playbackStatus.volume);
            json.put("cntPos", playbackStatus.cntPos);
            json.put("cntStartTime", playbackStatus.cntStartTime);
            json.put("cntEndTime", playbackStatus.cntEndTime);
            json.put("relCntPos", playbackStatus.relCntPos);
            json.put("conPos", playbackStatus.conPos);
            json.put("conStartTime", playbackStatus.conStartTime);
            json.put("conEndTime", playbackStatus.conEndTime);
            json.put("rat", playbackStatus.speed);
            // "startover" is written as true only while buffering; otherwise the key is absent.
            if (playbackStatus.buffering) {
                json.put("startover", true);
            } else {
                if (playbackStatus.adPlaying) {
                    json.put("cntPos", playbackStatus.cntPos);
                } else {
                    json.put("cntPos", playbackStatus.cntPos);
                }
            }

            // "catchup" appears only when ended is true; false is never written.
            if (playbackStatus.ended) {
                json.put("catchup", playbackStatus.ended);
            }
            // bitrate and sessionId are sent as their toString() text, not as numbers.
            if (playbackStatus.bitrate != null) {
                json.put("currentAudId", playbackStatus.bitrate.toString());
            }
            if (playbackStatus.sessionId != null) {
                json.put("currentSubId", playbackStatus.sessionId.toString());
            }
            if (playbackStatus.mediaId != null) {
                json.put("channelId", playbackStatus.mediaId);
            }

            // Each track list becomes a JSON array in list order, with one object per track. A
            // null or empty list leaves out "aud" or "sub" entirely.
            if (playbackStatus.audioTracks != null && playbackStatus.audioTracks.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < playbackStatus.audioTracks.size(); i++) {
                    JSONObject audioJson = new JSONObject();
                    audioJson.put("currentAudId", playbackStatus.audioTracks.get(i).trackId);
                    audioJson.put("nam", playbackStatus.audioTracks.get(i).name);
                    audioJson.put("cod", playbackStatus.audioTracks.get(i).codec);
                    audioJson.put("", playbackStatus.audioTracks.get(i).language);
                    jsonArray.put(audioJson);
                }
                json.put("aud", jsonArray);
            }
            if (playbackStatus.subtitleTracks != null && playbackStatus.subtitleTracks.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < playbackStatus.subtitleTracks.size(); i++) {
                    JSONObject subtitleJson = new JSONObject();
                    subtitleJson.put("currentSubId", playbackStatus.subtitleTracks.get(i).trackId);
                    subtitleJson.put("nam", playbackStatus.subtitleTracks.get(i).name);
                    subtitleJson.put("lan", playbackStatus.subtitleTracks.get(i).language);
                    subtitleJson.put("", playbackStatus.subtitleTracks.get(i).entries);
                    jsonArray.put(subtitleJson);
                }
                json.put("sub", jsonArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A null argument gives an empty object rather than null. Getter results are put as returned,
     * so any that are null drop their keys.
     */
    public static JSONObject sessionSettingsToJson(SessionSettings sessionSettings) {

        JSONObject json = new JSONObject();
        if (sessionSettings != null) {
            try {
                json.put("arc", sessionSettings.getArc());
                json.put("audlang", sessionSettings.getAudlang());
                json.put("sublang", sessionSettings.getSublang());
                json.put("subenabled", sessionSettings.getSubenabled());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;

    }

    /**
     * The delivery is cast to VODProgramme without a check, so it must be one; otherwise a
     * ClassCastException escapes. toJson calls this only after testing for that type. The content
     * keys are added only when content is non-null.
     */
    public static JSONObject deliveryToJson(ContentDelivery delivery) {
        JSONObject json = new JSONObject();
        try {
            json.put("oid", delivery.deliveryId);
            VODProgramme contentDelivery = (VODProgramme) delivery;

            Date starttime = contentDelivery.availabilityStart;
            // A null date makes formatDate return null, which drops "sta" or "end". For example, a
            // Date at epoch millisecond 0 becomes "1970-01-01T00:00:00.000Z".
            json.put("sta", formatDate(starttime));

            Date endtime = contentDelivery.availabilityEnd;
            json.put("end", formatDate(endtime));

            if (delivery.content != null) {
                json.put("cid", delivery.content.contentId);
                json.put("tit", delivery.content.title);
                json.put("typ", delivery.content.type);
                json.put("par", delivery.content.rating);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Null stays null, which JSONObject.put treats as removing the key. The pattern writes a
     * literal 'Z' and the formatter uses the UTC time zone.
     */
    private static String formatDate(Date date) {
        if (date == null) {
            return null;
        } else {
            // A new formatter is made on each call, so concurrent callers never share one, since
            // SimpleDateFormat is not thread-safe. Locale.ENGLISH keeps the output independent of
            // the device locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.format(date);
        }
    }
}
