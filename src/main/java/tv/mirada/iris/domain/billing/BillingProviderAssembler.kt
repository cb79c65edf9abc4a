package tv.mirada.iris.domain.billing

interface BillingProviderAssembler {
    fun isEnabled(): Boolean
    fun isReady(): Boolean
}
