/*
 * Declares ObjectHolder as a TypedBase fixed to Any, adding no members.
 */
package unnamed

class ObjectHolder() : TypedBase<Any>()
