/*
 * Four modalities, each carrying a fixed number from 0 to 3 that getNumber returns.
 */
package unnamed;

public enum Modality implements c64 {
   FINAL(0),
   OPEN(1),
   ABSTRACT(2),
   SEALED(3);

   public final int number;

   private Modality(int number) {
      this.number = number;
   }

   @Override
   public final int getNumber() {
      return this.number;
   }
}
