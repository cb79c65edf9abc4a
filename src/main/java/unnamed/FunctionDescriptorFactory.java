/*
 * Loads annotations for a module. It keeps the module, the storage manager and an annotation
 * deserializer built from both. For each annotation source it creates a collector, which gets the
 * class that ContentMapper finds for that source in the module, plus the list for results.
 * Argument values are turned into constant values, and an error value takes the place of any value
 * that cannot be converted.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class FunctionDescriptorFactory extends AnnotationLoaderBase {
   public final ModuleInfo module;
   public final StorageProvider storageManager;
   public final AnnotationDeserializer annotationDeserializer;
   public LoaderSetting setting;

   public FunctionDescriptorFactory(ModuleImpl module, StorageProvider storageManager, ClassFinder classFinder, LoaderContext context) {
      super(classFinder, context);
      this.module = module;
      this.storageManager = storageManager;
      this.annotationDeserializer = new AnnotationDeserializer(module, storageManager);
      this.setting = LoaderSetting.DEFAULT;
   }

   /**
    * Converts a raw argument value with the module's help. When conversion yields null, the result
    * is an ErrorValue whose message names the argument, so callers never get null. For example,
    * the name foo gives "Unsupported annotation argument: foo".
    */
   public static final ConstantValue2 createAnnotationValue$createAnnotationValue(FunctionDescriptorFactory factory, DeclarationName name, Object value) {
      ConstantValue2 converted = ExtendedWriter.toTensorValue(value, factory.module);
      ConstantValue2 result = converted;
      if (converted == null) {
         String message = "Unsupported annotation argument: " + name;
         Intrinsics.checkNotNullParameter(message, "message");
         result = new ErrorValue(message);
      }

      return result;
   }

   @Override
   public final AnnotationCollector createParameters(ContentSource3 source, SourceInfo sourceInfo, List result) {
      Intrinsics.checkNotNullParameter(result, "result");
      return new AnnotationCollector(this, ContentMapper.findClass(this.module, source, this.storageManager), source, result, sourceInfo);
   }
}
