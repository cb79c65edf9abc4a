package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

/**
 * {@link InputConnectionWrapper} that lets {@link UtilityHelpers} handle surrounding text
 * deletion first and falls back to the wrapped connection.
 * <p>
 * Use with {@link EditText}
 */
public final class EditorInputConnection extends InputConnectionWrapper {
    public final TextView textView;
    public final UtilityHelpers helper;

    /**
     * Constructs an {@link EditorInputConnection} using the passed in {@link EditText}.
     *
     * @param editTextReplay {@link EditText} that supplies the {@link android.text.Editable}
     * @param target         Target {@link InputConnection}
     * @param editorInfo     {@link EditorInfo} that gets updated when the bridge is loaded.
     */
    public EditorInputConnection(final EditText editTextReplay,
                                 final InputConnection target,
                                 final EditorInfo editorInfo) {
        // The wrapper is created with mutable set to false.
        super(target, false);

        this.helper = new UtilityHelpers();
        this.textView = editTextReplay;

        // EditorInfo is updated only when the bridge is supported, its state is 1, and editorInfo
        // is non-null.
        if (GraphemeBridge.isSupported()) {
            GraphemeBridge processor = GraphemeBridge.getInstance();
            if (processor.getState() == 1 && editorInfo != null) {
                // Ensures updateEditorInfo always sees a non-null extras bundle.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                processor.processor.updateEditorInfo(editorInfo);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean deleteSurroundingText(final int beforeLength, final int afterLength) {
        final Editable editable = (Editable) this.textView.getEditableText();

        helper.getClass();
        // The helper gets the first chance; the wrapped connection runs only when it returns
        // false. The final false means lengths count chars.
        return UtilityHelpers.deleteSurroundingSpans(this, editable, beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean deleteSurroundingTextInCodePoints(final int beforeLength,
                                                           final int afterLength) {
        final Editable editable = (Editable) this.textView.getEditableText();

        helper.getClass();
        // Same as above, but true means the lengths count code points.
        return UtilityHelpers.deleteSurroundingSpans(this, editable, beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
