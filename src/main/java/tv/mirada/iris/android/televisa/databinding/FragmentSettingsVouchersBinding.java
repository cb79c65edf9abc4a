/*
 * Holds a button, a text view, a list and a nested loading-screen binding, all found with
 * View.findViewById on the given root. bind passes each result on unchecked and builds the nested
 * binding by handing the found loadingScreen view to LoadingScreenBinding.bind.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.viewbinding.ViewBinding;

import com.talletia.iptvclient.android.idmnc.R;

public final class FragmentSettingsVouchersBinding implements ViewBinding {
    private final View rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView;

  public final LoadingScreenBinding loadingScreen;

  public final RecyclerView recyclerView;

  public FragmentSettingsVouchersBinding(View rootView, @NonNull Button button, @NonNull TextView textView,
      @NonNull LoadingScreenBinding loadingScreen, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
    this.button = button;
    this.textView = textView;
    this.loadingScreen = loadingScreen;
    this.recyclerView = recyclerView;
  }

    @NonNull
    public static FragmentSettingsVouchersBinding bind(@NonNull View rootView) {
        // findViewById also matches the root itself; the explicit casts throw ClassCastException
        // for a view of another class, and an absent loadingScreen view reaches
        // LoadingScreenBinding.bind as null, which throws a NullPointerException there.
        return new FragmentSettingsVouchersBinding(rootView,
            (Button) rootView.findViewById(R.id.button),
            (TextView) rootView.findViewById(R.id.textView),
            LoadingScreenBinding.bind(rootView.findViewById(R.id.loadingScreen)),
            (RecyclerView) rootView.findViewById(R.id.recyclerView));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
