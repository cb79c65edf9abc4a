/*
 * Scheduled recording entered by hand, with its own title and description. Its key is title3, it
 * never reports itself as active, and it returns null for both its ordinal and its blocked state.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.Objects;

public class ManualScheduledRecording extends ScheduledRecording {
    private static final long serialVersionUID = 1L;

	public String title3;

	public String description;

	@Override
	public final String getRecordingKey() {
		return this.title3;
	}

	@Override
	public final Boolean isBlocked() {
		return null;
	}

	@Override
	public final boolean isActive() {
		return false;
	}

    /**
     * Extends the superclass hash with title3 and description, the same fields that equals adds.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(super.hashCode(), title3, description);
    }

    @Override
    public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ManualScheduledRecording)) return false;
		if (!super.equals(o)) return false;
		ManualScheduledRecording that = (ManualScheduledRecording) o;
		return Objects.equals(title3, that.title3) && Objects.equals(description, that.description);
	}

    @Override
    public final Integer getOrdinal() {
        return null;
    }
}
