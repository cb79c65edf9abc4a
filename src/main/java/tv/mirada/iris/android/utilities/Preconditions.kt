package tv.mirada.iris.android.utilities
