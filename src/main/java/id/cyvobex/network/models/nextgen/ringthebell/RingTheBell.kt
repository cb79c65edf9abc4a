/*
 * Declares RingTheBell as an empty class with no members or behavior.
 */
package id.cyvobex.network.models.nextgen.ringthebell

class RingTheBell
