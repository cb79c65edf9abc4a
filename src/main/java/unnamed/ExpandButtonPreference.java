/*
 * Preference that serves as an expand button for a set of collapsed preferences. It sets its own
 * layout, a down-arrow icon and a title, and forces its order to 999. Its summary is built from
 * the titles of the preferences passed in. h() returns the given long plus 1,000,000, and its
 * holder disallows a divider.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class ExpandButtonPreference extends Preference {
    public final long sortOrder;

    public ExpandButtonPreference(Context context, ArrayList arrayList, long j) {
        super(context, null);
        this.E = R.layout.expand_button;
        // The icon is replaced only if it differs from the current drawable. j is reset to 0 and
        // l() is called, and afterwards j is set to the arrow resource.
        Drawable drawable = ResourceHelper.getDrawable(this.a, R.drawable.ic_arrow_down_24dp);
        if (this.k != drawable) {
            this.k = drawable;
            this.j = 0;
            l();
        }
        this.j = R.drawable.ic_arrow_down_24dp;
        B(this.a.getString(R.string.expand_button_title));
        // Changing the order to 999 removes and then reposts the adapter's sync runnable, so at
        // most one sync is pending. Nothing is posted when no adapter is attached.
        if (999 != this.g) {
            this.g = 999;
            PreferenceAdapter adapter = this.G;
            if (adapter != null) {
                Handler handler = adapter.handler;
                SyncRunnable syncRunnable = adapter.syncRunnable;
                handler.removeCallbacks(syncRunnable);
                handler.post(syncRunnable);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        CharSequence str = null;
        while (it.hasNext()) {
            Preference preference = (Preference) it.next();
            CharSequence charSequence = preference.h;
            boolean z2 = preference instanceof PreferenceGroup;
            if (z2 && !TextUtils.isEmpty(charSequence)) {
                arrayList2.add((PreferenceGroup) preference);
            }
            if (arrayList2.contains(preference.I)) {
                if (z2) {
                    arrayList2.add((PreferenceGroup) preference);
                }
            } else if (!TextUtils.isEmpty(charSequence)) {
                if (str == null) {
                    str = charSequence;
                } else {
                    str = this.a.getString(R.string.summary_collapsed_preference_list, str, charSequence);
                }
            }
        }
        A(str);
        // Offsets the given value; for example, 5 becomes 1000005.
        this.sortOrder = j + 1000000L;
    }

    @Override
    public final long h() {
        return this.sortOrder;
    }

    @Override
    public final void p(PreferenceHolder preferenceHolder) {
        super.p(preferenceHolder);
        preferenceHolder.dividerAllowed = false;
    }
}
