package tv.mirada.iris.android.televisa.remoteControl.oldRemote.view

/**
 * The keys of the navigational remote; key is the name sent to the box in the send_key command.
 */
enum class RemoteControlKeyCodes(val key: String) {
    StandBy("KEY_POWER"),
    KeyUp("KEY_UP"),
    KeyDown("KEY_DOWN"),
    KeyLeft("KEY_LEFT"),
    KeyRight("KEY_RIGHT"),
    KeySelect("KEY_OK"),
    KeyRewind("KEY_REWIND"),
    KeyPause("KEY_PAUSE"),
    KeyFf("KEY_FASTFORWARD"),
    KeyBack("KEY_BACK"),
    KeySearch("KEY_SEARCH"),
    KeyMenu("KEY_MENU")
}
