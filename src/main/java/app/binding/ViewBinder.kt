/*
 * Reads the LayoutRes or MenuRes annotation from an object's runtime class by reflection. It then
 * turns that annotation into a resource id or an inflated view. When the annotation is absent,
 * callers get -1 or null and must handle that case themselves.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewBinder {
    /**
     * Returns the LayoutRes value, or -1 when the runtime class has no such annotation. An
     * annotated value of -1 looks the same as no annotation.
     */
    fun <T: Any> getLayoutId(target: T): Int {
        @Suppress("UNCHECKED_CAST")
        val targetClass = target::class.java as Class<T>
        val viewAnnotation = targetClass.getAnnotation(LayoutRes::class.java)
        return viewAnnotation?.value ?: -1
    }


    fun <T: Any> createView(
        target: T,
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // Inflates without attaching, so the caller must add the returned view. The container is
        // still passed so that layout params can be derived from it.
        return inflateView(target, inflater, container, false)
    }


    fun <T: Any> inflateView(
        target: T,
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): View? {
        @Suppress("UNCHECKED_CAST")
        val targetClass = target::class.java as Class<T>
        val viewAnnotation = targetClass.getAnnotation(LayoutRes::class.java)
        // Returns null without touching the inflater when there is no annotation. With
        // attachToRoot true and a non-null container, the returned view is the container itself.
        return if (viewAnnotation == null) null else inflater.inflate(
            viewAnnotation.value,
            container,
            attachToRoot
        )
    }


    /**
     * Same lookup as getLayoutId, but for MenuRes, with -1 when absent.
     */
    fun <T: Any> getMenuId(target: T): Int {
        @Suppress("UNCHECKED_CAST")
        val targetClass = target::class.java as Class<T>
        val viewAnnotation = targetClass.getAnnotation(MenuRes::class.java)
        return viewAnnotation?.value ?: -1
    }


}
