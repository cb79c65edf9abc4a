/*
 * Declares an AndroidX Fragment subclass that adds no members.
 */
package tv.mirada.iris.android.player;

import androidx.fragment.app.Fragment;

public class ResumableFragment extends Fragment {
}
