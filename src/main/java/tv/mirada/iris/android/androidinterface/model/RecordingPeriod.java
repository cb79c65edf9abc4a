/*
 * Maps each repetition mode to a label, with fromLabel and toString converting in both directions.
 */
package tv.mirada.iris.android.androidinterface.model;

/**
 * Repetition mode of a recording, identified by its label.
 */
public enum RecordingPeriod {

    ONCE("once"),
    DAILY("daily"),
    WEEKLY("weekly"),
    MONDAY_TO_FRIDAY("m-f"),
    WEEKEND("weekend"),
    SERIES_CHANNEL("series-channel"),
    SERIES_ALL("series-all");

    public final String label;

    RecordingPeriod(String label) {
        this.label = label;
    }

    public static RecordingPeriod fromLabel(String label) {
        for(RecordingPeriod period : values()) {
            // Matching is case-sensitive on the label, not the constant name: "m-f" gives
            // MONDAY_TO_FRIDAY, while unknown or null labels give null.
            if(period.label.equals(label)) {
                return period;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
