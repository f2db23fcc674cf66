/*
 * Concrete subclass of ResourceIds that adds nothing and only exposes the inherited drawable ids.
 */
package resources

class DefaultResourceIds : ResourceIds()
