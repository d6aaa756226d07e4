package security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text with AES-256/CBC under the SHA-256 of a password; the result is Base64 of the
 * random IV followed by the cipher text.
 */
public final class CryptoHelper {

    public static String encrypt(String text, String password) throws GeneralSecurityException {
        // SHA-256 always gives 32 bytes, so the key is AES-256 whatever the password's length.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[16];
        // A fresh IV per call, so the same text gives different output each time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Example: an 11-digit phone pads to 16 cipher bytes; with the IV that is 32 bytes, 44
        // Base64 characters.
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        // NO_WRAP keeps the result on one line.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
