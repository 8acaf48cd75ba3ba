/*
 * Runtime-visible annotation that attaches an integer layout id to a class.
 */
package app.binding

@Target(AnnotationTarget.CLASS, AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class LayoutRes(val value: Int)
