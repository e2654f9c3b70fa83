/*
 * Pairs an honor id with a flag for whether its progress is shown.
 */
package honor

class HonorProgressParams(
    val honorId: Long,
    val isShowProgress: Boolean,
)
