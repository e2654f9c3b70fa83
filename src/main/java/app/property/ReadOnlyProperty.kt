/*
 * Contract for a delegate that supplies a property's value on read.
 */
package app.property

import kotlin.reflect.KProperty

interface ReadOnlyProperty<in T, out V> {
    public operator fun getValue(thisRef: T, property: KProperty<*>): V
}
