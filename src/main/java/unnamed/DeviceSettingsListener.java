/*
 * Declares no members of its own; everything comes from fe3.
 */
package unnamed;

public interface DeviceSettingsListener extends fe3 {
}
