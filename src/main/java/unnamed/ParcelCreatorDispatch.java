package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference$UnsupportedAttestationConveyancePreferenceException;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType$UnsupportedPublicKeyCredTypeException;
import com.google.android.gms.fido.fido2.api.common.ResidentKeyRequirement$UnsupportedResidentKeyRequirementException;
import com.google.android.gms.fido.fido2.api.common.TokenBinding$UnsupportedTokenBindingStatusException;
import com.google.android.gms.fido.fido2.api.common.zzax;

import java.util.ArrayList;

/**
 * Parcelable creator shared by several classes; {@code type} selects which one is read and built.
 */
public final class ParcelCreatorDispatch implements Parcelable.Creator {
    public final int type;

    public ParcelCreatorDispatch(int type) {
        this.type = type;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0: return new SilentCheckExtension[size];
            case 1: return new PaymentExtension[size];
            case 2: return new TunnelServerIdExtension[size];
            case 3: return new PrfInputsExtension[size];
            case 4: return new CredentialCreationOptions[size];
            case 5: return new CredentialResult[size];
            case 6: return new CredentialDescriptor[size];
            case 7: return new CredentialParameters[size];
            case 8: return new CredentialRequestOptions[size];
            case 9: return new RelyingPartyEntity[size];
            case 10: return new CredentialType[size];
            case 11: return new UserEntity[size];
            case 12: return new ResidentKeyOption[size];
            case 13: return new TokenBindingState[size];
            case 14: return new TokenBindingInfo[size];
            case 15: return new BooleanParcelable[size];
            case 16: return new ProtocolVersion[size];
            case 17: return new ShortPairList[size];
            case 18: return new AttestationPreference[size];
            case 19: return new ParcelableShortPair[size];
            case 20: return new ExtensionResults[size];
            case 21: return new CredentialExtensions[size];
            case 22: return new CredentialPropertiesResult[size];
            case 23: return new PrfResult[size];
            case 24: return new BlobResult[size];
            case 25: return new AssertionResponse[size];
            case 26: return new AttestationResponse[size];
            case 27: return new ErrorResponse[size];
            case 28: return new AuthenticatorSelection[size];
            default: return new OriginCreationOptions[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((header & 65535) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        enabled = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SilentCheckExtension(enabled);
            }
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((header & 65535) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        enabled = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PaymentExtension(enabled);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String serverId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((65535 & header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        serverId = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new TunnelServerIdExtension(serverId);
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[][] inputs = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((65535 & header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        int fieldSize = SafeParcelReader.readSize(parcel, header);
                        int start = parcel.dataPosition();
                        if (fieldSize == 0) {
                            inputs = null;
                        } else {
                            int count = parcel.readInt();
                            byte[][] read = new byte[count][];
                            for (int index = 0; index < count; index++) {
                                read[index] = parcel.createByteArray();
                            }
                            parcel.setDataPosition(start + fieldSize);
                            inputs = read;
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PrfInputsExtension(inputs);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                RelyingPartyEntity relyingParty = null;
                UserEntity user = null;
                byte[] challenge = null;
                ArrayList parameters = null;
                Double d = null;
                ArrayList excludeList = null;
                AuthenticatorSelection authenticatorSelection = null;
                Integer requestId = null;
                TokenBindingInfo tokenBinding = null;
                String attestation = null;
                CredentialExtensions extensions = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            relyingParty = (RelyingPartyEntity) SafeParcelReader.createParcelable(parcel, header, RelyingPartyEntity.CREATOR);
                            break;
                        case 3:
                            user = (UserEntity) SafeParcelReader.createParcelable(parcel, header, UserEntity.CREATOR);
                            break;
                        case 4:
                            challenge = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        case 5:
                            parameters = SafeParcelReader.createTypedList(parcel, header, CredentialParameters.CREATOR);
                            break;
                        case 6:
                            d = SafeParcelReader.readDoubleObject(parcel, header);
                            break;
                        case 7:
                            excludeList = SafeParcelReader.createTypedList(parcel, header, CredentialDescriptor.CREATOR);
                            break;
                        case 8:
                            authenticatorSelection = (AuthenticatorSelection) SafeParcelReader.createParcelable(parcel, header, AuthenticatorSelection.CREATOR);
                            break;
                        case 9:
                            requestId = SafeParcelReader.readIntegerObject(parcel, header);
                            break;
                        case 10:
                            tokenBinding = (TokenBindingInfo) SafeParcelReader.createParcelable(parcel, header, TokenBindingInfo.CREATOR);
                            break;
                        case 11:
                            attestation = SafeParcelReader.createString(parcel, header);
                            break;
                        case 12:
                            extensions = (CredentialExtensions) SafeParcelReader.createParcelable(parcel, header, CredentialExtensions.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CredentialCreationOptions(relyingParty, user, challenge, parameters, d, excludeList, authenticatorSelection, requestId, tokenBinding, attestation, extensions);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String id = null;
                String credentialType = null;
                byte[] rawId = null;
                AttestationResponse attestationResponse = null;
                AssertionResponse assertionResponse = null;
                ErrorResponse errorResponse = null;
                ExtensionResults extensionResults = null;
                String attachment = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            id = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            credentialType = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            rawId = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        case 4:
                            attestationResponse = (AttestationResponse) SafeParcelReader.createParcelable(parcel, header, AttestationResponse.CREATOR);
                            break;
                        case 5:
                            assertionResponse = (AssertionResponse) SafeParcelReader.createParcelable(parcel, header, AssertionResponse.CREATOR);
                            break;
                        case 6:
                            errorResponse = (ErrorResponse) SafeParcelReader.createParcelable(parcel, header, ErrorResponse.CREATOR);
                            break;
                        case 7:
                            extensionResults = (ExtensionResults) SafeParcelReader.createParcelable(parcel, header, ExtensionResults.CREATOR);
                            break;
                        case 8:
                            attachment = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CredentialResult(id, credentialType, rawId, attestationResponse, assertionResponse, errorResponse, extensionResults, attachment);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String credentialType = null;
                byte[] id = null;
                ArrayList transports = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == '\u0002') {
                        credentialType = SafeParcelReader.createString(parcel, header);
                    } else if (c == '\u0003') {
                        id = SafeParcelReader.createByteArray(parcel, header);
                    } else if (c != '\u0004') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        transports = SafeParcelReader.createTypedList(parcel, header, Transport.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CredentialDescriptor(credentialType, id, transports);
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String credentialType = null;
                Integer algorithm = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == '\u0002') {
                        credentialType = SafeParcelReader.createString(parcel, header);
                    } else if (c != '\u0003') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        algorithm = SafeParcelReader.readIntegerObject(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CredentialParameters(credentialType, algorithm);
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] challenge = null;
                Double d = null;
                String relyingPartyId = null;
                ArrayList allowList = null;
                Integer requestId = null;
                TokenBindingInfo tokenBinding = null;
                String userVerification = null;
                CredentialExtensions extensions = null;
                Long l = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            challenge = SafeParcelReader.createByteArray(parcel, header);
                            break;
                        case 3:
                            d = SafeParcelReader.readDoubleObject(parcel, header);
                            break;
                        case 4:
                            relyingPartyId = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            allowList = SafeParcelReader.createTypedList(parcel, header, CredentialDescriptor.CREATOR);
                            break;
                        case 6:
                            requestId = SafeParcelReader.readIntegerObject(parcel, header);
                            break;
                        case 7:
                            tokenBinding = (TokenBindingInfo) SafeParcelReader.createParcelable(parcel, header, TokenBindingInfo.CREATOR);
                            break;
                        case 8:
                            userVerification = SafeParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            extensions = (CredentialExtensions) SafeParcelReader.createParcelable(parcel, header, CredentialExtensions.CREATOR);
                            break;
                        case 10:
                            int fieldSize = SafeParcelReader.readSize(parcel, header);
                            if (fieldSize == 0) {
                                l = null;
                                break;
                            } else {
                                CoroutineScopes.checkSize(parcel, fieldSize, 8);
                                l = Long.valueOf(parcel.readLong());
                                break;
                            }
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CredentialRequestOptions(challenge, d, relyingPartyId, allowList, requestId, tokenBinding, userVerification, extensions, l);
            }
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String id = null;
                String name = null;
                String icon = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == '\u0002') {
                        id = SafeParcelReader.createString(parcel, header);
                    } else if (c == '\u0003') {
                        name = SafeParcelReader.createString(parcel, header);
                    } else if (c != '\u0004') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        icon = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new RelyingPartyEntity(id, name, icon);
            }
            case 10: {
                String value = parcel.readString();
                try {
                    return CredentialType.fromString(value);
                } catch (PublicKeyCredentialType$UnsupportedPublicKeyCredTypeException e) {
                    throw new RuntimeException(e);
                }
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String name = null;
                String icon = null;
                byte[] id = null;
                String displayName = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == '\u0002') {
                        id = SafeParcelReader.createByteArray(parcel, header);
                    } else if (c == '\u0003') {
                        name = SafeParcelReader.createString(parcel, header);
                    } else if (c == '\u0004') {
                        icon = SafeParcelReader.createString(parcel, header);
                    } else if (c != '\u0005') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        displayName = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new UserEntity(name, icon, displayName, id);
            }
            case 12: {
                String value = parcel.readString();
                try {
                    if (value == null) {
                        value = "";
                    }
                    for (ResidentKeyOption option : ResidentKeyOption.values()) {
                        if (value.equals(option.value)) {
                            return option;
                        }
                    }
                    throw new ResidentKeyRequirement$UnsupportedResidentKeyRequirementException(value);
                } catch (ResidentKeyRequirement$UnsupportedResidentKeyRequirementException e) {
                    throw new RuntimeException(e);
                }
            }
            case 13: {
                String value = parcel.readString();
                try {
                    for (TokenBindingState state : TokenBindingState.values()) {
                        if (value.equals(state.value)) {
                            return state;
                        }
                    }
                    throw new TokenBinding$UnsupportedTokenBindingStatusException(value);
                } catch (TokenBinding$UnsupportedTokenBindingStatusException e) {
                    throw new RuntimeException(e);
                }
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String status = null;
                String tokenId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == '\u0002') {
                        status = SafeParcelReader.createString(parcel, header);
                    } else if (c != '\u0003') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        tokenId = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new TokenBindingInfo(status, tokenId);
            }
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((65535 & header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        enabled = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BooleanParcelable(enabled);
            }
            case 16: {
                String value = parcel.readString();
                try {
                    return ProtocolVersion.fromString(value);
                } catch (zzax e) {
                    throw new RuntimeException(e);
                }
            }
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((header & 65535) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        entries = SafeParcelReader.createTypedList(parcel, header, ParcelableShortPair.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ShortPairList(entries);
            }
            case 18: {
                String value = parcel.readString();
                try {
                    for (AttestationPreference preference : AttestationPreference.values()) {
                        if (value.equals(preference.value)) {
                            return preference;
                        }
                    }
                    throw new AttestationConveyancePreference$UnsupportedAttestationConveyancePreferenceException(value);
                } catch (AttestationConveyancePreference$UnsupportedAttestationConveyancePreferenceException e) {
                    throw new RuntimeException(e);
                }
            }
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int kind = 0;
                short first = 0;
                short second = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == '\u0001') {
                        kind = SafeParcelReader.readInt(parcel, header);
                    } else if (c == '\u0002') {
                        CoroutineScopes.checkFieldSize(parcel, header, 4);
                        first = (short) parcel.readInt();
                    } else if (c != '\u0003') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        CoroutineScopes.checkFieldSize(parcel, header, 4);
                        second = (short) parcel.readInt();
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ParcelableShortPair(kind, first, second);
            }
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ShortPairList pairList = null;
                PrfResult prfResult = null;
                CredentialPropertiesResult credentialProperties = null;
                BlobResult blobResult = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == '\u0001') {
                        pairList = (ShortPairList) SafeParcelReader.createParcelable(parcel, header, ShortPairList.CREATOR);
                    } else if (c == '\u0002') {
                        prfResult = (PrfResult) SafeParcelReader.createParcelable(parcel, header, PrfResult.CREATOR);
                    } else if (c == '\u0003') {
                        credentialProperties = (CredentialPropertiesResult) SafeParcelReader.createParcelable(parcel, header, CredentialPropertiesResult.CREATOR);
                    } else if (c != '\u0004') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        blobResult = (BlobResult) SafeParcelReader.createParcelable(parcel, header, BlobResult.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ExtensionResults(pairList, prfResult, credentialProperties, blobResult);
            }
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                AppIdExtension appId = null;
                SelectedItemList selectedItemList = null;
                BooleanParcelable booleanParcelable = null;
                MultiAssertionExtension multiAssertion = null;
                SessionIdExtension sessionId = null;
                SilentCheckExtension silentCheck = null;
                DevicePublicKeyExtension devicePublicKey = null;
                TunnelServerIdExtension tunnelServerId = null;
                PaymentExtension payment = null;
                PrfInputsExtension prfInputs = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            appId = (AppIdExtension) SafeParcelReader.createParcelable(parcel, header, AppIdExtension.CREATOR);
                            break;
                        case 3:
                            selectedItemList = (SelectedItemList) SafeParcelReader.createParcelable(parcel, header, SelectedItemList.CREATOR);
                            break;
                        case 4:
                            booleanParcelable = (BooleanParcelable) SafeParcelReader.createParcelable(parcel, header, BooleanParcelable.CREATOR);
                            break;
                        case 5:
                            multiAssertion = (MultiAssertionExtension) SafeParcelReader.createParcelable(parcel, header, MultiAssertionExtension.CREATOR);
                            break;
                        case 6:
                            sessionId = (SessionIdExtension) SafeParcelReader.createParcelable(parcel, header, SessionIdExtension.CREATOR);
                            break;
                        case 7:
                            silentCheck = (SilentCheckExtension) SafeParcelReader.createParcelable(parcel, header, SilentCheckExtension.CREATOR);
                            break;
                        case 8:
                            devicePublicKey = (DevicePublicKeyExtension) SafeParcelReader.createParcelable(parcel, header, DevicePublicKeyExtension.CREATOR);
                            break;
                        case 9:
                            tunnelServerId = (TunnelServerIdExtension) SafeParcelReader.createParcelable(parcel, header, TunnelServerIdExtension.CREATOR);
                            break;
                        case 10:
                            payment = (PaymentExtension) SafeParcelReader.createParcelable(parcel, header, PaymentExtension.CREATOR);
                            break;
                        case 11:
                            prfInputs = (PrfInputsExtension) SafeParcelReader.createParcelable(parcel, header, PrfInputsExtension.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CredentialExtensions(appId, selectedItemList, booleanParcelable, multiAssertion, sessionId, silentCheck, devicePublicKey, tunnelServerId, payment, prfInputs);
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((65535 & header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        enabled = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CredentialPropertiesResult(enabled);
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] first = null;
                byte[] second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == '\u0001') {
                        first = SafeParcelReader.createByteArray(parcel, header);
                    } else if (c != '\u0002') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PrfResult(first, second);
            }
            case 24: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean flag = false;
                byte[] data = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == '\u0001') {
                        flag = SafeParcelReader.readBoolean(parcel, header);
                    } else if (c != '\u0002') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        data = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BlobResult(data, flag);
            }
            case 25: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] keyHandle = null;
                byte[] clientData = null;
                byte[] authenticatorData = null;
                byte[] signature = null;
                byte[] userHandle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == '\u0002') {
                        keyHandle = SafeParcelReader.createByteArray(parcel, header);
                    } else if (c == '\u0003') {
                        clientData = SafeParcelReader.createByteArray(parcel, header);
                    } else if (c == '\u0004') {
                        authenticatorData = SafeParcelReader.createByteArray(parcel, header);
                    } else if (c == '\u0005') {
                        signature = SafeParcelReader.createByteArray(parcel, header);
                    } else if (c != '\u0006') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        userHandle = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AssertionResponse(keyHandle, clientData, authenticatorData, signature, userHandle);
            }
            case 26: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                byte[] keyHandle = null;
                byte[] clientData = null;
                byte[] attestationObject = null;
                String[] transports = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == '\u0002') {
                        keyHandle = SafeParcelReader.createByteArray(parcel, header);
                    } else if (c == '\u0003') {
                        clientData = SafeParcelReader.createByteArray(parcel, header);
                    } else if (c == '\u0004') {
                        attestationObject = SafeParcelReader.createByteArray(parcel, header);
                    } else if (c != '\u0005') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        transports = SafeParcelReader.createStringArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AttestationResponse(keyHandle, clientData, attestationObject, transports);
            }
            case 27: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String errorMessage = null;
                int errorCode = 0;
                int internalCode = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == '\u0002') {
                        errorCode = SafeParcelReader.readInt(parcel, header);
                    } else if (c == '\u0003') {
                        errorMessage = SafeParcelReader.createString(parcel, header);
                    } else if (c != '\u0004') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        internalCode = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ErrorResponse(errorCode, errorMessage, internalCode);
            }
            case 28: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Boolean requireResidentKey = null;
                String attachment = null;
                String userVerification = null;
                String residentKey = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == '\u0002') {
                        attachment = SafeParcelReader.createString(parcel, header);
                    } else if (c == '\u0003') {
                        requireResidentKey = SafeParcelReader.readBooleanObject(parcel, header);
                    } else if (c == '\u0004') {
                        userVerification = SafeParcelReader.createString(parcel, header);
                    } else if (c != '\u0005') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        residentKey = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new AuthenticatorSelection(attachment, requireResidentKey, userVerification, residentKey);
            }
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                CredentialCreationOptions options = null;
                Uri uri = null;
                byte[] clientDataHash = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == '\u0002') {
                        options = (CredentialCreationOptions) SafeParcelReader.createParcelable(parcel, header, CredentialCreationOptions.CREATOR);
                    } else if (c == '\u0003') {
                        uri = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    } else if (c != '\u0004') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        clientDataHash = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new OriginCreationOptions(options, uri, clientDataHash);
            }
        }
    }
}
