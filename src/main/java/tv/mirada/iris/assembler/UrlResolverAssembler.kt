/*
 * Marker interface declaring no members.
 */
package tv.mirada.iris.assembler

interface UrlResolverAssembler
