package tv.iris.logger.service;

/**
 * Declares a public class typed as a SondaConnectionListener, with no members of its own.
 */
public class PeriodicSondaPublisher implements SondaConnectionListener
{
}
