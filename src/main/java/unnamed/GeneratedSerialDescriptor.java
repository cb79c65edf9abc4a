/*
 * Immutable descriptor built from a DescriptorBuilder. The builder's lists become arrays indexed
 * by element position, plus a name set and a name-to-index map for lookups. Per-index getters read
 * those arrays directly and indexOfName uses the map. equals compares serial name, type
 * parameters, count and each child's name and kind. The hash is computed on the first hashCode
 * call and reused after that.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GeneratedSerialDescriptor implements FormatDescriptor, CachedNameSet {
   public final String serialName;
   public final ElementKind kind;
   public final int elementCount;
   public final List annotations;
   public final HashSet elementNameSet;
   public final String[] elementNames;
   public final FormatDescriptor[] elementDescriptors;
   public final List[] elementAnnotations;
   public final boolean[] elementOptional;
   public final Map elementIndices;
   public final FormatDescriptor[] typeParameterDescriptors;
   public final LazyValue hashCodeLazy;

   /**
    * elementCount is taken as given. The per-index getters and equals expect every builder list to
    * hold at least that many entries, or they throw ArrayIndexOutOfBoundsException.
    */
   public GeneratedSerialDescriptor(String serialName, ElementKind kind, int elementCount, List typeParameters, DescriptorBuilder builder) {
      Intrinsics.checkNotNullParameter(serialName, "serialName");
      this.serialName = serialName;
      this.kind = kind;
      this.elementCount = elementCount;
      this.annotations = builder.annotations;
      ArrayList names = builder.elementNames;
      Intrinsics.checkNotNullParameter(names, "<this>");
      // The set drops duplicate names, while elementNames keeps every entry in builder order.
      HashSet nameSet = new HashSet(LazyUtils.hashCapacity(CollectionSizes.sizeOrDefault(names, 12)));
      CollectionUtils.copyInto(names, nameSet);
      this.elementNameSet = nameSet;
      int index = 0;
      this.elementNames = (String[])names.toArray(new String[0]);
      this.elementDescriptors = DescriptorArrays.toDescriptorArray(builder.elementDescriptors);
      this.elementAnnotations = (List[])builder.elementAnnotations.toArray(new List[0]);
      ArrayList optionality = builder.elementOptionality;
      Intrinsics.checkNotNullParameter(optionality, "<this>");
      // Each entry is unboxed, so a null Boolean in the builder's optionality list throws
      // NullPointerException.
      boolean[] optional = new boolean[optionality.size()];
      Iterator iterator = optionality.iterator();

      while(iterator.hasNext()) {
         optional[index] = (Boolean)iterator.next();
         ++index;
      }

      this.elementOptional = optional;
      IndexedIterable indexedNames = ArrayIndexing.withIndex(this.elementNames);
      ArrayList pairs = new ArrayList(CollectionSizes.sizeOrDefault(indexedNames, 10));

      for (IndexedEntry entry : (Iterable<IndexedEntry>)indexedNames) {
         Object name = entry.value;
         Integer position = entry.index;
         pairs.add(new KeyValuePair(name, position));
      }

      // Example: names ["id", "title"] give the map {id=0, title=1}.
      this.elementIndices = MapBuilderKt.toMap(pairs);
      this.typeParameterDescriptors = DescriptorArrays.toDescriptorArray(typeParameters);
      ThunkLambda hashComputation = new ThunkLambda(this, 13);
      this.hashCodeLazy = new LazyValue(hashComputation);
   }

   @Override
   public final String getName() {
      return this.serialName;
   }

   @Override
   public final Set getNameSet() {
      return this.elementNameSet;
   }

   @Override
   public final boolean isNullable() {
      return false;
   }

   @Override
   public final int indexOfName(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      // Unknown names return -3; with the map above, indexOfName("year") gives -3.
      Integer position = (Integer)this.elementIndices.get(name);
      if (position != null) {
         return position;
      } else {
         return -3;
      }
   }

   @Override
   public final int getCount() {
      return this.elementCount;
   }

   @Override
   public final boolean equals(Object other) {
      // Only another GeneratedSerialDescriptor can be equal, and element annotations and optional
      // flags are not compared. Example: two descriptors have the same name, the same type
      // parameters and count 2, but child 1 differs in kind, so the loop breaks and the result is
      // false.
      boolean result = true;
      if (this != other) {
         if (other instanceof GeneratedSerialDescriptor) {
            String name = this.getName();
            FormatDescriptor descriptor = (FormatDescriptor)other;
            if (Intrinsics.areEqual(name, descriptor.getName())) {
               GeneratedSerialDescriptor generated = (GeneratedSerialDescriptor)other;
               if (Arrays.equals(this.typeParameterDescriptors, generated.typeParameterDescriptors) && this.getCount() == descriptor.getCount()) {
                  int count = this.getCount();
                  int i = 0;

                  while(true) {
                     if (i >= count) {
                        return result;
                     }

                     if (!Intrinsics.areEqual(this.getChildAt(i).getName(), descriptor.getChildAt(i).getName())
                           || !Intrinsics.areEqual(this.getChildAt(i).getSchema(), descriptor.getChildAt(i).getSchema())) {
                        break;
                     }

                     ++i;
                  }
               }
            }
         }

         result = false;
      }

      return result;
   }

   /**
    * Returns the descriptor-level annotation list taken from the builder, not the element names.
    */
   @Override
   public final List getNames() {
      return this.annotations;
   }

   @Override
   public final boolean isRepeated() {
      return false;
   }

   @Override
   public final String getNameAt(int index) {
      return this.elementNames[index];
   }

   @Override
   public final int hashCode() {
      return ((Number)this.hashCodeLazy.getValue()).intValue();
   }

   @Override
   public final List getValuesAt(int index) {
      return this.elementAnnotations[index];
   }

   @Override
   public final FormatDescriptor getChildAt(int index) {
      return this.elementDescriptors[index];
   }

   @Override
   public final boolean isSet(int index) {
      // True for elements the builder marked optional.
      return this.elementOptional[index];
   }

   @Override
   public final ElementKind getSchema() {
      return this.kind;
   }

   @Override
   public final String toString() {
      // Builds "serialName(", then each index from 0 to elementCount-1 mapped by MappingLambda and
      // joined with ", ", then ")".
      return CollectionUtils.joinToString(RangeUtils.until(0, this.elementCount), ", ", BuilderUtils.appendThen(new StringBuilder(), this.serialName, '('), ")", 0, null, new MappingLambda(this, 25), 24);
   }
}
