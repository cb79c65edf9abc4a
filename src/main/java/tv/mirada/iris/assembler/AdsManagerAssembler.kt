/*
 * Declares an empty interface; implementers inherit no members or obligations from it.
 */
package tv.mirada.iris.assembler

interface AdsManagerAssembler
