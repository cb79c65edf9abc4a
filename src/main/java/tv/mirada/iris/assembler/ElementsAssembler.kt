/*
 * Empty interface whose empty companion object lets extensions be called on ElementsAssembler
 * itself.
 */
package tv.mirada.iris.assembler

interface ElementsAssembler {

    companion object
}
