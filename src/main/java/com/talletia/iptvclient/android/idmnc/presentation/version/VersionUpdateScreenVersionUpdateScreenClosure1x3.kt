/*
 * Constraint block that links all four edges of a composable to its parent, which centers the
 * composable when it is smaller than the parent.
 */
package com.talletia.iptvclient.android.idmnc.presentation.version

import androidx.constraintlayout.compose.ConstrainScope

internal object VersionUpdateScreenVersionUpdateScreenClosure1x3 : kotlin.jvm.functions.Function1<ConstrainScope, Unit> {

    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(it.parent.end)
        it.start.linkTo(it.parent.start)
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom)
    }

}
