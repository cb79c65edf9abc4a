package unnamed;

public final class CharIsMatcher extends CharMatcher {
   public final char expected;

   public CharIsMatcher(char expected) {
      this.expected = expected;
   }

   @Override
   public final boolean matches(char c) {
      boolean result;
      if (c == this.expected) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final String toString() {
      char[] hexChars = new char[]{'\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000'};
      char remaining = this.expected;

      for(int i = 0; i < 4; ++i) {
         hexChars[5 - i] = "0123456789ABCDEF".charAt(remaining & 15);
         remaining >>= 4;
      }

      String hex = String.copyValueOf(hexChars);
      int length = String.valueOf(hex).length();
      StringBuilder builder = new StringBuilder(length + 18);
      builder.append("CharMatcher.is('");
      builder.append(hex);
      builder.append("')");
      return builder.toString();
   }
}
