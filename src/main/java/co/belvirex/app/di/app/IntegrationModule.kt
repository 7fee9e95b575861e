package co.belvirex.app.di.app

import co.belvirex.app.models.settings.integrations.IntegrationHelper

import dagger.Module
import dagger.Provides

@Module
interface IntegrationModule {

    companion object {
        @Provides
        fun providesIntegrationHelper(): IntegrationHelper = IntegrationHelper
    }
}
