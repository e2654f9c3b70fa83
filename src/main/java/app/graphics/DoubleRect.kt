/*
 * Holds a rectangle as doubles; only width and height are readable from outside.
 */
package app.graphics

class DoubleRect(private val x: Double, private val y: Double, val width: Double, val height: Double)
