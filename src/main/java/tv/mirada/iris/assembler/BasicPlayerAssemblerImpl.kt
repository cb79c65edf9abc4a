/*
 * Implements BasicPlayerAssembler, which has no members, with an empty class.
 */
package tv.mirada.iris.assembler

class BasicPlayerAssemblerImpl : BasicPlayerAssembler
