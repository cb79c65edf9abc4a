/*
 * A text view that handles its own clicks by recording the click time in a static field shared by
 * every instance, then passes the click on through callOnClick.
 */
package tv.mirada.iris.android.androidcomponents.utility;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView
        implements View.OnClickListener
{

    public static long lastClickTime;

    @Override
    public final void onClick(View view)
    {
        if ( android.os.SystemClock.elapsedRealtime() - lastClickTime < 0 ) return;
        
        lastClickTime = android.os.SystemClock.elapsedRealtime();
        super.callOnClick();
    }

    protected CustomTextView()
    {
        super(null, null);
    }

}
