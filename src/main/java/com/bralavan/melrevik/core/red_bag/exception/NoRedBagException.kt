/*
 * Plain Exception subclass that carries only a caller-supplied message.
 */
package com.bralavan.melrevik.core.red_bag.exception

class NoRedBagException(message: String): Exception(message)
