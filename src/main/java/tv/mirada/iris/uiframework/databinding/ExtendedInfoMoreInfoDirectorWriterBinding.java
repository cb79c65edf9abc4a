/*
 * ViewBinding with no views whose getRoot returns null to every caller.
 */
package tv.mirada.iris.uiframework.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ExtendedInfoMoreInfoDirectorWriterBinding implements ViewBinding {
  
  @Override
  public View getRoot() {
    return null;
  }
}
