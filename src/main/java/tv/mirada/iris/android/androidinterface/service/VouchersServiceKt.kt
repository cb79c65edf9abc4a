package tv.mirada.iris.android.androidinterface.service
