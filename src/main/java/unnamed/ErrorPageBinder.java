/*
 * Provides one shared single-argument function that casts its argument to a View and returns
 * ComponentsErrorPageBinding.bind of it. A null argument fails the Kotlin null check before
 * binding.
 */
package unnamed;

import tv.mirada.iris.android.televisa.databinding.ComponentsErrorPageBinding;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ErrorPageBinder extends qf3
  implements ie3
{

  public static final ErrorPageBinder shared = new ErrorPageBinder();

  public ErrorPageBinder()
  {
    super(1, ComponentsErrorPageBinding.class, "bind", "bind(Landroid/view/View;)Ltv/mirada/iris/android/televisa/databinding/ComponentsErrorPageBinding;", 0);
  }

  @Override
  public final Object invoke(Object o)
  {
    View p0 = (View) o;
    Intrinsics.checkNotNullParameter(p0, "p0");
    return ComponentsErrorPageBinding.bind(p0);
  }

}
