package tv.mirada.iris.android.androidinterface.service.serialization.mapper

// No mapping functions are defined for GlobalChannelList.
