/*
 * Empty open Hilt module in the singleton component; provides no bindings.
 */
package tv.mirada.iris.domain

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
open class UpdateVersionInfoModule
