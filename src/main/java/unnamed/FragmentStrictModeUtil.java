/*
 * Reports fragment reuse under a strict-mode policy. detectFragmentReuse builds the violation and
 * gets the policy from getPolicy. It then checks the detect flag and the per-class allow list
 * through shouldDetectViolation. Finally, runPolicy runs the death penalty on the fragment host's
 * handler thread.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.FragmentReuseViolation;
import androidx.fragment.app.strictmode.Violation;

import java.util.Set;

// Class: unnamed.FragmentStrictModeUtil
// Kind: Fragment strict mode helpers.

public abstract class FragmentStrictModeUtil {
  public static final FragmentStrictModePolicy defaultPolicy;

  static {
    defaultPolicy = FragmentStrictModePolicy.DEFAULT;
  }

  /**
   * Walks from the fragment up its parent chain, reading each added fragment's parent manager, and
   * returns defaultPolicy whatever the walk finds.
   */
  public static final FragmentStrictModePolicy getPolicy(Fragment fragment) {
    for (Fragment declaringFragment = fragment; declaringFragment != null; declaringFragment = declaringFragment.getParentFragment()) {
      if (declaringFragment.isAdded()) {
        Intrinsics.checkNotNullExpressionValue(declaringFragment.getParentFragmentManager(), "declaringFragment.parentFragmentManager");
      }
    }
    return defaultPolicy;
  }

  public static final void runPolicy(final FragmentStrictModePolicy policy, final Violation violation) {
    Fragment fragment = violation.a;
    final String name = fragment.getClass().getName();
    Set flags = policy.flags;
    flags.contains(FragmentViolationFlag.PENALTY_LOG);
    if (flags.contains(FragmentViolationFlag.PENALTY_DEATH)) {
      // The runnable is created only when PENALTY_DEATH is set; without that flag nothing runs.
      ViolationRunnable violationRunnable = new ViolationRunnable(name, violation, 3);
      if (fragment.isAdded()) {
        Handler handler = fragment.getParentFragmentManager().v.d;
        Intrinsics.checkNotNullExpressionValue(handler, "fragment.parentFragmentManager.host.handler");
        // Runs the runnable at once when already on the host handler's looper and otherwise posts
        // it there; for a fragment that is not added, it runs inline on the calling thread.
        if (Intrinsics.areEqual(handler.getLooper(), Looper.myLooper())) {
          violationRunnable.run();
          return;
        } else {
          handler.post(violationRunnable);
          return;
        }
      }
      violationRunnable.run();
    }
  }

  public static final void logViolation(final Violation violation) {
    if (androidx.fragment.app.p.L(3)) {
      violation.a.getClass();
    }
  }

  public static final void detectFragmentReuse(Fragment fragment, String previousFragmentId) {
    FragmentReuseViolation violation;
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(previousFragmentId, "previousFragmentId");
    violation = new FragmentReuseViolation(fragment, previousFragmentId);
    logViolation(violation);
    FragmentStrictModePolicy policy = getPolicy(fragment);
    if (!policy.flags.contains(FragmentViolationFlag.DETECT_FRAGMENT_REUSE)) return;
    if (!shouldDetectViolation(policy, fragment.getClass(), FragmentReuseViolation.class)) return;
    runPolicy(policy, violation);
  }

  public static boolean shouldDetectViolation(FragmentStrictModePolicy strictModePolicy, Class fragmentClass, Class violationClass) {
    String name = fragmentClass.getName();
    Class superClass = violationClass.getSuperclass();
    Set classes = (Set) strictModePolicy.allowedViolations.get(name);
    if (classes == null) {
      // No allow-list entry for this fragment class name means the violation is detected.
      return true;
    }
    // An allowed parent violation class suppresses its subclasses unless that parent is Violation
    // itself; for example, if the set holds the direct superclass of FragmentReuseViolation and
    // that superclass is not Violation, reuse goes unreported.
    if (!Intrinsics.areEqual(superClass, Violation.class) && ListUtils2.contains((Iterable) classes, superClass)) {
      return false;
    }
    // Otherwise detection is skipped only when the exact violation class is in the set.
    return classes.contains(violationClass) ^ true;
  }
}
