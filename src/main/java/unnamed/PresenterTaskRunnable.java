/*
 * Runs one of three actions on target, chosen by kind. 0 refreshes a ChannelPlayer. 1 passes the
 * presenter's current position to the player's view. Any other value restarts playback after a
 * network or content error.
 */
package unnamed;

public final class PresenterTaskRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public PresenterTaskRunnable(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override
  public final void run() {
    int i = this.kind;
    Object obj = this.target;
    switch (i) {
      case 0:
        ((ChannelPlayer) obj).refresh();
        return;
      case 1:
        {
          ChannelPlayer player = (ChannelPlayer) obj;
          player.view.onPositionChanged(((PlaybackPresenter2) player.presenter).currentPosition());
          return;
        }
      default:
        {
          AppLog.log(
              1,
              "BasicPlayerUIPresenter",
              "Calling startPlaying when retrying from network or content error");
          PlaybackPresenter2 presenter = (PlaybackPresenter2) obj;
          // currentContent is reset to content before startPlaying, so the retry plays the saved
          // content with the saved startOptions.
          presenter.currentContent = presenter.content;
          presenter.startPlaying(presenter.startOptions);
          return;
        }
    }
  }
}
