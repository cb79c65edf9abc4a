/*
 * Three severities, each carrying a fixed number that getNumber reports: 0, 1 and 2.
 */
package unnamed;

public enum DiagnosticSeverity implements c64 {
   WARNING(0),
   ERROR(1),
   HIDDEN(2);

   public final int number;

   private DiagnosticSeverity(int number) {
      this.number = number;
   }

   @Override
   public final int getNumber() {
      return this.number;
   }
}
