/*
 * Makes a singleton property reference that forwards every get, set and reflective call to
 * CategoryEntity's wrapperCategory, the entity's cached CategoryCacheModel.
 */
package com.talletia.iptvclient.android.idmnc.ui.category

import com.talletia.iptvclient.android.idmnc.data.local.cache.category.CategoryCacheModel
import com.talletia.iptvclient.android.idmnc.data.local.cache.category.CategoryEntity

import kotlin.reflect.KMutableProperty1

internal object CategoryListPresenterGetDataObservableClosure : KMutableProperty1<CategoryEntity, CategoryCacheModel> by
CategoryEntity::wrapperCategory
