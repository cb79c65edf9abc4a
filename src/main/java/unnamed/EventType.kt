package unnamed

/**
 * Events an element component is told about by its page; SERVICE: a service the component shows
 * data of has changed.
 */
enum class EventType {
    SERVICE
}
