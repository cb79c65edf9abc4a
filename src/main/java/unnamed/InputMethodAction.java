/*
 * Lists the four input-method commands: start or stop input, and show or hide the keyboard.
 */
package unnamed;

public enum InputMethodAction {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard
}
