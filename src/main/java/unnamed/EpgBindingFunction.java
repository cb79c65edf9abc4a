/*
 * Binds an inflated EPG fragment root view to a FragmentEpgBinding: it looks up each required
 * child by resource ID and hands the results to the binding's constructor. It is exposed as one
 * shared Function1, so callers can pass the bind step as a value. invoke fails fast with a
 * NullPointerException that names the first missing view, so a layout change that drops or renames
 * an ID shows up at bind time and not later as a null field.
 */
package unnamed;

import tv.mirada.iris.android.televisa.databinding.FragmentEpgBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.talletia.iptvclient.android.idmnc.R;

import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView;
import tv.mirada.iris.android.androidcomponents.common.SelectorView;
import tv.mirada.iris.screens.tvepg.view.EPGViewImpl;

// Class: unnamed.EpgBindingFunction
// Kind: Function adapter returning FragmentEpgBinding for inflated view.
public final class EpgBindingFunction extends FunctionAdapter implements Function1 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final EpgBindingFunction INSTANCE = new EpgBindingFunction();

    public EpgBindingFunction() {
        // Describes the adapted function to FunctionAdapter: arity 1, owner FragmentEpgBinding,
        // name bind, and its JVM signature, which takes a View and returns a FragmentEpgBinding.
        super(1, FragmentEpgBinding.class, "bind", "bind(Landroid/view/View;)Ltv/mirada/iris/android/televisa/databinding/FragmentEpgBinding;", 0);
    }

    @Override
    public Object invoke(Object p0) {
        View p0View = (View) p0;
        // Rejects a null view before any lookup runs.
        Intrinsics.checkNotNullParameter(p0View, "p0");

        // id is reused for every lookup, so the error message always names the ID that just
        // failed; lookups run in a fixed order and stop at the first missing view.
        int id = R.id.channelCatchupArrow;
        ImageView imageView = (ImageView) ViewFinder.findView(id, p0View);
        if (imageView == null) {
            // getResourceName returns the full package:type/entry name, so the message reads, for
            // example, Missing required view with ID: <package>:id/channelCatchupArrow.
            throw new NullPointerException("Missing required view with ID: ".concat(p0View.getResources().getResourceName(id)));
        }

        id = R.id.channelSearch;
        IrisAutoCompleteTextView irisAutoCompleteTextView = (IrisAutoCompleteTextView) ViewFinder.findView(id, p0View);
        if (irisAutoCompleteTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(p0View.getResources().getResourceName(id)));
        }

        id = R.id.channelSelector;
        SelectorView selectorView = (SelectorView) ViewFinder.findView(id, p0View);
        if (selectorView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(p0View.getResources().getResourceName(id)));
        }

        id = R.id.epg_view;
        // Each result is cast to its concrete widget class, so a view with the right ID but the
        // wrong type throws ClassCastException instead of the missing-view error.
        EPGViewImpl epgViewImpl = (EPGViewImpl) ViewFinder.findView(id, p0View);
        if (epgViewImpl == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(p0View.getResources().getResourceName(id)));
        }

        id = R.id.errorCodeTextView;
        TextView textView = (TextView) ViewFinder.findView(id, p0View);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(p0View.getResources().getResourceName(id)));
        }

        id = R.id.errorMessageImageView;
        ImageView imageView1 = (ImageView) ViewFinder.findView(id, p0View);
        if (imageView1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(p0View.getResources().getResourceName(id)));
        }

        id = R.id.errorMessageTextView;
        TextView textView1 = (TextView) ViewFinder.findView(id, p0View);
        if (textView1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(p0View.getResources().getResourceName(id)));
        }

        id = R.id.errorView;
        Group group = (Group) ViewFinder.findView(id, p0View);
        if (group == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(p0View.getResources().getResourceName(id)));
        }

        id = R.id.glow_bottom;
        ImageView imageView2 = (ImageView) ViewFinder.findView(id, p0View);
        if (imageView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(p0View.getResources().getResourceName(id)));
        }

        id = R.id.loadingMainLayoutSpinner;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findView(id, p0View);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(p0View.getResources().getResourceName(id)));
        }

        id = R.id.now_button;
        TextView textView2 = (TextView) ViewFinder.findView(id, p0View);
        if (textView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(p0View.getResources().getResourceName(id)));
        }

        id = R.id.secondaryBar;
        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findView(id, p0View);
        if (relativeLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(p0View.getResources().getResourceName(id)));
        }

        id = R.id.timePeriodSelector;
        SelectorView selectorView1 = (SelectorView) ViewFinder.findView(id, p0View);
        if (selectorView1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(p0View.getResources().getResourceName(id)));
        }

        id = R.id.tonight_button;
        TextView textView3 = (TextView) ViewFinder.findView(id, p0View);
        if (textView3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(p0View.getResources().getResourceName(id)));
        }

        // The root itself must be a ConstraintLayout; any other root type throws
        // ClassCastException, and this happens only after every child lookup has succeeded.
        ConstraintLayout constraintLayout = (ConstraintLayout) p0View;
        // The argument order must match the FragmentEpgBinding constructor exactly, because
        // several parameters share a type (ImageView, TextView, SelectorView) and a swapped pair
        // would still compile.
        return new FragmentEpgBinding(imageView, irisAutoCompleteTextView, selectorView, epgViewImpl, textView, imageView1, textView1, group, progressBar, textView2, selectorView1, textView3);
    }
}
