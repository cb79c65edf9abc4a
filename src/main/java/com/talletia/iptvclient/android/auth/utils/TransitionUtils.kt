package com.talletia.iptvclient.android.auth.utils

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

fun NavGraphBuilder.composableWithCustomTransition(
    route: String?,
    navController: NavHostController,
    content: @Composable NavHostController.(
        ) -> Unit
) {
    // The animation scope and back stack entry are ignored; content only receives the nav
    // controller. The destination is added to the graph, so navigating to the route finds it.
    composable(
        route = route ?: "",
        // Forward navigation slides left and back navigation slides right, each taking 100 ms.
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(100)) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(100)) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(100)) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(100)) }
    ) { _: NavBackStackEntry ->
        content(navController)
    }
}
