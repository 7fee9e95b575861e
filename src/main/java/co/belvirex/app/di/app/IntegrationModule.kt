/*
 * Exposes the IntegrationHelper object and two nullable SailthruIntegration lookups.
 * providesSailthru calls the helper object directly, while providesSailthruMarketing uses the
 * injected helper; both refer to the same object. Each lookup uses a safe cast, so an absent entry
 * or one of another type gives null instead of throwing.
 */
package co.belvirex.app.di.app

import co.belvirex.app.models.sailthru.SailthruIntegration
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.commondomain.integrations.IntegrationValues

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
interface IntegrationModule {

    companion object {
        @Provides
        fun providesIntegrationHelper(): IntegrationHelper = IntegrationHelper

        /**
         * The enabled Sailthru integration of the app's settings, or null.
         */
        @Provides
        @Named("Sailthru")
        fun providesSailthru(): SailthruIntegration? =
            IntegrationHelper.getIntegration(IntegrationValues.SAILTHRU) as? SailthruIntegration

        /**
         * Same lookup as above for the SAILTHRU_MARKETING key. Being nullable, the binding's
         * consumers must handle null.
         */
        @Provides
        @Named("SailthruMarketing")
        fun providesSailthruMarketing(integrationHelper: IntegrationHelper): SailthruIntegration? =
            integrationHelper.getIntegration(IntegrationValues.SAILTHRU_MARKETING) as? SailthruIntegration
    }
}
