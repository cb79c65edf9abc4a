/*
 * Composable content for a login screen that takes three arguments. It emits an outer layout node
 * and an inner node holding PhoneEmailTabs, an optional caption and social section, and a
 * QuestionWithAction register prompt. While loading it also adds a progress element in the outer
 * node. The constructor captures every value the content reads, including the change masks
 * $$changed and $$changed1, whose bits are shifted into the masks passed to child calls. When the
 * skip test passes, the body calls Y() instead of emitting anything.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.talletia.iptvclient.android.idmnc.R;

public final class LoginContentLambda extends yo4 implements ve3 {
   public final int $$changed;
   public final go0 $socialState;
   public final boolean $showSocialButtons;
   public final pz9 $loadState;
   public final String $username;
   public final eu5 $registerNavigator;
   public final ie3 $onSecondaryAction;
   public final fe3 $socialAction;
   public final ie3 $onRegisterClick;
   public final int $$changed1;
   public final ie3 $onSocialError;
   public final ie3 $onPrimaryAction;
   public final k24 $authState;
   public final Context $context;
   public final boolean $socialEnabled;

   public LoginContentLambda(pz9 loadState, ie3 onPrimaryAction, ie3 onSecondaryAction, int changed, boolean showSocialButtons, boolean socialEnabled, fe3 socialAction, go0 socialState, ie3 onSocialError, int changed1, String username, k24 authState, ie3 onRegisterClick, Context context, eu5 registerNavigator) {
      super(3);
      this.$loadState = loadState;
      this.$onPrimaryAction = onPrimaryAction;
      this.$onSecondaryAction = onSecondaryAction;
      this.$$changed = changed;
      this.$showSocialButtons = showSocialButtons;
      this.$socialEnabled = socialEnabled;
      this.$socialAction = socialAction;
      this.$socialState = socialState;
      this.$onSocialError = onSocialError;
      this.$$changed1 = changed1;
      this.$username = username;
      this.$authState = authState;
      this.$onRegisterClick = onRegisterClick;
      this.$context = context;
      this.$registerNavigator = registerNavigator;
   }

   @Override
   public final Object invoke(Object it, Object composer, Object changed) {
      // The third argument is unboxed through Number, and the result is always fn9.a.
      this.invoke((ud6)it, (z71)composer, ((Number)changed).intValue());
      return fn9.a;
   }

   private void invoke(ud6 it, z71 composer, int changed) {
      // A null first argument throws before any layout work.
      Intrinsics.checkNotNullParameter(it, "it");
      // When bits 1 to 3 of changed are clear, bit 2 (4) is added if g(it) returns true, otherwise
      // bit 1 (2).
      if ((changed & 14) == 0) {
         changed |= ((q81)composer).g(it) ? 4 : 2;
      }

      // Content is skipped only when changed & 91 equals 18 and D() returns true. For example,
      // changed 16 with g(it) false becomes 18 after the step above, and with D() true the else
      // branch runs.
      if ((changed & 91) != 18 || !((q81)composer).D()) {
         em5 companion = em5.c;
         hm5 rootModifier = androidx.compose.foundation.layout.b.j(androidx.compose.foundation.layout.c.c(), it);
         q81 composerImpl = (q81)composer;
         composerImpl.d0(733328855);
         xb5 boxPolicy = ng0.c(d21.e, false, composerImpl);
         composerImpl.d0(-1323940314);
         int boxKeyHash = composerImpl.N;
         sj6 boxLocals = composerImpl.p();
         v71.e0.getClass();
         t71 nodeFactory = u71.b;
         v61 boxContent = androidx.compose.ui.layout.a.n(rootModifier);
         // Both nodes require composerImpl.a to be an su; otherwise wr8.C() runs and the branch
         // throws.
         boolean validApplier = composerImpl.a instanceof su;
         if(validApplier) {
            composerImpl.g0();
            if(composerImpl.M) {
               composerImpl.o(nodeFactory);
            } else {
               composerImpl.r0();
            }

            // These three setter keys are fetched once and applied again to the inner node.
            xt9 setMeasurePolicy = u71.f;
            vk9.m0(composerImpl, boxPolicy, setMeasurePolicy);
            xt9 setLocals = u71.e;
            vk9.m0(composerImpl, boxLocals, setLocals);
            xt9 setKeyHash = u71.i;
            // The key hash is written only when M is set or G() differs from it.
            if(composerImpl.M || !Intrinsics.areEqual(composerImpl.G(), boxKeyHash)) {
               vl.r(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
            }

            vl.q(0, boxContent, new pi8(composerImpl), composerImpl, 2058660585);
            androidx.compose.foundation.layout.a boxScope = androidx.compose.foundation.layout.a.a;
            hm5 columnModifier = androidx.compose.foundation.a.l(androidx.compose.foundation.layout.c.c(),
                  androidx.compose.foundation.a.j(composerImpl));
            composerImpl.d0(-483455358);
            xb5 columnPolicy = s31.a(cv.c, d21.m, composerImpl);
            composerImpl.d0(-1323940314);
            int columnKeyHash = composerImpl.N;
            sj6 columnLocals = composerImpl.p();
            v61 columnContent = androidx.compose.ui.layout.a.n(columnModifier);
            if(validApplier) {
               composerImpl.g0();
               if(composerImpl.M) {
                  composerImpl.o(nodeFactory);
               } else {
                  composerImpl.r0();
               }

               vk9.m0(composerImpl, columnPolicy, setMeasurePolicy);
               vk9.m0(composerImpl, columnLocals, setLocals);
               if(composerImpl.M || !Intrinsics.areEqual(composerImpl.G(), columnKeyHash)) {
                  vl.r(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
               }

               vl.q(0, columnContent, new pi8(composerImpl), composerImpl, 2058660585);
               u31 columnScope = u31.a;
               hm5 fillWidth = androidx.compose.foundation.layout.c.d(companion);
               // 16 is passed as the first three padding values of the tabs, with 32 as the
               // fourth, and again as the padding of the prompt.
               float padding = (float)16;
               hm5 tabsModifier = androidx.compose.foundation.layout.b.n(fillWidth, padding, padding, padding, 32);
               tabsModifier = androidx.compose.foundation.a.d(androidx.compose.ui.draw.a.b(tabsModifier, yw7.a(8)), b31.i);
               // Bits 25 to 27 of $$changed land in bits 7 to 9 of this value, which the social
               // call's mask keeps through & 896.
               int shifted18 = this.$$changed >> 18;
               composerImpl.d0(511388516);
               boolean actionsChanged = composerImpl.g(this.$onPrimaryAction);
               actionsChanged = actionsChanged | composerImpl.g(this.$onSecondaryAction);
               Object remembered = composerImpl.G();
               // The lj3 callback is rebuilt only when either action reports a change or the
               // stored value is oo7.c; otherwise the stored instance is reused.
               if(actionsChanged || remembered == oo7.c) {
                  remembered = new lj3(this.$onPrimaryAction, this.$onSecondaryAction, 4);
                  composerImpl.p0(remembered);
               }

               composerImpl.v(false);
               ie3 onTabSelected = (ie3)remembered;
               d65 firstContent = new d65(this.$loadState, this.$username, this.$authState, this.$onPrimaryAction, this.$onSecondaryAction, this.$onRegisterClick, this.$$changed, this.$context, this.$registerNavigator);
               ri2 secondContent = new ri2(this.$loadState, this.$username, this.$authState, this.$onPrimaryAction, this.$onSecondaryAction, this.$$changed, this.$context, this.$registerNavigator);
               ListUtils.PhoneEmailTabs(tabsModifier, onTabSelected, 0, z64.s(composerImpl, 470009773, firstContent), z64.s(composerImpl, 1178036044, secondContent), composerImpl, 27648, 4);
               composerImpl.d0(-1215395686);
               // Either flag alone shows the caption and the social section.
               if(this.$showSocialButtons || this.$socialEnabled) {
                  hm5 captionModifier = androidx.compose.foundation.layout.b.o(androidx.compose.foundation.layout.c.d(companion), 0.0F, 0.0F, 0.0F, 12, 7);
                  String caption = z64.i0(R.string.continue_with, composerImpl);
                  LazyUtils.StatusMessage(captionModifier, caption, composerImpl, 6);
                  int shifted9 = this.$$changed >> 9;
                  // The mask moves bits 10 to 15 of $$changed into bits 1 to 6 and bits 25 to 27
                  // into bits 7 to 9. It also sets bit 12 and moves bits 1 to 3 of $$changed1 into
                  // bits 13 to 15.
                  c50.g(this.$socialEnabled, this.$showSocialButtons, this.$socialAction, this.$socialState, this.$onSocialError, composerImpl, shifted18 & 896 | (shifted9 & 112 | (shifted9 & 14 | 4096)) | this.$$changed1 << 12 & 57344, 0);
               }

               composerImpl.v(false);
               hm5 promptModifier = columnScope.a(androidx.compose.foundation.layout.b.k(companion, padding), d21.n);
               // A space is added to the question so it does not run into the action text.
               String question = z64.i0(R.string.dont_have_account, composerImpl).concat(" ");
               String action = z64.i0(R.string.register, composerImpl);
               du5 onRegister = new du5(this.$registerNavigator, 3);
               ListUtils.QuestionWithAction(promptModifier, question, action, onRegister, composerImpl, 0);
               tw1.u(composerImpl, false, true, false, false);
               composerImpl.d0(-1169423262);
               // Only the LOADING state adds k47.a, given a modifier from c.h(companion, 50)
               // placed through boxScope.c with d21.g.
               if(this.$loadState == pz9.LOADING) {
                  hm5 progressModifier = boxScope.c(androidx.compose.foundation.layout.c.h(companion, 50), d21.g);
                  k47.a(progressModifier, b31.g, 0.0F, 0L, 0, composerImpl, 48, 28);
               }

               tw1.u(composerImpl, false, false, true, false);
               composerImpl.v(false);
            } else {
               wr8.C();
               throw null;
            }
         } else {
            wr8.C();
            throw null;
         }
      } else {
         ((q81)composer).Y();
      }

   }
}
