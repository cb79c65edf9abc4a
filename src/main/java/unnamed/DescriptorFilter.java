/*
 * Traversal callbacks with three behaviours chosen by kind, each keeping its answer in state. Kind
 * 0 maps a Java class to a MemberStatus by looking up its signature in three sets. Kind 1 records
 * the first node, in after-children order, that satisfies a predicate. The default kind flags
 * whether any visited node satisfies a predicate. beforeChildren returns false once an answer
 * exists, and result reads the answer back.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class DescriptorFilter extends LazyUtils {
   public final int kind;
   public final Object predicate;
   public final Serializable state;

   /**
    * Kind 0 expects a String predicate and a holder, and the default kind expects a Function1 and
    * a one-element boolean array.
    */
   public DescriptorFilter(Serializable predicate, Serializable state, int kind) {
      super();
      this.kind = kind;
      this.predicate = predicate;
      this.state = state;
   }

   public DescriptorFilter(CoroutineScope2 state, Function1 predicate) {
      super();
      this.kind = 1;
      this.state = state;
      this.predicate = predicate;
   }

   @Override
   public final Object result() {
      int kind = this.kind;
      Serializable state = this.state;
      switch(kind) {
         case 0:
            MemberStatus status = (MemberStatus)((CoroutineScope2)state).element;
            // If no visited class matched, the result is NOT_CONSIDERED rather than null.
            return status == null ? MemberStatus.NOT_CONSIDERED : status;
         case 1:
            return (MemberNode)((CoroutineScope2)state).element;
         default:
            boolean[] flags = (boolean[])state;
            return flags[0];
      }
   }

   @Override
   public final void afterChildren(Object current) {
      switch(this.kind) {
         case 1:
            MemberNode node = (MemberNode)current;
            Intrinsics.checkNotNullParameter(node, "current");
            CoroutineScope2 holder = (CoroutineScope2)this.state;
            // The null check keeps the first match and stops any further predicate calls.
            if (holder.element == null && (Boolean)((Function1)this.predicate).invoke(node)) {
               holder.element = node;
            }
            return;
         default:
            return;
      }
   }

   @Override
   public final boolean beforeChildren(Object current) {
      int kind = this.kind;
      Object predicate = this.predicate;
      Serializable state = this.state;
      switch(kind) {
         case 0:
            JavaClassNode descriptor = (JavaClassNode)current;
            Intrinsics.checkNotNullParameter(descriptor, "javaClassDescriptor");
            String signature = ContentMapper.signatureOf(descriptor, (String)predicate);
            // The sets are checked in the order hidden, visible, drop, so a signature found in
            // several sets gets the first status.
            if (SignatureSets.hiddenSet.contains(signature)) {
               ((CoroutineScope2)state).element = MemberStatus.HIDDEN;
            } else if (SignatureSets.visibleSet.contains(signature)) {
               ((CoroutineScope2)state).element = MemberStatus.VISIBLE;
            } else if (SignatureSets.dropSet.contains(signature)) {
               ((CoroutineScope2)state).element = MemberStatus.DROP;
            }

            return ((CoroutineScope2)state).element == null;
         case 1:
            Intrinsics.checkNotNullParameter((MemberNode)current, "current");
            return ((CoroutineScope2)state).element == null;
         default:
            if ((Boolean)((Function1)predicate).invoke(current)) {
               ((boolean[])state)[0] = true;
            }

            // Example: if the predicate first holds on the third node, the calls return true,
            // true, false, and result becomes true.
            return !((boolean[])state)[0];
      }
   }
}
