/*
 * Supplies ProfileService with values read from the current user's JSON form: getUserId returns
 * its "audLanPref" entry and getUserToken its "subLangPref" entry.
 */
package tv.mirada.iris.android.androidinterface.service

class AndroidIrisInterfaceClosure2 : ProfileService.UserPreferencesProvider {
    override fun getUserId(): String? {
        val user = AndroidIrisInterface.getUserService().getUser()
        val audLanPref = user?.toJsonObject()?.optString("audLanPref")

        // A missing user, a missing key or a blank value all yield null.
        return if (audLanPref.isNullOrBlank()) null else audLanPref
    }

    override fun getUserToken(): String? {
        val user = AndroidIrisInterface.getUserService().getUser()
        val subtitlePref = user?.toJsonObject()?.optString("subLangPref")

        return if (subtitlePref.isNullOrBlank()) null else subtitlePref
    }
}
