/*
 * One callback class serves several handlers for an extended-info presenter, and the id picks the
 * handler. invoke casts its argument to SourceEntry for ids 3 and 4 and returns checkSource's
 * Boolean. For every other id it casts to Result, runs onResult and returns UnitValue.INSTANCE.
 * Most onResult branches share one pattern: call scheduleRefresh on the presenter's view, and call
 * scheduleRefreshLater when the result carries an error. Some branches also reload, rebind the
 * last info or show a dialog. Views are cast to ExtendedInfoFragment2, so the presenter's view
 * must be of that type or the cast throws.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.comms.elements.WishlistError;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * The id, set at construction, picks the behaviour: 3 and 4 check a source entry, and every other
 * id handles an Result.
 */
public final class ExtendedInfoCallback extends LambdaBase implements Callback1 {
    /**
     * Fixed for the object's lifetime; it drives the switch in invoke, checkSource and onResult
     * alike.
     */
    public final int id;
    public final ExtendedInfoPresenter presenter;

    public ExtendedInfoCallback(ExtendedInfoPresenter extendedInfoPresenter, int id) {
        super(1);
        this.id = id;
        this.presenter = extendedInfoPresenter;
    }

    /**
     * Both branches make the same call, so the answer does not depend on the id. It forwards the
     * entry's key, kind and label to ExtendedInfoPresenter.isAllowedSource.
     */
    public final Boolean checkSource(SourceEntry entry) {
        switch (id) {
            case 3:
                return ExtendedInfoPresenter.isAllowedSource(this.presenter, entry.key, entry.kind, entry.label);
            default:
                return ExtendedInfoPresenter.isAllowedSource(this.presenter, entry.key, entry.kind, entry.label);
        }
    }

    public final void onResult(Result result) {
        switch (id) {
            // Id 0 refreshes first. On an error with a view present, it schedules a later refresh
            // and stops. If the view is null, it falls through to the data check.
            case 0:
                {
                    Intrinsics.checkNotNullParameter(result, "result");
                    ExtendedInfoView view = this.presenter.getView();
                    if (view != null) {
                        ((ExtendedInfoFragment2) view).scheduleRefresh();
                    }
                    if (result.error != null) {
                        ExtendedInfoView errorView = this.presenter.getView();
                        if (errorView != null) {
                            ((ExtendedInfoFragment2) errorView).scheduleRefreshLater();
                            return;
                        }
                    }
                    Boolean data = (Boolean) result.data;
                    if (data != null) {
                        data.booleanValue();
                        this.presenter.getView();
                    }
                    return;
                }
            // Id 1 also reloads the presenter, and exactly once on each path. A handled error
            // returns right after its reload. Every other path reaches the reload at the end.
            // Success with Boolean data shows the deleted dialog first.
            case 1:
                {
                    Intrinsics.checkNotNullParameter(result, "result");
                    ExtendedInfoView view = this.presenter.getView();
                    if (view != null) {
                        ((ExtendedInfoFragment2) view).scheduleRefresh();
                    }
                    if (result.error != null) {
                        ExtendedInfoView errorView = this.presenter.getView();
                        if (errorView != null) {
                            ((ExtendedInfoFragment2) errorView).scheduleRefreshLater();
                            this.presenter.reload();
                            return;
                        }
                    }
                    Boolean data = (Boolean) result.data;
                    if (data != null) {
                        data.booleanValue();
                        ExtendedInfoView successView = this.presenter.getView();
                        if (successView != null) {
                            ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) successView;
                            String string = fragment.getString(R.string.dnp_popup_title_successfully_deleted);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dnp_p\u2026tle_successfully_deleted)");
                            String string2 = fragment.getString(R.string.dnp_popup_desc_successfully_deleted);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dnp_p\u2026esc_successfully_deleted)");
                            ExtendedInfoFragment2.showDefaultDialog(fragment, string, string2, null, null, null, 60);
                        }
                    }
                    this.presenter.reload();
                    return;
                }
            // Id 2 ignores the result's data. It only refreshes, and adds a later refresh when
            // there is an error.
            case 2:
                {
                    Intrinsics.checkNotNullParameter(result, "res");
                    ExtendedInfoView view = this.presenter.getView();
                    if (view != null) {
                        ((ExtendedInfoFragment2) view).scheduleRefresh();
                    }
                    if (result.error != null) {
                        ExtendedInfoView errorView = this.presenter.getView();
                        if (errorView != null) {
                            ((ExtendedInfoFragment2) errorView).scheduleRefreshLater();
                        }
                    }
                    return;
                }
            // Id 5 passes the whole result to the presenter. Id 6 ignores it apart from the null
            // check and rebinds the last info.
            case 5:
                Intrinsics.checkNotNullParameter(result, "it");
                ExtendedInfoPresenter.onInfoResult(this.presenter, result);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(result, "it");
                this.presenter.bindLastInfo();
                return;
            // Id 7 makes the same calls as id 2 in the opposite order: on an error the later
            // refresh is scheduled before the immediate one.
            case 7:
                {
                    Intrinsics.checkNotNullParameter(result, "res");
                    if (result.error != null) {
                        ExtendedInfoView errorView = this.presenter.getView();
                        if (errorView != null) {
                            ((ExtendedInfoFragment2) errorView).scheduleRefreshLater();
                        }
                    }
                    ExtendedInfoView view = this.presenter.getView();
                    if (view != null) {
                        ((ExtendedInfoFragment2) view).scheduleRefresh();
                    }
                    return;
                }
            // Any id not listed lands here, as do ids 3 and 4 if onResult is called directly. It
            // always rebinds first. result.error must be a WishlistError or null, otherwise the
            // cast throws ClassCastException. A WishlistFullError with max 20 puts 20 into the
            // formatted dialog text.
            default:
                {
                    Intrinsics.checkNotNullParameter(result, "result");
                    this.presenter.bindLastInfo();
                    WishlistError error = (WishlistError) result.error;
                    if (error instanceof WishlistFullError) {
                        ExtendedInfoView view = this.presenter.getView();
                        if (view != null) {
                            int max = ((WishlistFullError) error).max;
                            ExtendedInfoFragment2 fragment = (ExtendedInfoFragment2) view;
                            String string = fragment.getString(R.string.extended_info_wishlist_full_error_title);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.exten\u2026ishlist_full_error_title)");
                            String string2 = fragment.getString(R.string.extended_info_wishlist_full_error_text, max);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.exten\u2026ist_full_error_text, max)");
                            ExtendedInfoFragment2.showDefaultDialog(fragment, string, string2, null, null, null, 60);
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        // The argument type must match the id. For example, a SourceEntry passed to an instance
        // with id 0 fails the Result cast with ClassCastException.
        switch (id) {
            case 0:
                onResult((Result) obj);
                return unit;
            case 1:
                onResult((Result) obj);
                return unit;
            case 2:
                onResult((Result) obj);
                return unit;
            case 3:
                return checkSource((SourceEntry) obj);
            case 4:
                return checkSource((SourceEntry) obj);
            case 5:
                onResult((Result) obj);
                return unit;
            case 6:
                onResult((Result) obj);
                return unit;
            case 7:
                onResult((Result) obj);
                return unit;
            default:
                onResult((Result) obj);
                return unit;
        }
    }
}
