/*
 * Wraps the Application so code can reach it directly or through javax.inject Providers. Every
 * provider and context() give back the same Application instance.
 */
package app.base.lib.core.app.di

import android.app.Application
import android.content.Context
import javax.inject.Provider

/** The app component that the code reads through AppComponentHolder: the application and its context. */
class BaseAppComponent(private val application: Application) {
    @JvmField
    val applicationProvider = Provider { application }

    @JvmField
    val contextProvider = Provider<Context> { application }

    fun contextProvider() = contextProvider

    fun context(): Context = application
}
