/*
 * Deferred call that asks the owner presenter's l component to build a result from the content's
 * c, i and v fields. It passes mode 1, flag 0 and an insets value chosen by the enabled flag.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Content;

public final class LazyCreator extends yo4 implements fe3 {
   public final ExtendedInfoPresenter owner;
   public final Content settings;
   public final int mode;
   public final int flag;
   public final boolean enabled;

   public LazyCreator(ExtendedInfoPresenter var1, Content var2, boolean var3) {
      super(0);
      this.owner = var1;
      this.settings = var2;
      this.enabled = var3;
      this.mode = 1;
      this.flag = 0;
   }

   public final Object invoke() {
      hi3 var1 = this.owner.l;
      Content var2 = this.settings;
      String var3 = var2.c;
      String var4 = var2.i;
      int var5 = this.mode;
      int var6 = this.flag;
      boolean var7 = this.enabled;
      // enabled true gives Insets2.a(0, 5, 0); false gives Insets2.a(5, 0, 5).
      ListenerConster var8 = Insets2.a(var7 ? 0 : 5, var7 ? 5 : 0, var7 ^ true ? 5 : 0);
      return var1.a(var3, var4, var5, var6, var8, var2.v);
   }
}
