package tv.mirada.iris.domain.remote;

/**
 * The manager's scheduled jobs, one runnable class told apart by its code: 4 is the now-playing
 * poll, 5 the refresh one second after a successful poll, and 0 to 3 the status request that
 * follows a power change, an app launch, an accepted PIN or a watch-on-TV command.
 */
public final class ManagerRunnable implements Runnable {

    public final RemoteControlStatusManager manager;
    public final int code;

    public ManagerRunnable(RemoteControlStatusManager manager, int code) {
        this.manager = manager;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 4:
                RemoteControlStatusManager.pollNowPlayingCommand(manager);
                break;
            case 5:
                manager.updatePlaybackTime();
                manager.notifyStatusListeners();
                break;
            default:
                manager.sendNowPlayingCommand(false);
                break;
        }
    }
}
