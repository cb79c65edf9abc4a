/*
 * Category under another type name, adding no fields or methods of its own.
 */
package id.cyvobex.network.models.legacy;

public class Tags extends Category {
}
