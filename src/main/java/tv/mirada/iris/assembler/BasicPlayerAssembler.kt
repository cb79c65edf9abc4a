/*
 * Declares an empty interface that has no members to implement.
 */
package tv.mirada.iris.assembler

interface BasicPlayerAssembler
