/*
 * Singleton Kotlin function reference to MemberDeserializer.loadProperty. It exposes the owner,
 * name and JVM signature for reflection, and when invoked with a deserializer and a property proto
 * it calls loadProperty on them.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoadPropertyReference extends FunctionReferenceBase implements Function2 {
    public static final LoadPropertyReference INSTANCE = new LoadPropertyReference();

    @Override
    public final KClassRef getOwner() {
        return ReflectionHelper.kotlinClass(MemberDeserializer.class);
    }

    @Override
    public final String getSignature() {
        return "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;";
    }

    @Override
    public final String getName() {
        return "loadProperty";
    }

    public LoadPropertyReference() {
        // Arity 2, for the receiver plus the proto argument.
        super(2);
    }

    @Override // unnamed.Function2
    public final Object invoke(Object receiver, Object proto) {
        MemberDeserializer memberDeserializer = (MemberDeserializer) receiver;
        ProtoProperty protoProperty = (ProtoProperty) proto;
        // The casts let a null through, so a null argument fails here with its parameter name,
        // while a wrong type fails earlier with ClassCastException.
        Intrinsics.checkNotNullParameter(memberDeserializer, "p0");
        Intrinsics.checkNotNullParameter(protoProperty, "p1");
        return memberDeserializer.loadProperty(protoProperty);
    }
}
