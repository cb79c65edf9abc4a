/*
 * Static helpers for three separate jobs, plus an abstract base for writers that turn a string
 * into one row of bars. The tensor helpers work on row-major float arrays held in a Tensor's data
 * with its dimensions in shape: convolution, pooling, matrix product, bias, softmax, transpose,
 * reshape and row lookup. Each of them first asks CrashShieldHandler whether this class is marked
 * as crashing, and returns null or does nothing if it is or if any step throws, so callers must
 * allow for null. Other helpers set up Android windows and orientation, drive the Compose runtime
 * to host a view node and remember effects, and convert boxed values or primitive arrays into
 * constant values. encode validates its input, asks a subclass for the bar pattern through
 * encodePattern, then scales and centres that pattern into a BitGrid.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.model.ImageType;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.widget.ImageView;

import androidx.compose.ui.node.LayoutNode;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public abstract class ExtendedWriter implements Writer2 {

   /**
    * Static and mutable, with no initializer, so it is null until some other code assigns it.
    */
   public static TextStyle2 defaultLoader;
   /**
    * One shared instance, created when the class is first loaded.
    */
   public static final SharedInstance instance = new SharedInstance();
   /**
    * CIE xy chromaticities of the standard illuminants C, D50, D55 and D65.
    */
   public static final Chromaticity illuminantC = new Chromaticity(0.31006F, 0.31616F);
   public static final Chromaticity illuminantD50 = new Chromaticity(0.34567F, 0.3585F);
   public static final Chromaticity illuminantD55 = new Chromaticity(0.32168F, 0.33767F);
   public static final Chromaticity illuminantD65 = new Chromaticity(0.31271F, 0.32902F);
   /**
    * XYZ of the D50 white point, scaled so that Y is 1.
    */
   public static final float[] whitePointD50Xyz = {0.964212F, 1.0F, 0.825188F};

   /**
    * The defaultWidth argument is not stored or used by this constructor.
    */
   public ExtendedWriter(int defaultWidth) {
   }

   /**
    * Max pooling with stride 1 along the length axis of a [batch, length, channels] tensor, with
    * no padding. Each output cell (n, pos, ch) takes the maximum of poolSize inputs at positions
    * pos to pos + poolSize - 1 in the same channel. The CrashShieldHandler check and the catch
    * mean the method returns null, not a tensor, when this class is flagged or when a step throws,
    * for example on an index out of range.
    */
   public static final Tensor maxPool(Tensor x, int poolSize) {
      if (CrashShieldHandler.isObjectCrashing(ExtendedWriter.class)) {
         return null;
      }
      try {
         int[] shape = x.shape;
         int batch = shape[0];
         int inputLength = shape[1];
         int channels = shape[2];
         // Example: length 5 with poolSize 2 gives 4 windows, starting at positions 0 through 3.
         int outputLength = inputLength - poolSize + 1;
         Tensor result = new Tensor(new int[]{batch, outputLength, channels});
         float[] inData = x.data;
         float[] outData = result.data;
         for (int n = 0; n < batch; n++) {
            for (int ch = 0; ch < channels; ch++) {
               for (int pos = 0; pos < outputLength; pos++) {
                  int rowOffset = pos * channels;
                  int outIndex = n * outputLength * channels + rowOffset + ch;
                  // Input and output share rowOffset because stride is 1: window pos begins at
                  // input position pos. Only the batch stride differs, since the two tensors have
                  // different lengths.
                  int inIndex = n * inputLength * channels + rowOffset + ch;
                  // Starting from negative infinity lets a window that holds only negative values
                  // produce its true maximum.
                  outData[outIndex] = Float.NEGATIVE_INFINITY;
                  // Stepping k by channels moves one position along the length axis while staying
                  // in the same channel.
                  for (int k = 0; k < poolSize; k++) {
                     outData[outIndex] = Math.max(outData[outIndex], inData[k * channels + inIndex]);
                  }
               }
            }
         }
         return result;
      } catch (Throwable t) {
         CrashShieldHandler.handleThrowable(t, ExtendedWriter.class);
         return null;
      }
   }

   /**
    * Plain row-major matrix product of x [rows, inner] and w [inner, cols]. inner comes from w, so
    * x is assumed to have exactly inner columns. For x 2x3 and w 3x4, the result is 2x4.
    */
   public static final Tensor matMul(Tensor x, Tensor w) {
      if (CrashShieldHandler.isObjectCrashing(ExtendedWriter.class)) {
         return null;
      }
      try {
         int rows = x.shape[0];
         int[] weightShape = w.shape;
         int inner = weightShape[0];
         int cols = weightShape[1];
         Tensor result = new Tensor(new int[]{rows, cols});
         float[] xData = x.data;
         float[] wData = w.data;
         float[] outData = result.data;
         for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
               int outIndex = i * cols + j;
               // Each cell is reset before accumulating, so nothing already in the new tensor's
               // data affects the sum.
               outData[outIndex] = 0.0F;
               for (int k = 0; k < inner; k++) {
                  // Example: cell (1, 2) with inner 3 and cols 4 sums x[3+k] * w[k*4+2] for k = 0,
                  // 1, 2.
                  outData[outIndex] += xData[i * inner + k] * wData[k * cols + j];
               }
            }
         }
         return result;
      } catch (Throwable t) {
         CrashShieldHandler.handleThrowable(t, ExtendedWriter.class);
         return null;
      }
   }

   /**
    * Rectified linear step, done in place: every negative entry becomes 0, and zero and positive
    * entries are left as they are. Nothing is returned; the caller's tensor itself changes.
    */
   public static final void clampNonNegative(Tensor x) {
      if (CrashShieldHandler.isObjectCrashing(ExtendedWriter.class)) {
         return;
      }
      try {
         float[] data = x.data;
         for (int i = 0; i < data.length; i++) {
            if (data[i] < 0.0F) {
               data[i] = 0.0F;
            }
         }
      } catch (Throwable t) {
         CrashShieldHandler.handleThrowable(t, ExtendedWriter.class);
      }
   }

   /**
    * Does nothing unless config, view and the view's context are all non-null. The request is
    * built from the view's context and ends by loading into the view.
    */
   public static final void loadImageInto(ConfigHolder2 config, ImageView view) {
      if (config != null && view != null && view.getContext() != null) {
         ImageRequest imgReq = ImageRequests.forContext(view.getContext());
         imgReq.source = config.source;
         // The same placeholder is used both while loading and when loading fails.
         imgReq.error = imgReq.placeholder = config.placeholder;
         imgReq.into(view);
      }
   }

   /**
    * Full-screen setup: the window draws under the system bars, the bars are hidden, and a bar
    * behaviour of 2 is set. It does nothing when the activity or its window is null.
    */
   public static final void setupEdgeToEdge(FragmentActivity activity) {
      if ((activity != null ? activity.getWindow() : null) != null) {
         enableEdgeToEdgeWindow(activity);
         if (Build.VERSION.SDK_INT >= 28) {
            // Cutout handling exists only from API 28, so older versions skip it.
            DisplayCutouts.allowShortEdges(activity.getWindow().getAttributes());
         }

         // Integer.MIN_VALUE sets only the top bit, so just that one window flag is added.
         activity.getWindow().addFlags(Integer.MIN_VALUE);
         (new InsetsControllerWrapper(activity.getWindow(), activity.getWindow().getDecorView())).impl.hideBars();
         (new InsetsControllerWrapper(activity.getWindow(), activity.getWindow().getDecorView())).impl.setBarsBehavior(2);
      }
   }

   /**
    * Maps an app-level mode onto a requested orientation. A null activity is ignored. Any mode
    * other than 1 to 4 throws NoWhenBranchMatchedException before the activity is touched.
    */
   public static final void setScreenOrientation(Activity activity, int mode) {
      if (activity != null) {
         // mode values start at 1
         int orientation;
         switch (mode) {
            case 1:
               // Mode 1 depends on the device: phones get the same value as mode 3, other devices
               // the same as mode 2.
               if (ViewUtils2.isPhone()) {
                  orientation = 1;
               } else {
                  orientation = 6;
               }
               break;
            case 2:
               orientation = 6;
               break;
            case 3:
               orientation = 1;
               break;
            case 4:
               orientation = 4;
               break;
            default:
               throw new NoWhenBranchMatchedException();
         }

         activity.setRequestedOrientation(orientation);
      }
   }

   /**
    * Turns off decor fitting so content can lay out under the system bars. The activity and its
    * window must be non-null; the two public setup methods check this before they call here.
    */
   public static final void enableEdgeToEdgeWindow(FragmentActivity activity) {
      WindowCompatHelper.setDecorFitsSystemWindows(activity.getWindow(), false);
      if (Build.VERSION.SDK_INT < 30) {
         // Before API 30, bit 0x100 is cleared from the decor view's system UI visibility, and
         // every other bit is kept.
         activity.getWindow().getDecorView()
              .setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() & ~0x100);
      }
   }

   /**
    * In-place softmax over each row of a [rows, cols] tensor, so each row then sums to 1. Example
    * row [1, 2, 3]: exps of [-2, -1, 0] are about 0.135, 0.368 and 1, the sum is about 1.503, and
    * the row becomes about 0.090, 0.245 and 0.665.
    */
   public static final void softmaxRows(Tensor x) {
      if (CrashShieldHandler.isObjectCrashing(ExtendedWriter.class)) {
         return;
      }
      try {
         int[] shape = x.shape;
         int rows = shape[0];
         int cols = shape[1];
         float[] data = x.data;
         for (int row = 0; row < rows; row++) {
            int start = row * cols;
            int end = start + cols;
            // The row maximum is subtracted before exp to keep it from overflowing; the start
            // value is negative infinity, so a row of only negative values subtracts its own
            // maximum.
            float max = Float.NEGATIVE_INFINITY;
            for (int i = start; i < end; i++) {
               float value = data[i];
               if (value > max) {
                  max = value;
               }
            }

            // The exp results overwrite the row during the same pass that sums them, so the last
            // loop only has to divide.
            float sum = 0.0F;
            for (int i = start; i < end; i++) {
               data[i] = (float) Math.exp(data[i] - max);
               sum += data[i];
            }

            for (int i = start; i < end; i++) {
               data[i] /= sum;
            }
         }
      } catch (Throwable t) {
         CrashShieldHandler.handleThrowable(t, ExtendedWriter.class);
      }
   }

   /**
    * Swaps the two axes of a [rows, cols] tensor into a new [cols, rows] tensor and leaves the
    * input unchanged. Example with 2x3: element (1, 0) at index 3 moves to index 0*2+1 = 1.
    */
   public static final Tensor transpose(Tensor x) {
      if (CrashShieldHandler.isObjectCrashing(ExtendedWriter.class)) {
         return null;
      }
      try {
         int[] shape = x.shape;
         int rows = shape[0];
         int cols = shape[1];
         Tensor result = new Tensor(new int[]{cols, rows});
         float[] inData = x.data;
         float[] outData = result.data;
         for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
               outData[j * rows + i] = inData[i * cols + j];
            }
         }
         return result;
      } catch (Throwable t) {
         CrashShieldHandler.handleThrowable(t, ExtendedWriter.class);
         return null;
      }
   }

   /**
    * Builds a new tensor whose shape [dim2, dim1, dim0] swaps the first and last axes of the input
    * and keeps the middle one. Every element is visited once by the triple loop, and its source
    * and target offsets both come from IndexMath.flatIndex.
    */
   public static final Tensor permuteDims(Tensor x) {
      if (CrashShieldHandler.isObjectCrashing(ExtendedWriter.class)) {
         return null;
      }
      try {
         int[] shape = x.shape;
         int dim0 = shape[0];
         int dim1 = shape[1];
         int dim2 = shape[2];
         Tensor result = new Tensor(new int[]{dim2, dim1, dim0});
         float[] inData = x.data;
         float[] outData = result.data;
         for (int i = 0; i < dim0; i++) {
            for (int j = 0; j < dim1; j++) {
               for (int k = 0; k < dim2; k++) {
                  int outIndex = IndexMath.flatIndex(j, dim0, k * dim0 * dim1, i);
                  outData[outIndex] = inData[IndexMath.flatIndex(j, dim2, i * dim1 * dim2, k)];
               }
            }
         }
         return result;
      } catch (Throwable t) {
         CrashShieldHandler.handleThrowable(t, ExtendedWriter.class);
         return null;
      }
   }

   /**
    * Pushes the standard node properties into the node the composer is currently building: local
    * map, modifier, density, lifecycle owner, saved-state owner and layout direction. It must run
    * between the node's start and its matching end, which is where ComposeEffectFactoryPair calls
    * it.
    */
   public static final void applyComposeDefaults(
           ComposeContext composer,
           Modifier2 modifier,
           int compositeKeyHash,
           TransitionContext density,
           LifecycleHolder lifecycleOwner,
           SavedStateOwner viewModelStoreOwner,
           LayoutDirectionValue layoutDirection,
           LocalValueMap snapshotStateObserver
   ) {
      ViewUtils2.update(composer, snapshotStateObserver, Constants.SET_LOCAL_MAP);
      ViewUtils2.update(composer, modifier, ViewHolderSetters.SET_MODIFIER);
      ViewUtils2.update(composer, density, ViewHolderSetters.SET_DENSITY);
      ViewUtils2.update(composer, lifecycleOwner, ViewHolderSetters.SET_LIFECYCLE_OWNER);
      ViewUtils2.update(composer, viewModelStoreOwner, ViewHolderSetters.SET_SAVED_STATE_OWNER);
      ViewUtils2.update(composer, layoutDirection, ViewHolderSetters.SET_LAYOUT_DIRECTION);
      SetFunction setKeyHash = Constants.SET_KEY_HASH;
      ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
      // The key hash is written only while inserting, or when the remembered value differs from
      // it. The int is boxed for the comparison, so an equal Integer counts as unchanged.
      if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
         EnumUtils.applyKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
      }
   }

   /**
    * Composable entry that takes three parameters and delegates to ComposeEffectFactoryPair. Each
    * parameter has a 3-bit slot in changed and dirty (bits 1 to 3, 4 to 6 and 7 to 9). In each
    * slot, 2 means unchanged and 4 means changed. defaults bits 1, 2 and 4 mean factory, modifier
    * or update was left out by the caller.
    */
   public static final void ComposeEffectFactory(
           Action1 factory,
           Modifier2 modifier,
           Action1 update,
           ComposeContext composer,
           int changed,
           int defaults
   ) {
      ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
      composerImpl.startRestart(-1783766393);
      // A slot is only probed when the caller left it 0, meaning unknown. Otherwise the caller's
      // own answer is kept.
      int dirty = changed;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 14) == 0) {
         dirty = changed | (composerImpl.changedInstance(factory) ? 4 : 2);
      }

      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 112) == 0) {
         dirty |= composerImpl.changed(modifier) ? 32 : 16;
      }

      if ((defaults & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 896) == 0) {
         dirty |= composerImpl.changedInstance(update) ? 256 : 128;
      }

      // 731 masks bit 0 and the low and high bits of every slot, and 146 is the unchanged pattern
      // 2 + 16 + 128. So recomposition is skipped only when all three slots read unchanged, no
      // slot reads changed, and the composer allows skipping.
      if ((dirty & 731) == 146 && composerImpl.isSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         // Defaults are filled in only on the path that really runs. A skipped call keeps the
         // previous composition as it was.
         if ((defaults & 2) != 0) {
            modifier = ModifierCompanion.DEFAULT;
         }

         if ((defaults & 4) != 0) {
            update = NoOpCallbacks.NO_OP;
         }

         // The packed flags keep the factory and modifier slots, mark the componentFactory slot
         // with 3072, and shift the update slot left by 6 into the usageListener slot. With
         // defaults 4 the callee's update becomes null, so this method's update arrives as
         // usageListener and takes the branch without a reset callback.
         ComposeEffectFactoryPair(
                 factory, modifier, null, NoOpCallbacks.NO_OP, update, composerImpl, dirty & 14 | 3072 | 112 & dirty | dirty << 6 & 57344, 4
         );
      }

      // endRestart gives back a scope only when something read during this call can trigger
      // recomposition. The adapter then replays the call with the original changed and defaults
      // values.
      ScopeUpdater scope = composerImpl.endRestart();
      if (scope != null) {
         scope.block = new ComposableAdapter(factory, modifier, update, changed, defaults, 3);
      }
   }

   /**
    * Hosts a node built from factory inside the composition. Five parameters use 3-bit slots, with
    * defaults bits 1 to 16 marking omitted ones. Whether update is null chooses between two node
    * setups: with update, a reset callback is bound; without it, only update and release blocks
    * are bound.
    */
   public static final void ComposeEffectFactoryPair(
           Action1 factory,
           Modifier2 modifier,
           Action1 update,
           Action1 componentFactory,
           Action1 usageListener,
           ComposeContext composer,
           int changed,
           int defaults
   ) {
      ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
      composerImpl.startRestart(-180024211);
      int dirty = changed;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 14) == 0) {
         dirty = changed | (composerImpl.changedInstance(factory) ? 4 : 2);
      }

      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 112) == 0) {
         dirty |= composerImpl.changed(modifier) ? 32 : 16;
      }

      if ((defaults & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 896) == 0) {
         dirty |= composerImpl.changedInstance(update) ? 256 : 128;
      }

      if ((defaults & 8) != 0) {
         dirty |= 3072;
      } else if ((changed & 7168) == 0) {
         dirty |= composerImpl.changedInstance(componentFactory) ? 2048 : 1024;
      }

      if ((defaults & 16) != 0) {
         dirty |= 24576;
      } else if ((changed & 57344) == 0) {
         dirty |= composerImpl.changedInstance(usageListener) ? 16384 : 8192;
      }

      // Same skip test as the three-parameter version, widened to five slots: 9362 is 2 + 16 + 128
      // + 1024 + 8192.
      if ((dirty & 46811) == 9362 && composerImpl.isSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         if ((defaults & 2) != 0) {
            modifier = ModifierCompanion.DEFAULT;
         }

         if ((defaults & 4) != 0) {
            update = null;
         }

         if ((defaults & 8) != 0) {
            componentFactory = NoOpCallbacks.NO_OP;
         }

         if ((defaults & 16) != 0) {
            usageListener = NoOpCallbacks.NO_OP;
         }

         // Every composition local is read before the node group starts, so the values applied to
         // the node come from the surrounding scope.
         int compositeKeyHash = composerImpl.compoundKeyHash;
         Modifier2 materializedModifier = ModifierMaterializer.materialize(composerImpl, modifier);
         TransitionContext localDensity = (TransitionContext) composerImpl.consume(CompositionLocals.DENSITY);
         LayoutDirectionValue localLayoutDirection = (LayoutDirectionValue) composerImpl.consume(CompositionLocals.LAYOUT_DIRECTION);
         LocalValueMap localSnapshotStateObserver = composerImpl.localMap();
         LifecycleHolder localLifecycleOwner = (LifecycleHolder) composerImpl.consume(AndroidLocals.LIFECYCLE_OWNER);
         SavedStateOwner localViewModelStoreOwner = (SavedStateOwner) composerImpl.consume(AndroidLocals.SAVED_STATE_OWNER);
         NodeApplier applier = composerImpl.applier;
         // The two branches use different replaceable group keys, so switching between null and
         // non-null update replaces the group rather than reusing it.
         if (update != null) {
            composerImpl.startReplaceable(-88753439);
            ViewNodeFactory renderContext = createRenderContext(factory, composerImpl);
            composerImpl.startReplaceable(1405779621);
            // The node can only be emitted under a UiNodeApplier; any other applier goes to
            // invalidApplier.
            if (applier instanceof UiNodeApplier) {
               composerImpl.startNode();
               // A new node is created only while inserting. On recomposition the existing node is
               // reused and only the updates below are applied.
               if (composerImpl.inserting) {
                  composerImpl.createNode(new NodeFactoryLambda(6, renderContext));
               } else {
                  composerImpl.useNode();
               }

               applyComposeDefaults(
                       composerImpl, materializedModifier, compositeKeyHash, localDensity, localLifecycleOwner, localViewModelStoreOwner, localLayoutDirection, localSnapshotStateObserver
               );
               ViewUtils2.update(composerImpl, update, ReusableViewSetters.SET_RESET);
               ViewUtils2.update(composerImpl, usageListener, ReusableViewSetters.SET_UPDATE);
               ViewUtils2.update(composerImpl, componentFactory, ReusableViewSetters.SET_RELEASE);
               // The ends close groups in reverse order of opening: the node group first, then the
               // two replaceable groups. Leaving one out would unbalance the composer's group
               // stack.
               composerImpl.end(true);
               composerImpl.end(false);
               composerImpl.end(false);
            } else {
               ComposeUtils2.invalidApplier();
               throw null;
            }
         } else {
            composerImpl.startReplaceable(-88752574);
            ViewNodeFactory renderContext = createRenderContext(factory, composerImpl);
            composerImpl.startReplaceable(1886828752);
            if (applier instanceof UiNodeApplier) {
               // Opens the node group with key 125 and marks that a node is expected, where the
               // other branch calls startNode.
               composerImpl.start(125, 1, null, null);
               composerImpl.nodeExpected = true;
               if (composerImpl.inserting) {
                  composerImpl.createNode(new NodeFactoryLambda(5, renderContext));
               } else {
                  composerImpl.useNode();
               }

               applyComposeDefaults(
                       composerImpl, materializedModifier, compositeKeyHash, localDensity, localLifecycleOwner, localViewModelStoreOwner, localLayoutDirection, localSnapshotStateObserver
               );
               ViewUtils2.update(composerImpl, usageListener, ReusableViewSetters.SET_UPDATE_BLOCK);
               ViewUtils2.update(composerImpl, componentFactory, ViewHolderSetters.SET_RELEASE_BLOCK);
               composerImpl.end(true);
               composerImpl.end(false);
               composerImpl.end(false);
            } else {
               ComposeUtils2.invalidApplier();
               throw null;
            }
         }
      }

      ScopeUpdater scope = composerImpl.endRestart();
      if (scope != null) {
         scope.block = new AndroidViewRestarter(factory, modifier, update, componentFactory, usageListener, changed, defaults);
      }
   }

   /**
    * Keeps an EffectHandler for effect in the slot table. A new one is stored when key has changed
    * or nothing has been stored yet, shown by the EMPTY marker. Otherwise the earlier handler is
    * kept, even if effect is a new lambda.
    */
   public static final void rememberEffect(Object key, Action1 effect, ComposeContext composer) {
      ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
      composerImpl.startReplaceable(-1371986847);
      composerImpl.startReplaceable(1157296644);
      boolean invalid = composerImpl.changed(key);
      Object remembered = composerImpl.rememberedValue();
      if (invalid || remembered == BaseViewHelper.EMPTY) {
         composerImpl.updateRememberedValue(new EffectHandler(effect));
      }

      composerImpl.end(false);
      composerImpl.end(false);
   }

   public static final void rememberEffectKeyed(Object key1, Object key2, Action1 effect, ComposeContext composer) {
      ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
      composerImpl.startReplaceable(1429097729);
      composerImpl.startReplaceable(511388516);
      // A non-short-circuit OR is used, so changed is recorded for both keys on every pass. With
      // || the second key's slot would be skipped whenever the first one changed.
      boolean invalid = composerImpl.changed(key1) | composerImpl.changed(key2);
      Object remembered = composerImpl.rememberedValue();
      if (invalid || remembered == BaseViewHelper.EMPTY) {
         composerImpl.updateRememberedValue(new EffectHandler(effect));
      }

      composerImpl.end(false);
      composerImpl.end(false);
   }

   /**
    * Like rememberEffect, but it stores a LaunchedTask that pairs block with the effect context of
    * the parent composition.
    */
   public static final void rememberBlockEffect(Object key, Action2 block, ComposeContext composer) {
      ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
      composerImpl.startReplaceable(1179185413);
      // The context is read before the inner group opens, and a fresh task only starts from it
      // when key changes or the slot is empty.
      EffectContext coroutineContext = composerImpl.parent.effectContext();
      composerImpl.startReplaceable(1157296644);
      boolean invalid = composerImpl.changed(key);
      Object remembered = composerImpl.rememberedValue();
      if (invalid || remembered == BaseViewHelper.EMPTY) {
         composerImpl.updateRememberedValue(new LaunchedTask(coroutineContext, block));
      }

      composerImpl.end(false);
      composerImpl.end(false);
   }

   /**
    * Two-key form of rememberBlockEffect. Both changed calls always run, as in
    * rememberEffectKeyed.
    */
   public static final void rememberBlockEffectKeyed(Object key1, Object key2, Action2 block, ComposeContext composer) {
      ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
      composerImpl.startReplaceable(590241125);
      EffectContext coroutineContext = composerImpl.parent.effectContext();
      composerImpl.startReplaceable(511388516);
      boolean invalid = composerImpl.changed(key1) | composerImpl.changed(key2);
      Object remembered = composerImpl.rememberedValue();
      if (invalid || remembered == BaseViewHelper.EMPTY) {
         composerImpl.updateRememberedValue(new LaunchedTask(coroutineContext, block));
      }

      composerImpl.end(false);
      composerImpl.end(false);
   }

   /**
    * Hands the effect to the composer as a recorded side effect, wrapped in its own replaceable
    * group. Nothing is remembered, so a new runner is recorded on every pass through this call.
    */
   public static final void rememberSideEffect(Action0 effect, ComposeContext composer) {
      ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
      composerImpl.startReplaceable(-1288466761);
      composerImpl.recordSideEffect(new SideEffectRunner(effect, 0));
      composerImpl.end(false);
   }

   /**
    * Returns the node's owner cast to ComposeViewOwner. It throws IllegalStateException when the
    * node has no owner, and ClassCastException if the owner is of another type.
    */
   public static final ComposeViewOwner getRequiredOwner(LayoutNode node) {
      NodeOwner owner = node.owner;
      if (owner == null) {
         throw new IllegalStateException("Required value was null.".toString());
      } else {
         return (ComposeViewOwner) owner;
      }
   }

   /**
    * Adds a per-channel bias b of length channels to every position of a [batch, length, channels]
    * tensor, in place. Example: bias [1, -1] turns a cell pair [0.5, 0.5] into [1.5, -0.5] at
    * every position.
    */
   public static final void addInPlace(Tensor x, Tensor b) {
      if (CrashShieldHandler.isObjectCrashing(ExtendedWriter.class)) {
         return;
      }
      try {
         int[] shape = x.shape;
         int batch = shape[0];
         int length = shape[1];
         int channels = shape[2];
         float[] data = x.data;
         float[] bias = b.data;
         for (int n = 0; n < batch; n++) {
            for (int pos = 0; pos < length; pos++) {
               for (int ch = 0; ch < channels; ch++) {
                  int index = IndexMath.flatIndex(pos, channels, n * length * channels, ch);
                  data[index] = data[index] + bias[ch];
               }
            }
         }
      } catch (Throwable t) {
         CrashShieldHandler.handleThrowable(t, ExtendedWriter.class);
      }
   }

   /**
    * Writes alternating runs of one value, starting at position: the first run has startColor, and
    * each count flips the value. Example: counts {2, 1, 3} with true gives T T F T T T. The method
    * returns the total written (6), not the final position, and data must have room for all of it
    * past position.
    */
   public static int fillAlternating(boolean[] data, int position, int[] counts, boolean startColor) {
      boolean color = startColor;
      int end = 0;

      for (int count : counts) {
         for (int i = 0; i < count; ++i) {
            data[position] = color;
            ++position;
         }

         end += count;
         color = color ^ true;
      }

      return end;
   }

   /**
    * Returns 108dp converted to pixels only for a BIG_SNAPSHOT item on a large layout that is not
    * in landscape, and 0 in every other case. Context is only read once the first two checks pass.
    */
   public static final int getBigSnapshotPadding(ImageType itemType, Context context) {
      int padding;
      if (itemType == ImageType.BIG_SNAPSHOT && ViewUtils2.isLargeLayout() && !ViewUtils2.isLandscape(context)) {
         Integer dp = 108;
         Resources resources = context.getResources();
         padding = DimensionUtils.dpToPx(dp, resources);
      } else {
         padding = 0;
      }

      return padding;
   }

   /**
    * Valid element indices run from 0 to size - 1, so index == size throws here.
    */
   public static final void checkElementIndex(int index, int size) {
      if (index < 0 || index >= size) {
         throw new IndexOutOfBoundsException(CommonHelpers.concat("index: ", index, ", size: ", size));
      }
   }

   /**
    * Position indices may equal size, as for an insertion at the end, so only index > size or a
    * negative index throws.
    */
   public static final void checkPositionIndex(int index, int size) {
      if (index < 0 || index > size) {
         throw new IndexOutOfBoundsException(CommonHelpers.concat("index: ", index, ", size: ", size));
      }
   }

   /**
    * Bounds are checked before order. For size 10, (-1, 3) and (4, 12) throw
    * IndexOutOfBoundsException; (5, 3) passes the bounds check and throws
    * IllegalArgumentException. An empty range such as (3, 3) passes.
    */
   public static final void checkRangeIndex(int startIndex, int endIndex, int size) {
      if (startIndex < 0 || endIndex > size) {
         throw new IndexOutOfBoundsException(EnumUtils.rangeMessage("fromIndex: ", startIndex, ", toIndex: ", endIndex, ", size: ")
                 .append(size).toString());
      } else if (startIndex > endIndex) {
         throw new IllegalArgumentException(CommonHelpers.concat("fromIndex: ", startIndex, " > toIndex: ", endIndex));
      }
   }

   /**
    * Joins 2-D tensors side by side along columns. The row count comes from the first tensor, so
    * every part needs at least that many rows. An empty array makes xs[0] throw, which the handler
    * turns into null.
    */
   public static final Tensor concatColumns(Tensor[] xs) {
      if (CrashShieldHandler.isObjectCrashing(ExtendedWriter.class)) {
         return null;
      }
      try {
         int rows = xs[0].shape[0];
         int totalColumns = 0;
         for (int i = 0; i < xs.length; i++) {
            totalColumns += xs[i].shape[1];
         }

         Tensor result = new Tensor(new int[]{rows, totalColumns});
         float[] outData = result.data;
         for (int row = 0; row < rows; row++) {
            // Example: parts [2, 3] and [2, 1] give width 4. Row 1 copies part 0's three values to
            // offsets 4 to 6, then part 1's single value to offset 7.
            int offset = row * totalColumns;
            for (int i = 0; i < xs.length; i++) {
               Tensor part = xs[i];
               float[] partData = part.data;
               int columns = part.shape[1];
               System.arraycopy(partData, row * columns, outData, offset, columns);
               offset += columns;
            }
         }
         return result;
      } catch (Throwable t) {
         CrashShieldHandler.handleThrowable(t, ExtendedWriter.class);
         return null;
      }
   }

   /**
    * Valid one-dimensional convolution with stride 1 and no padding. x is [batch, length,
    * inChannels] and w is laid out as [kernel, inChannels, outChannels]; only w.shape[0] and
    * w.shape[2] are read. Example: length 128 with kernel 3 gives 126 output positions.
    */
   public static final Tensor convolve(Tensor x, Tensor w) {
      if (CrashShieldHandler.isObjectCrashing(ExtendedWriter.class)) {
         return null;
      }
      try {
         int[] inputShape = x.shape;
         int batch = inputShape[0];
         int inputLength = inputShape[1];
         int inputChannels = inputShape[2];
         int[] weightShape = w.shape;
         int kernelSize = weightShape[0];
         int outputLength = inputLength - kernelSize + 1;
         int outputChannels = weightShape[2];
         Tensor result = new Tensor(new int[]{batch, outputLength, outputChannels});
         float[] inData = x.data;
         float[] outData = result.data;
         float[] weights = w.data;
         for (int n = 0; n < batch; n++) {
            for (int outCh = 0; outCh < outputChannels; outCh++) {
               for (int pos = 0; pos < outputLength; pos++) {
                  float sum = 0.0F;
                  for (int k = 0; k < kernelSize; k++) {
                     for (int inCh = 0; inCh < inputChannels; inCh++) {
                        // The input offset steps one position per k within batch n. The weight
                        // offset picks kernel tap k, input channel inCh and output channel outCh.
                        sum += inData[(k + pos) * inputChannels + inputLength * inputChannels * n + inCh]
                                * weights[(k * inputChannels + inCh) * outputChannels + outCh];
                     }
                  }
                  outData[IndexMath.flatIndex(pos, outputChannels, outputLength * outputChannels * n, outCh)] = sum;
               }
            }
         }
         return result;
      } catch (Throwable t) {
         CrashShieldHandler.handleThrowable(t, ExtendedWriter.class);
         return null;
      }
   }

   /**
    * Builds a ViewNodeFactory from content and a snapshot of the current composition: key hash,
    * Android Context, a remembered parent composition and the saveable registry. This work is
    * wrapped in a replaceable group that is balanced before returning.
    */
   public static final ViewNodeFactory createRenderContext(Action1 content, ComposeContext composer) {
      ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
      composerImpl.startReplaceable(2030558801);
      int keyHash = composerImpl.compoundKeyHash;
      Context context = (Context) composerImpl.consume(AndroidLocals.CONTEXT);
      ParentComposition parent = ComposeUtils2.rememberParent(composerImpl);
      SaveableRegistry registry = (SaveableRegistry) composerImpl.consume(SaveableLocals.STATE_REGISTRY);
      ViewNodeFactory factory = new ViewNodeFactory(context, content, parent, registry, keyHash);
      composerImpl.end(false);
      return factory;
   }

   /**
    * Turns a list into an array constant. Each item goes through toTensorValue, and null results
    * are dropped, so unsupported items vanish and the result can be shorter than the input.
    */
   public static ArrayConst toTensorSequence(List elements, ModuleInfo tensorSchema, ElementKind elementPrimitiveKind) {
      Iterable items = (Iterable) CollectionUtils.toList((Iterable) elements);
      ArrayList values = new ArrayList<>();
      for (Object item : items) {
         // Items are converted with a null schema, so nested arrays always take the untyped
         // ArrayConst path.
         ConstValue value = toTensorValue(item, null);
         if (value != null) {
            values.add(value);
         }
      }

      // With a schema, the element type comes from its built-ins as a primitive array type.
      // Without one, the type is left to a lambda that carries the element kind.
      return tensorSchema != null
              ? new TypedArrayConst(values, tensorSchema.builtIns().primitiveArrayType(elementPrimitiveKind))
              : new ArrayConst(values, new ArrayTypeLambda(elementPrimitiveKind, 13));
   }

   /**
    * Builds a coroutine scope from the parent composition's effect context, with a ChildJob of the
    * context's current job and EmptyContext added. The job lookup uses JOB_KEY.
    */
   public static final CacheScope rememberCoroutineScope(ComposeContext composer) {
      EmptyContext emptyContext = EmptyContext.INSTANCE;
      BaseViewHelper jobKey = BaseViewHelper.JOB_KEY;
      EffectContext coroutineContext = ((ComposeContextImpl) composer).parent.effectContext();
      CancellableJob parentJob = (CancellableJob) coroutineContext.get(jobKey);
      return RuntimeHelpers.scopeOf(
              coroutineContext.plus(new ChildJob(parentJob)).plus(emptyContext)
      );
   }

   /**
    * Maps a boxed primitive, a String, a primitive array or null to a constant value. The schema
    * is only passed on for arrays. Any other type gives null.
    */
   public static ConstValue toTensorValue(Object value, ModuleInfo tensorSchema) {
      ConstValue result;
      if (value instanceof Byte) {
         result = new ByteConst(((Number) value).byteValue());
      } else if (value instanceof Short) {
         result = new ShortConst(((Number) value).shortValue());
      } else if (value instanceof Integer) {
         result = new IntConst(((Number) value).intValue());
      } else if (value instanceof Long) {
         result = new LongConst(((Number) value).longValue());
      } else if (value instanceof Character) {
         result = new CharConst((Character) value);
      } else if (value instanceof Float) {
         // Float, Double and Boolean all use PrimitiveConst, through its different constructor
         // overloads.
         result = new PrimitiveConst(((Number) value).floatValue());
      } else if (value instanceof Double) {
         result = new PrimitiveConst(((Number) value).doubleValue());
      } else if (value instanceof Boolean) {
         result = new PrimitiveConst(((Boolean) value).booleanValue());
      } else if (value instanceof String) {
         result = new StringConst((String) value);
      } else {
         // For primitive arrays, length 0 keeps the shared empty list, length 1 uses a
         // single-element list, and longer arrays are boxed into a new ArrayList. Every case then
         // goes through toTensorSequence with the matching element kind.
         List items = EmptyLists.EMPTY;
         if (value instanceof byte[]) {
            byte[] array = (byte[]) value;
            if (array.length != 0) {
               if (array.length != 1) {
                  ArrayList list = new ArrayList<>(array.length);
                  items = list;
                  for (byte element : array) {
                     list.add(Byte.valueOf(element));
                  }
               } else {
                  items = SingleLists.of(array[0]);
               }
            }
            result = toTensorSequence(items, tensorSchema, ElementKind.BYTE);
         } else if (value instanceof short[]) {
            short[] array = (short[]) value;
            if (array.length != 0) {
               if (array.length != 1) {
                  ArrayList list = new ArrayList<>(array.length);
                  items = list;
                  for (short element : array) {
                     list.add(Short.valueOf(element));
                  }
               } else {
                  items = SingleLists.of(array[0]);
               }
            }
            result = toTensorSequence(items, tensorSchema, ElementKind.SHORT);
         } else if (value instanceof int[]) {
            int[] array = (int[]) value;
            if (array.length != 0) {
               if (array.length != 1) {
                  ArrayList list = new ArrayList<>(array.length);
                  items = list;
                  for (int element : array) {
                     list.add(Integer.valueOf(element));
                  }
               } else {
                  items = SingleLists.of(array[0]);
               }
            }
            result = toTensorSequence(items, tensorSchema, ElementKind.INT);
         } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            if (array.length != 0) {
               if (array.length != 1) {
                  ArrayList list = new ArrayList<>(array.length);
                  items = list;
                  for (long element : array) {
                     list.add(Long.valueOf(element));
                  }
               } else {
                  items = SingleLists.of(array[0]);
               }
            }
            result = toTensorSequence(items, tensorSchema, ElementKind.LONG);
         } else if (value instanceof char[]) {
            char[] array = (char[]) value;
            if (array.length != 0) {
               if (array.length != 1) {
                  ArrayList list = new ArrayList<>(array.length);
                  items = list;
                  for (char element : array) {
                     list.add(Character.valueOf(element));
                  }
               } else {
                  items = SingleLists.of(array[0]);
               }
            }
            result = toTensorSequence(items, tensorSchema, ElementKind.CHAR);
         } else if (value instanceof float[]) {
            float[] array = (float[]) value;
            if (array.length != 0) {
               if (array.length != 1) {
                  ArrayList list = new ArrayList<>(array.length);
                  items = list;
                  for (float element : array) {
                     list.add(Float.valueOf(element));
                  }
               } else {
                  items = SingleLists.of(array[0]);
               }
            }
            result = toTensorSequence(items, tensorSchema, ElementKind.FLOAT);
         } else if (value instanceof double[]) {
            double[] array = (double[]) value;
            if (array.length != 0) {
               if (array.length != 1) {
                  ArrayList list = new ArrayList<>(array.length);
                  items = list;
                  for (double element : array) {
                     list.add(Double.valueOf(element));
                  }
               } else {
                  items = SingleLists.of(array[0]);
               }
            }
            result = toTensorSequence(items, tensorSchema, ElementKind.DOUBLE);
         } else if (value instanceof boolean[]) {
            boolean[] array = (boolean[]) value;
            if (array.length != 0) {
               if (array.length != 1) {
                  ArrayList list = new ArrayList<>(array.length);
                  items = list;
                  for (boolean element : array) {
                     list.add(Boolean.valueOf(element));
                  }
               } else {
                  items = SingleLists.of(array[0]);
               }
            }
            result = toTensorSequence(items, tensorSchema, ElementKind.BOOLEAN);
         } else if (value == null) {
            result = new NullConst();
         } else {
            result = null;
         }
      }

      return result;
   }

   /**
    * Matrix product followed by a bias added to every row. The column count comes from the bias
    * length, which must match w's column count. Example: row [2, 3] with bias [0.5, -1] becomes
    * [2.5, 2].
    */
   public static final Tensor matMulAddBias(Tensor x, Tensor w, Tensor b) {
      if (CrashShieldHandler.isObjectCrashing(ExtendedWriter.class)) {
         return null;
      }
      try {
         int rows = x.shape[0];
         int cols = b.shape[0];
         Tensor result = matMul(x, w);
         float[] bias = b.data;
         float[] outData = result.data;
         for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
               outData[i * cols + j] += bias[j];
            }
         }
         return result;
      } catch (Throwable t) {
         CrashShieldHandler.handleThrowable(t, ExtendedWriter.class);
         return null;
      }
   }

   /**
    * Each input string is turned into token ids by the default vectorizer, and the row of w for
    * each id is copied. The result is a [count, 128, embeddingSize] tensor. The vectorizer must
    * yield at least 128 ids, each below w's row count, or the copy throws and the method returns
    * null.
    */
   public static final Tensor oneHotEncode(String[] inputs, Tensor w) {
      if (CrashShieldHandler.isObjectCrashing(ExtendedWriter.class)) {
         return null;
      }
      try {
         int count = inputs.length;
         int embeddingSize = w.shape[1];
         Tensor result = new Tensor(new int[]{count, 128, embeddingSize});
         float[] outData = result.data;
         float[] weights = w.data;
         for (int i = 0; i < count; i++) {
            int[] tokens = TextVectorizer.DEFAULT.vectorize(inputs[i]);
            for (int pos = 0; pos < 128; pos++) {
               // Example: embeddingSize 64, input 1 and position 2 write to offset 2*64 + 64*128*1
               // = 8320, reading from offset token*64 of w.
               System.arraycopy(weights, tokens[pos] * embeddingSize, outData, pos * embeddingSize + embeddingSize * 128 * i, embeddingSize);
            }
         }
         return result;
      } catch (Throwable t) {
         CrashShieldHandler.handleThrowable(t, ExtendedWriter.class);
         return null;
      }
   }

   /**
    * Edge-to-edge setup that keeps the bars visible: status bar colour 0, bars shown with type
    * mask 3, and a bar behaviour chosen by API level. A null activity or window does nothing.
    */
   public static final void setupStatusBar(FragmentActivity activity) {
      if ((activity != null ? activity.getWindow() : null) != null) {
         enableEdgeToEdgeWindow(activity);
         int sdkInt = Build.VERSION.SDK_INT;
         if (sdkInt >= 28) {
            DisplayCutouts.allowShortEdges(activity.getWindow().getAttributes());
         }

         activity.getWindow().addFlags(Integer.MIN_VALUE);
         activity.getWindow().getStatusBarColor();
         activity.getWindow().setStatusBarColor(0);
         activity.getWindow().addFlags(Integer.MIN_VALUE);
         (new InsetsControllerWrapper(activity.getWindow(), activity.getWindow().getDecorView())).impl.showBars(3);
         InsetsControllerWrapper controller = new InsetsControllerWrapper(activity.getWindow(), activity.getWindow().getDecorView());
         int behavior;
         // From API 31 the behaviour value is 1; on earlier versions it is 0.
         if (sdkInt >= 31) {
            behavior = 1;
         } else {
            behavior = 0;
         }

         controller.impl.setBarsBehavior(behavior);
      }
   }

   /**
    * Reshapes a tensor in place to [first dimension, product of the rest]. Example: [2, 3, 4]
    * becomes [2, 12]. A shape with one dimension or none returns unchanged.
    */
   public static final void flattenToMatrix(Tensor x) {
      if (CrashShieldHandler.isObjectCrashing(ExtendedWriter.class)) {
         return;
      }
      try {
         int[] shape = x.shape;
         if (1 >= shape.length) {
            return;
         }

         int length = shape.length;
         int columns = 1;
         for (int i = 1; i < length; i++) {
            columns *= x.shape[i];
         }

         // The shape is replaced before the data. The new array is sized from the new shape, and
         // old values are copied up to the smaller of the old capacity and the new size, so
         // element order is kept.
         int[] newShape = x.shape = new int[]{x.shape[0], columns};
         int newCapacity = ShapeUtils.sizeOf(newShape);
         float[] newData = new float[newCapacity];
         System.arraycopy(x.data, 0, newData, 0, Math.min(x.capacity, newCapacity));
         x.data = newData;
         x.capacity = newCapacity;
      } catch (Throwable t) {
         CrashShieldHandler.handleThrowable(t, ExtendedWriter.class);
      }
   }

   /**
    * Default margin width of 10 added around the pattern. Subclasses may override it, and a MARGIN
    * hint passed to encode takes priority.
    */
   public int getQuietZone() {
      return 10;
   }

   /**
    * Width that subclasses report for their encoded pattern. encode does not call it.
    */
   public abstract int getCodeWidth();

   /**
    * Subclasses report whether their pattern includes a checksum. encode does not call it.
    */
   public abstract boolean hasChecksum();

   /**
    * Renders contents as one row of bars repeated down every row of a BitGrid. Empty contents or a
    * negative size throw IllegalArgumentException. A width or height of 0 is allowed and is raised
    * to the minimum.
    */
   @Override
   public BitGrid encode(String contents, CodeFormat format, int width, int height, Map hints) {
      if (contents.isEmpty()) {
         throw new IllegalArgumentException("Found empty contents");
      } else if (width < 0 || height < 0) {
         throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + 'x' + height);
      } else {
         int margin = this.getQuietZone();
         if (hints != null) {
            EncodeOption marginKey = EncodeOption.MARGIN;
            if (hints.containsKey(marginKey)) {
               // The hint value is parsed from its string form, so a value that is not an integer
               // throws NumberFormatException.
               margin = Integer.parseInt(hints.get(marginKey).toString());
            }
         }

         boolean[] code = this.encodePattern(contents);
         // The output is at least pattern plus margin wide. Each module is widened by the largest
         // whole factor that fits, and the leftover space is split evenly to centre the pattern.
         int fullWidth = code.length + margin;
         int outputWidth = Math.max(width, fullWidth);
         int outputHeight = Math.max(1, height);
         int multiple = outputWidth / fullWidth;
         // Example: 67 modules with margin 10 give 77. At width 200 the multiple is 2 and
         // leftPadding is (200 - 134) / 2 = 33. At width 50 the output grows to 77 with multiple 1
         // and leftPadding 5.
         int leftPadding = (outputWidth - code.length * multiple) / 2;
         BitGrid output = new BitGrid(outputWidth, outputHeight);

         // leftPadding moves by one module width per step, while inputX is advanced inside the
         // loop body. Each true module fills a block multiple columns wide and the full height.
         for (int inputX = 0; inputX < code.length; leftPadding += multiple) {
            if (code[inputX]) {
               output.setRegion(leftPadding, 0, multiple, outputHeight);
            }

            ++inputX;
         }

         return output;
      }
   }

   /**
    * Subclasses turn contents into one boolean per module, where true marks a filled bar. encode
    * relies on the length of this array for all its sizing.
    */
   public abstract boolean[] encodePattern(String contents);
}
