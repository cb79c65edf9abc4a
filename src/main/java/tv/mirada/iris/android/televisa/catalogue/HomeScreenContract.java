package tv.mirada.iris.android.televisa.catalogue;

/**
 * Home screen contract
 */
public class HomeScreenContract {
}
