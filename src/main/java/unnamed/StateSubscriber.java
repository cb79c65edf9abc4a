/*
 * When enabled, sets the state to TRUE and installs a new BillingLogger(true). When disabled,
 * restores the default logger but leaves the state as it was.
 */
package unnamed;

public final class StateSubscriber extends SubscriberBase {
    public final LoggerHolder loggerHolder;
    public final StateHolder stateHolder;

    public StateSubscriber(StateHolderImpl stateHolder, LoggerHolder holder) {
        super();
        this.stateHolder = stateHolder;
        this.loggerHolder = holder;
    }

    @Override
    public final void onDisabled() {
        BillingLogger defaultLogger = BillingLogFactory.DEFAULT;
        this.loggerHolder.logger = defaultLogger;
    }

    @Override
    public final void onEnabled() {
        this.stateHolder.setValue(Boolean.TRUE);
        BillingLogger logger = new BillingLogger(true);
        this.loggerHolder.logger = logger;
    }
}
