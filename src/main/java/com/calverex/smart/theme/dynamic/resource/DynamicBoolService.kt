/*
 * Looks boolean resources up in the app's own resources while the effect switch is on.
 */
package com.calverex.smart.theme.dynamic.resource

import android.content.Context
import android.content.res.Resources
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicBoolService

/**
 * Resolves boolean resources from the theme that the app ships.
 */
class DynamicBoolService(private val context: Context) : AbsDynamicBoolService() {
    private var effect = true

    /**
     * Folds the nullable answer to false, so an effect that is off, a missing id and a non-boolean
     * id all read false.
     */
    override fun resolveBoolean(resourceId: Int): Boolean = resolveBooleanOrNull(resourceId) ?: false

    /**
     * The effect is checked first, so no lookup happens while it is off.
     */
    override fun resolveBooleanOrNull(resourceId: Int): Boolean? = if (!effect) null else try {
        context.resources.getBoolean(resourceId)
    } catch (e: Resources.NotFoundException) {
        null
    }

    override fun applyEffect(effect: Boolean) {
        this.effect = effect
    }
}
