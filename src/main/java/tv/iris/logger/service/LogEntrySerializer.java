/*
 * Declares an empty package-private class with no fields or methods.
 */
package tv.iris.logger.service;

class LogEntrySerializer
{
}
