/*
 * Holds the old-user check result; the flag defaults to false.
 */
package com.dratavan.xchat_android_core.radish.regression.bean

class RegressionInfo(var isRegressionPrize: Boolean = false)
