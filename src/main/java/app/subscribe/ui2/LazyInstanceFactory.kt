/*
 * Function object that returns a fresh CountDownPreference on every invocation.
 */
package app.subscribe.ui2

/**
 * 负责创建 CountDownPreference 实例
 */
object LazyInstanceFactory : () -> CountDownPreference {
    override fun invoke(): CountDownPreference = CountDownPreference()
}
