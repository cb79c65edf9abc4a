package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * What a set-top box reports it is playing: positions and times of the connection and the
 * content, speed, volume, tracks and time-shift state.
 */
public class PlaybackStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    public Double conPos;
    public Double cntPos;
    public Double relCntPos;
    public Double speed;
    public Integer sessionId;
    public Integer bitrate;
    public Double volume;
    /** Seconds recorded before the event start, sent with an event progress update. */
    public Integer quality;
    public Date conStartTime;
    public Date conEndTime;
    public Date cntStartTime;
    public Date cntEndTime;
    public List<Audio> audioTracks;
    public List<Subtitle> subtitleTracks;
    public boolean paused;
    public boolean live;
    public boolean buffering;
    public boolean ended;
    public boolean drmActive;
    public String streamType;
    public String errorCode;
    public TimeshiftStatus timeshiftStatus;
    public Long soPos;
    public Long soDur;
    public Boolean startOverAvailability;
    public Boolean timeShiftAvailability;
    /** Set while an advert plays; the channel or media being played, as sent to the set-top box. */
    public boolean adPlaying;
    public String mediaId;

    public PlaybackStatus() {
    }

    public final void setRelCntPos(Double relCntPos) {
        this.relCntPos = relCntPos;
    }

    public final List<Audio> getAudioTracks() {
        return audioTracks;
    }

    public final List<Subtitle> getSubtitleTracks() {
        return subtitleTracks;
    }

    @Override
    public String toString() {
        return "PlaybackStatus{" +
               "conPos=" + conPos +
               ", cntPos=" + cntPos +
               ", speed=" + speed +
               ", volume=" + volume +
               ", cntStartTime=" + cntStartTime +
               ", cntEndTime=" + cntEndTime +
               ", paused=" + paused +
               ", live=" + live +
               ", ended=" + ended +
               ", timeshiftStatus=" + timeshiftStatus +
               '}';
    }
}
