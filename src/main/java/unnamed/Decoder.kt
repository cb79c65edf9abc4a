package unnamed

/**
 * Turns the encoded text of a configuration field (config, certificate, signature) into its bytes.
 */
typealias Decoder = (String) -> ByteArray
