/*
 * Shared comparator that orders Google Sign-In Scope objects by their scope URI strings.
 */
package unnamed;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator INSTANCE = new ScopeComparator();


    @Override
    public final int compare(Object o1, Object o2) {
        Scope scope = (Scope) o1;
        Scope scope2 = (Scope) o2;
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        // String.compareTo gives lexicographic order, so "a/b" sorts before "a/c". Non-Scope
        // arguments fail at the casts with ClassCastException.
        return scope.scopeUri.compareTo(scope2.scopeUri);
    }


}
