/*
 * Marker interface with no members, implemented by PreferencesManagerAssemblerImpl.
 */
package tv.mirada.iris.assembler

interface PreferencesManagerAssembler
