/*
 * encrypt parses the embedded key on every call and encrypts the UTF-8 bytes of the text with raw
 * RSA, without padding. It returns the ciphertext as Base64 text. Checked crypto exceptions leave
 * the method unchecked through sneakyThrow.
 */
package es.renvofen.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts text with a fixed RSA public key and returns the result Base64-encoded.
 */
public final class RsaEncryptor {
    public static final RsaEncryptor INSTANCE = new RsaEncryptor();

    private RsaEncryptor() {
    }

    private PublicKey parsePublicKey(String encodedPublicKey) {
        PublicKey publicKey = null;

        try {
            // Base64.DEFAULT decoding; the bytes must be an X.509 SubjectPublicKeyInfo structure
            // for the spec below.
            byte[] decodeBase64Key = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            X509EncodedKeySpec x509Spec = new X509EncodedKeySpec(decodeBase64Key);

            KeyFactory kf = KeyFactory.getInstance("RSA");
            publicKey = kf.generatePublic(x509Spec);
        }
        catch (NoSuchAlgorithmException e) {
            // Parse failures are only printed; the method then returns null, and that null key is
            // passed on to cipher.init.
            e.printStackTrace();
        }
        catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        return publicKey;
    }

    public final String encrypt(String plainText) {
        // With no padding, the plain text must not be longer than the key's modulus in bytes; the
        // same input always gives the same output.
        final String ENCRYPTING_TRANSFORMATION = "RSA/ECB/NoPadding";
        final String BASE64_ENCODED_PUBLIC_KEY = "MIIBITANBgkqhkiG9w0BAQEFAAOCAQ4AMIIBCQKCAQBrGDyPGPRXM4LkSXrZDjQWKTtIHF4HI1sT/gaoq0KDfuU9/ItpxvzaNLYejmPMduwc6+U/WefrTuxuEl6FW9X86ZQmw1j1dE7KpbHqu7XD9Yd3BlctZrimWOTdMOoTuAmRwwBvf0wrVA0UjCeF7stKcRt94BBJp2bpeldn1dOZcIh62XDWd7axuOlPaguuZse9dieDz3G4qquY2wUsXO7kAOu2O/KCuj+ztbXYFSbnyl2jDcv65p7JFmp5FUELzi1thQtxLlhk1mF9BTcJcd0N6LHOiR0gSUx/qqtWCWtAygi0kXTKn0HuVx432/X/17hgsay4K6G7boE8iZE7a+5dAgMBAAE=";
        try {
            PublicKey key = parsePublicKey(BASE64_ENCODED_PUBLIC_KEY);

            Cipher cipher = Cipher.getInstance(ENCRYPTING_TRANSFORMATION);

            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] encryptedBytes = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

            // Base64.DEFAULT inserts line breaks in the output, including a trailing newline.
            String encryptedText = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
            return encryptedText;
        }
        catch (GeneralSecurityException e) {
            // Let checked crypto failures propagate without declaring them
            throw RsaEncryptor.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
