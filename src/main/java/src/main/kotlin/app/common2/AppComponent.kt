package app.common2

import androidx.room.Room
import api.NetworkApi
import api.PayApi
import app.watermark.repository.LastUsedWatermarkDao
import app.watermark.repository.WatermarkTemplateDao
import com.torravia.cammark.db.AppDatabase
import java.util.Collections
import network.NetworkService

/**
 * Each provider wraps a SwitchingProvider whose id must match a branch in SwitchingProvider.get.
 */
class AppComponent(val module: f8.a_2) :
    UserAgreementClick() {

    val self: AppComponent = this
    val networkApiProvider: k8.a_2<NetworkApi> =
        i8.a_2.a(SwitchingProvider(this, 0))
    val payApiProvider: k8.a_2<PayApi> =
        i8.a_2.a(SwitchingProvider(this, 1))
    /**
     * The DAO providers (ids 2 and 4) get their DAOs from this database provider, so they share
     * one database.
     */
    val appDatabaseProvider: k8.a_2<AppDatabase> =
        i8.a_2.a(SwitchingProvider(this, 3))
    val daoProvider: k8.a_2<WatermarkTemplateDao> =
        i8.a_2.a(SwitchingProvider(this, 2))
    val otherDaoProvider: k8.a_2<LastUsedWatermarkDao> =
        i8.a_2.a(SwitchingProvider(this, 4))

    override fun inject() {
    }

    override fun getNetworkApi(): NetworkApi {
        return networkApiProvider.get()
    }

    override fun getPayApi(): PayApi {
        return payApiProvider.get()
    }

    /**
     * Always returns the same empty, immutable set.
     */
    override fun emptyBooleanSet(): Set<Boolean> {
        return Collections.emptySet()
    }

    override fun newSubcomponent(): ApiException {
        return ApiException(self)
    }

    // Creates the binding that belongs to the given provider id
    class SwitchingProvider<T>(
        val component: AppComponent,
        val providerId: Int
    ) :
        k8.a_2<T> {
        override fun get(): T {
            // An id without a branch throws AssertionError carrying that id.
            val result: T = when (providerId) {
                0 -> NetworkService.instance().create(NetworkApi::class.java) as T
                1 -> NetworkService.instance().create(PayApi::class.java) as T
                2 -> component.appDatabaseProvider.get().watermarkDao() as T
                3 -> {
                    val context = component.module.a
                    e5.c_2.c(context)
                    // The file name fixes where data is stored. Renaming it would open a new,
                    // empty database.
                    Room.databaseBuilder(
                        context,
                        AppDatabase::class.java,
                        "watermark.db"
                    ).build() as T
                }
                4 -> component.appDatabaseProvider.get().itemDao() as T
                else -> throw AssertionError(this.providerId)
            }
            // The result is passed through the same check as the context above before it is
            // returned.
            e5.c_2.c(result)
            return result
        }
    }
}
