/*
 * Declares an empty header model class that has no state or members.
 */
package tv.mirada.iris.presenters.model

class HeaderModel
