/*
 * Starting from the ChainNode reached through rootNode, finds the first node implementing
 * SemanticsCapable among nodes whose kinds include bit 8. It wraps that node's node in a new
 * SemanticsEntry with a fresh SemanticsConfig. locate walks the chain forward and descends into
 * matching delegates of DelegatingChainNode entries. It throws when nothing is found.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MagnifierNodeLocator {
   public final androidx.compose.ui.node.a rootNode;

   public final SemanticsEntry locate() {
      androidx.compose.ui.node.a root = this.rootNode;
      ChainNode head = root.x.e;
      ChainNode found = null;
      // Depth-first search of the node chain for the first node of kind 8, descending into delegates.
      if ((head.childKinds & 8) != 0) {
         search:
         for(ChainNode entry = head; entry != null; entry = entry.next) {
            // Only entries whose own kinds include bit 8 are searched, starting from the entry
            // itself.
            if ((entry.kinds & 8) != 0) {
               ChainNode current = entry;
               NodeStack stack = null;

               while(current != null) {
                  // A SemanticsCapable node ends the whole search, outer loop included.
                  if (current instanceof SemanticsCapable) {
                     found = current;
                     break search;
                  }

                  // Delegates with bit 8 replace current. With exactly one match, it becomes
                  // current and the walk continues with no stack. With two or more, every match,
                  // the first included, is pushed onto a stack created on demand with room for 16.
                  if ((current.kinds & 8) != 0 && current instanceof DelegatingChainNode) {
                     int count = 0;

                     for(ChainNode delegate = ((DelegatingChainNode)current).firstDelegate; delegate != null; delegate = delegate.next) {
                        if ((delegate.kinds & 8) != 0) {
                           if (++count == 1) {
                              current = delegate;
                           } else {
                              if (stack == null) {
                                 stack = new NodeStack(new ChainNode[16]);
                              }

                              // The first matching delegate moves onto the stack only once a
                              // second match appears.
                              if (current != null) {
                                 stack.add(current);
                                 current = null;
                              }

                              stack.add(delegate);
                           }
                        }
                     }

                     if (count == 1) {
                        continue;
                     }
                  }

                  // The next current comes from NodeUtils.popOrNull(stack), and a null ends the
                  // inner walk. The stack may still be null here if no delegate ever forked.
                  current = NodeUtils.popOrNull(stack);
               }
            }

            // Stops once childKinds shows no later node carries bit 8.
            if ((entry.childKinds & 8) == 0) {
               break;
            }
         }
      }

      // Throws when no SemanticsCapable node was found, including when head's childKinds lacked
      // bit 8.
      Intrinsics.checkNotNull(found);
      ChainNode node = ((ChainNode)(SemanticsCapable)found).node;
      SemanticsConfig config = new SemanticsConfig();
      return new SemanticsEntry(node, false, root, config);
   }

   public MagnifierNodeLocator(androidx.compose.ui.node.a rootNode) {
      Intrinsics.checkNotNullParameter(rootNode, "rootNode");
      this.rootNode = rootNode;
   }
}
