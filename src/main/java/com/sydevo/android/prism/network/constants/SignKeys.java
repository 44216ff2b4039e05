package com.sydevo.android.prism.network.constants;

/**
 * The DES key and iv (8 bytes each) that the server's encrypted answers use.
 */
public class SignKeys {

    /**
     * Both values are 8 characters, the length that DESKeySpec and a DES iv need. They must match
     * what the server encrypts with.
     */
    public static final String KEY_PRIMARY = "Pr1smKey";
    public static final String KEY_SECONDARY = "Pr1sm-IV";

    private SignKeys() {
    }
}
