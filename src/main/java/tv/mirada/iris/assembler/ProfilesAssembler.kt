/*
 * Empty class with no members, constructor parameters or behaviour.
 */
package tv.mirada.iris.assembler

class ProfilesAssembler
