package tv.iris.logger;

/**
 * Who a sonda (a remote log capture session) was opened for: a user's device, or a set-top box.
 * Each posts its logs to its own endpoint.
 */
public enum SondaType
{
    USER,
    STB
}
