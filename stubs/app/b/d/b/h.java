// Stand-in: kotlin.jvm.internal.Intrinsics under the short name ProGuard gave it; hands on to kotlin-stdlib.
package b.d.b;

import kotlin.jvm.internal.Intrinsics;

public final class h {
  private h() {
  }

  /** checkExpressionValueIsNotNull */
  public static void a(Object value, String expression) {
    Intrinsics.checkExpressionValueIsNotNull(value, expression);
  }

  /** checkParameterIsNotNull */
  public static void b(Object value, String paramName) {
    Intrinsics.checkParameterIsNotNull(value, paramName);
  }

  /** throwUninitializedPropertyAccessException */
  public static void b(String propertyName) {
    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
  }
}
