/*
 * Gives drawables and mipmaps from the app's own resources, gated by hasResource, which both
 * resolve methods call first.
 */
package com.calverex.smart.theme.dynamic.resource

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.ContextCompat
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService

/**
 * Resolves drawables and mipmaps from the theme that the app ships.
 */
class DynamicDrawableService(private val context: Context) : AbsDynamicDrawableService() {
    private var effect = true

    override fun resolveDrawable(resourceId: Int): Drawable? =
        if (hasResource(resourceId)) ContextCompat.getDrawable(context, resourceId) else null

    override fun resolveUri(resourceId: Int): Uri? = if (!hasResource(resourceId)) null else with(context.resources) {
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${getResourcePackageName(resourceId)}/" +
            "${getResourceTypeName(resourceId)}/${getResourceEntryName(resourceId)}")
    }

    /**
     * The && operator short-circuits, so while the effect is off no lookup happens and every id
     * reads false.
     */
    override fun hasResource(resourceId: Int): Boolean = effect && try {
        // Only ids whose type is drawable or mipmap count. A string id gives false, and an unknown
        // id such as 0 throws, which gives false below.
        context.resources.getResourceTypeName(resourceId) in setOf("drawable", "mipmap")
    } catch (e: Resources.NotFoundException) {
        false
    }

    override fun applyEffect(effect: Boolean) {
        this.effect = effect
    }
}
