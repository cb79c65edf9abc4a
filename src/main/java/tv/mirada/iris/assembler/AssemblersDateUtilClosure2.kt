/*
 * Supplies a DateUtil built from the shared current-time source and a Locale whose language is the
 * app's locale string resource.
 */
package tv.mirada.iris.assembler

import com.talletia.iptvclient.android.idmnc.R
import tv.mirada.iris.uiframework.utils.DateUtil
import java.util.Locale

object AssemblersDateUtilClosure2 : () -> DateUtil {
    override fun invoke(): DateUtil {
        return DateUtil(
                Assemblers.systemCurrentTime,
                Locale(Assemblers.applicationContext.getString(R.string.locale))
        )
    }
}
