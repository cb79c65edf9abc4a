package id.brisaza.exoplayer.model;

/**
 * Declares no fields or methods, so every instance carries no state.
 */
public class PlayerConfig {
}
