/*
 * Declares an empty assembler class with no members or behaviour.
 */
package tv.mirada.iris.assembler

class IrisNotificationAssembler
