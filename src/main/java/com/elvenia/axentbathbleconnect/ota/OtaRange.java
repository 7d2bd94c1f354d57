package com.elvenia.axentbathbleconnect.ota;

/**
 * A flash range of the bootloader protocol: an address and a count of blocks.
 */
public class OtaRange {
    private final int offset;
    private final int length;

    /**
     * Both values are stored as given and never checked. A range cannot change once built.
     */
    public OtaRange(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }
}
