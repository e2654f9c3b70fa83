/*
 * Holds public x and y floats plus a third float readable only inside.
 */
package app.graphics

class FloatTriple(
    val x: Float,
    val y: Float,
    private val value: Float
)
