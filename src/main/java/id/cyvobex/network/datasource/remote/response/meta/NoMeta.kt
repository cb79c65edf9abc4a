/*
 * Declares an empty class in the meta package; its instances carry no data.
 */
package id.cyvobex.network.datasource.remote.response.meta

class NoMeta
