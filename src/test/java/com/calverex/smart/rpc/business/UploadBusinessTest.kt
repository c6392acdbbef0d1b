/*
 * Runs UploadBusiness against a local ApiServer, reached through the system property that Business
 * reads, with a session set. request calls requestUploadSign and pumps the main looper until the
 * listener answers. The tests check the returned sign's fields, then three failures: a server-side
 * parameter error, the client-side session check and a refused connection.
 */
package com.calverex.smart.rpc.business

import android.os.Looper
import com.calverex.sdk.user.bean.StorageSign
import com.calverex.smart.android.network.Business
import com.calverex.smart.server.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UploadBusinessTest {
    /**
     * Port 0 lets the system choose a free port, and url() reports the one actually bound.
     */
    private val server = ApiServer(0)

    /**
     * JUnit makes a new instance per test, so each test gets its own server, URL and session.
     */
    init {
        System.setProperty(Business.SERVER_PROPERTY, server.url())
        Business.setSessionId("session-1")
    }

    @After
    fun stop() = server.stop()

    private fun request(fileName: String): Any {
        var answer: Any? = null
        UploadBusiness().requestUploadSign(fileName, "image/jpeg", "PUT", "avatar", object : Business.ResultListener<StorageSign> {
            override fun onSuccess(result: StorageSign) { answer = result }
            override fun onFailure(errorCode: String, errorMsg: String) { answer = "$errorCode: $errorMsg" }
        })
        // Callbacks are posted to the main looper, which Robolectric runs only when idled, so the
        // loop sleeps 5 ms, then idles, for up to 5 seconds. With no answer by then, answer!!
        // throws.
        val end = System.currentTimeMillis() + 5000
        while (answer == null && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return answer!!
    }

    @Test
    fun requestUploadSignGivesSignFromServer() {
        val sign = request("a.jpg") as StorageSign
        assertEquals("avatar/a.jpg", sign.objectKey)
        // Expiration is in seconds, so it is scaled to milliseconds before comparing.
        assertTrue(sign.expiration * 1000 > System.currentTimeMillis())
        // 64 hex characters are the 32 bytes of the HmacSHA256 digest, two characters per byte.
        assertEquals(64, sign.sign.length)
    }

    @Test
    fun failuresReachListener() {
        // The text is the one ApiServer sends for an empty uploadFileName.
        assertEquals("PARAM_ILLEGAL: uploadFileName is empty", request(""))
        Business.setSessionId(null)
        // The text is the one Business posts before any request is sent, not the server's "session
        // required".
        assertEquals("USER_SESSION_INVALID: not signed in", request("a.jpg"))
        Business.setSessionId("session-1")
        server.stop()
        // With the server stopped, the connection is refused, and Business prefixes the
        // exception's text with NETWORK_ERROR.
        assertTrue((request("a.jpg") as String).startsWith("NETWORK_ERROR: java.net.ConnectException"))
    }
}
