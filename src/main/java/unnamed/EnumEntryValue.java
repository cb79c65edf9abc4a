/*
 * Constant value naming one enum entry by class id and entry name; getType resolves the class in
 * the given module and returns its default type only if the class is found and has kind 3,
 * otherwise an ERROR_ENUM_TYPE error type built from the class id text and the entry name.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import kotlin.jvm.internal.Intrinsics;

public final class EnumEntryValue extends ConstantValue2 {
    public  final ContentSource3 enumClassId;
    public final IdentifierName enumEntryName;

    public EnumEntryValue(ContentSource3 enumClassId, IdentifierName enumEntryName) {
        // The pair of class id and entry name is handed to the base class as this constant's
        // value.
        super(new Pair2(enumClassId, enumEntryName));

        this.enumClassId = enumClassId;
        this.enumEntryName = enumEntryName;
    }

    @Override
    public TypeRef getType(ModuleRef module) {
        Intrinsics.checkNotNullParameter(module, "module");
        TypeRef  type = null;
        ClassRef enumClass = ContentMapper.findClass(module, enumClassId);
        if (enumClass != null) {
            if (!ClassKinds.hasKind(enumClass, 3)) {
                enumClass = null;
            }
            if (enumClass != null) {
                type = enumClass.getDefaultType();
            }
        }

        if (type == null) {
            // Not a valid enum class.
            type = ErrorValues.create(ErrorKind.ERROR_ENUM_TYPE, new String[]{enumClassId.toString(),
                    enumEntryName.value
            });
        }
        return type;
    }

    @Override
    public String toString() {
        return enumClassId.asString()  + "." +  enumEntryName;
    }
}
