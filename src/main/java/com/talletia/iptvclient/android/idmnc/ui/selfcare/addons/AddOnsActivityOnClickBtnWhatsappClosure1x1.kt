package com.talletia.iptvclient.android.idmnc.ui.selfcare.addons

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import id.cyvobex.network.api.response.ResponseApiWhatsapp
import id.cyvobex.network.models.nextgen.base.BaseResponse
import id.cyvobex.network.models.nextgen.base.holder.NoMeta

// Opens a WhatsApp chat with the diagnose number from the response
internal class AddOnsActivityOnClickBtnWhatsappClosure1x1(private val activity: AddOnsActivity) :
    Function1<BaseResponse<ResponseApiWhatsapp, NoMeta>, Unit> {

    override fun invoke(response: BaseResponse<ResponseApiWhatsapp, NoMeta>) {
        // If data or diagnoseNumber is null, no chat is opened.
        val number = response.data?.diagnoseNumber ?: return
        val url = "https://api.whatsapp.com/send?phone=" + number
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        // Nothing is opened when no installed app handles the view intent.
        try {
            activity.startActivity(i)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
