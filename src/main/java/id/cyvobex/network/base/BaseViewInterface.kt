package id.cyvobex.network.base

/**
 * Marks a screen of a contract; T is the presenter type of that contract.
 */
interface BaseViewInterface<T>
