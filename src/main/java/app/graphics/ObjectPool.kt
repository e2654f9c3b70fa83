/*
 * Keeps up to maxPoolSize released instances in a fixed array used as a stack. release pushes an
 * instance, and acquire pops the most recently released one or returns null when the pool is
 * empty.
 */
package app.graphics

/**
 * 对象可用池, 复用缓存
 */
open class ObjectPool<T>(maxPoolSize: Int) {
    /** 容器  */
    private val elements: Array<Any?>
    /** 池中对象数量  */
    private var size = 0

    /** 判断该T在容器中是否已经有了（按引用比较），有返回true否则false  */
    private fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (elements[i] === instance) {
                return true
            }
        }
        return false
    }

    /** 在可用池中如果有有东西可以取出，否则返回null  */
    open fun acquire(): T? {
        return if (size > 0) {
            val i = --size
            val element = elements[i]
            // Clearing the slot drops the pool's reference to the object handed out.
            elements[i] = null
            element as T?
        } else null
    }

    /**
     * 释放instance,如果在容器中存在就抛异常，没有且还有空余则添加到可用池，没有且不足则不添加返回false，成功添加则返回true
     */
    open fun release(instance: T): Boolean {
        // A reference-equal duplicate throws IllegalStateException; when the pool is full, false
        // tells the caller the object was not kept.
        check(!contains(instance)) { "Already in the pool!" }
        return if (size < elements.size) {
            elements[size] = instance
            size++
            true
        } else {
            false
        }
    }

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        elements = arrayOfNulls(maxPoolSize)
    }
}
