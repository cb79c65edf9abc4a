/*
 * Instruction format for instructions with two register operands and an offset. isCompatible
 * decides whether an instruction fits this format, and writeTo packs both registers with the
 * instruction into one word and emits the offset after it. The remaining methods report register
 * usage, operand text and the mnemonic. The single shared INSTANCE holds no state.
 */
package unnamed;

import java.util.BitSet;

public final class RegisterPairFormat extends BinaryEncoder {
    public static final RegisterPairFormat INSTANCE = new RegisterPairFormat();

    @Override
    public final void writeTo(ByteWriter stream, Instruction instruction) {
        Operands operands = instruction.operands;
        // writeTo relies on isCompatible having accepted the instruction, because the offset below
        // is cast to short and keeps only its low 16 bits.
        int offset = ((OffsetInstruction) instruction).getOffset();
        Operand v1 = operands.slot(0);
        Operand v2 = operands.slot(1);
        emit(stream, buildWord(combineRegisters(v1.register, v2.register), instruction), (short) offset);
    }

    @Override
    public final int getRegisterCount() {
        return 2;
    }

    @Override
    public final BitSet getUsedRegisters(Instruction instruction) {
        // Bits 0 and 1 hold the isNibble result for the first and second operand's register.
        BitSet bits = new BitSet(2);
        Operands operands = instruction.operands;
        int r1 = operands.slot(0).register;
        int r2 = operands.slot(1).register;
        bits.set(0, isNibble(r1));
        bits.set(1, isNibble(r2));
        return bits;
    }

    @Override
    public final String describeOperands(Instruction instruction) {
        Operands operands = instruction.operands;
        // Produces text in the form first operand, second operand, extra.
        return operands.slot(0).describe() + ", " + operands.slot(1).describe() + ", " + describeExtra(instruction);
    }

    @Override
    public final String getMnemonic(Instruction mnemonicIndex) {
        return lookupName(mnemonicIndex);
    }

    @Override
    public final boolean isCompatible(Instruction instruction) {
        boolean result = false;
        Operands operands = instruction.operands;
        // Accepts only offset instructions with exactly two operands, both registers passing
        // isNibble, an offset passing isValidOffset, and a string or type reference. Anything else
        // returns false.
        if ((instruction instanceof OffsetInstruction) && operands.slots.length == 2) {
            int r1 = operands.slot(0).register;
            int r2 = operands.slot(1).register;
            if (isNibble(r1) && isNibble(r2)) {
                OffsetInstruction oi = (OffsetInstruction) instruction;
                int offset = oi.getOffset();
                if (!isValidOffset(offset)) {
                    return false;
                }
                Reference ref = oi.reference;
                if ((ref instanceof StringReference) || (ref instanceof TypeReference)) {
                    result = true;
                }
                return result;
            }
        }
        return false;
    }
}
