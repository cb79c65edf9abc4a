/*
 * Margin layout parameters with one extra gravity value. Depending on the constructor, gravity is
 * read from styled attributes, set to a default, copied from another instance, or left at 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
   public int gravity;

   public GravityLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.gravity = 0;
      TypedArray array = context.obtainStyledAttributes(attrs, cb7.b);
      this.gravity = array.getInt(0, 0);
      array.recycle();
   }

   public GravityLayoutParams() {
      // -2 is WRAP_CONTENT; 8388627 is Gravity.START (8388611) plus Gravity.CENTER_VERTICAL (16).
      super(-2, -2);
      this.gravity = 8388627;
   }

   public GravityLayoutParams(GravityLayoutParams source) {
      super(source);
      this.gravity = 0;
      this.gravity = source.gravity;
   }

   public GravityLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
      // Only the base fields are copied here, so gravity stays 0.
      this.gravity = 0;
   }
}
