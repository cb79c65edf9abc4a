/*
 * Holds the startup configuration as an immutable value: environment, region, service URLs,
 * version, an int-coded enableMode, nested home and assistant settings, a device type and an
 * optional prefetch flag. The constructor passes enableMode to EnumOrdinals.requireNonNull before
 * it stores the fields. equals, hashCode and toString each go through all eleven fields in the
 * same order, and hashCode and toString route enableMode through helper methods.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BootstrapConfig {
  public final String environment;
  public final String region;
  public final String baseUrl;
  public final String baseImageUrl;
  public final int enableMode;
  public final String mqttUrl;
  public final String version;
  public final GoToHomeConfig goToHome;
  public final AssistantCloudConfig assistantCloudToCloud;
  public final String deviceType;
  public final Boolean epgPrefetchDisabled;

  /**
   * The parameter order differs from the field declaration order, with version first here; no
   * argument except enableMode goes through a check.
   */
  public BootstrapConfig(String version, String environment, String region, String baseUrl, String baseImageUrl, int enableMode, String mqttUrl, GoToHomeConfig goToHomeConfig, AssistantCloudConfig assistantCloudConfig, String deviceType, Boolean epgPrefetchDisabled) {
    EnumOrdinals.requireNonNull(enableMode, "enableMode");
    this.version = version;
    this.environment = environment;
    this.region = region;
    this.baseUrl = baseUrl;
    this.baseImageUrl = baseImageUrl;
    this.enableMode = enableMode;
    this.mqttUrl = mqttUrl;
    this.goToHome = goToHomeConfig;
    this.assistantCloudToCloud = assistantCloudConfig;
    this.deviceType = deviceType;
    this.epgPrefetchDisabled = epgPrefetchDisabled;
  }

  /**
   * Returns false at the first field that differs, checking from version through
   * epgPrefetchDisabled; enableMode is compared as a plain int and every other field with
   * null-safe equality.
   */
  public final boolean equals(Object obj) {
    boolean result;
    if (this == obj) {
      return true;
    } else {
      if (!(obj instanceof BootstrapConfig)) {
        return false;
      } else {
        result = false;
      }
      BootstrapConfig bootstrapConfig = (BootstrapConfig) obj;
      if (!Intrinsics.areEqual(version, bootstrapConfig.version)) {
        return result;
      } else {
        if (!Intrinsics.areEqual(environment, bootstrapConfig.environment)) {
          return result;
        } else {
          if (!Intrinsics.areEqual(region, bootstrapConfig.region)) {
            return result;
          } else {
            if (!Intrinsics.areEqual(baseUrl, bootstrapConfig.baseUrl)) {
              return result;
            } else {
              if (!Intrinsics.areEqual(baseImageUrl, bootstrapConfig.baseImageUrl)) {
                return result;
              } else {
                if (enableMode != bootstrapConfig.enableMode) {
                  return result;
                } else {
                  if (!Intrinsics.areEqual(mqttUrl, bootstrapConfig.mqttUrl)) {
                    return result;
                  } else {
                    if (!Intrinsics.areEqual(goToHome, bootstrapConfig.goToHome)) {
                      return result;
                    } else {
                      if (!Intrinsics.areEqual(assistantCloudToCloud, bootstrapConfig.assistantCloudToCloud)) {
                        return result;
                      } else {
                        if (!Intrinsics.areEqual(deviceType, bootstrapConfig.deviceType)) {
                          return result;
                        } else {
                          if (!Intrinsics.areEqual(epgPrefetchDisabled, bootstrapConfig.epgPrefetchDisabled)) {
                            return result;
                          } else {
                            return true;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  public final int hashCode() {
    // Folds the fields with a multiplier of 31, starting from version. version, goToHome and
    // assistantCloudToCloud are dereferenced directly, so hashCode throws NullPointerException if
    // any of them is null, while a null deviceType or epgPrefetchDisabled contributes 0.
    int hash = version.hashCode() * 31;
    hash = HashCodes.addHash(environment, hash, 31);
    hash = HashCodes.addHash(region, hash, 31);
    hash = HashCodes.addHash(baseUrl, hash, 31);
    hash = HashCodes.addHash(baseImageUrl, hash, 31);
    hash = (EnumOrdinals.hashOrdinal(enableMode) + hash) * 31;
    hash = HashCodes.addHash(mqttUrl, hash, 31);
    hash = (goToHome.hashCode() + hash) * 31;
    hash = (assistantCloudToCloud.hashCode() + hash) * 31;
    hash = (hash + (deviceType == null ? 0 : deviceType.hashCode())) * 31;
    // The last term is added without a further multiply, which ends the chain.
    return hash + (epgPrefetchDisabled != null ? epgPrefetchDisabled.hashCode() : 0);
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("BootstrapConfig(version=");
    sb.append(version);
    sb.append(", environment=");
    sb.append(environment);
    sb.append(", region=");
    sb.append(region);
    sb.append(", baseUrl=");
    sb.append(baseUrl);
    sb.append(", baseImageUrl=");
    sb.append(baseImageUrl);
    sb.append(", enableMode=");
    // enableMode is printed through StringBuilderUtils.nameOf rather than as its raw int.
    sb.append(StringBuilderUtils.nameOf(enableMode));
    sb.append(", mqttUrl=");
    sb.append(mqttUrl);
    sb.append(", goToHome=");
    sb.append(goToHome);
    sb.append(", assistantCloudToCloud=");
    sb.append(assistantCloudToCloud);
    sb.append(", deviceType=");
    sb.append(deviceType);
    sb.append(", epgPrefetchDisabled=");
    sb.append(epgPrefetchDisabled);
    sb.append(')');
    return sb.toString();
  }
}
