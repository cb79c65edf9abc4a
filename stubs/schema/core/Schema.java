package schema.core;

/**
 * Stand-in for the Schema protocol interface of the Plumatic schema library (not served):
 * (defprotocol Schema (spec [this]) (explain [this])). Records such as NamedSchema implement it.
 */
public interface Schema {
    Object spec();

    Object explain();
}
