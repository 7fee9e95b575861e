package co.belvirex.app.di.app

import dagger.Module

@Module
interface IntegrationModule
