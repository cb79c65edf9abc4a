package tv.mirada.iris.screens.settings.vouchers

/**
 * Marker interface for the vouchers dialogs.
 */
interface VoucherDialogInterface
