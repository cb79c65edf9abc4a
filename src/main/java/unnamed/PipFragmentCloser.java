/*
 * When exitPip is called, runs a fragment transaction for the host fragment on its manager, then
 * calls updateState(false, true, false) on the shared navigation manager. Nothing happens unless
 * the fragment is added, has an activity, and that activity is not in picture-in-picture mode.
 * onDismiss does nothing.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class PipFragmentCloser implements PipListener {
    /**
     * kind selects the host type: 0 expects a PipFragment and any other value a ChildPipFragment.
     * A host of the other type fails the cast in exitPip.
     */
    public final int kind;
    public final PipHost host;

    public PipFragmentCloser(PipHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void exitPip() {
        androidx.fragment.app.FragmentManager fragmentManager;
        int kind = this.kind;
        PipHost host = this.host;
        switch (kind) {
            case 0:
                Fragment fragment = (PipFragment) host;
                // Kind 0 uses the fragment's own manager, and also requires that manager to be
                // non-null and its P() check to be false.
                if (fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isInPictureInPictureMode() && (fragmentManager = fragment.getFragmentManager()) != null && !fragmentManager.P()) {
                    androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
                    transaction.m(fragment);
                    transaction.h();
                    fragmentManager.S();
                    fragmentManager.B();
                    ServiceLocator.navigationManager.updateState(false, true, false);
                    return;
                }
                return;
            default:
                Fragment childFragment = (ChildPipFragment) host;
                if (childFragment.isAdded() && childFragment.getActivity() != null && !childFragment.getActivity().isInPictureInPictureMode()) {
                    // This path uses the parent fragment manager, and an IllegalStateException is
                    // printed and swallowed, which also skips the navigation update.
                    try {
                        androidx.fragment.app.FragmentManager parentFragmentManager = ((ChildPipFragment) host).getParentFragmentManager();
                        androidx.fragment.app.a childTransaction = new androidx.fragment.app.a(parentFragmentManager);
                        childTransaction.m((ChildPipFragment) host);
                        childTransaction.h();
                        parentFragmentManager.S();
                        parentFragmentManager.B();
                        ServiceLocator.navigationManager.updateState(false, true, false);
                        return;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void onDismiss() {
    }
}
