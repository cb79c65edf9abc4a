/*
 * Wraps an int control-kind code as a value: equality and hash depend only on the code, and
 * toString names codes 0 through 6, printing any other code as Unknown.
 */
package unnamed;

public final class ControlType {
   public final int type;

   public ControlType(int type) {
      this.type = type;
   }

   @Override
   public final boolean equals(Object other) {
      boolean isControlType = other instanceof ControlType;
      boolean result = false;
      if (isControlType) {
         int otherType = ((ControlType)other).type;
         if (this.type == otherType) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.type);
   }

   @Override
   public final String toString() {
      int type = this.type;
      // Example: new ControlType(3) prints RadioButton, while -1 and 7 both print Unknown yet stay
      // unequal, since equals compares the raw int.
      if (type == 0) {
         return "Button";
      } else if (type == 1) {
         return "Checkbox";
      } else if (type == 2) {
         return "Switch";
      } else if (type == 3) {
         return "RadioButton";
      } else if (type == 4) {
         return "Tab";
      } else if (type == 5) {
         return "Image";
      } else if (type == 6) {
         return "DropdownList";
      } else {
         return "Unknown";
      }
   }
}
