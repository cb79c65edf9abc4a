/*
 * Encodes an instruction that loads a 64-bit constant into a single register whose number fits in
 * an unsigned byte. The output is one opcode unit followed by four 16-bit pieces of the constant.
 * isApplicable guards the casts that writeTo and describe make.
 */
package unnamed;

import java.util.BitSet;

public final class LongValueEncoder extends BinaryEncoder {
    public static final LongValueEncoder INSTANCE = new LongValueEncoder();

    @Override
    public final void writeTo(BitWriter writer, EncodeContext encodeContext) {
        RegisterList registers = encodeContext.registers;
        long value = ((LongConstant) ((ConstantInstruction) encodeContext).constant).bits;
        writer.writeShort(BinaryEncoder.opcodeUnit(registers.get(0).reg, encodeContext));
        // Least significant 16 bits go first. For 0x1122334455667788 the units are 0x7788, 0x5566,
        // 0x3344 and 0x1122.
        writer.writeShort((short) ((int) value & '\uffff'));
        writer.writeShort((short) ((int) (value >> 16) & '\uffff'));
        writer.writeShort((short) ((int) (value >> 32) & '\uffff'));
        writer.writeShort((short) ((int) (value >> 48) & '\uffff'));
    }

    @Override
    public final int getByteLength() {
        // Matches the five 16-bit writes in writeTo: one opcode unit and four constant units.
        return 5;
    }

    @Override
    public final BitSet getNullableBits(EncodeContext encodeContext) {
        BitSet bits = new BitSet(1);
        // The single bit records whether register 0 passes the unsigned-byte check.
        bits.set(0, BinaryEncoder.unsignedFitsInByte(encodeContext.registers.get(0).reg));
        return bits;
    }

    @Override
    public final String describe(EncodeContext encodeContext) {
        RegisterList registers = encodeContext.registers;
        LiteralConstant constant = (LiteralConstant) ((ConstantInstruction) encodeContext).constant;
        return registers.get(0).regString() + ", " + BinaryEncoder.literalBitsString(constant);
    }

    @Override
    public final String describeValue(EncodeContext encodeContext) {
        return BinaryEncoder.literalBitsComment((LiteralConstant) ((ConstantInstruction) encodeContext).constant, 64);
    }

    @Override
    public final boolean isApplicable(EncodeContext encodeContext) {
        RegisterList registers = encodeContext.registers;
        // Accepts only a constant instruction with exactly one register, a byte-sized register
        // number and a long constant. The checks short-circuit, so the cast to ConstantInstruction
        // runs only after the instanceof test.
        return encodeContext instanceof ConstantInstruction && registers.elements.length == 1 && BinaryEncoder.unsignedFitsInByte(registers.get(0).reg) && ((ConstantInstruction) encodeContext).constant instanceof LongConstant;
    }
}
