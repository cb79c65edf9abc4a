/*
 * Registers a Koin module that builds four screen view models. Each view model gets a new
 * repository, created from the Android context when that view model is created. Every repository
 * takes the context's language and the value of DownloadUtil.getWideVineId(). The pay-TV
 * repository also gets an API service built from the stored session token and device id. Nothing
 * here is cached, so every view model creation builds new repositories.
 */
package com.talletia.iptvclient.android.idmnc.di.module

import android.content.Context

import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymenthistory.DetailPaymentHistoryViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.paymenthistory.PaymentHistoryViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.paymentpage.EMoneyPaymentViewModel
import com.talletia.iptvclient.android.idmnc.ui.selfcare.SelfCareViewModel

import id.cyvobex.network.api.service.legacy.ApiService
import id.cyvobex.network.api.service.legacy.ApiServiceGenerator
import id.cyvobex.network.repository.PayTvRepository
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.repository.SelfCareRepository

import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { DetailPaymentHistoryViewModel(repository = paymentRepo(androidContext()), context = get()) }
    viewModel { PaymentHistoryViewModel(repository = paymentRepo(androidContext()), context = get()) }
    viewModel { EMoneyPaymentViewModel(repository = paymentRepo(androidContext()), context = get()) }
    // This view model takes two repositories: a SelfCareRepository and a PayTvRepository.
    viewModel { SelfCareViewModel(repository = selfCareRepo(androidContext()), selfcareRepository = payTvRepo(androidContext()), context = get()) }
}

internal fun paymentRepo(context: Context): PaymentRepository {
    return PaymentRepository(languagePref = context.getLanguage(), ds = DownloadUtil.getWideVineId())
}

internal fun selfCareRepo(context: Context): SelfCareRepository {
    return SelfCareRepository(languagePref = context.getLanguage(), ds = DownloadUtil.getWideVineId())
}

internal fun payTvRepo(context: Context): PayTvRepository {
    return PayTvRepository(api = context.apiService(), languagePref = context.getLanguage(), ds = DownloadUtil.getWideVineId())
}

/**
 * This builds a new service on every call, and it creates two AuthSession objects: one to read the
 * token and one to read the device id.
 */
private fun Context.apiService() =
    ApiServiceGenerator.createService(ApiService::class.java, authSession().token, this.getLanguage(), authSession().deviceId)

/**
 * This wraps the context in a new AuthSession on every call, so no session object is kept.
 */
private fun Context.authSession() = AuthSession(this)
