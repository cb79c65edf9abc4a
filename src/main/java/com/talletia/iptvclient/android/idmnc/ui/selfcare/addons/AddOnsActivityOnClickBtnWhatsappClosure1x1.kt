package com.talletia.iptvclient.android.idmnc.ui.selfcare.addons

import android.content.Intent
import android.net.Uri
import id.cyvobex.network.api.response.ResponseApiWhatsapp
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta

// Opens a WhatsApp chat with the diagnose number from the response
internal class AddOnsActivityOnClickBtnWhatsappClosure1x1(private val activity: AddOnsActivity) :
    Function1<BaseResponse<ResponseApiWhatsapp, NoMeta>, Unit> {

    override fun invoke(response: BaseResponse<ResponseApiWhatsapp, NoMeta>) {
        // If data or diagnoseNumber is null, string concatenation inserts the text "null" into the
        // phone parameter instead of failing.
        val url = "https://api.whatsapp.com/send?phone=" + response.data?.diagnoseNumber
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        // This throws ActivityNotFoundException when no installed app handles the view intent.
        activity.startActivity(i)
    }
}
