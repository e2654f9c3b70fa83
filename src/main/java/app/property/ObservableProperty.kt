/*
 * Base delegate holding one value, which subclasses can veto or observe on every write.
 */
package app.property

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) :
    ReadWriteProperty<Any?, V> {
    private var value = initialValue


    override fun getValue(thisRef: Any?, property: KProperty<*>)= value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A false result from beforeChange leaves the stored value unchanged and skips
        // afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        // afterChange runs after the new value is stored, with the previous one passed as
        // oldValue.
        afterChange(property, oldValue, value)
    }

    protected open fun beforeChange(
        property: KProperty<*>,
        oldValue: V,
        newValue: V
    ): Boolean {
        return true
    }

    protected open fun afterChange(
        property: KProperty<*>,
        oldValue: V,
        newValue: V
    ) {
    }
}
