/*
 * Handles the result of a login activity launched from WelcomeFragment and forwards the outcome to
 * the fragment's WelcomePresenter. Both variants branch on resultCode. -1 is treated as a failed
 * login: it logs in with the token "UNDEFINED" if an identity extra exists, and otherwise ends
 * loading and reports failure to the view. 0 logs a cancellation and ends loading. 1 logs in with
 * the token and identity, or reports failure when the token is missing. Any other code leaves the
 * presenter untouched. The variants differ in where the token is read and in the level of the
 * failure log, and the default variant also logs whether a token was present.
 */
package unnamed;

import tv.mirada.iris.android.televisa.welcome.WelcomeFragment;
import tv.mirada.iris.presenters.welcome.WelcomePresenter;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;

public final class WelcomeResultCallback implements ResultCallback {
    /**
     * 0 selects the first branch, and every other value takes the default branch.
     */
    public final int variant;
    public final WelcomeFragment fragment;

    public WelcomeResultCallback(WelcomeFragment welcomeFragment, int i) {
        this.variant = i;
        this.fragment = welcomeFragment;
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.variant;
        WelcomeFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // The result object must be a LaunchResult, or the cast throws.
                LaunchResult result = (LaunchResult) obj;
                WelcomeCompanion companion = WelcomeFragment.COMPANION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int resultCode = result.resultCode;
                Intent intent = result.data;
                // -1 goes to the failure path below, 0 is cancellation and 1 is success. Any other
                // code returns without calling the presenter, so its loading state is left as it
                // was.
                if (resultCode != -1) {
                    String str = null;
                    if (resultCode != 0) {
                        if (resultCode == 1) {
                            StringBuilder append = new StringBuilder("success: ").append(result).append(", extras: ");
                            Bundle extras;
                            // Extras are described only when both the intent and its extras exist.
                            // Otherwise the text "null" is appended to the log line.
                            if (!(intent == null || (extras = intent.getExtras()) == null)) {
                                str = WelcomeFragment.describeExtras(extras);
                            }
                            Logger2.log(1, "WelcomeFragment", append.append(str).toString());
                            // Identity and token are read as string extras. Both are null when no
                            // intent came back.
                            String identity = intent != null ? intent.getStringExtra("identity") : null;
                            String token = intent != null ? intent.getStringExtra("token") : null;
                            // With no token, loading ends and onLoginFailed is called on the
                            // presenter's view, which must be a WelcomeFragment.
                            if (token == null) {
                                WelcomePresenter presenter = (WelcomePresenter) fragment.getPresenter();
                                presenter.setLoading(false);
                                ((WelcomeFragment) presenter.view).onLoginFailed();
                                return;
                            }
                            ((WelcomePresenter) fragment.getPresenter()).login(token, identity);
                            return;
                        }
                        return;
                    }
                    StringBuilder append2 = new StringBuilder("cancelled: ").append(result).append(", extras: ");
                    Bundle extras2;
                    if (!(intent == null || (extras2 = intent.getExtras()) == null)) {
                        str = WelcomeFragment.describeExtras(extras2);
                    }
                    Logger2.log(1, "WelcomeFragment", append2.append(str).toString());
                    ((WelcomePresenter) fragment.getPresenter()).setLoading(false);
                    return;
                }
                StringBuilder append3 = new StringBuilder("MNC login failed: ").append(result).append(", extras: ");
                String str3 = null;
                Bundle extras3;
                if (!(intent == null || (extras3 = intent.getExtras()) == null)) {
                    str3 = WelcomeFragment.describeExtras(extras3);
                }
                // Logged at level 4 in this variant; the default variant logs the same message at
                // level 1.
                Logger2.log(4, "WelcomeFragment", append3.append(str3).toString());
                String identity3 = intent != null ? intent.getStringExtra("identity") : null;
                if (intent != null) {
                    Bundle failedExtras = intent.getExtras();
                    if (failedExtras != null) {
                        failedExtras.getString("failed");
                    }
                }
                WelcomePresenter presenter2 = (WelcomePresenter) fragment.getPresenter();
                // When an identity is present, login proceeds with the placeholder token
                // "UNDEFINED". Without one, failure is handled the same way as a missing token.
                if (identity3 == null) {
                    presenter2.setLoading(false);
                    ((WelcomeFragment) presenter2.view).onLoginFailed();
                    return;
                } else {
                    presenter2.login("UNDEFINED", identity3);
                    return;
                }
            default:
                LaunchResult result2 = (LaunchResult) obj;
                WelcomeCompanion companion2 = WelcomeFragment.COMPANION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int resultCode2 = result2.resultCode;
                Intent intent2 = result2.data;
                // Same result-code mapping as variant 0: -1 fails, 0 cancels, 1 succeeds, and
                // other codes do nothing.
                if (resultCode2 != -1) {
                    String str2 = null;
                    if (resultCode2 != 0) {
                        if (resultCode2 == 1) {
                            StringBuilder append4 = new StringBuilder("success: ").append(result2).append(", extras: ");
                            Bundle extras4;
                            if (!(intent2 == null || (extras4 = intent2.getExtras()) == null)) {
                                str2 = WelcomeFragment.describeExtras(extras4);
                            }
                            Logger2.log(1, "WelcomeFragment", append4.append(str2).toString());
                            String identity4 = intent2 != null ? intent2.getStringExtra("identity") : null;
                            Bundle tokenExtras;
                            // Unlike variant 0, the token is read from the extras bundle through
                            // getString rather than through getStringExtra.
                            String token2 = (intent2 == null || (tokenExtras = intent2.getExtras()) == null) ? null : tokenExtras.getString("token");
                            // the token itself is kept out of the log
                            Logger2.log(1, "WelcomeFragment", "token: " + (token2 != null ? "<hidden>" : null) + ", result: " + result2);
                            // A null token ends loading and reports failure to the view. Otherwise
                            // login runs with the token and a possibly null identity.
                            if (token2 != null) {
                                ((WelcomePresenter) fragment.getPresenter()).login(token2, identity4);
                            } else {
                                WelcomePresenter presenter3 = (WelcomePresenter) fragment.getPresenter();
                                presenter3.setLoading(false);
                                ((WelcomeFragment) presenter3.view).onLoginFailed();
                            }
                        }
                    } else {
                        StringBuilder append5 = new StringBuilder("cancelled: ").append(result2).append(", extras: ");
                        Bundle extras5;
                        if (!(intent2 == null || (extras5 = intent2.getExtras()) == null)) {
                            str2 = WelcomeFragment.describeExtras(extras5);
                        }
                        Logger2.log(1, "WelcomeFragment", append5.append(str2).toString());
                        ((WelcomePresenter) fragment.getPresenter()).setLoading(false);
                    }
                } else {
                    StringBuilder append6 = new StringBuilder("MNC login failed: ").append(result2).append(", extras: ");
                    String str6 = null;
                    Bundle extras6;
                    if (!(intent2 == null || (extras6 = intent2.getExtras()) == null)) {
                        str6 = WelcomeFragment.describeExtras(extras6);
                    }
                    Logger2.log(1, "WelcomeFragment", append6.append(str6).toString());
                    String identity5 = intent2 != null ? intent2.getStringExtra("identity") : null;
                    if (intent2 != null) {
                        Bundle failedExtras2 = intent2.getExtras();
                        if (failedExtras2 != null) {
                            failedExtras2.getString("failed");
                        }
                    }
                    WelcomePresenter presenter4 = (WelcomePresenter) fragment.getPresenter();
                    // With an identity, login uses the placeholder "UNDEFINED". Without one,
                    // loading ends and the view is told the login failed.
                    if (identity5 == null) {
                        presenter4.setLoading(false);
                        ((WelcomeFragment) presenter4.view).onLoginFailed();
                        return;
                    } else {
                        presenter4.login("UNDEFINED", identity5);
                        return;
                    }
                }
        }
    }
}
