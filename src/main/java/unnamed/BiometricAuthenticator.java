/*
 * Reports whether the device can authenticate as an int status code, choosing a check by SDK
 * level: the platform BiometricManager from API 30 up, a BiometricHelper call on API 29, and
 * keyguard and fingerprint-manager checks below that. The first constructor prepares both helpers
 * from an AuthProvider's context. canAuthenticate needs provider to be that AuthProvider, and
 * canAuthenticateWithFingerprint needs fingerprintHelper to be an AppContextHolder.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

public final class BiometricAuthenticator {
    public Object fingerprintHelper;
    public Object provider;
    public Object biometricManager;

    public BiometricAuthenticator(AuthProvider authProvider) {
        this.provider = authProvider;
        int sdkInt = Build.VERSION.SDK_INT;
        Context context = authProvider.context;
        // On API 29 both fields are set, since the manager covers 29 and up and the context holder
        // covers 29 and below.
        this.biometricManager = sdkInt >= 29 ? BiometricHelper.createBiometricManager(context) : null;
        this.fingerprintHelper = sdkInt <= 29 ? new AppContextHolder(context) : null;
    }

    public BiometricAuthenticator(FingerprintHelper fingerprintHelper) {
        this.fingerprintHelper = fingerprintHelper;
    }

    public BiometricAuthenticator() {
        this.provider = new ProviderCallback(this, 7);
    }


    public final int canAuthenticate() {
        if (Build.VERSION.SDK_INT >= 30) {
            Object object = this.biometricManager;
            // Returns 1 when no manager was created for this API level.
            if (object == null) {
                return 1;
            }
            return BiometricManagerHelper.canAuthenticate((BiometricManager) object, 255);
        } else if (!ComposeUtils2.isSupportedCombination(255)) {
            return -2;
        } else {
            // Below API 30, a missing KeyguardManager returns 12 before any other check runs.
            if (KeyguardHelper.getKeyguardManager(((AuthProvider) this.provider).context) == null) {
                return 12;
            }
            if (ComposeUtils2.isDeviceCredentialAllowed(255)) {
                KeyguardManager keyguardManager = KeyguardHelper.getKeyguardManager(((AuthProvider) this.provider).context);
                boolean insecure = keyguardManager == null ? true : !KeyguardHelper.isDeviceSecure(keyguardManager);
                // When device credentials are allowed, the result is 0 if the keyguard reports a
                // secure device and 11 otherwise.
                return !insecure ? 0 : 11;
            } else if (Build.VERSION.SDK_INT == 29) {
                Object object2 = this.biometricManager;
                return object2 != null ? BiometricHelper.canAuthenticate((BiometricManager)object2) : 1;
            } else if (Build.VERSION.SDK_INT != 28) {
                return canAuthenticateWithFingerprint();
            } else {
                Context context = ((AuthProvider) this.provider).context;
                boolean hasPermission = context != null && context.getPackageManager() != null && PackageUtils.hasFingerprint(context.getPackageManager());
                if (!hasPermission) {
                    return 12;
                }
                KeyguardManager keyguardManager = KeyguardHelper.getKeyguardManager(((AuthProvider) this.provider).context);
                boolean insecure = keyguardManager == null ? true : !KeyguardHelper.isDeviceSecure(keyguardManager);
                // On API 28 with a secure device, the fingerprint result collapses to 0 or -1; for
                // example, no enrolled fingerprints gives 11 from the fingerprint check but -1
                // here. An insecure device returns the fingerprint result unchanged.
                return insecure ? canAuthenticateWithFingerprint() : (canAuthenticateWithFingerprint() != 0 ? -1 : 0);
            }
        }
    }

    /**
     * Checks run in order: a missing helper gives 1, no manager or no hardware gives 12, no
     * enrolled fingerprints gives 11, otherwise 0. The manager is looked up again for the second
     * check.
     */
    public final int canAuthenticateWithFingerprint() {
        if (this.fingerprintHelper == null) {
            return 1;
        }
        FingerprintManager fingerprintManager = FingerprintUtils.getFingerprintManager(((AppContextHolder) this.fingerprintHelper).context);
        boolean hasFingerprintHardware = fingerprintManager != null && FingerprintUtils.isHardwareDetected(fingerprintManager);
        if (!hasFingerprintHardware) {
            return 12;
        }
        fingerprintManager = FingerprintUtils.getFingerprintManager(((AppContextHolder) this.fingerprintHelper).context);
        boolean hasEnrolledFingerprints = fingerprintManager != null && FingerprintUtils.hasEnrolledFingerprints(fingerprintManager);
        if (!hasEnrolledFingerprints) {
            return 11;
        }
        return 0;
    }
}
