/*
 * Runnable bound to a RecordingsFragment with two behaviors chosen by type. Type 0 takes the
 * fragment's item filter from the current app state and reloads its content. Any other type shows
 * a warning dialog saying the content has expired, with an OK button.
 */
package unnamed;

import com.talletia.iptvclient.android.idmnc.R;

public final class ExpiredCodeRunnable implements Runnable {
  public final int type;
  public final RecordingsFragment owner;

  public ExpiredCodeRunnable(RecordingsFragment recordingsFragment, int i) {
    this.type = i;
    this.owner = recordingsFragment;
  }

  @Override
  public final void run() {
    int i = this.type;
    RecordingsFragment recordingsFragment = this.owner;
    switch (i) {
      case 0:
        ContentPresenter companion2 = RecordingsFragment.defaultPresenter;
        recordingsFragment.getClass();
        // The filter is assigned before updateContent so the reload already uses it.
        recordingsFragment.itemFilter = ((AppState) AppContext.appState).currentFilter();
        recordingsFragment.updateContent();
        return;
      default:
        ContentPresenter companion = RecordingsFragment.defaultPresenter;
        // The dialog carries a warning title, the expired-code message and the expired text, and
        // DismissListener(27) handles its OK button.
        c50.showAlertDialog(recordingsFragment.requireContext(), R.string.alert_dialog_warning_title, recordingsFragment.getString(R.string.iris_warning_content_expired_code), recordingsFragment.getString(R.string.iris_warning_content_expired), R.string.popup_ok, new DismissListener(27), null, null);
        return;
    }
  }
}
