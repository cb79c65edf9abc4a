package com.talletia.iptvclient.android.auth.presentation.pages

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.StringResources_androidKt
import com.talletia.iptvclient.android.auth.presentation.components.ToolbarMain
import com.talletia.iptvclient.android.idmnc.R

internal class RegisterPageRegisterContentClosure9(
    changed: Int,
    private val onBack: () -> Unit,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {

        // Bits 0, 1 and 3 of p2 equal 2 only when nothing forces this call to run. Only then, and
        // only while the composer is skipping, may the body be skipped.
        if ((p2 and 11) != 2 || !p1.skipping) {
            val modifier = SizeKt.e(Modifier)
            val title = StringResources_androidKt.a(R.string.label_register, p1)
            // Remember the back action, recreated only when onBack changes
            p1.startReplaceableGroup(1157296644)
            val onBack = this.onBack
            val onBackChanged = p1.changed(onBack)
            var onTapBack = p1.rememberedValue()
            // On the first composition the slot holds Composer.Empty, so a fresh wrapper is built
            // even though onBack has not changed.
            if (onBackChanged || onTapBack === Composer.Empty) {
                onTapBack = RegisterPageRegisterContentClosure9x1x1(onBack)
                p1.updateRememberedValue(onTapBack)
            }
            p1.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            ToolbarMain(
                modifier,
                title,
                onTapBack as () -> Unit,
                p1,
                6
            )
        } else {
            // Leaves the group's slots untouched so the previously emitted toolbar stays in place.
            p1.skipToGroupEnd()
        }
    }
}
