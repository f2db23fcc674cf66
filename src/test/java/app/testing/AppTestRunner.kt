package app.testing

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.security.Security

/**
 * Robolectric, with the manifest's content providers created before Application.onCreate, as
 * Android does (Robolectric creates none by default): Firebase and Airship start through theirs.
 * The device's key store is stood in for by [AndroidKeyStoreStandIn].
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    init {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreStandIn())
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
