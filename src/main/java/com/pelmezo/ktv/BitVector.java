/*
 * Stores a growable sequence of bits packed into int words, with bit i at position i mod 32 of
 * word i / 32. Every append goes through appendBit, which first calls ensureCapacity, so the word
 * array grows on demand to the exact number of words needed. Bulk appends grow the array once and
 * then append bit by bit. getBit reads single bits, toBytes packs bits into bytes with the first
 * bit highest, and xor combines two vectors word by word.
 */
package com.pelmezo.ktv;

import java.util.Arrays;

/**
 * Simple growable array of bits.
 */
public final class BitVector implements Cloneable
{
    /**
     * Number of bits appended so far; the capacity, bits.length * 32, may be larger.
     */
    public int size = 0;
    public int[] bits;

    public BitVector()
    {
        // One word gives room for 32 bits before the first growth.
        bits = new int[1];
    }
    
    public BitVector(int[] bits, int size)
    {
        // Keeps the given array itself, so changes through either reference show in both; getBit
        // fails for indexes past bits.length * 32.
        this.bits = bits;
        this.size = size;
    }

    public static int[] wordsForBits(int size)
    {
        // Rounds up to whole words: 1 to 32 bits need 1 word, 33 need 2, and 0 gives an empty
        // array.
        return new int[ (size + 31) / 32];
    }

    public void appendBit(boolean bit)
    {
        ensureCapacity(size + 1);
        if (bit)
        {
            // A false bit writes nothing and relies on that position being clear.
            bits[size / 32] |= (1 << (size & 31));
        }
        size++;
    }

    public void appendAll(BitVector other)
    {
        // Reads the other size once, so appending a vector to itself copies only its original
        // bits.
        int othersize = other.size;
        ensureCapacity(size + othersize);
        for (int i = 0; i < othersize; i++)
        {
            appendBit(other.getBit(i));
        }
    }

    /**
     * @param value
     *        -- value whose lowest numBits are appended, most significant first
     * @param numBits
     *        -- number of bits to represent value
     */
    public void appendBitsValue(int value, int numBits)
    {
        if (numBits < 0 || numBits > 32)
        {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(size + numBits);
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--)
        {
            // Takes bits from position numBitsLeft - 1 down to 0, so value 5 with numBits 3
            // appends 1, 0, 1.
            appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
        }
    }

    @Override
    public BitVector clone()
    {
        // Copies the word array so the clone and this vector change independently.
        return new BitVector(bits.clone(), size);
    }

    public final void ensureCapacity(int newSize)
    {
        if (newSize > bits.length * 32)
        {
            // Grows to exactly the needed word count; going from 32 to 33 bits allocates 2 words
            // and copies the old one.
            int[] newBits = wordsForBits(newSize); // Construct a larger array.
            System.arraycopy(bits, 0, newBits, 0, bits.length);
            bits = newBits;
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof BitVector))
        {
            return false;
        }
        BitVector other = (BitVector) o;
        // Compares whole word arrays, so equal bits held in different word counts compare unequal;
        // hashCode uses the same two parts.
        return size == other.size && Arrays.equals(bits, other.bits);
    }

    public boolean getBit(int i)
    {
        // Checks no index against size; an index inside the array but past size reads whatever
        // that word holds.
        return (bits[i / 32] & (1 << (i & 31))) != 0;
    }

    public int getSize()
    {
        return size;
    }

    public int getSizeInBytes()
    {
        // Rounds up, so 9 bits need 2 bytes.
        return (size + 7) / 8;
    }

    @Override
    public int hashCode()
    {
        return 31 * size + Arrays.hashCode(bits);
    }

    /**
     * Fills numBytes bytes starting at bitOffset, with the first bit of each group of eight as the
     * byte's top bit: bits 1,0,0,0,0,0,0,1 give 0x81.
     */
    public void toBytes(int bitOffset, byte[] array, int offset, int numBytes)
    {
        int currentBitIndex = bitOffset;
        for (int i = 0; i < numBytes; i++)
        {
            int theByte = 0;
            for (int j = 0; j < 8; j++)
            {
                if (getBit(currentBitIndex))
                {
                    theByte |= 1 << (7 - j);
                }
                currentBitIndex++;
            }
            array[offset + i] = (byte) theByte;
        }
    }

    /**
     * Makes bitsThis = bitsThis ^ bitsOther over all words of both vectors.
     */
    public void xor(BitVector other)
    {
        // Checks word counts, not bit sizes; this vector's size stays unchanged.
        if (bits.length != other.bits.length)
        {
            throw new IllegalArgumentException("Sizes don't match");
        }
        for (int i = 0; i < bits.length; i++) {
            bits[i] = bits[i] ^ other.bits[i];
          }
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder(size);
        for (int i = 0; i < size; i++)
        {
            // Puts a space before each group of eight, so 10 set bits print as " XXXXXXXX XX".
            if ((i & 0x07) == 0)
            {
                result.append(' ');
            }
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }
}
