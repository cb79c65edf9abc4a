/*
 * Typed holder for dialog_vouchers_detail: a ConstraintLayout root with two texts and a button.
 * The inflate overloads create the layout and call bind, which finds the three ids and throws,
 * naming the first one missing.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

/**
 * View binding for the {@code dialog_vouchers_detail.xml} layout; voucher detail views
 */
public final class DialogVouchersDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAvailability;

  @NonNull
  public final Button btnAccept;

  public DialogVouchersDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvAvailability, @NonNull Button btnAccept) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvAvailability = tvAvailability;
    this.btnAccept = btnAccept;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVouchersDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVouchersDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The view is added by hand
    // when asked, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_vouchers_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated dialog_vouchers_detail layout; every view with an id in it is required.
   */
  @NonNull
  public static DialogVouchersDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null lookup breaks out with id set, skipping the return. Lookups search only below the
    // root and take the first match in child order.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvAvailability;
      TextView tvAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailability == null) {
        break missingId;
      }

      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      // The root is cast after all three lookups, so a non-ConstraintLayout root fails here.
      return new DialogVouchersDetailBinding((ConstraintLayout) rootView, tvTitle, tvAvailability, btnAccept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
