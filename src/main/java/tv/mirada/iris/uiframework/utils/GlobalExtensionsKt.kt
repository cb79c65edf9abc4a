package tv.mirada.iris.uiframework.utils
