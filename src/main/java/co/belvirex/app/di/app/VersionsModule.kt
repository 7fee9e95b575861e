/*
 * Supplies the mobile versions API and maps the versions data-source and repository interfaces
 * onto their classes. The Retrofit service is built from a client for the base URL that
 * BuildConfigUtil gives, using the RetrofitHelper and logger from the graph. The @Binds methods
 * have no body, because the graph hands out the bound class wherever the interface is requested.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.apiservices.BelvirexMobileVersionsService
import co.belvirex.app.utils.dataSources.versions.VersionsDataSource
import co.belvirex.app.utils.dataSources.versions.VersionsDataSourceInterface
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.versions.VersionsRepository
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface
import co.belvirex.utilities.LogHelperInterface

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface VersionsModule {

    companion object {

        @Provides
        fun providesBelvirexMobileVersionsService(
            retrofitHelper: RetrofitHelper,
            logger: LogHelperInterface
        ): BelvirexMobileVersionsService {
            return try {
                retrofitHelper.createClient(BuildConfigUtil().mobileBelvirexUrl)
                    .create(BelvirexMobileVersionsService::class.java)
            } catch (exception: Exception) {
                // exception.message can be null and is passed on unchanged. Rethrowing makes the
                // graph fail instead of injecting no service.
                logger.logError("VersionsModule", exception.message)
                throw exception
            }
        }
    }

    @Binds
    fun bindsVersionsDataSource(versionsDataSource: VersionsDataSource): VersionsDataSourceInterface

    @Binds
    fun bindsVersionsRepository(versionsRepository: VersionsRepository): VersionsRepositoryInterface
}
