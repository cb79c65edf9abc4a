package unnamed;

/** Scaffoldのレイアウトで使うスロットの種類。 */
public enum ScaffoldSlot {
    /** ScaffoldTopBarに対応するスロット。 */
    TopBar,
    /** ScaffoldMainContentに対応するスロット。 */
    MainContent,
    /** ScaffoldSnackbarに対応するスロット。 */
    Snackbar,
    /** ScaffoldFABに対応するスロット。 */
    Fab,
    /**BottomBarに対応するスロット。*/
    BottomBar,
}
