package tv.mirada.iris.android.androidinterface.service.serialization.mapper
