/*
 * Meant to be posted as a Runnable holding its host fragment and a kind code fixed at
 * construction. Kind 1 rebuilds the host's channel list from a new playback configuration, while
 * every other kind only refreshes the existing channel adapter.
 */
package unnamed;

// Runs one of the host fragment's updates, chosen by kind.
public final class UpdateTask implements Runnable {
    public final int kind;
    public final LiveTvFragment2 host;

    public UpdateTask(LiveTvFragment2 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        LiveTvFragment2 host = this.host;
        // Kind 0 and any value other than 1 behave the same, so only 1 differs.
        switch (kind) {
            case 0:
                androidx.recyclerview.widget.b adapter = host.channelAdapter;
                // Nothing happens while the host has no adapter set.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    break;
                }
                break;
            case 1:
                int i = LiveTvFragment2.DEFAULT_VALUE;
                host.getClass();
                CapabilityDecisions.Companion.getClass();
                // Builds a configuration from the build helper and the current capability flag,
                // then hands the built result to updateChannelList.
                host.updateChannelList(PlaybackConfigFactory.create(ServiceLocator.buildHelper, CapabilityDecisions.getInstance().isEnabled()).build());
                break;
            default:
                androidx.recyclerview.widget.b defaultAdapter = host.channelAdapter;
                if (defaultAdapter != null) {
                    defaultAdapter.notifyDataSetChanged();
                    break;
                }
                break;
        }
    }
}
