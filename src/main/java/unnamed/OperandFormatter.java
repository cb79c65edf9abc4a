/*
 * Singleton BinaryEncoder for a one-operand instruction form. It accepts only a SimpleInstruction
 * with exactly one register that fits the encoder's register field, renders that register as text
 * with an empty separator and writes it as one encoded unit.
 */
package unnamed;

import java.util.BitSet;

public final class OperandFormatter extends BinaryEncoder {
    public static final OperandFormatter instance;

    static {
        OperandFormatter formatter = new OperandFormatter();
        instance = formatter;
    }

    @Override
    public final int getOperandCount() {
        return 1;
    }

    @Override
    public final boolean isOperandPresent(Instruction insn) {
        RegisterList registers = insn.registers;
        if (insn instanceof SimpleInstruction) {
            // Both conditions must hold; any other instruction type or register count is rejected.
            if (registers.entries.length == 1 && BinaryEncoder.fitsInRegisterField(registers.get(0).reg)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getSeparator(Instruction insn) {
        return "";
    }

    @Override
    public final BitSet getOperandBits(Instruction insn) {
        BitSet bitSet = new BitSet(1);
        // Bit 0 records whether register 0 fits, so for any instruction accepted by
        // isOperandPresent it is set.
        bitSet.set(0, BinaryEncoder.fitsInRegisterField(insn.registers.get(0).reg));
        return bitSet;
    }

    @Override
    public final String getOperandText(Instruction insn) {
        return insn.registers.get(0).regString();
    }

    @Override
    public final void writeOperand(CodeOutput output, Instruction insn) {
        output.writeUnit(BinaryEncoder.encodeRegister(insn.registers.get(0).reg, insn));
    }
}
