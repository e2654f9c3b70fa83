/*
 * Gives empty bodies for the scroll and scroll-state callbacks of OnPageChangeListener, so
 * subclasses implement only the rest.
 */
package app.banner

import com.youth.banner.listener.OnPageChangeListener

abstract class EmptyPageChangeListener : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
