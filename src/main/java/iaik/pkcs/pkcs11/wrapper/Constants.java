package iaik.pkcs.pkcs11.wrapper;

/**
 * Constants shared by the string representations of this library.
 */
public class Constants
{

    /**
     * The line separator of this platform.
     */
    public static final String NEWLINE = System.lineSeparator();

}
