/*
 * Drives DFChromeClient by hand and watches both the DiffLayerWebView and its ThingUniContext,
 * which records every event handed to it. Each progress value must reach the view. The first 100
 * must dispatch exactly one load event, from the view, whose detail carries the loaded URL as src.
 * A repeated 100 must not dispatch again.
 */
package com.calverex.smart.plugin.tunidlwebviewmanager.client

import com.calverex.smart.plugin.tunidlwebviewmanager.view.DiffLayerWebView
import com.calverex.smart.uni.ThingUniContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DFChromeClientTest {
    @Test
    fun progressReachesViewAndFirst100DispatchesLoad() {
        val uniContext = ThingUniContext()
        val view = DiffLayerWebView(RuntimeEnvironment.getApplication(), uniContext)
        val webViewClient = DFWebViewClient()
        val client = DFChromeClient(view, webViewClient)
        view.webViewClient = webViewClient
        view.webChromeClient = client
        // This load sets the URL that the load event reports as src.
        view.loadUrl("file:///android_asset/mini/index.html")

        client.onProgressChanged(view, 30)
        assertEquals(30, view.progress)
        assertEquals(0, uniContext.events.size)
        client.onProgressChanged(view, 100)
        // The repeated 100 checks that the load event is sent once, not on every 100.
        client.onProgressChanged(view, 100)
        assertEquals(100, view.progress)
        assertEquals(1, uniContext.events.size)
        // Each record is {view, name, detail}, taken apart through Kotlin's componentN functions
        // on arrays.
        val (source, name, detail) = uniContext.events[0]
        assertSame(view, source)
        assertEquals("load", name)
        assertEquals(mapOf("src" to "file:///android_asset/mini/index.html"), detail)
    }
}
