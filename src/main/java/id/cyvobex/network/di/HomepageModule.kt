/*
 * Binds the homepage, FAB, recommendation and cluster repository interfaces to their
 * implementations in ActivityComponent rather than SingletonComponent. These bindings can
 * therefore be injected only into activity-level targets and the components below them, not into
 * app-wide singletons.
 */
package id.cyvobex.network.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import id.cyvobex.network.repository.cluster.ClusterRepository
import id.cyvobex.network.repository.cluster.ClusterRepositoryImpl
import id.cyvobex.network.repository.fab.FabRepository
import id.cyvobex.network.repository.fab.FabRepositoryImpl
import id.cyvobex.network.repository.homepage.HomepageRepository
import id.cyvobex.network.repository.homepage.HomepageRepositoryImpl
import id.cyvobex.network.repository.recommendation.RecommendationRepository
import id.cyvobex.network.repository.recommendation.RecommendationRepositoryImpl

@InstallIn(ActivityComponent::class)
@Module
abstract class HomepageModule {
    /**
     * These bindings are unscoped, so each activity injection gets a new implementation instance
     * unless the implementation class declares its own scope.
     */
    @Binds
    abstract fun provideHomepageRepo(
        repo: HomepageRepositoryImpl
    ): HomepageRepository

    @Binds
    abstract fun provideFabRepo(
        repo: FabRepositoryImpl
    ): FabRepository

    @Binds
    abstract fun provideRecommendationRepo(
        repo: RecommendationRepositoryImpl
    ): RecommendationRepository

    @Binds
    abstract fun provideClusterRepo(
        repo: ClusterRepositoryImpl
    ): ClusterRepository
}
