/*
 * Turns a password string into Base64 text and back. Both directions derive the same AES key from
 * KEY_SEED on every call, so no key object is kept between calls. encrypt draws a fresh IV each
 * time, so the same password gives a different text on each call, and decrypt reads that IV back
 * from the first 16 decoded bytes. Cipher failures in either direction are wrapped in an unchecked
 * RuntimeException.
 */
package com.garvimex.logger_android;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the stored mail password with AES-128/CBC under a key fixed in the app, so a value
 * written in one launch decrypts in the next. The text is Base64 of the random IV followed by the
 * cipher text.
 */
public class AESCrypt {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY_SEED = "logger_android.mail.password";

    private static SecretKeySpec key() throws GeneralSecurityException {
        // SHA-256 yields 32 bytes and only the first 16 are kept, which gives a 128-bit AES key.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(KEY_SEED.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, 0, 16, "AES");
    }

    public static String encrypt(String value) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            // PKCS5 padding rounds up to whole 16-byte blocks: a 5-byte password gives 16 cipher
            // bytes, 32 bytes once the IV is prepended, and 44 Base64 characters.
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    public static String decrypt(String value) {
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // A decoded text shorter than 16 bytes fails here with an IllegalArgumentException,
            // which this catch does not wrap; a bad length or padding fails later in doFinal and
            // is rethrown as a RuntimeException.
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }
}
