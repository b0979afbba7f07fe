/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding. The IV is the MD5 digest of one
 * string and the key is the SHA-256 digest of another. decrypt and encrypt derive both values and
 * pass them to decryptAes and encryptAes. The string wrappers convert between Base64 text and
 * UTF-8 plaintext, and they return an empty string when anything fails.
 */
package com.tordarix.mpsi.cryptography;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEnDecryption {
    /**
     * ivBytes must be 16 bytes for CBC. doFinal throws BadPaddingException when the key or IV
     * differs from the ones used to encrypt, or when the data is altered.
     */
    static byte[] decryptAes(byte[] ivBytes, byte[] keyBytes, byte[] textBytes)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        SecretKeySpec newKey = new SecretKeySpec(keyBytes, "AES");
        // A new Cipher is built on every call, so calls share no cipher state.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, newKey, ivSpec);
        return cipher.doFinal(textBytes);
    }

    static byte[] encryptAes(byte[] ivBytes, byte[] keyBytes, byte[] textBytes)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        SecretKeySpec newKey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);
        return cipher.doFinal(textBytes);
    }

    public static byte[] decrypt(String password, String iv, byte[] text)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] ivBytes = null;
        byte[] keyBytes = null;
        MessageDigest md;
        md = MessageDigest.getInstance("MD5");
        // getBytes() uses the platform default charset, so non-ASCII input could digest
        // differently on another platform.
        md.update(password.getBytes());
        // MD5 yields 16 bytes, which is exactly the AES block size the CBC IV requires.
        ivBytes = md.digest();
        md = MessageDigest.getInstance("SHA-256");
        md.update(iv.getBytes());
        // SHA-256 yields 32 bytes, so the cipher runs with a 256-bit AES key.
        keyBytes = md.digest();
        return decryptAes(ivBytes, keyBytes, text);
    }

    // Both digests are derived from the iv argument; password is not used.
    public static String decryptStrAndFromBase64(String password, String iv, String message) {
        String outStr = "";
        try {
            // Base64.DEFAULT decoding accepts the line breaks that encryptStrAndToBase64 puts in
            // its output.
            byte[] valueDecoded = Base64.decode(message.getBytes("UTF-8"), Base64.DEFAULT);
            byte[] decStr = decrypt(iv, iv, valueDecoded);
            outStr = new String(decStr, "UTF-8");
        } catch (Exception e) {
            // Every exception is swallowed here, so an empty return can mean failure or an empty
            // plaintext.
            e.printStackTrace();
        }
        return outStr;
    }

    public static byte[] encrypt(String password, String iv, byte[] text)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] ivBytes = null;
        byte[] keyBytes = null;
        MessageDigest md;
        md = MessageDigest.getInstance("MD5");
        md.update(password.getBytes());
        ivBytes = md.digest();
        md = MessageDigest.getInstance("SHA-256");
        md.update(iv.getBytes());
        keyBytes = md.digest();
        return encryptAes(ivBytes, keyBytes, text);
    }

    // Both digests are derived from the iv argument; password is not used.
    public static String encryptStrAndToBase64(String password, String iv, String message) {
        String outStr = "";
        try {
            byte[] valueDecoded = encrypt(iv, iv, message.getBytes("UTF-8"));
            // Android's Base64.DEFAULT breaks long output into lines and ends it with a newline,
            // so the returned text may contain newlines.
            byte[] decStr = Base64.encode(valueDecoded, Base64.DEFAULT);
            outStr = new String(decStr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outStr;
    }
}
