/*
 * Turns a standard autocomplete field into one that debounces filtering. Each filter request is
 * posted to a main-looper handler with a 500 ms delay and replaces any request still pending, so
 * only the last request made before typing pauses reaches the base filtering through runFiltering.
 * Text changes go straight to an optional listener. The Back key first closes an open drop-down,
 * and the view measures to exactly the sizes in its parent's specs.
 */
package tv.mirada.iris.android.androidcomponents.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.talletia.iptvclient.android.idmnc.R;

import unnamed.AutoCompleteHandler;
import unnamed.ViewUtils2;

public class IrisAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /** Told of every change of the typed text. */
    public interface TextChangedListener {
        void onTextChanged(CharSequence text);
    }

    /**
     * Handler on the main looper whose message 0 is the pending filter request, carrying the key
     * code in arg1 and the text as obj.
     */
    public final AutoCompleteHandler handler = new AutoCompleteHandler(
            this, Looper.getMainLooper(), 7);
    public TextChangedListener textChangedListener;

    public IrisAutoCompleteTextView(FragmentActivity context) {
        super(context, null);
        init();
    }

    public IrisAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // Called by the handler once the filtering delay has passed.
    public static void runFiltering(IrisAutoCompleteTextView view, CharSequence text, int keyCode) {
        // Going through the private helper reaches the base filtering directly; calling
        // performFiltering here would only queue the request again.
        view.superPerformFiltering(text, keyCode);
    }

    public final void init() {
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.grey));
        float textSize = getTextSize();
        paint.setTextSize(textSize);
        // A threshold of 1 starts filtering from the first typed character.
        setThreshold(1);
    }

    @Override
    public final void dismissDropDown() {
        super.dismissDropDown();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is consumed only when the helper reports it closed a showing drop-down; any other
        // key, or Back with no drop-down, goes to the base class.
        return keyCode == KeyEvent.KEYCODE_BACK && ViewUtils2.dismissDropDownIfShowing(this) || super.onKeyPreIme(keyCode, event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both spec sizes are used as given whatever the mode, so an UNSPECIFIED spec of size 0
        // gives a 0 measurement.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // The base onTextChanged is not called, so the listener is the only receiver.
        if (this.textChangedListener != null) {
            this.textChangedListener.onTextChanged(text);
        }
    }

    @Override
    public final void performFiltering(CharSequence text, int keyCode) {
        int i = 0;
        AutoCompleteHandler messageHandler = this.handler;
        // Removing message 0 first is what debounces: typing a, b and c 200 ms apart leaves only
        // the abc request, which runs 500 ms after the last key.
        messageHandler.removeMessages(0);
        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(0, keyCode, i, text), 500);
    }

    public void setTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    private void superPerformFiltering(CharSequence text, int keyCode) {
        super.performFiltering(text, keyCode);
    }
}
