/*
 * Holds app-wide objects as lazily built providers. Each field wraps a SwitchingProvider in
 * DoubleCheck, so the first get() builds the object and later calls return the cached one.
 * SwitchingProvider uses its integer id to choose what to build: the Retrofit services, or the
 * Room database and its DAOs. Both DAO bindings obtain the database through appDatabaseProvider,
 * so they share one database instance.
 */
package app.common2

import androidx.room.Room
import api.NetworkApi
import api.PayApi
import app.watermark.repository.LastUsedWatermarkDao
import app.watermark.repository.WatermarkTemplateDao
import com.torravia.cammark.db.AppDatabase
import java.util.Collections
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import network2.ErrorHandlers

class AppComponent(val module: ApplicationContextModule) :
    UserAgreementClick() {

    /**
     * Reference to this component, which newSubcomponent passes to ApiException.
     */
    val self: AppComponent = this
    val networkApiProvider: Provider<NetworkApi> =
        DoubleCheck.provider<NetworkApi>(SwitchingProvider<NetworkApi>(this, 0))
    val payApiProvider: Provider<PayApi> =
        DoubleCheck.provider<PayApi>(SwitchingProvider<PayApi>(this, 1))
    val appDatabaseProvider: Provider<AppDatabase> =
        DoubleCheck.provider<AppDatabase>(SwitchingProvider<AppDatabase>(this, 3))
    /**
     * Ids 2 and 4 read appDatabaseProvider only inside get(), so the order of these field
     * declarations does not matter at construction time.
     */
    val daoProvider: Provider<WatermarkTemplateDao> =
        DoubleCheck.provider<WatermarkTemplateDao>(SwitchingProvider<WatermarkTemplateDao>(this, 2))
    val otherDaoProvider: Provider<LastUsedWatermarkDao> =
        DoubleCheck.provider<LastUsedWatermarkDao>(SwitchingProvider<LastUsedWatermarkDao>(this, 4))

    override fun inject() {
    }

    override fun getNetworkApi(): NetworkApi {
        return networkApiProvider.get()
    }

    override fun getPayApi(): PayApi {
        return payApiProvider.get()
    }

    override fun emptyBooleanSet(): Set<Boolean> {
        return Collections.emptySet()
    }

    /**
     * Builds and returns an ApiException bound to this component; it does not throw it.
     */
    override fun newSubcomponent(): ApiException {
        return ApiException(self)
    }

    // Creates the binding that belongs to the given provider id
    class SwitchingProvider<T : Any>(
        val component: AppComponent,
        val providerId: Int
    ) :
        Provider<T> {
        /**
         * Chooses the binding by providerId. Ids 0 and 1 create services from
         * ErrorHandlers.getRetrofit(), id 3 builds the Room database file watermark.db from the
         * application context, and ids 2 and 4 take DAOs from that database. Any other id throws
         * an AssertionError that carries the id.
         */
        override fun get(): T {
            val result: T = when (providerId) {
                0 -> ErrorHandlers.getRetrofit().create(NetworkApi::class.java) as T
                1 -> ErrorHandlers.getRetrofit().create(PayApi::class.java) as T
                2 -> component.appDatabaseProvider.get().watermarkDao() as T
                3 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.module)
                    Preconditions.checkNotNullFromProvides(context)
                    Room.databaseBuilder(
                        context,
                        AppDatabase::class.java,
                        "watermark.db"
                    ).build() as T
                }
                4 -> component.appDatabaseProvider.get().itemDao() as T
                else -> throw AssertionError(this.providerId)
            }
            Preconditions.checkNotNullFromProvides(result)
            return result
        }
    }
}
