package tv.mirada.iris.android.androidinterface.model.metrix;

import java.io.Serializable;

/**
 * One navigation step reported to metrix: the page, section and subsection left (source) and
 * entered (target), what triggered it and the trigger's arguments. Pages, subsections and the
 * arguments default to empty strings.
 */
public class TransitionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String sourcePage = "";
    public String sourceSection;
    public String sourceSubsection = "";
    public boolean sourceFlag;
    public String targetPage = "";
    public String targetSection;
    public String targetSubsection = "";
    public boolean targetFlag;
    public String trigger;
    public String triggerArgs = "";

    @Override
    public String toString() {
        return "TransitionInfo(src=" + sourcePage + "/" + sourceSection + "/" + sourceSubsection
                + ", tg=" + targetPage + "/" + targetSection + "/" + targetSubsection
                + ", trigger=" + trigger + ", triggerArgs=" + triggerArgs + ")";
    }
}
