/*
 * When the tampering and compatibility capability is enabled, runs a check through one lazily
 * created shared checker and forwards its callbacks to the delegate; otherwise it reports at once
 * that the check is unavailable. Each issue reaches onIssueFound, and completion is also reported
 * through onCheckUnavailable, so the delegate gets that call on both paths.
 */
package tv.mirada.iris.domain.application;

import android.content.Context;

import tv.mirada.iris.android.androidcomponents.utility.AppCompabilityAndTamperingChecker;
import tv.mirada.iris.uiframework.core.CapabilityDecisions;

public class TamperingDetectionUseCase {

    public interface TamperingDetectionUseCaseDelegate {
        void onIssueFound(AppCompabilityAndTamperingChecker.AppCompatibilityOrTamperingIssue issue, boolean isTablet);
        void onCheckUnavailable();
    }

    public final TamperingDetectionUseCaseDelegate delegate;

    public TamperingDetectionUseCase(TamperingDetectionUseCaseDelegate delegate) {
        this.delegate = delegate;
    }

    public final void checkTampering(Context context) {
        if(CapabilityDecisions.getDefault().getTamperingAndCompatibilityEnabled()) {
            AppCompabilityAndTamperingChecker checker;
            // Lazily creates the shared checker
            synchronized (AppCompabilityAndTamperingChecker.class) {
                // Locking on the checker class means concurrent callers create at most one
                // instance; the context of the first caller is the one kept.
                if (AppCompabilityAndTamperingChecker.instance == null) {
                    AppCompabilityAndTamperingChecker.instance = new AppCompabilityAndTamperingChecker(context);
                }
                checker = AppCompabilityAndTamperingChecker.instance;
            }
            checker.startCheck(new AppCompabilityAndTamperingChecker.AppCompatibilityOrTamperingCallback() {
                @Override
                public void onIssue(AppCompabilityAndTamperingChecker.AppCompatibilityOrTamperingIssue issue, boolean isTablet) {
                    // The delegate field is final but may be null from the constructor, so each
                    // callback checks it.
                    if(TamperingDetectionUseCase.this.delegate != null) {
                        TamperingDetectionUseCase.this.delegate.onIssueFound(issue, isTablet);
                    }
                }

                @Override
                public void onComplete() {
                    if(TamperingDetectionUseCase.this.delegate != null) {
                        TamperingDetectionUseCase.this.delegate.onCheckUnavailable();
                    }
                }
            });
        } else {
            if(TamperingDetectionUseCase.this.delegate != null) {
                TamperingDetectionUseCase.this.delegate.onCheckUnavailable();
            }
        }
    }
}
