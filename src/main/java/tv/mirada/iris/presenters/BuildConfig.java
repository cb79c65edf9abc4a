package tv.mirada.iris.presenters;

public final class BuildConfig {
}
