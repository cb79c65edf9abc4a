/*
 * Wraps a KeyListener so that delete and forward-delete key presses are first offered to
 * GraphemeBridge.handleDelete. Every other key, and any delete the bridge declines, goes to the
 * wrapped listener. All the other KeyListener methods forward to the delegate unchanged.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerWrapper implements KeyListener {
    public final KeyListener delegate;
    /**
     * Created by the wrapper itself; onKeyDown needs it to be non-null before it handles any key.
     */
    public final ItemClickHelper keyState;

    public KeyListenerWrapper(KeyListener keyListener) {
        ItemClickHelper itemClickHelper = new ItemClickHelper();
        this.delegate = keyListener;
        this.keyState = itemClickHelper;
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        if (this.keyState == null) {
            throw null;
        }
        boolean handleSpecial;
        // 67 is KEYCODE_DEL, 112 is KEYCODE_FORWARD_DEL
        if (i == 67) {
            // The boolean argument gives the direction: false for a backward delete here, true for
            // a forward delete below.
            handleSpecial = GraphemeBridge.handleDelete(editable, keyEvent, false);
        } else if (i == 112) {
            handleSpecial = GraphemeBridge.handleDelete(editable, keyEvent, true);
        } else {
            handleSpecial = false;
        }
        // When the bridge consumed the key, the meta-key state is updated the way the platform
        // listener would update it after a keypress.
        if (handleSpecial) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
        // Because of the short-circuit, the delegate is not called once the bridge has handled the
        // key, so the edit is not applied twice.
        return handleSpecial || this.delegate.onKeyDown(view, editable, i, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
