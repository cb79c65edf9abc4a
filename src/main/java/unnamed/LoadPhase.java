/*
 * Three load phases declared in order Initial, Main, Final, with ordinals 0 to 2.
 */
package unnamed;

public enum LoadPhase {

    Initial,
    Main,
    Final;


    LoadPhase() {
    }
}
