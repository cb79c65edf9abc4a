package unnamed;

public interface PrimitiveReader {
	// Scalars.

    /**
     * @return the next {@code boolean} value.
     */
    boolean readBoolean();

    /**
     * @return the next {@code byte} value.
     */
    byte readByte();

    /**
     * @return the next {@code short} value.
     */
    short readShort();

    /**
     * @return the next {@code int} value.
     */
    int readInt();

    /**
     * @return the next {@code long} value.
     */
    long readLong();

    /**
     * @return the next {@code char} value.
     */
    char readChar();

    /**
     * @return the next {@code float} value.
     */
    float readFloat();

    /**
     * @return the next {@code double} value.
     */
    double readDouble();

    // Misc.

    void reset();
	
	/**
	 * These reads take a ResponseReader for the field. select returns another PrimitiveReader
	 * rather than a value.
	 */
	StructureReader readValue(ResponseReader field);
	
	PrimitiveReader select(ResponseReader field);
	
	int readIndex(ResponseReader field);
	
	String readString();
	
	Object readObject(QueryContext context);
	
	boolean isEmpty();
}
