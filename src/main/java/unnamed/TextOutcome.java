/*
 * An Outcome that carries one string value.
 */
package unnamed;

public final class TextOutcome extends Outcome {
    public final String text;

    public TextOutcome(String text) {
        this.text = text;
    }
}
