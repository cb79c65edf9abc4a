/*
 * Binds five RadioButtons of a FrameLayout-rooted panel, each by its own id and in field order.
 * bind throws a NullPointerException naming the first absent id; when all are present it casts the
 * root and stores them.
 */
package tv.mirada.iris.android.televisa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talletia.iptvclient.android.idmnc.R;

public final class NewRecPeriodPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The buttons are bound one by one; no RadioGroup is held, so this binding does not tie them
   * together.
   */
  @NonNull
  public final RadioButton buttonRepeatNo;

  @NonNull
  public final RadioButton buttonRepeatWeek;

  @NonNull
  public final RadioButton buttonRepeatMonFry;

  @NonNull
  public final RadioButton buttonRepeatSatSun;

  @NonNull
  public final RadioButton buttonRepeatEveryDay;

  public NewRecPeriodPanelBinding(@NonNull FrameLayout rootView, @NonNull RadioButton buttonRepeatNo, @NonNull RadioButton buttonRepeatWeek, @NonNull RadioButton buttonRepeatMonFry, @NonNull RadioButton buttonRepeatSatSun, @NonNull RadioButton buttonRepeatEveryDay) {
    this.rootView = rootView;
    this.buttonRepeatNo = buttonRepeatNo;
    this.buttonRepeatWeek = buttonRepeatWeek;
    this.buttonRepeatMonFry = buttonRepeatMonFry;
    this.buttonRepeatSatSun = buttonRepeatSatSun;
    this.buttonRepeatEveryDay = buttonRepeatEveryDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated new_rec_period_panel layout; every view with an id in it is required.
   */
  @NonNull
  public static NewRecPeriodPanelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the message when it is missing.
    int id;
    // A null at any step breaks out with id set to that button; later buttons are not searched.
    missingId: {
      id = R.id.buttonRepeatNo;
      RadioButton buttonRepeatNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatNo == null) {
        break missingId;
      }

      id = R.id.buttonRepeatWeek;
      RadioButton buttonRepeatWeek = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatWeek == null) {
        break missingId;
      }

      // Ids are used exactly as declared in the layout; renaming one there requires the same
      // change here.
      id = R.id.buttonRepeatMonFry;
      RadioButton buttonRepeatMonFry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatMonFry == null) {
        break missingId;
      }

      id = R.id.buttonRepeatSatSun;
      RadioButton buttonRepeatSatSun = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatSatSun == null) {
        break missingId;
      }

      id = R.id.buttonRepeatEveryDay;
      RadioButton buttonRepeatEveryDay = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatEveryDay == null) {
        break missingId;
      }

      // Reached only when all five were found; the root cast needs a FrameLayout top element.
      return new NewRecPeriodPanelBinding((FrameLayout) rootView, buttonRepeatNo, buttonRepeatWeek, buttonRepeatMonFry, buttonRepeatSatSun, buttonRepeatEveryDay);
    }
    // Example: if buttonRepeatSatSun is absent, three lookups passed, id holds
    // R.id.buttonRepeatSatSun, and buttonRepeatEveryDay is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
