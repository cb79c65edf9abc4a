package tv.mirada.iris.android.netflixtoken.domain;

public final class BuildConfig {
}
