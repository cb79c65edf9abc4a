/*
 * Bundles an account, its requested scopes, two names and the shared DefaultOptions2 instance into
 * one request. The constructor sets every field but sessionId, which stays null until a caller
 * assigns it.
 */
package unnamed;

import android.accounts.Account;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AccountSyncRequest {
  public final Account account;

  public final Map extraSettings;

  public final String primaryName;
  public final String secondaryName;
  public final Set scopes;

  public final Set allScopes;

  public final DefaultOptions2 options;

  public Integer sessionId;

  public AccountSyncRequest(Account account, CompactSet scopeSet, String primaryName, String secondaryName) {
    DefaultOptions2 defaultOptions2 = DefaultOptions2.INSTANCE;
    this.account = account;
    this.scopes =
        scopeSet == null ? Collections.emptySet() : Collections.unmodifiableSet(scopeSet);
    this.extraSettings = Collections.emptyMap();
    this.primaryName = primaryName;
    this.secondaryName = secondaryName;
    this.options = defaultOptions2;
    // allScopes wraps a HashSet copy, so it keeps the scopes seen at construction even if the
    // caller later changes scopeSet; scopes only wraps scopeSet as an unmodifiable view.
    HashSet hashSet = new HashSet(scopes);
    for (Object obj : extraSettings.values()) {
      ObjectChecks.check(obj);
      throw null;
    }
    allScopes = Collections.unmodifiableSet(hashSet);
  }
}
