package unnamed

/** Turns the encoded text of a configuration response into its bytes. */
typealias Decoder = (String) -> ByteArray
