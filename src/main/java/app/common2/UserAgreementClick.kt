package app.common2

import dagger.hilt.internal.GeneratedComponent
import entrypoint.PayEntryPoint

/**
 * The app-wide component that AppComponent fills: the application holds one (BaseApplication),
 * and dagger.hilt.EntryPoints casts it to the entry points it implements.
 */
abstract class UserAgreementClick : GeneratedComponent, PayEntryPoint {
    abstract fun inject()

    abstract fun emptyBooleanSet(): Set<Boolean>

    /**
     * Each call makes a new child component that reaches its services through this one.
     */
    abstract fun newSubcomponent(): ApiException
}
