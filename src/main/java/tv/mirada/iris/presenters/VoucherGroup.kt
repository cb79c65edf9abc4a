package tv.mirada.iris.presenters

/**
 * A group under which vouchers are listed in the voucher settings (VoucherSettingsContract.View
 * .showVoucherGroups). No caller reads a member of it yet; the presenter passes an empty list.
 */
class VoucherGroup
