/*
 * Exposes two fixed byte arrays as properties of a singleton that implements the member-less
 * SecureHashAssembler. The arrays are 25 and 23 bytes long. Because they are vals, the references
 * cannot change, but any caller can still overwrite the array contents.
 */
package tv.mirada.iris.assembler

object SecureByteArrayProvider : SecureHashAssembler {
    val firstByteTable = byteArrayOf(
        47,
        109,
        97,
        110,
        97,
        103,
        101,
        116,
        118,
        47,
        99,
        111,
        114,
        101,
        47,
        117,
        115,
        101,
        114,
        47,
        108,
        111,
        103,
        105,
        110
    )
    val secondByteTable = byteArrayOf(
        47,
        105,
        114,
        105,
        115,
        47,
        117,
        115,
        101,
        114,
        47,
        111,
        97,
        117,
        116,
        104,
        50,
        47,
        116,
        111,
        107,
        101,
        110
    )
}
