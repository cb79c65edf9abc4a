/*
 * Gson model holding a single e-certificate string, kept through code shrinking.
 */
package id.cyvobex.network.models.nextgen.insurance

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CertificateInsurance (

	@SerializedName("e-certificate")
	var eCertificate : String? = ""
)
