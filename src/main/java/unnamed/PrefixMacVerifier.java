package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * {@link MacPrimitive} over a set of keyed primitives, selected by the 5-byte key prefix of a tag.
 */
public final class PrefixMacVerifier implements MacPrimitive {
  public final byte[] legacyPrefix = new byte[] {0};
  public final Segment primitiveSet;

  public PrefixMacVerifier(Segment primitives) {
    this.primitiveSet = primitives;
  }

  @Override
  public final void verify(final byte[] tag, final byte[] data) throws GeneralSecurityException {
    // A tag must hold the 5-byte prefix plus at least one MAC byte, so a tag of exactly 5 bytes is
    // rejected too.
    if (tag.length <= 5) {
      throw new GeneralSecurityException("tag too short");
    }
    // For a 21-byte tag, bytes 0–4 are the prefix used for key lookup and bytes 5–20 are the
    // 16-byte MAC.
    byte[] prefix = Arrays.copyOf(tag, 5);
    byte[] mac = Arrays.copyOfRange(tag, 5, tag.length);
    // Try the keys whose output prefix matches the tag's prefix
    List<BinaryEnvelope> entries =
        (List<BinaryEnvelope>) this.primitiveSet.lookupCached(prefix);
    for (BinaryEnvelope entry : entries) {
      try {
        // LEGACY keys MAC the data followed by the single byte in legacyPrefix, so verification
        // has to append that byte too.
        if (entry.source.equals(sb6.LEGACY)) {
          ((MacPrimitive) entry.value).verify(mac, ViewBindings2.concat(data, legacyPrefix));
        } else {
          ((MacPrimitive) entry.value).verify(mac, data);
        }
        // If there is no exception, the MAC is valid and we can return here.
        return;
      } catch (GeneralSecurityException e) {
        // A failure here is only logged. The other matching keys, and then the raw keys, are still
        // tried.
        LiteRegistrar.logger.info("tag prefix matches a key, but cannot verify: " + e);
      }
    }
    // Fall back to the keys without a prefix, verifying the whole tag.
    List<BinaryEnvelope> rawEntries =
        (List<BinaryEnvelope>) this.primitiveSet.lookupCached(BinaryEncoder.rawPrefix);
    // Raw keys get the whole tag, including its first 5 bytes, because their tags carry no prefix.
    for (BinaryEnvelope entry : rawEntries) {
      try {
        ((MacPrimitive) entry.value).verify(tag, data);
        // If there is no exception, the MAC is indeed valid and we can return here.
        return;
      } catch (GeneralSecurityException e) {
        continue;
      }
    }
    throw new GeneralSecurityException("invalid MAC");
  }

  @Override
  public final byte[] computeMac(final byte[] data) throws GeneralSecurityException {
    // This mirrors verify: LEGACY keys MAC the data plus the trailing byte, and the output prefix
    // goes in front so verify can find the key again.
    if (((BinaryEnvelope) this.primitiveSet.secondary).source.equals(sb6.LEGACY)) {
      return ViewBindings2.concat(((BinaryEnvelope) this.primitiveSet.secondary).value(),
          ((MacPrimitive) ((BinaryEnvelope) this.primitiveSet.secondary).value)
              .computeMac(ViewBindings2.concat(data, legacyPrefix)));
    }
    return ViewBindings2.concat(((BinaryEnvelope) this.primitiveSet.secondary).value(),
        ((MacPrimitive) ((BinaryEnvelope) this.primitiveSet.secondary).value).computeMac(data));
  }
}
