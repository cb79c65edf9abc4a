/*
 * Callback contract for clicks on homepage category clusters and sports categories.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

interface OnHomepageClusterClick {
	fun onCategoriesClusterClick(categories: String)
	fun onCategoriesSportsClick(categories: String)
}
