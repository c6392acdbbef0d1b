/*
 * Checks both dynamic resource services against the app's real resources in Robolectric. It asks
 * for a real bool and a mipmap, for a string id where a bool or drawable is wanted, and for id 0.
 * It also checks that turning the effect off gives null and turning it back on restores the
 * result.
 */
package com.calverex.smart.theme.dynamic.resource

import com.calverex.smart.map.ui.outdoor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DynamicResourceServicesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun boolServiceResolvesWhileEffectOn() {
        val service = DynamicBoolService(context)
        assertEquals(true, service.resolveBooleanOrNull(R.bool.is_dynamic_theme))
        assertEquals(true, service.resolveBoolean(R.bool.is_dynamic_theme))
        // A string id is not a boolean, so the lookup throws and the service returns null.
        assertNull(service.resolveBooleanOrNull(R.string.app_name))
        assertEquals(false, service.resolveBoolean(R.string.app_name))
        service.applyEffect(false)
        // With the effect off, even a real bool resolves to null.
        assertNull(service.resolveBooleanOrNull(R.bool.is_dynamic_theme))
        service.applyEffect(true)
        assertEquals(true, service.resolveBoolean(R.bool.is_dynamic_theme))
    }

    @Test
    fun drawableServiceResolvesWhileEffectOn() {
        val service = DynamicDrawableService(context)
        assertEquals(true, service.hasResource(R.mipmap.a))
        assertNotNull(service.resolveDrawable(R.mipmap.a))
        // The expected URI is the package name, the type mipmap and the entry a.
        assertEquals("android.resource://${context.packageName}/mipmap/a", service.resolveUri(R.mipmap.a).toString())
        assertEquals(false, service.hasResource(R.string.app_name))
        // Id 0 names no resource, so hasResource is false and the URI is null.
        assertNull(service.resolveUri(0))
        service.applyEffect(false)
        // With the effect off, hasResource fails, so no drawable is loaded.
        assertNull(service.resolveDrawable(R.mipmap.a))
        service.applyEffect(true)
        assertNotNull(service.resolveDrawable(R.mipmap.a))
    }
}
