package com.calverex.smart.theme.dynamic.resource.api

import com.calverex.smart.api.service.MicroService

/**
 * Controller service for application of resources
 *
 */
abstract class AbsDynamicBoolService : MicroService() {
    /**
     * Resolve resource identifier to boolean value
     *
     * @param resourceId Resource identifier of boolean resource
     */
    abstract fun resolveBoolean(resourceId: Int): Boolean
    /**
     * Nullable counterpart of resolveBoolean, so callers must handle a null result and pick their
     * own fallback value.
     */
    abstract fun resolveBooleanOrNull(resourceId: Int): Boolean?

    /**
     * Set parameter used for application of dynamic resources
     */
    abstract fun applyEffect(effect: Boolean)
}
