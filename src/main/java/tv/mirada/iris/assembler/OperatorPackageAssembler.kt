/*
 * Declares an assembler interface that has no members at all.
 */
package tv.mirada.iris.assembler

interface OperatorPackageAssembler
