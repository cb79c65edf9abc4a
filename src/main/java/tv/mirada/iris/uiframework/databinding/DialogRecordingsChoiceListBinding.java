package tv.mirada.iris.uiframework.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogRecordingsChoiceListBinding implements ViewBinding {

  public final RecyclerView recyclerView;

  /**
   * rootView is ignored, so getRoot returns null while recyclerView holds the given instance.
   */
  public DialogRecordingsChoiceListBinding(LinearLayout rootView, RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return null;
  }
}
