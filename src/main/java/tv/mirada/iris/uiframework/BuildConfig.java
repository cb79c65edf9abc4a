package tv.mirada.iris.uiframework;

public final class BuildConfig {
}
