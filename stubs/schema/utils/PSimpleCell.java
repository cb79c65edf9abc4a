package schema.utils;

/**
 * Stand-in for the PSimpleCell protocol interface of the Plumatic schema library (not served):
 * (defprotocol PSimpleCell (get_cell [this]) (set_cell [this x])), the mutable switch behind
 * use-fn-validation.
 */
public interface PSimpleCell {
    Object get_cell();

    Object set_cell(Object x);
}
