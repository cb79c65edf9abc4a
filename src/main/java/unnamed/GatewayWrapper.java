package unnamed;

/**
 * Hands the profile gateway to the screen navigator.
 */
public final class GatewayWrapper {
    public final Gateway gateway;

    public GatewayWrapper(Gateway gateway) {
        this.gateway = gateway;
    }
}
