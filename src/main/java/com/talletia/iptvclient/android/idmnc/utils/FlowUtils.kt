/*
 * Collects a Flow only while the lifecycle owner is at least in the given state, which defaults to
 * STARTED.
 */
package com.talletia.iptvclient.android.idmnc.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object FlowUtils {

  fun <T> Flow<T>.observeWithLifecycle(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    action: (T) -> Unit
  ) {
    owner.lifecycleScope.launch {
      // Collection is cancelled when the lifecycle drops below the state and starts a fresh
      // collect when it returns.
      owner.lifecycle.repeatOnLifecycle(state = lifecycleState) {
        this@observeWithLifecycle.collect { action(it) }
      }
    }
  }
}
