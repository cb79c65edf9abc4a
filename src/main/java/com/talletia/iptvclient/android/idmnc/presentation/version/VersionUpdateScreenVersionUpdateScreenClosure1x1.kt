/*
 * Constraint block that pins a composable to the parent's top edge and to both side edges, leaving
 * its bottom free so its height follows its content.
 */
package com.talletia.iptvclient.android.idmnc.presentation.version

import androidx.constraintlayout.compose.ConstrainScope

internal object VersionUpdateScreenVersionUpdateScreenClosure1x1 : kotlin.jvm.functions.Function1<ConstrainScope, Unit> {

    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
    }

}
