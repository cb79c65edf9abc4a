/*
 * Picks a message default instance by number and passes it to the MessageBuilder constructor.
 * Values 1 to 15 each select one message type. Any other value, including 0 and negatives, selects
 * the CmacKeyMessage default.
 */
package unnamed;

public final class ProviderByIndex extends MessageBuilder {
    public ProviderByIndex(int kind) {
        super(switch (kind) {
            case 1 -> CmacFormatMessage.getDefaultInstance();
            case 2 -> CmacParamsMessage.getDefaultInstance();
            case 3 -> CtrHmacKeyMessage.getDefaultInstance();
            case 4 -> CtrHmacFormatMessage.getDefaultInstance();
            case 5 -> CtrKeyMessage.getDefaultInstance();
            case 6 -> CtrFormatMessage.getDefaultInstance();
            case 7 -> EaxKeyMessage.getDefaultInstance();
            case 8 -> KeyTemplateProto.getDefaultInstance();
            case 9 -> HmacKeyMessage.getDefaultInstance();
            case 10 -> HmacFormatMessage.getDefaultInstance();
            case 11 -> KeysetMessage.getDefaultInstance();
            case 12 -> KeysetInfoMessage.getDefaultInstance();
            case 13 -> KeyDataMessage.getDefaultInstance();
            case 14 -> RsaKeyMessage.getDefaultInstance();
            case 15 -> XChaChaKeyMessage.getDefaultInstance();
            default -> CmacKeyMessage.getDefaultInstance();
        });
    }
}
