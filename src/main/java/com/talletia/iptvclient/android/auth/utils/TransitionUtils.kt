package com.talletia.iptvclient.android.auth.utils

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator

fun NavGraphBuilder.composableWithCustomTransition(
    route: String?,
    navController: NavHostController,
    content: @Composable NavHostController.(
        ) -> Unit
) {
    // The animation scope and back stack entry are ignored; content only receives the nav
    // controller.
    val composableContent = @Composable { _: AnimatedContentScope, _: NavBackStackEntry ->
        content(navController)
    }
    val composable = ComposeNavigator.Destination(provider.getNavigator(ComposeNavigator::class.java), composableContent).apply {
        this.route = route
        // Forward navigation slides left and back navigation slides right, each taking 100 ms.
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(100)) }
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(100)) }
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(100)) }
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(100)) }
    }
    // The destination must be added to the graph, or navigating to the route will not find it.
    addDestination(composable)
}
