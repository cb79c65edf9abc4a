package tv.mirada.iris.android.televisa.toolbar.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * Toolbar of a secondary screen: it shows the screen's title. The frame screen sets title before
 * the view exists, and writes to titleView directly once it does.
 */
public class SecondaryToolbar extends Fragment {

    public String title;
    public TextView titleView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.secondary_toolbar, container, false);
        titleView = root.findViewById(R.id.secondary_toolbar_title);
        if (title != null) {
            titleView.setText(title);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        titleView = null;
    }
}
