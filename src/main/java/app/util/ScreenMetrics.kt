/*
 * Process-wide holder whose fields any code can read or overwrite.
 */
package app.util

/**
 * Screen metrics that CustomApplication reads once (filled); until then density and sizes are zero.
 */
object ScreenMetrics {
    var filled = false
    var density = 0.0f
    var heightPixels = 0
    var widthPixels = 0
}
