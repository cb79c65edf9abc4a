/*
 * Declares an empty class with no fields, so it carries no metadata.
 */
package id.cyvobex.network.models.nextgen.base.holder

class NoMeta
