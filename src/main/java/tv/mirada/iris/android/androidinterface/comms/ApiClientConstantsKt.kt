package tv.mirada.iris.android.androidinterface.comms
