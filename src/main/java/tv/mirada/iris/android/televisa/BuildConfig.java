package tv.mirada.iris.android.televisa;

public final class BuildConfig {
}
