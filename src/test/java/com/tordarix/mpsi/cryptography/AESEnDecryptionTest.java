/*
 * Shows that AESEnDecryption still decrypts with a different first argument, but given a different
 * second argument it returns an empty string, not the text or an exception.
 */
package com.tordarix.mpsi.cryptography;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AESEnDecryptionTest {

    @Test
    public void textComesBackWithTheSameKeyAndNotWithAnother() {
        String message = "{\"प्रश्न\": \"भारत की राजधानी?\", \"answer\": \"New Delhi\"}".repeat(5);
        String encrypted = AESEnDecryption.encryptStrAndToBase64("unused", "sixteen-char-iv!", message);
        assertEquals(message, AESEnDecryption.decryptStrAndFromBase64("other", "sixteen-char-iv!", encrypted));
        assertEquals("", AESEnDecryption.decryptStrAndFromBase64("unused", "another-key-here", encrypted));
    }
}
