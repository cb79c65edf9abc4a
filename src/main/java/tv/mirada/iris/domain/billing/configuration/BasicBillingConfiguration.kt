package tv.mirada.iris.domain.billing.configuration

sealed class BasicBillingConfiguration
