/*
 * Plain mutable holder for an account, its auth token, calling package and client settings.
 */
package unnamed;

import android.accounts.Account;

public final class AccountInfo {
    public String authToken;
    public Account account;
    public String callingPackage;
    public AccountOptions clientSettings;
}
