/*
 * Declares an empty class with no fields, so it carries no data.
 */
package id.cyvobex.network.models.nextgen.base

class NoData
