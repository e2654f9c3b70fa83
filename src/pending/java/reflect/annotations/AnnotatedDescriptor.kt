/*
 * Marker interface adding nothing beyond AnnotatedOwner's annotation lookup.
 */
package reflect.annotations

interface AnnotatedDescriptor : AnnotatedOwner
