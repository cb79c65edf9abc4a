package tv.mirada.iris.uiframework.utils

interface ElementsUtilsProvider {

}
