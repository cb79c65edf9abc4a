package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView;

/**
 * Main-thread handler of delayed view work; the type picks the work: type 7 runs the delayed
 * filtering of an auto-complete field (message 0, the text in obj and the key code in arg1).
 */
public final class AutoCompleteHandler extends Handler {
    public final Object owner;
    public final int type;

    public AutoCompleteHandler(Object owner, Looper looper, int type) {
        super(looper);
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void handleMessage(Message msg) {
        if (type == 7 && msg.what == 0) {
            IrisAutoCompleteTextView.runFiltering((IrisAutoCompleteTextView) owner, (CharSequence) msg.obj, msg.arg1);
        }
    }
}
