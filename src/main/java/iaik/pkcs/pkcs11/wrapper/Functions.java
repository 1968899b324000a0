package iaik.pkcs.pkcs11.wrapper;

import java.util.Arrays;
import java.util.HexFormat;

/**
 * Helper functions for byte arrays used by the structures and parameters of this library.
 */
public class Functions
{

    /**
     * Converts a byte array to a hex string, two lower-case hex digits a byte.
     *
     * @param value The byte array to convert.
     * @return The hex string of the given bytes.
     */
    public static String toHexString(byte[] value)
    {
        return HexFormat.of().formatHex(value);
    }

    /**
     * Compares two byte arrays by content; two {@code null} arrays are equal.
     *
     * @param array1 The first array, may be {@code null}.
     * @param array2 The second array, may be {@code null}.
     * @return True if both arrays hold the same bytes or both are {@code null}.
     */
    public static boolean equals(byte[] array1, byte[] array2)
    {
        return Arrays.equals(array1, array2);
    }

    /**
     * Computes a hash code of a byte array from its content.
     *
     * @param array The array, may be {@code null}.
     * @return The hash code of the content, 0 for {@code null}.
     */
    public static int hashCode(byte[] array)
    {
        return Arrays.hashCode(array);
    }

}
