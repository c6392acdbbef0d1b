package com.calverex.smart.theme.dynamic.resource.api

import android.graphics.drawable.Drawable
import android.net.Uri
import com.calverex.smart.api.service.MicroService

/**
 * Drawable application resources service
 *
 */
abstract class AbsDynamicDrawableService : MicroService() {
    /**
     * Resolve to drawable for display mode resource
     *
     * @param resourceId Drawable resource identifier
     */
    abstract fun resolveDrawable(resourceId: Int): Drawable?

    /**
     * Resolve to uri for display of dynamic resource
     *
     * @param resourceId Drawable resource identifier
     */
    abstract fun resolveUri(resourceId: Int) : Uri?

    /**
     * Before resolving to drawable, confirm the theme is included to apply
     *
     * @param resourceId Drawable resource identifier
     */
    abstract fun hasResource(resourceId: Int): Boolean
    /**
     * Set parameter used for application of dynamic resources
     */
    abstract fun applyEffect(effect: Boolean)
}
