/*
 * Singleton format that encodes and describes a three-code-unit instruction holding one register
 * and a 32-bit literal. encode writes the opcode unit, then the literal as its low and then its
 * high 16-bit half. isLiteralOperand accepts only a constant instruction with exactly one register
 * that fits in an unsigned byte and a literal that fits in an int.
 */
package unnamed;

import java.util.BitSet;

public final class Format31i extends BinaryEncoder {
    public static final Format31i INSTANCE = new Format31i();

    /** {@inheritDoc} */
    @Override
    public final void encode(DexOutput out, Instruction insn) {
        RegisterList regs = insn.registers;
        int value = ((LiteralBits) ((ConstantInstruction) insn).constant).getIntBits();

        out.writeShort(BinaryEncoder.opcodeUnit(regs.get(0).reg, insn));
        out.writeShort((short) value);
        // Example: the value 0x12345678 writes 0x5678 and then 0x1234. The arithmetic shift keeps
        // the sign, but the short cast keeps only the low 16 bits.
        out.writeShort((short) (value >> 16));
    }

    /** {@inheritDoc} */
    @Override
    public final int getSize() {
        return 3;
    }

    /** {@inheritDoc} */
    @Override
    public final BitSet getUsedRegisters(Instruction insn) {
        BitSet bits = new BitSet(1);
        // Bit 0 is set only when the register number fits in an unsigned byte.
        bits.set(0, BinaryEncoder.unsignedFitsInByte(insn.registers.get(0).reg));
        return bits;
    }

    /** {@inheritDoc} */
    @Override
    public final String describeOperands(Instruction insn) {
        RegisterList regs = insn.registers;
        LiteralBits literal = (LiteralBits) ((ConstantInstruction) insn).constant;
        return regs.get(0).regString() + ", " + BinaryEncoder.literalBitsString(literal);
    }

    /** {@inheritDoc} */
    @Override
    public final String describeLiteral(Instruction insn) {
        LiteralBits literal = (LiteralBits) ((ConstantInstruction) insn).constant;
        // The 32 is the literal's bit width used for the comment.
        return BinaryEncoder.literalBitsComment(literal, 32);
    }

    /** {@inheritDoc} */
    @Override
    public final boolean isLiteralOperand(Instruction insn) {
        RegisterList regs = insn.registers;
        Constant value;
        if (!(insn instanceof ConstantInstruction) ||
                regs.entries.length != 1 || !BinaryEncoder.unsignedFitsInByte(regs.get(0).reg)) {
            return false;
        }
        value = ((ConstantInstruction) insn).constant;
        if (!(value instanceof LiteralBits)) {
            return false;
        }
        return ((LiteralBits) value).fitsInInt();
    }
}
