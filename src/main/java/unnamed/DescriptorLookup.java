/*
 * Computes member descriptors for a name from a shared DescriptorContext, with kind choosing the
 * job. Kind 0 builds a property descriptor from a reflected Java field, kind 1 gathers method
 * descriptors, kind 2 merges functions that share a signature and resolves them, and any other
 * kind gathers and resolves the property list. When the context's cache is non-null, kinds 0 and 1
 * delegate to that cached context's providers instead of scanning class members.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class DescriptorLookup extends LambdaBase
implements Callback1 {
    /**
     * Chooses the branch in both invoke and computeFunctions, and is fixed at construction.
     */
    public final int kind;
    public final DescriptorContext cache;

    public DescriptorLookup(DescriptorContext descriptorContext, int n) {
        super(1);
        this.kind = n;
        this.cache = descriptorContext;
    }

    /**
     * Reached only from invoke with kind 1 or 2; kind 1 takes the first branch and every other
     * kind takes the default one.
     */
    public final Collection computeFunctions(Name name) {
        DescriptorContext descriptorContext = this.cache;
        switch (this.kind) {
            case 1: {
                Intrinsics.checkNotNullParameter(name, "name");
                DescriptorContext mainScope = descriptorContext.cache;
                Collection collection;
                // A non-null cache means the functions for the same name come from that context,
                // and no member scan happens here.
                if (mainScope != null) {
                    collection = (Collection) mainScope.functionsProvider.invoke(name);
                } else {
                    ArrayList arrayList = new ArrayList();
                    ClassData memberScope = (ClassData) descriptorContext.membersProvider.invoke();
                    // Each method found for the name becomes a descriptor, and only those that
                    // pass isValid are kept, in findMethods order.
                    for (MethodMember member : (Collection<MethodMember>) memberScope.findMethods(name)) {
                        Descriptor descriptor = descriptorContext.toDescriptor(member);
                        if (descriptorContext.isValid(descriptor)) {
                            ((UserProfileHelper) ((ModuleContext) descriptorContext.presenter.components).resolverCache).getClass();
                            arrayList.add(descriptor);
                        }
                    }
                    // The list goes to addDeclaredFunctions together with the name and is then
                    // returned as it is.
                    descriptorContext.addDeclaredFunctions(arrayList, name);
                    collection = arrayList;
                }
                return collection;
            }
            default: {
                Intrinsics.checkNotNullParameter(name, "name");
                // The LinkedHashSet drops duplicate entries but keeps provider order, so each
                // function sits at its first occurrence.
                LinkedHashSet functions = new LinkedHashSet((Collection) descriptorContext.functionsProvider.invoke(name));
                // Buckets functions by signatureOf(function, 2) in insertion order. For example,
                // functions a, b and c where a and c share a signature give the buckets {a, c} and
                // {b}.
                LinkedHashMap bySignature = new LinkedHashMap();
                Iterator iterator = functions.iterator();
                while (iterator.hasNext()) {
                    Object function = iterator.next();
                    String signature = KotlinHelpers.signatureOf((CallableDescriptor) function, 2);
                    Object bucket = bySignature.get(signature);
                    if (bucket == null) {
                        bucket = new ArrayList();
                        bySignature.put(signature, bucket);
                    }
                    ((List) bucket).add(function);
                }
                // keep only the most specific among functions sharing one signature
                for (List sameSignature : (Collection<List>) bySignature.values()) {
                    // Singleton buckets are left alone. For a larger bucket, the whole bucket is
                    // removed from the set and the selected functions are re-added at its end.
                    if (sameSignature.size() != 1) {
                        Collection collection = (Collection) sameSignature;
                        Collection mostSpecific = OverrideHelpers.selectMostSpecific(collection, MostSpecificSelector.instance);
                        functions.removeAll(collection);
                        functions.addAll(mostSpecific);
                    }
                }
                // addFunctions receives the merged set and the name; the resolver's result is then
                // passed through CollectionUtils.immutable.
                descriptorContext.addFunctions(functions, name);
                ResolutionContext presenter = descriptorContext.presenter;
                return (Collection) CollectionUtils.immutable(((ModuleContext) presenter.components).resolver.resolve(presenter, functions));
            }
        }
    }


    @Override
    public final Object invoke(Object object) {
        DescriptorContext descriptorContext = this.cache;
        switch (this.kind) {
            case 0: {
                // Returns a property descriptor, or null when no field has the name or the field
                // is an enum constant.
                Name name = (Name) object;
                Intrinsics.checkNotNullParameter(name, "name");
                DescriptorContext mainScope = descriptorContext.cache;
                PropertyDescriptor property;
                // With a cached context, the property comes from its propertiesProvider and no
                // descriptor is built here.
                if (mainScope != null) {
                    property = (PropertyDescriptor) mainScope.propertiesProvider.invoke(name);
                } else {
                    JavaFieldElement field = ((ClassData) descriptorContext.membersProvider.invoke()).findField(name);
                    if (field != null) {
                        Field member = field.member;
                        if (!member.isEnumConstant()) {
                            // A non-final field becomes a var. The last create argument is true
                            // only for a field that is both final and static.
                            boolean isVar = !Modifier.isFinal(((Field) field.getElement()).getModifiers());
                            ResolutionContext presenter = descriptorContext.presenter;
                            AnnotationsHolder annotations = KotlinHelpers.resolveAnnotations(presenter, field);
                            OwnerDescriptor owner = descriptorContext.getOwnerDescriptor();
                            Visibility visibility = TypeHelpers.toVisibility(field.getVisibilityModifiers());
                            Name fieldName = field.getName();
                            SourceElement source = ((SourceFactory) ((ModuleContext) presenter.components).sourceFactory).sourceFor(field);
                            boolean isFinal = Modifier.isFinal(((Field) field.getElement()).getModifiers());
                            int recordInitializer = 0;
                            PropertyBuilder builder = PropertyBuilder.create(owner, annotations, visibility, isVar, fieldName, source,
                                    isFinal && Modifier.isStatic(((Field) field.getElement()).getModifiers()));
                            // The builder is initialized with all four parts null before its type
                            // is set.
                            builder.initialize(null, null, null, null);
                            TypeResolver typeResolver = (TypeResolver) presenter.typeResolver;
                            Type genericType = member.getGenericType();
                            Intrinsics.checkNotNullExpressionValue(genericType, "member.genericType");
                            // The field's generic type, not its raw class, is converted, using
                            // attributes from TypeAttributeFactory.attributes.
                            KotlinTypeRef fieldType = typeResolver.transformJavaType(UserProfileHelper.javaTypeOf(genericType),
                                    TypeAttributeFactory.attributes(2, false, false, null, 7));
                            if ((BuiltInTypes.isPrimitiveType(fieldType) || BuiltInTypes.isString(fieldType))
                                    && Modifier.isFinal(((Field) field.getElement()).getModifiers())) {
                                Modifier.isStatic(((Field) field.getElement()).getModifiers());
                            }
                            EmptyItemList empty = EmptyItemList.INSTANCE;
                            // The type is set together with the context's dispatch receiver, and
                            // EmptyItemList fills both list arguments.
                            builder.setType(fieldType, empty, descriptorContext.getDispatchReceiver(), null, empty);
                            KotlinTypeRef type = builder.getType();
                            // A missing type is reported through DescriptorFlags.reportNull, and
                            // throw null then raises a NullPointerException.
                            if (type == null) {
                                DescriptorFlags.reportNull(67);
                                throw null;
                            }
                            int marker = DescriptorFlags.marker;
                            // a constant initializer is only recorded for vals of nullable, primitive, string, number, unsigned or matching builtin types
                            if (!builder.isVar && !TypeHelpers.isErrorType(type)) {
                                if (!TypeNullability.acceptsNullable(type)) {
                                    BuiltInTypes builtIns = DescriptorModules.builtInsOf(builder);
                                    if (!BuiltInTypes.isPrimitiveType(type)) {
                                        TypeChecker checker = TypeCheckers.defaultChecker;
                                        if (checker.equalTypes(builtIns.getStringType(), type)
                                                || checker.equalTypes(builtIns.getBuiltInClass("Number").getDefaultType(), type)
                                                || checker.equalTypes(builtIns.getAnyType(), type)
                                                || UnsignedTypeCheck.isUnsignedType(type)) {
                                            recordInitializer = 1;
                                        }
                                    } else {
                                        recordInitializer = 1;
                                    }
                                } else {
                                    recordInitializer = 1;
                                }
                            }
                            if (recordInitializer != 0) {
                                // The initializer is supplied through a FieldInitializerProvider
                                // that holds the context, the field and the builder, rather than
                                // being computed here.
                                builder.setCompileTimeInitializer(null, new FieldInitializerProvider(descriptorContext, field, builder, 1));
                            }
                            ((UserProfileHelper) ((ModuleContext) presenter.components).resolverCache).getClass();
                            // The builder itself is returned as the property descriptor.
                            return builder;
                        }
                    }
                    property = null;
                }
                return property;
            }
            case 1: {
                // Kinds 1 and 2 share computeFunctions, which branches on kind again.
                return this.computeFunctions((Name) object);
            }
            case 2: {
                return this.computeFunctions((Name) object);
            }
            default: {
                Name name = (Name) object;
                Intrinsics.checkNotNullParameter(name, "name");
                ArrayList arrayList = new ArrayList();
                // The property from propertiesProvider is added only when it is non-null, so the
                // list holds zero or one entry before addProperties.
                ViewBindings2.addIfNotNull(descriptorContext.propertiesProvider.invoke(name), arrayList);
                descriptorContext.addProperties(arrayList, name);
                List result;
                // For an owner of kind 5 the list skips the resolver; otherwise the resolver's
                // result is passed through CollectionUtils.immutable.
                if (DescriptorFlags.isKind(descriptorContext.getOwnerDescriptor(), 5)) {
                    result = CollectionUtils.immutable(arrayList);
                } else {
                    ResolutionContext presenter = descriptorContext.presenter;
                    result = CollectionUtils.immutable(((ModuleContext) presenter.components).resolver.resolve(presenter, arrayList));
                }
                return result;
            }
        }
    }
}
